/*
 * Holds a serial number and two IMEI strings. Each starts as an empty string, so the getters
 * return non-null values until a setter stores null.
 */
package alrelio.android.consumer.data.models;

public class SerialIMEIEntry {
    private String SerialNo = "";
    private String AltImei = "";
    private String Imei = "";

    public String getSerialNo() {
        return SerialNo;
    }

    public void setSerialNo(String serialNo) {
        SerialNo = serialNo;
    }


    public String getAltImei() {
        return AltImei;
    }

    public void setAltImei(String altImei) {
        AltImei = altImei;
    }

    public String getImei() {
        return Imei;
    }

    public void setImei(String imei) {
        Imei = imei;
    }
}
