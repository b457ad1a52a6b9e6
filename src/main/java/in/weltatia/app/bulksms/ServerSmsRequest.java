/*
 * Carries one server-side bulk send as a Volley POST whose form body holds the user code, the
 * comma-joined numbers and the message; the reply text goes to the listener given.
 */
package in.weltatia.app.bulksms;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * POSTs a message to the server, which sends it as SMS to the comma-separated numbers.
 */
public final class ServerSmsRequest extends StringRequest {

    public final String username, numbers, message;

    public ServerSmsRequest(String username, String numbers, String message, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, "https://backend.example/api/v1/SendServerSms.php", listener, errorListener);
        this.username = username;
        this.numbers = numbers;
        this.message = message;
    }

    @Override
    public final Map<String, String> getParams() {
        // Volley calls getParams when it builds the body and form-encodes this map; the key
        // strings must match what the endpoint reads.
        Map<String, String> params = new HashMap<>();
        params.put("UserCode", username);
        params.put("Numbers", numbers);
        params.put("Message", message);
        return params;
    }
}
