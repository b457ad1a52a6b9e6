/*
 * Sends the username and password as a form body to the login endpoint on a background thread.
 * Back on the main thread, it parses the JSON reply, stores the user in SessionHelper and opens
 * the main screen for the user's role. onPreExecute shows the activity's progress bar,
 * doInBackground returns the raw reply text, and onPostExecute hides the bar before parsing. A
 * network failure or a status other than 200 yields an empty string, which onPostExecute reports
 * as a connection problem.
 */
package in.weltatia.app.bulksms;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.SessionHelper;
import encoding.FormEncoder;

import in.weltatia.app.bulksms.modal.UserLoginData_M;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginTask extends AsyncTask<Void, Void, String> {

    public LoginTask(LoginActivity activity,  String username,  String password){
        super();
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    /**
     * Looked up in onPreExecute and hidden in onPostExecute, both on the main thread.
     */
    public ProgressBar progressBar;

    public final LoginActivity activity;
    public final String username;
    public final String password;

    @Override
    public String doInBackground(Void[] params) {

        HashMap<String, String> postData = new HashMap<>();
        postData.put("username", username);
        postData.put("password", password);

        StringBuilder builder = new StringBuilder();

        try {

            URL url = new URL("https://service.example/api/v1/UserLogin.php");

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // The read and connect limits are 15 seconds each.
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
            // The body must be fully written and closed before getResponseCode, which completes
            // the request and waits for the reply.
            writer.write(FormEncoder.encode(postData));
            writer.flush();
            writer.close();
            os.close();
            int responseCode=conn.getResponseCode();

            // Only a 200 reply is read; any other status leaves the builder empty.
            if (responseCode == HttpURLConnection.HTTP_OK) {

                BufferedReader br=new BufferedReader(new InputStreamReader(conn.getInputStream()));

                String line;

                builder = new StringBuilder();

                // Lines are joined without separators. The JSON parse does not need the line
                // breaks.
                while ((line=br.readLine()) != null) {
                    builder.append(line);
                }
                br.close();
            }
            conn.disconnect();
        } catch(Exception e){
            // Exceptions are only logged, so the method still returns whatever text was read,
            // usually an empty string.
            e.printStackTrace();
        }

        return builder.toString();
    }
    @Override
    public void onPostExecute(String result) {

        super.onPostExecute(result);

        progressBar.setVisibility(View.GONE);

        try {

            // An empty or non-JSON result throws here; the progress bar is already hidden, and
            // the catch says the server could not be reached.
            JSONObject obj = new JSONObject(result);

            // getBoolean throws JSONException when "error" is missing, which leads to the same
            // connection toast.
            if(!obj.getBoolean("error")){

                Toast.makeText(activity.getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();

                JSONObject userJson = obj.getJSONObject("user");

                // Every key must be present. A missing key throws before anything is saved.
                UserLoginData_M user = new UserLoginData_M(

                        userJson.getInt("id"),
                        userJson.getString("username"),
                        userJson.getString("full_name"),
                        userJson.getString("mobile_number"),
                        userJson.getString("picture"),
                        userJson.getString("com_id"),
                        userJson.getString("user_role"),
                        userJson.getString("text_me")
                );

                // The user is saved before navigation, so the next screen can read the session.
                SessionHelper.getInstance(activity.getApplicationContext()).saveUser(user);

                // Role "U" opens the user screen and role "A" the company screen. Any other role
                // saves the session but stays on the login screen.
                if(user.getUser_role().equals("U")) {
                    activity.finish();
                    activity.startActivity(new Intent(activity.getApplicationContext(), UserMainActivity.class));
                }
                if(user.getUser_role().equals("A")) {
                    activity.finish();
                    activity.startActivity(new Intent(activity.getApplicationContext(), CompanyMainActivity.class));
                }
            }
            else{
                Toast.makeText(activity.getApplicationContext(), "Invalid Username or Password", Toast.LENGTH_SHORT).show();
            }
        } catch(final JSONException e){
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), "Oops !! Check Your Internet Connection.", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // The activity's layout must contain this progress bar, or the next line throws.
        progressBar = (ProgressBar) activity.findViewById(R.id.eProgressBar);
        progressBar.setVisibility(View.VISIBLE);
    }
}
