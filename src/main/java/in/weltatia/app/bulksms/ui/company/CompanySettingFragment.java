/*
 * Shows the fragment_company_setting layout only; it keeps no state and attaches no listeners, so
 * any behaviour must come from the layout or elsewhere.
 */
package in.weltatia.app.bulksms.ui.company;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import in.weltatia.app.bulksms.R;

public class CompanySettingFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_company_setting, container, false);
    }
}
