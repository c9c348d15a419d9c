/*
 * Gson fills these fields from the named JSON keys, and the class has no setters. A key missing
 * from the answer leaves false or null, and NetworkUtils then routes the answer to onFailure.
 */
package alrelio.consumer.mirrortestsdk.webservice.model;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every backend answer: {"success", "msg", "statusCode", "data"}.
 */
public class AlrelioResponse<T> {

    @SerializedName("success")
    private boolean success;

    @SerializedName("msg")
    private String msg;

    @SerializedName("statusCode")
    private String statusCode;

    @SerializedName("data")
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public T getData() {
        return data;
    }
}
