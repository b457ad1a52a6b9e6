/*
 * Subclassing TypeToken fixes List<GetPartyDataM> as a runtime type, so Gson can parse a JSON
 * array of parties into that list.
 */
package in.weltatia.app.bulksms;

import com.google.gson.reflect.TypeToken;

import in.weltatia.app.bulksms.modal.GetPartyDataM;

import java.util.List;

class PartyListTypeToken extends TypeToken<List<GetPartyDataM>> {
    public PartyListTypeToken() {
    }
}
