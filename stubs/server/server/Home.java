package server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * What the main screens ask when they open: the subscription check (KeySystem.php, a billing
 * stand-in) and the push-token store (InsertTokenFCM.php).
 */
final class Home {

    static void register(Map<String, StandInServer.Endpoint> m) {
        m.put("KeySystem.php", Home::keySystem);
        m.put("InsertTokenFCM.php", Home::insertToken);
    }

    /** KeyStatus 1 only for a user the tests' control call marked paid; 0 (expired) for everyone else. */
    static Object keySystem(StandInServer.Req req) {
        JsonObject answer = new JsonObject();
        answer.addProperty("KeyStatus", StandInServer.paid.contains(req.param("uid").toLowerCase()) ? 1 : 0);
        return answer;
    }

    /** Stores the device's push token for the user (one token a user; a new one replaces it). */
    static Object insertToken(StandInServer.Req req) {
        String user = req.param("user_id");
        String token = req.param("fcm_token");
        if (user.isEmpty() || token.isEmpty()) {
            return "0";
        }
        JsonObject row = StandInServer.find("tokens", "user_id", user);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("user_id", user);
            StandInServer.table("tokens").add(row);
        }
        row.addProperty("fcm_token", token);
        return "1";
    }
}
