/*
 * Captures the generic type List<GetAccountLedgerM> so that Gson can rebuild that list from JSON.
 */
package in.weltatia.app.bulksms;

import com.google.gson.reflect.TypeToken;

import in.weltatia.app.bulksms.modal.GetAccountLedgerM;

import java.util.List;

class LedgerListTypeToken extends TypeToken<List<GetAccountLedgerM>> {
    public LedgerListTypeToken() {
    }
}
