/*
 * Builds the settings legal screen from four tappable rows: terms of use, privacy policy, legal
 * notices and open source licenses. The fragment registers itself as the click listener for every
 * row. onClick either opens the matching URL from the current LegalConfig or starts the licenses
 * activity. On each resume, the legal notices row is hidden for two brands.
 */
package com.pelratra.android.setting.legal;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cf.flightsearch.R;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.pelratra.android.BrandConfig;
import com.pelratra.android.common.util.UrlLauncher;
import com.pelratra.android.common.view.fragment.BaseFragment;
import com.pelratra.android.preferences.CurrencyPreferences;
import com.pelratra.android.preferences.LegalConfig;

public class LegalFragment extends BaseFragment implements View.OnClickListener {

    private View termsRow;
    private View privacyRow;
    private View legalRow;

    private View ossRow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up only after inflation sets mRootView. Listeners are attached after
        // the lookup because assignListeners uses the row fields.
        mRootView = inflater.inflate(R.layout.legal_fragment, container, false);
        findViews();
        assignListeners();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUi();
    }

    private void findViews() {
        termsRow = findViewById(R.id.termsRow);
        privacyRow = findViewById(R.id.privacyRow);
        legalRow = findViewById(R.id.legalRow);

        ossRow = findViewById(R.id.ossRow);
    }

    private void assignListeners() {
        termsRow.setOnClickListener(this);
        privacyRow.setOnClickListener(this);
        legalRow.setOnClickListener(this);

        ossRow.setOnClickListener(this);
    }

    private void updateUi() {
        // The legal notices row is hidden for these brands
        if (BrandConfig.isHotelscombined() || BrandConfig.isMomondo()) {
            legalRow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The config is fetched on each click rather than once at creation, so each tap uses
        // whatever config CurrencyPreferences returns at that moment.
        LegalConfig legalConfig = CurrencyPreferences.getLegalConfig();
        switch (v.getId()) {
            case R.id.termsRow:
                UrlLauncher.openUrl(legalConfig.getTermsOfUseUrl(), false, getActivity());
                break;
            case R.id.privacyRow:
                UrlLauncher.openUrl(legalConfig.getPrivacyPolicyUrl(), false, getActivity());
                break;
            case R.id.legalRow:
                UrlLauncher.openUrl(legalConfig.getLegalNoticesUrl(), false, getActivity());
                break;

            case R.id.ossRow:
                Intent intent = new Intent(getContext(), OssLicensesMenuActivity.class);
                // Passes the localized attribution title to the licenses screen under the "title"
                // extra.
                intent.putExtra("title", getString(R.string.OPENSOURCE_ATTRIBUTION_TITLE));
                startActivity(intent);
                break;

            default:
                // Reached only if another view gets this listener without a matching case.
                throw new UnsupportedOperationException();
        }
    }

}
