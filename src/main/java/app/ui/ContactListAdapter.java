/*
 * Feeds a ListView with contact rows, each showing a number and a name. getView inflates the
 * contact_data_list layout only when no recycled view is passed in, stores the two looked-up
 * TextViews in a ContactListHolder set as the view's tag, and on later calls reads that tag back
 * instead of searching the views again. The public context and contacts fields must be set before
 * the list asks for data.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.weltatia.app.bulksms.R;
import in.weltatia.app.bulksms.modal.ContactBookListDataM;

import java.util.List;

public final class ContactListAdapter extends BaseAdapter {
    public Context context;
    /**
     * Raw list; every element must be a ContactBookListDataM, since getView casts each one it
     * binds.
     */
    public List contacts;

    @Override
    public int getCount() {
        return this.contacts.size();
    }

    @Override
    public Object getItem(int i) {
        return this.contacts.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ContactListHolder contactListHolder;
        if (view == null) {
            contactListHolder = new ContactListHolder();
            view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.contact_data_list, (ViewGroup) null);

            contactListHolder.numberView = (TextView) view.findViewById(R.id.eListContNumber);
            contactListHolder.nameView = (TextView) view.findViewById(R.id.eListName);
            view.setTag(contactListHolder);
        } else {
            contactListHolder = (ContactListHolder) view.getTag();
        }

        contactListHolder.numberView.setText(((ContactBookListDataM) this.contacts.get(i)).ContNumber);
        contactListHolder.nameView.setText(((ContactBookListDataM) this.contacts.get(i)).ContName);
        return view;
    }
}
