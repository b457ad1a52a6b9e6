/*
 * Shows the fragment_company_service layout only, with no state, listeners or data loading; the
 * fragment manager attaches the view it returns.
 */
package in.weltatia.app.bulksms.ui.company;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import in.weltatia.app.bulksms.R;

public class CompanyServicesFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_company_service, container, false);
        return root;
    }
}
