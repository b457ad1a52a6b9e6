/*
 * Handles replies for VideoManagerActivity in two modes fixed at construction. In mode 0 a JSON
 * array of videos is parsed and replaces videoList, and the progress bar is hidden. In any other
 * mode the reply is the status text of adding a video: the progress dialog is dismissed and, on
 * "1", activity.loadVideos() fetches the list again. Error handling checks mode 1 instead: mode 1
 * hides the progress bar, and every other mode dismisses the progress dialog and shows the error
 * text.
 */
package in.weltatia.app.bulksms;

import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import in.weltatia.app.bulksms.modal.YouTubeDataListM;

import java.util.List;

import org.json.JSONArray;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import ui.DialogHelper;

public final class VideoManagerListener implements Listener, ErrorListener {
    // 0: video list loaded, otherwise: result of adding a video
    public final int mode;
    public final VideoManagerActivity activity;

    public VideoManagerListener(VideoManagerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        int defaultValue = 1;
        // Only mode 1 takes the first branch; mode 0 and all other modes go to the default branch.
        switch (mode) {
            case 1: {
                VideoManagerActivity activity = this.activity;
                DialogHelper.info(defaultValue, activity.getApplicationContext(), "Oops !! Check Your Internet Connection.").show();
                activity.progressBar.setVisibility(View.GONE);
                break;
            }
            default: {
                VideoManagerActivity activity = this.activity;
                activity.progressDialog.dismiss();
                DialogHelper.error(defaultValue, activity, error.toString()).show();
                break;
            }
        }
    }

    @Override
    public final void onResponse(Object response) {
        int defaultValue = 1;
        switch (mode) {
            case 0: {
                JSONArray jsonArray = (JSONArray) response;
                VideoManagerActivity activity = this.activity;
                if (jsonArray != null) {
                    Gson gson = new Gson();
                    // Gson parses each element into YouTubeDataListM by its serialized field
                    // names.
                    List<YouTubeDataListM> itermlist = gson.fromJson(jsonArray.toString(), new YouTubeDataListTypeToken().getType());
                    // The list is cleared and refilled in place before the adapter is notified, so
                    // an empty array [] leaves videoList empty and shows the no-record notice
                    // below.
                    activity.videoList.clear();
                    activity.videoList.addAll(itermlist);
                    activity.videoAdapter.notifyDataSetChanged();
                    activity.progressBar.setVisibility(View.GONE);
                    if (activity.videoList.size() < 1) {
                        DialogHelper.info(defaultValue, activity, "No record found !!").show();
                    }
                } else {
                    // A null array leaves the list and the progress bar as they were and only
                    // shows a warning.
                    DialogHelper.warning(defaultValue, activity.getApplicationContext(), "No Record Found !!.").show();
                }
                break;
            }
            default: {
                // In add mode the reply is plain text; only "1" counts as success, and any other
                // text just closes the dialog with no message.
                String getStatus = (String) response;
                VideoManagerActivity activity = this.activity;
                activity.progressDialog.dismiss();
                if (getStatus.equals("1")) {
                    DialogHelper.success(defaultValue, activity, "Video added !").show();
                    // The list ClickDispatcher reloads at once can reach the server before the
                    // insert, so it loads again once the video is in.
                    activity.loadVideos();
                    break;
                }
                break;
            }
        }
    }
}
