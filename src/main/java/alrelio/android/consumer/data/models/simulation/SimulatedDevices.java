package alrelio.android.consumer.data.models.simulation;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Device identifiers that a test setup simulates (IMEIs and serials to report instead of the
 * device's own).
 */
public class SimulatedDevices {

    @SerializedName("IMEI")
    private ArrayList<String> imei;

    @SerializedName("Serial")
    private ArrayList<String> serial;

    public ArrayList<String> getImei() {
        return imei;
    }

    public ArrayList<String> getSerial() {
        return serial;
    }
}
