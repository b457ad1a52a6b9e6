/*
 * Holds one video entry as parsed by Gson from JSON: each String field takes the JSON key named in
 * its @SerializedName, and the getters and setters only store and return those values. The id,
 * status and time values stay as the server's text, with no parsing into numbers or dates.
 */
package in.weltatia.app.bulksms.modal;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class YouTubeDataListM {
    /**
     * A key missing from the JSON leaves its field null, so any getter here may return null.
     */
    @SerializedName("yID")
    @Expose
    private String yID;
    @SerializedName("yUserCode")
    @Expose
    private String yUserCode;
    @SerializedName("yVideoTitle")
    @Expose
    private String yVideoTitle;
    @SerializedName("yVideoURL")
    @Expose
    private String yVideoURL;
    @SerializedName("yVideoStatus")
    @Expose
    private String yVideoStatus;
    /**
     * Kept as raw text; any sorting or date display has to parse it first.
     */
    @SerializedName("yTimeLog")
    @Expose
    private String yTimeLog;
    @SerializedName("yImage")
    @Expose
    private String yImage;

    public String getyID() {
        return yID;
    }

    public void setyID(String yID) {
        this.yID = yID;
    }

    public String getyUserCode() {
        return yUserCode;
    }

    public void setyUserCode(String yUserCode) {
        this.yUserCode = yUserCode;
    }

    public String getyVideoTitle() {
        return yVideoTitle;
    }

    public void setyVideoTitle(String yVideoTitle) {
        this.yVideoTitle = yVideoTitle;
    }

    public String getyVideoURL() {
        return yVideoURL;
    }

    public void setyVideoURL(String yVideoURL) {
        this.yVideoURL = yVideoURL;
    }

    public String getyVideoStatus() {
        return yVideoStatus;
    }

    public void setyVideoStatus(String yVideoStatus) {
        this.yVideoStatus = yVideoStatus;
    }

    public String getyTimeLog() {
        return yTimeLog;
    }

    public void setyTimeLog(String yTimeLog) {
        this.yTimeLog = yTimeLog;
    }

    public String getyImage() {
        return yImage;
    }

    public void setyImage(String yImage) {
        this.yImage = yImage;
    }
}
