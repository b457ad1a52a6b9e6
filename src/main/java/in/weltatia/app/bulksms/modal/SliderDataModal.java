/*
 * Stores an image address and a reference address for one slider entry; both stay null until their
 * setters run, as there is no constructor.
 */
package in.weltatia.app.bulksms.modal;

import androidx.annotation.Keep;

@Keep
public class SliderDataModal {
    String SliderImageUrl,RefURL;

    public String getRefURL() {
        return RefURL;
    }

    public String getSliderImageUrl() {
        return SliderImageUrl;
    }

    public void setRefURL(String refURL) {
        RefURL = refURL;
    }

    public void setSliderImageUrl(String sliderImageUrl) {
        SliderImageUrl = sliderImageUrl;
    }
}
