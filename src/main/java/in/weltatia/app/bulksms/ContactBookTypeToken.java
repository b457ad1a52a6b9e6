/*
 * Subclassing TypeToken fixes List<ContactBookDataM> as a runtime type, so Gson can parse a JSON
 * array of contacts into that list.
 */
package in.weltatia.app.bulksms;

import com.google.gson.reflect.TypeToken;

import in.weltatia.app.bulksms.modal.ContactBookDataM;

import java.util.List;

class ContactBookTypeToken extends TypeToken<List<ContactBookDataM>> {
    public ContactBookTypeToken() {
    }
}
