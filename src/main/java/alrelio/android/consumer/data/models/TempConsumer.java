/*
 * Holds a temporary consumer record: its numeric ID, a unique identity, a device token and type,
 * where it first registered, its creation date and a temporary auth value. All of these are
 * exposed through plain getters and setters.
 */
package alrelio.android.consumer.data.models;

public class TempConsumer {

    private int TempConsumerID;
    private String UniqueIdentity;
    private String DeviceToken;

    private String DeviceType;
    private String FirstRegisteredFrom;
    /**
     * The creation date is kept as an unparsed string.
     */
    private String CreatedDate;
    private String tempAuth;

    public String getTempAuth() {
        return tempAuth;
    }

    public void setTempAuth(String tempAuth) {
        this.tempAuth = tempAuth;
    }

    public int getTempConsumerID() {
        return TempConsumerID;
    }

    public void setTempConsumerID(int tempConsumerID) {
        TempConsumerID = tempConsumerID;
    }

    public String getUniqueIdentity() {
        return UniqueIdentity;
    }

    public void setUniqueIdentity(String uniqueIdentity) {
        UniqueIdentity = uniqueIdentity;
    }

    public String getDeviceToken() {
        return DeviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        DeviceToken = deviceToken;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public String getFirstRegisteredFrom() {
        return FirstRegisteredFrom;
    }

    public void setFirstRegisteredFrom(String firstRegisteredFrom) {
        FirstRegisteredFrom = firstRegisteredFrom;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }
}
