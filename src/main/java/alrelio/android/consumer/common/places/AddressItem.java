package alrelio.android.consumer.common.places;

/**
 * A place suggested for what the user typed: its full text and the id of the place it stands for.
 */
public class AddressItem {

    private final String description;
    private final String placeId;

    public AddressItem(String description, String placeId) {
        this.description = description;
        this.placeId = placeId;
    }

    /** The full text of the place (the address as shown). */
    public String getAddress() {
        return description;
    }

    public String getDescription() {
        return description;
    }

    public String getPlaceId() {
        return placeId;
    }

    /** The place id (LocationPicker reads it as {@code id}). */
    public String getId() {
        return placeId;
    }

    /** The full text of the place (LocationPicker reads it as {@code fullText}). */
    public String getFullText() {
        return description;
    }

    @Override
    public String toString() {
        return description;
    }
}
