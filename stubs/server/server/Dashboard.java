package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** The user's home dashboard: the unread-message count and the picture slider. */
final class Dashboard {

    static void register(Map<String, StandInServer.Endpoint> m) {
        m.put("MessageStatusCount.php", Dashboard::messageCount);
        m.put("GetSliderList.php", Dashboard::sliders);
    }

    /** {"MsgCount": n}: the user's unread customer messages (MessageStatus "1"). */
    static Object messageCount(StandInServer.Req req) {
        int count = 0;
        for (JsonElement e : StandInServer.rows("messages", "UserCode", req.param("id"))) {
            if ("1".equals(e.getAsJsonObject().get("MessageStatus").getAsString())) {
                count++;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("MsgCount", count);
        return answer;
    }

    /** The slider rows (SliderImageUrl: a picture path under /api/v1/, RefURL: the page a tap opens). */
    static Object sliders(StandInServer.Req req) {
        return StandInServer.table("sliders");
    }
}
