/*
 * Holds the header text and the list of request states that Gson reads from the Header and
 * RequestStates keys; the getters return the stored objects, and each stays null if its key is
 * absent.
 */
package alrelio.android.consumer.data.models.simulation;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * The request states a consumer can pick from, with the header shown above them.
 */
public class RequestStateResponse {

    @SerializedName("Header")
    private String header;

    @SerializedName("RequestStates")
    private ArrayList<alrelio.android.consumer.data.models.RequestState> requestStates;

    public RequestStateResponse() {
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public ArrayList<alrelio.android.consumer.data.models.RequestState> getRequestStates() {
        return requestStates;
    }

    public void setRequestStates(ArrayList<alrelio.android.consumer.data.models.RequestState> requestStates) {
        this.requestStates = requestStates;
    }

}
