/*
 * Fixes List<GetSubscriberListM> in its superclass signature; SubscriberResponseListener builds
 * one and passes its getType() to Gson.
 */
package listeners;

import com.google.gson.reflect.TypeToken;

import in.weltatia.app.bulksms.modal.GetSubscriberListM;

import java.util.List;

/**
 * Captures List<GetSubscriberListM> so Gson can rebuild the generic list.
 */
class SubscriberListTypeToken extends TypeToken<List<GetSubscriberListM>> {
    public SubscriberListTypeToken() {
    }
}
