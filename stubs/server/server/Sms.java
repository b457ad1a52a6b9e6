package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** Bulk SMS: a contact group's numbers (GetAllContact.php) and SMS sent by the server (SendServerSms.php). */
final class Sms {

    static void register(Map<String, StandInServer.Endpoint> m) {
        m.put("GetAllContact.php", Sms::allContacts);
        m.put("SendServerSms.php", Sms::sendServerSms);
    }

    /** The user's contacts of one group, as [{"contact_name", "contact_number"}]; [] when none. */
    static Object allContacts(StandInServer.Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : StandInServer.rows("contacts", "UserCode", req.param("uid"))) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("ContGroupCode").getAsString().equalsIgnoreCase(req.param("gid"))) {
                JsonObject contact = new JsonObject();
                contact.add("contact_name", row.get("ContName"));
                contact.add("contact_number", row.get("ContNumber"));
                out.add(contact);
            }
        }
        return out;
    }

    /** Keeps what it was asked to send in table sms; answers how many numbers it went to. */
    static Object sendServerSms(StandInServer.Req req) {
        String numbers = req.param("Numbers");
        if (numbers.isEmpty() || req.param("Message").isEmpty()) {
            return " failed: no numbers or message";
        }
        JsonObject row = new JsonObject();
        row.addProperty("UserCode", req.param("UserCode"));
        row.addProperty("Numbers", numbers);
        row.addProperty("Message", req.param("Message"));
        StandInServer.table("sms").add(row);
        return " to " + numbers.split(",").length + " number(s)";
    }
}
