/*
 * Exposes a request state's ID, name, two descriptions and title through getters only. The class
 * declares no setters or constructor, so none of its own code assigns these fields.
 */
package alrelio.android.consumer.data.models;

public class RequestState {

    private int RequestStateID;
    private String RequestStateName;
    private String Description;
    private String RequestStateDescription;
    private String Title;

    public int getRequestStateID() {
        return RequestStateID;
    }

    public String getRequestStateName() {
        return RequestStateName;
    }

    public String getRequestStateDescription() {
        return RequestStateDescription;
    }

    public String getTitle() {
        return Title;
    }

    public String getDescription() {
        return Description;
    }
}
