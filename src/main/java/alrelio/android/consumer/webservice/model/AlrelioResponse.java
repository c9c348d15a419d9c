/*
 * Gson fills the fields by their serialized names through the no-argument constructor; the
 * three-argument constructor builds a response in code and leaves statusCode and supportingData
 * null.
 */
package alrelio.android.consumer.webservice.model;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every backend answer: {"success", "msg", "statusCode", "data"}.
 * A response built locally (no network) is marked offline.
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

    /**
     * Typed as Object, so Gson yields maps, lists, strings, numbers or booleans here; it has a
     * getter but no setter.
     */
    @SerializedName("supportingData")
    private Object supportingData;

    /**
     * transient keeps Gson from reading or writing it, so a parsed response is not offline until
     * setOffline(true) is called.
     */
    private transient boolean isOffline;

    public AlrelioResponse() {
    }

    public AlrelioResponse(boolean success, String msg, T data) {
        this.success = success;
        this.msg = msg;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Object getSupportingData() {
        return supportingData;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }
}
