/*
 * The application object stores itself in a static field when it is created. It builds one Volley
 * queue from the application context on first use, so the queue outlives any single screen, and it
 * tags every request with TAG before that request joins the queue.
 */
package in.weltatia.app.bulksms.utils;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application: holds the one Volley queue every screen sends its requests through.
 */
public class RequestQueueHandler extends Application {

    public static final String TAG = "RequestQueueHandler";
    public static RequestQueueHandler instance;
    public RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static synchronized RequestQueueHandler getInstance() {
        // Returns null until the Application's onCreate has run.
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        request.setTag(TAG);
        getRequestQueue().add(request);
    }
}
