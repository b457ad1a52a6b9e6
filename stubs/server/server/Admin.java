package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** The admin side: the subscriber list, a subscriber's password reset and expiry date. */
final class Admin {

    static void register(Map<String, StandInServer.Endpoint> m) {
        m.put("GetSubscriberList.php", Admin::subscribers);
        m.put("ResetPassword.php", Admin::resetPassword);
        m.put("UpdateSubscription.php", Admin::updateSubscription);
    }

    /** The subscribers (users of role "U") as GetSubscriberListM rows. */
    static Object subscribers(StandInServer.Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : StandInServer.rows("users", "user_role", "U")) {
            JsonObject user = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("SubId", user.get("id"));
            row.add("SubRole", user.get("user_role"));
            row.add("SubFullName", user.get("full_name"));
            row.add("SubUserName", user.get("username"));
            row.add("SubMailId", user.get("email"));
            row.add("SubMobile", user.get("mobile_number"));
            row.add("SubPicture", user.get("picture"));
            row.add("SubInDT", user.get("in_date"));
            row.add("SubOutDT", user.get("out_date"));
            out.add(row);
        }
        return out;
    }

    /** Sets the subscriber's (sub_id = username) password to new_pass: "1" done, "0" no such subscriber. */
    static Object resetPassword(StandInServer.Req req) {
        JsonObject user = StandInServer.find("users", "username", req.param("sub_id"));
        if (user == null || req.param("new_pass").isEmpty()) {
            return "0";
        }
        user.addProperty("password", req.param("new_pass"));
        return "1";
    }

    /** Stores the subscriber's new expiry (out_date); the subscription check's answer does not change. */
    static Object updateSubscription(StandInServer.Req req) {
        JsonObject user = StandInServer.find("users", "username", req.param("sub_id"));
        if (user == null) {
            return null;
        }
        user.addProperty("out_date", req.param("out_date"));
        return "Subscription Updated !!";
    }
}
