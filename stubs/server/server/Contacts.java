package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

/**
 * The contact book (GetContactList, AddNewContact, DeleteContact), the user's message template
 * (UpdateMsgTemplate) and the customer messages (GetFeedBackMsgList, UpdateMessageStatus,
 * DeleteFeedbackMsg).
 */
final class Contacts {

    static void register(Map<String, StandInServer.Endpoint> m) {
        m.put("GetContactList.php", Contacts::contactList);
        m.put("AddNewContact.php", Contacts::addContact);
        m.put("DeleteContact.php", Contacts::deleteContact);
        m.put("UpdateMsgTemplate.php", Contacts::updateTemplate);
        m.put("GetFeedBackMsgList.php", Contacts::messageList);
        m.put("UpdateMessageStatus.php", Contacts::markRead);
        m.put("DeleteFeedbackMsg.php", Contacts::deleteMessage);
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** The user's contacts, as an array of rows. */
    static Object contactList(StandInServer.Req req) {
        return StandInServer.rows("contacts", "UserCode", req.param("uid"));
    }

    static Object addContact(StandInServer.Req req) {
        String user = req.param("UserCode");
        String name = req.param("ContName");
        String number = req.param("ContNumber");
        String group = req.param("ContGroupCode").toUpperCase();
        if (user.isEmpty() || name.isEmpty() || number.isEmpty() || group.isEmpty()) {
            return "Invalid Request !!";
        }
        for (var e : StandInServer.rows("contacts", "UserCode", user)) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("ContNumber").getAsString().equals(number) && row.get("ContGroupCode").getAsString().equals(group)) {
                return "Contact Already Exists in " + group + " !!";
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("ContId", StandInServer.nextId("contacts", "ContId"));
        row.addProperty("UserCode", user);
        row.addProperty("ContName", name);
        row.addProperty("ContNumber", number);
        row.addProperty("ContGroupCode", group);
        row.addProperty("ContTimeLog", now());
        StandInServer.table("contacts").add(row);
        return "Contact Added Successfully !!";
    }

    static Object deleteContact(StandInServer.Req req) {
        return StandInServer.remove("contacts", "ContId", req.param("ContId")) > 0 ? "Contact Deleted !!" : "Contact Not Found !!";
    }

    /** Sets users.text_me, which UserLogin.php returns. */
    static Object updateTemplate(StandInServer.Req req) {
        JsonObject user = StandInServer.find("users", "username", req.param("user_id"));
        if (user == null) {
            return "User Not Found !!";
        }
        user.addProperty("text_me", req.param("msg_text"));
        return "Message Template Updated !!";
    }

    /** The user's customer messages, newest first. */
    static Object messageList(StandInServer.Req req) {
        JsonArray rows = StandInServer.rows("messages", "UserCode", req.param("id"));
        JsonArray out = new JsonArray();
        rows.asList().stream()
                .sorted((a, b) -> b.getAsJsonObject().get("MsgTimeLog").getAsString().compareTo(a.getAsJsonObject().get("MsgTimeLog").getAsString()))
                .forEach(out::add);
        return out;
    }

    /** Marks a message read: status "0" (unread is "1"). */
    static Object markRead(StandInServer.Req req) {
        JsonObject message = StandInServer.find("messages", "MessageId", req.param("msg_id"));
        if (message == null) {
            return "Message Not Found !!";
        }
        message.addProperty("MessageStatus", "0");
        return "Message Read";
    }

    static Object deleteMessage(StandInServer.Req req) {
        return StandInServer.remove("messages", "MessageId", req.param("msg_id")) > 0 ? "Message Deleted !!" : "Message Not Found !!";
    }
}
