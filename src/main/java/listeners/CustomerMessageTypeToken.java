/*
 * Gson reads the element type from this subclass's generic superclass, which a plain List class
 * would lose; FeedbackCallback parses with it.
 */
package listeners;

import com.google.gson.reflect.TypeToken;

import in.weltatia.app.bulksms.modal.CustomerMessageDataM;

import java.util.List;

/**
 * Captures List<CustomerMessageDataM> so Gson can rebuild the generic list.
 */
class CustomerMessageTypeToken extends TypeToken<List<CustomerMessageDataM>> {
    public CustomerMessageTypeToken() {
    }
}
