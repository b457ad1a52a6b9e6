/*
 * Holds one user's profile as parsed from JSON by Gson: every field is a String read from the JSON
 * key written in its @SerializedName, and the class only stores and returns those values, with no
 * checks or conversion. Nothing is built in the constructor, so an object normally comes from Gson
 * filling the private fields by reflection, while the setters let other code change single values
 * afterwards.
 */
package in.weltatia.app.bulksms.modal;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class GetUserDetailsM {
    @SerializedName("oAboutMe")
    @Expose
    private String oAboutMe;
    /**
     * When the JSON has no matching key, Gson leaves the field null, so each getter here may
     * return null and callers must handle that.
     */
    @SerializedName("oFullName")
    @Expose
    private String oFullName;
    @SerializedName("oAboutCom")
    @Expose
    private String oAboutCom;
    @SerializedName("oJobTitle")
    @Expose
    private String oJobTitle;
    @SerializedName("oProPic")
    @Expose
    private String oProPic;
    @SerializedName("oMailId")
    @Expose
    private String oMailId;
    @SerializedName("oMobNo")
    @Expose
    private String oMobNo;
    @SerializedName("oWpNo")
    @Expose
    private String oWpNo;
    @SerializedName("oWebId")
    @Expose
    private String oWebId;
    @SerializedName("oComService")
    @Expose
    private String oComService;
    @SerializedName("oFbId")
    @Expose
    private String oFbId;
    @SerializedName("oTwId")
    @Expose
    private String oTwId;
    @SerializedName("oLinkedInId")
    @Expose
    private String oLinkedInId;
    @SerializedName("oInstaId")
    @Expose
    private String oInstaId;

    /**
     * Getters and setters are plain pass-throughs with no trimming or validation; an empty string
     * from the server is returned as is.
     */
    public String getoAboutMe() {
        return oAboutMe;
    }

    public void setoAboutMe(String oAboutMe) {
        this.oAboutMe = oAboutMe;
    }

    public String getoFullName() {
        return oFullName;
    }

    public void setoFullName(String oFullName) {
        this.oFullName = oFullName;
    }

    public String getoAboutCom() {
        return oAboutCom;
    }

    public void setoAboutCom(String oAboutCom) {
        this.oAboutCom = oAboutCom;
    }

    public String getoJobTitle() {
        return oJobTitle;
    }

    public void setoJobTitle(String oJobTitle) {
        this.oJobTitle = oJobTitle;
    }

    public String getoProPic() {
        return oProPic;
    }

    public void setoProPic(String oProPic) {
        this.oProPic = oProPic;
    }

    public String getoMailId() {
        return oMailId;
    }

    public void setoMailId(String oMailId) {
        this.oMailId = oMailId;
    }

    public String getoMobNo() {
        return oMobNo;
    }

    public void setoMobNo(String oMobNo) {
        this.oMobNo = oMobNo;
    }

    public String getoWpNo() {
        return oWpNo;
    }

    public void setoWpNo(String oWpNo) {
        this.oWpNo = oWpNo;
    }

    public String getoWebId() {
        return oWebId;
    }

    public void setoWebId(String oWebId) {
        this.oWebId = oWebId;
    }

    public String getoComService() {
        return oComService;
    }

    public void setoComService(String oComService) {
        this.oComService = oComService;
    }

    public String getoFbId() {
        return oFbId;
    }

    public void setoFbId(String oFbId) {
        this.oFbId = oFbId;
    }

    public String getoTwId() {
        return oTwId;
    }

    public void setoTwId(String oTwId) {
        this.oTwId = oTwId;
    }

    public String getoLinkedInId() {
        return oLinkedInId;
    }

    public void setoLinkedInId(String oLinkedInId) {
        this.oLinkedInId = oLinkedInId;
    }

    public String getoInstaId() {
        return oInstaId;
    }

    public void setoInstaId(String oInstaId) {
        this.oInstaId = oInstaId;
    }
}
