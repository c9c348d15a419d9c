/*
 * Holds the result of a screen crack check as Gson maps it from JSON: counts of cracked and
 * non-cracked areas, the two probabilities, a grid of integers, pass and detection flags, and a
 * reference id. It is a plain data holder that does not implement Parcelable, so, unlike the other
 * models here, it cannot go into a Bundle or Intent as a Parcelable.
 */
package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CrackDetectionResponse {

    /**
     * All fields are boxed, so any key absent from the JSON stays null. Unboxing a getter result
     * into an int, double or boolean would then throw NullPointerException.
     */
    @SerializedName("num_cracked_areas")
    private Integer numCrackedAreas;
    @SerializedName("num_non_cracked_areas")
    private Integer numNonCrackedAreas;
    @SerializedName("probability_cracked")
    private Double probabilityCracked;
    @SerializedName("probability_non_cracked")
    private Double probabilityNonCracked;
    /**
     * A list of rows, each a list of integers, following the nesting of the JSON array. It is null
     * until Gson fills it or setGrids is called.
     */
    @SerializedName("grids")
    private List<List<Integer>> grids = null;
    /**
     * Gson matches this key letter for letter, so its three-e spelling must stay exactly as it is.
     */
    @SerializedName("screeenTestPassed")
    private Boolean screeenTestPassed;

    @SerializedName("deviceDetected")
    private Boolean deviceDetected;

    /**
     * The JSON key unique_file_index is stored and exposed under the name mirrorTestReferenceID.
     */
    @SerializedName("unique_file_index")
    private String mirrorTestReferenceID;

    public Integer getNumCrackedAreas() {
        return numCrackedAreas;
    }

    public void setNumCrackedAreas(Integer numCrackedAreas) {
        this.numCrackedAreas = numCrackedAreas;
    }

    public Integer getNumNonCrackedAreas() {
        return numNonCrackedAreas;
    }

    public void setNumNonCrackedAreas(Integer numNonCrackedAreas) {
        this.numNonCrackedAreas = numNonCrackedAreas;
    }

    public Double getProbabilityCracked() {
        return probabilityCracked;
    }

    public void setProbabilityCracked(Double probabilityCracked) {
        this.probabilityCracked = probabilityCracked;
    }

    public Double getProbabilityNonCracked() {
        return probabilityNonCracked;
    }

    public void setProbabilityNonCracked(Double probabilityNonCracked) {
        this.probabilityNonCracked = probabilityNonCracked;
    }

    public List<List<Integer>> getGrids() {
        return grids;
    }

    public void setGrids(List<List<Integer>> grids) {
        this.grids = grids;
    }

    public Boolean getScreeenTestPassed() {
        return screeenTestPassed;
    }

    public void setScreeenTestPassed(Boolean screeenTestPassed) {
        this.screeenTestPassed = screeenTestPassed;
    }

    public Boolean getDeviceDetected() {
        return deviceDetected;
    }

    public void setDeviceDetected(Boolean deviceDetected) {
        this.deviceDetected = deviceDetected;
    }

    public String getMirrorTestReferenceID() {
        return mirrorTestReferenceID;
    }

    public void setMirrorTestReferenceID(String mirrorTestReferenceID) {
        this.mirrorTestReferenceID = mirrorTestReferenceID;
    }
}
