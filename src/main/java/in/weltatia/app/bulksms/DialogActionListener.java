/*
 * Runs the confirmed delete for one list row, picked by kind: 0 deletes a contact, 2 a party, 3 a
 * feedback message and 4 a product. Each case reads the row's model from the holder's adapter at
 * the holder's current position and posts a form request that carries that model's id. On success
 * it removes the model from the adapter and shows the server's text; on failure it passes the
 * holder to VolleyErrorListener with a code of its own. The callback keeps the model rather than
 * the position, because rows can move while the request is in flight.
 */
package in.weltatia.app.bulksms;

import android.content.DialogInterface;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.ui.ContactViewHolder;
import app.ui.FeedbackViewHolder;
import app.ui.VolleyErrorListener;
import in.weltatia.app.bulksms.modal.ContactBookDataM;
import in.weltatia.app.bulksms.modal.CustomerMessageDataM;
import in.weltatia.app.bulksms.utils.RequestQueueHandler;
import ui.DialogHelper;

/**
 * The "Yes" buttons of the delete confirmations, chosen by kind; owner is the row being deleted.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object owner;

    public DialogActionListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                ContactViewHolder contactHolder = (ContactViewHolder) owner;
                // The model is taken at the position the row has when Yes is tapped, and it is
                // held for the callbacks.
                ContactBookDataM contact = (ContactBookDataM) contactHolder.adapter.items.get(contactHolder.getAdapterPosition());
                // The row goes once the server has deleted the contact; a failure is shown instead.
                StringRequest contactDelete = new StringRequest(Request.Method.POST,
                        "https://backend.example/api/v1/DeleteContact.php",
                        response -> {
                            // indexOf finds the model's index when the answer arrives; that index
                            // can differ from the one at send time, for example when an earlier
                            // row was deleted in the meantime.
                            contactHolder.adapter.removeItem(contactHolder.adapter.items.indexOf(contact));
                            DialogHelper.success(0, contactHolder.adapter.context, response).show();
                        },
                        new VolleyErrorListener(contactHolder, 0)) {
                    @Override
                    protected Map<String, String> getParams() {
                        // Volley calls getParams when it builds the body, so the captured
                        // contact's id is sent as ContId.
                        Map<String, String> p = new HashMap<>();
                        p.put("ContId", contact.getContId());
                        return p;
                    }
                };
                RequestQueueHandler.getInstance().addToRequestQueue(contactDelete);
                return;
            case 2:
                app.ui.PartyViewHolder partyHolder = (app.ui.PartyViewHolder) owner;
                // The holder's position is read the same way as for contacts, and the party model
                // is held for the callback.
                in.weltatia.app.bulksms.modal.GetPartyDataM party = (in.weltatia.app.bulksms.modal.GetPartyDataM) partyHolder.adapter.items.get(partyHolder.getAdapterPosition());
                // The row goes once the server has deleted the party; a failure is shown instead.
                StringRequest partyDelete = new StringRequest(Request.Method.POST,
                        "https://service.example/api/v1/DeleteParty.php",
                        response -> {
                            // The index is looked up again at answer time, as for contacts.
                            partyHolder.adapter.removeItem(partyHolder.adapter.items.indexOf(party));
                            DialogHelper.success(0, partyHolder.adapter.context, response).show();
                        },
                        new VolleyErrorListener(partyHolder, 2)) {
                    @Override
                    protected Map<String, String> getParams() {
                        // The party's CustomerId is the only field sent.
                        Map<String, String> p = new HashMap<>();
                        p.put("CustomerId", party.getCustomerId());
                        return p;
                    }
                };
                RequestQueueHandler.getInstance().addToRequestQueue(partyDelete);
                return;
            case 3:
                FeedbackViewHolder messageHolder = (FeedbackViewHolder) owner;
                // The message model is captured before the request, as in the other cases.
                CustomerMessageDataM message = (CustomerMessageDataM) messageHolder.adapter.items.get(messageHolder.getAdapterPosition());
                // The row goes once the server has deleted the message; a failure is shown instead.
                StringRequest messageDelete = new StringRequest(Request.Method.POST,
                        "https://app.example/api/v1/DeleteFeedbackMsg.php",
                        response -> {
                            messageHolder.adapter.removeItem(messageHolder.adapter.items.indexOf(message));
                            DialogHelper.success(0, messageHolder.adapter.context, response).show();
                        },
                        new VolleyErrorListener(messageHolder, 1)) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> p = new HashMap<>();
                        // The server takes the message id under msg_id.
                        p.put("msg_id", message.getMessageId());
                        return p;
                    }
                };
                RequestQueueHandler.getInstance().addToRequestQueue(messageDelete);
                return;
            case 4:
                app.ui.ProductViewHolder productHolder = (app.ui.ProductViewHolder) owner;
                in.weltatia.app.bulksms.modal.ProductDataListM product = (in.weltatia.app.bulksms.modal.ProductDataListM) productHolder.adapter.items.get(productHolder.getAdapterPosition());
                // The row goes once the server has deleted the product; a failure is shown instead.
                StringRequest productDelete = new StringRequest(Request.Method.POST,
                        "https://shop.example/api/v1/DeleteProduct.php",
                        response -> {
                            // Products are removed from the list directly and then
                            // notifyItemRemoved is called, rather than removeItem, at the index
                            // found when the answer arrives.
                            int index = productHolder.adapter.items.indexOf(product);
                            productHolder.adapter.items.remove(index);
                            productHolder.adapter.notifyItemRemoved(index);
                            DialogHelper.success(0, productHolder.adapter.context, response).show();
                        },
                        new VolleyErrorListener(productHolder, 3)) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> p = new HashMap<>();
                        // The product id is sent under pro_id.
                        p.put("pro_id", product.getProductId());
                        return p;
                    }
                };
                RequestQueueHandler.getInstance().addToRequestQueue(productDelete);
                return;
            // Kind 1 and any unknown kind do nothing.
            default:
                return;
        }
    }
}
