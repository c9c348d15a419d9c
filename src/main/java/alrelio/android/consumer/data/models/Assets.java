/*
 * Holds an asset folder listing as Gson reads it: one AssetContents per file under "Contents",
 * plus the path delimiter. contents is null when the key is absent.
 */
package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * The listing of an asset folder: its files and the path delimiter.
 */
public class Assets {

    @SerializedName("Contents")
    private ArrayList<AssetContents> contents;

    @SerializedName("Delimiter")
    private String delimiter;

    public Assets() {
    }

    public ArrayList<AssetContents> getContents() {
        return contents;
    }

    public void setContents(ArrayList<AssetContents> contents) {
        this.contents = contents;
    }

    public String getDelimiter() {
        return delimiter;
    }

    public void setDelimiter(String delimiter) {
        this.delimiter = delimiter;
    }

}
