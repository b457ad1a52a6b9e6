/*
 * Shows the fragment_company_home layout and does nothing else; it holds no state and fetches no
 * data.
 */
package in.weltatia.app.bulksms.ui.company;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import in.weltatia.app.bulksms.R;

public class CompanyHomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would attach it twice.
        View root  = inflater.inflate(R.layout.fragment_company_home, container, false);

        return root;
    }
}
