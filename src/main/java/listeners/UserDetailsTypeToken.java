/*
 * Fixes List<GetUserDetailsM> in its superclass signature; UserDetailsCallback passes its
 * getType() to Gson.
 */
package listeners;

import com.google.gson.reflect.TypeToken;

import in.weltatia.app.bulksms.modal.GetUserDetailsM;

import java.util.List;

/**
 * Captures List<GetUserDetailsM> so Gson can rebuild the generic list.
 */
class UserDetailsTypeToken extends TypeToken<List<GetUserDetailsM>> {
    public UserDetailsTypeToken() {
    }
}
