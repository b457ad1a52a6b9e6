/*
 * One subscriber entry parsed from JSON: id, role, full and user names, mail, mobile, picture,
 * SubInDT and SubOutDT. Gson fills each private field from the key in its @SerializedName, and the
 * getters and setters read and write those fields without any checks.
 */
package in.weltatia.app.bulksms.modal;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class GetSubscriberListM {

    @SerializedName("SubId")
    @Expose
    private String subId;

    /**
     * SubRole is a plain string; no role values are checked or limited here.
     */
    @SerializedName("SubRole")
    @Expose
    private String subRole;

    @SerializedName("SubFullName")
    @Expose
    private String subFullName;

    @SerializedName("SubUserName")
    @Expose
    private String subUserName;

    @SerializedName("SubMailId")
    @Expose
    private String subMailId;

    @SerializedName("SubMobile")
    @Expose
    private String subMobile;

    /**
     * SubPicture holds whatever string the server sends; nothing here loads or validates it.
     */
    @SerializedName("SubPicture")
    @Expose
    private String subPicture;

    /**
     * SubInDT and SubOutDT stay as raw strings, so any comparison between them needs parsing
     * elsewhere.
     */
    @SerializedName("SubInDT")
    @Expose
    private String subInDT;

    @SerializedName("SubOutDT")
    @Expose
    private String subOutDT;

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getSubRole() {
        return subRole;
    }

    public void setSubRole(String subRole) {
        this.subRole = subRole;
    }

    public String getSubFullName() {
        return subFullName;
    }

    public void setSubFullName(String subFullName) {
        this.subFullName = subFullName;
    }

    public String getSubUserName() {
        return subUserName;
    }

    public void setSubUserName(String subUserName) {
        this.subUserName = subUserName;
    }

    public String getSubMailId() {
        return subMailId;
    }

    public void setSubMailId(String subMailId) {
        this.subMailId = subMailId;
    }

    public String getSubMobile() {
        return subMobile;
    }

    public void setSubMobile(String subMobile) {
        this.subMobile = subMobile;
    }

    public String getSubPicture() {
        return subPicture;
    }

    public void setSubPicture(String subPicture) {
        this.subPicture = subPicture;
    }

    public String getSubInDT() {
        return subInDT;
    }

    public void setSubInDT(String subInDT) {
        this.subInDT = subInDT;
    }

    public String getSubOutDT() {
        return subOutDT;
    }

    public void setSubOutDT(String subOutDT) {
        this.subOutDT = subOutDT;
    }
}
