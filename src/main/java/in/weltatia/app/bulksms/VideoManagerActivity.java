/*
 * Shows the logged-in user's videos and lets the user add one. onCreate reads the username,
 * attaches VideoListAdapter over videoList, wires the add button and calls loadVideos, which hands
 * the server's answer to VideoManagerListener kind 0 and a failure to kind 1. The add dialog's
 * save button goes to ClickDispatcher kind 5 together with the dialog, and that dispatcher reads
 * this activity's input fields and POST keys.
 */
package in.weltatia.app.bulksms;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.JsonArrayRequest;

import app.SessionHelper;
import app.ui.feedback.ClickDispatcher;

import in.weltatia.app.bulksms.modal.YouTubeDataListM;
import in.weltatia.app.bulksms.utils.RequestQueueHandler;

import java.util.ArrayList;

/**
 * The user's YouTube videos, with a button that adds one by its link and title.
 */
public class VideoManagerActivity extends AppCompatActivity {
    // POST keys of InsertYouTubeVideo.php (FormPostRequest's default mode).
    public final String requestTypeKey = "yUserCode";
    public final String value1Key = "yVideoTitle";
    public final String value2Key = "yVideoID";
    public final String value3Key = "yVideoURL";
    /**
     * The logged-in username, sent under requestTypeKey and as the list's id.
     */
    public String requestType;
    /**
     * The add dialog's fields: ClickDispatcher kind 5 checks videoTitleInput as the YouTube link
     * and sends videoUrlInput as the title, so the link field is bound to videoTitleInput.
     */
    public EditText videoTitleInput, videoUrlInput;
    /**
     * Set up once here as a non-cancelable "Please Wait..." dialog; this class only configures it
     * and never shows it.
     */
    public ProgressDialog progressDialog;
    public ProgressBar progressBar;
    /**
     * Final and passed by reference to the adapter, so it must be changed in place rather than
     * replaced for the rows to follow it.
     */
    public final ArrayList<YouTubeDataListM> videoList = new ArrayList<>();
    public VideoListAdapter videoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_manager);
        // The username has to be read before loadVideos, because it becomes the list request's id.
        requestType = SessionHelper.getInstance(this).loadSavedUser().getUsername();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);

        progressBar = findViewById(R.id.ytProgressBar);
        RecyclerView recyclerView = findViewById(R.id.ytVideoReView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        videoAdapter = new VideoListAdapter(this, videoList);
        recyclerView.setAdapter(videoAdapter);

        findViewById(R.id.ytAddVideoFab).setOnClickListener(v -> showAddVideoDialog());
        loadVideos();
    }

    public void loadVideos() {
        // The bar is made visible before each request, and nothing in this class hides it again.
        progressBar.setVisibility(View.VISIBLE);
        JsonArrayRequest request = new JsonArrayRequest("https://backend.example/api/v1/GetVideoList.php?id=" + requestType,
                new VideoManagerListener(this, 0), new VideoManagerListener(this, 1));
        RequestQueueHandler.getInstance().addToRequestQueue(request);
    }

    /**
     * The save button sits in the dialog's own layout, so a failed check keeps the dialog open;
     * ClickDispatcher closes it once the video is sent.
     */
    public void showAddVideoDialog() {
        // A fresh layout is inflated on every open, so the input fields below are rebound to the
        // newest dialog and a second open never reads the first dialog's text.
        View view = getLayoutInflater().inflate(R.layout.dialog_add_video, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.video_add_title).setView(view).create();
        videoTitleInput = view.findViewById(R.id.ytVideoLink);
        videoUrlInput = view.findViewById(R.id.ytVideoTitle);
        view.findViewById(R.id.ytSaveVideoBtn).setOnClickListener(new ClickDispatcher(this, 5, dialog));
        dialog.show();
    }
}
