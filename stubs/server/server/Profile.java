package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The business card and the user's settings: GetUserDetails.php, UpdateUserDetails.php,
 * UploadProfilePic.php, ChangePassword.php, GetSubscriptionExpiry.php.
 */
final class Profile {

    /** The card's text columns (table "details", one row per UserCode), as the app's model names them. */
    static final String[] CARD = {"oFullName", "oJobTitle", "oAboutMe", "oAboutCom", "oComService", "oMailId", "oMobNo",
            "oWpNo", "oWebId", "oFbId", "oTwId", "oLinkedInId", "oInstaId"};

    static void register(Map<String, StandInServer.Endpoint> m) {
        m.put("GetUserDetails.php", Profile::details);
        m.put("UpdateUserDetails.php", Profile::updateDetails);
        m.put("UploadProfilePic.php", Profile::uploadPicture);
        m.put("ChangePassword.php", Profile::changePassword);
        m.put("GetSubscriptionExpiry.php", Profile::expiry);
    }

    /** The user's card as a one-row array; a user with no card yet gets one from the account. The picture is the account's. */
    static Object details(StandInServer.Req req) {
        JsonArray out = new JsonArray();
        JsonObject user = StandInServer.find("users", "username", req.param("id"));
        if (user == null) {
            return out;
        }
        JsonObject card = StandInServer.find("details", "UserCode", req.param("id"));
        JsonObject row = card == null ? new JsonObject() : card.deepCopy();
        if (card == null) {
            for (String field : CARD) {
                row.addProperty(field, "");
            }
            row.add("oFullName", user.get("full_name"));
            row.add("oMobNo", user.get("mobile_number"));
            row.add("oMailId", user.get("email"));
        }
        row.add("oProPic", user.get("picture"));
        out.add(row);
        return out;
    }

    static Object updateDetails(StandInServer.Req req) {
        String username = req.param("user_id");
        if (StandInServer.find("users", "username", username) == null) {
            return "User Not Found !!";
        }
        JsonObject card = StandInServer.find("details", "UserCode", username);
        if (card == null) {
            card = new JsonObject();
            card.addProperty("UserCode", username);
            StandInServer.table("details").add(card);
        }
        for (String field : CARD) {
            if (req.params.containsKey(field)) {
                card.addProperty(field, req.param(field));
            }
        }
        return "Profile Updated Successfully";
    }

    /** Stores the picture among the served files and points the account (and so the login and the card) at it. */
    static Object uploadPicture(StandInServer.Req req) {
        JsonObject answer = new JsonObject();
        JsonObject user = StandInServer.find("users", "username", req.param("user_id"));
        byte[] picture = req.uploads.get("image");
        if (user == null || picture == null || picture.length == 0) {
            answer.addProperty("error", true);
            answer.addProperty("message", "Picture Not Uploaded !!");
            return answer;
        }
        String path = "pictures/" + user.get("username").getAsString() + "_" + System.currentTimeMillis() + ".webp";
        StandInServer.files.put(path, picture);
        user.addProperty("picture", path);
        answer.addProperty("error", false);
        answer.addProperty("message", "Profile Picture Updated");
        return answer;
    }

    static Object changePassword(StandInServer.Req req) {
        JsonObject user = StandInServer.find("users", "username", req.param("user_id"));
        if (user == null || req.param("new_pass").isEmpty()) {
            return "Password Not Changed !!";
        }
        user.addProperty("password", req.param("new_pass"));
        return "Password Changed Successfully";
    }

    /** The stored end of the user's subscription ("yyyy-MM-dd HH:mm:ss"). */
    static Object expiry(StandInServer.Req req) {
        JsonObject user = StandInServer.find("users", "username", req.param("uid"));
        if (user == null) {
            return null;
        }
        JsonObject answer = new JsonObject();
        answer.add("SubOutDT", user.get("out_date"));
        return answer;
    }
}
