package server;

import com.google.gson.JsonObject;

import java.util.Map;

/** Log-in and registration (UserLogin.php, UserRegistration.php). */
final class Accounts {

    static void register(Map<String, StandInServer.Endpoint> m) {
        m.put("UserLogin.php", Accounts::login);
        m.put("UserRegistration.php", Accounts::registration);
    }

    static Object login(StandInServer.Req req) {
        JsonObject user = StandInServer.find("users", "username", req.param("username"));
        JsonObject answer = new JsonObject();
        if (user == null || !user.get("password").getAsString().equals(req.param("password"))) {
            answer.addProperty("error", true);
            answer.addProperty("message", "Invalid Username or Password");
            return answer;
        }
        JsonObject out = new JsonObject();
        for (String field : new String[] {"id", "username", "full_name", "mobile_number", "picture", "com_id", "user_role", "text_me"}) {
            out.add(field, user.get(field));
        }
        answer.addProperty("error", false);
        answer.addProperty("message", "Login Successful");
        answer.add("user", out);
        return answer;
    }

    /** "2" registered, "1" when the username, mobile or email is taken, "3" for a bad request. */
    static Object registration(StandInServer.Req req) {
        String username = req.param("UserCode");
        String mobile = req.param("Mobile");
        String email = req.param("Email");
        if (username.isEmpty() || mobile.isEmpty() || req.param("Password").isEmpty() || req.param("FullName").isEmpty()) {
            return "3";
        }
        if (StandInServer.find("users", "username", username) != null || StandInServer.find("users", "mobile_number", mobile) != null
                || (!email.isEmpty() && StandInServer.find("users", "email", email) != null)) {
            return "1";
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", StandInServer.nextId("users", "id"));
        user.addProperty("username", username);
        user.addProperty("password", req.param("Password"));
        user.addProperty("full_name", req.param("FullName"));
        user.addProperty("mobile_number", mobile);
        user.addProperty("email", email);
        user.addProperty("picture", "pictures/user.png");
        user.addProperty("com_id", req.param("ComCode"));
        user.addProperty("user_role", "U");
        user.addProperty("text_me", "");
        user.addProperty("in_date", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        user.addProperty("out_date", java.time.LocalDateTime.now().withNano(0).plusDays(30).toString().replace('T', ' '));
        StandInServer.table("users").add(user);
        return "2";
    }
}
