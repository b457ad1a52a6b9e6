/*
 * Fixes List<SliderDataModal> in its superclass signature, where getType() reads the full generic
 * type back at runtime.
 */
package listeners;

import com.google.gson.reflect.TypeToken;

import in.weltatia.app.bulksms.modal.SliderDataModal;

import java.util.List;

/**
 * Captures List<SliderDataModal> so Gson can rebuild the generic list.
 */
class SliderListTypeToken extends TypeToken<List<SliderDataModal>> {
    public SliderListTypeToken() {
    }
}
