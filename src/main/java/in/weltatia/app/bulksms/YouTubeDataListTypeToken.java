/*
 * Subclassing TypeToken fixes List<YouTubeDataListM> as a runtime type, so Gson can parse a JSON
 * array of videos into that list.
 */
package in.weltatia.app.bulksms;

import com.google.gson.reflect.TypeToken;

import in.weltatia.app.bulksms.modal.YouTubeDataListM;

import java.util.List;

class YouTubeDataListTypeToken extends TypeToken<List<YouTubeDataListM>> {
    public YouTubeDataListTypeToken() {
    }
}
