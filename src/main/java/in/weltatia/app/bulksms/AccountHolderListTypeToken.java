/*
 * Subclassing TypeToken keeps the full List<AccountHolderDataM> type at runtime; fillAccounts
 * passes it to Gson so that each array element becomes an AccountHolderDataM.
 */
package in.weltatia.app.bulksms;

import com.google.gson.reflect.TypeToken;

import in.weltatia.app.bulksms.modal.AccountHolderDataM;

import java.util.List;

/**
 * Keeps the generic type List<AccountHolderDataM> at runtime so Gson can read it.
 */
class AccountHolderListTypeToken extends TypeToken<List<AccountHolderDataM>> {
    public AccountHolderListTypeToken() {
    }
}
