/*
 * One row of the contact book JSON, as parsed by ViewContactListener through ContactBookTypeToken.
 * Gson fills each field from the key in its @SerializedName, and a key missing from a row leaves
 * its field null.
 */
package in.weltatia.app.bulksms.modal;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ContactBookDataM {

    @SerializedName("ContId")
    @Expose
    private String contId;

    /**
     * contName and contNumber are public as well as having accessors, so other code can read or
     * set them directly.
     */
    @SerializedName("ContName")
    @Expose
    public String contName;

    @SerializedName("ContNumber")
    @Expose
    public String contNumber;

    @SerializedName("ContGroupCode")
    @Expose
    private String contGroupCode;

    /**
     * The time log is kept as raw text; no date parsing happens here.
     */
    @SerializedName("ContTimeLog")
    @Expose
    private String contTimeLog;

    public String getContId() {
        return contId;
    }

    public void setContId(String contId) {
        this.contId = contId;
    }

    public String getContName() {
        return contName;
    }

    public void setContName(String contName) {
        this.contName = contName;
    }

    public String getContNumber() {
        return contNumber;
    }

    public void setContNumber(String contNumber) {
        this.contNumber = contNumber;
    }

    public String getContGroupCode() {
        return contGroupCode;
    }

    public void setContGroupCode(String contGroupCode) {
        this.contGroupCode = contGroupCode;
    }

    public String getContTimeLog() {
        return contTimeLog;
    }

    public void setContTimeLog(String contTimeLog) {
        this.contTimeLog = contTimeLog;
    }

}
