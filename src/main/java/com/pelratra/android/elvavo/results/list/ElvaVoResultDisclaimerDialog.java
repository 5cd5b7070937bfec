/*
 * Dialog fragment that explains how results are ranked. The static with method packs a
 * DisclaimerHeaderViewModel into the arguments. onCreateDialog reads the model back to fill a
 * custom title and message view, and the neutral button reads it again to open a page built from
 * the model's path. The arguments bundle is the only state carried, so the framework can rebuild
 * the dialog after recreation.
 */
package com.pelratra.android.elvavo.results.list;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.DialogFragment;

import com.pelratra.android.AppConfiguration;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.AppResources.layout;
import com.pelratra.android.AppResources.string;
import com.pelratra.android.AppResources.style;
import com.pelratra.android.core.util.WebsiteLauncher;

import app.settings.ApplicationSettings;
import locator.ServiceLocator;

public class ElvaVoResultDisclaimerDialog extends DialogFragment {

    /**
     * Argument key, which must be the same in with and in both places that read the model back.
     */
    private static final String KEY_RANKING_CRITERIA = "ElvaVoResultDisclaimerDialog.KEY_RANKING_CRITERIA";
    /**
     * Public so that callers show the dialog under this one tag.
     */
    public static final String TAG = "ElvaVoResultDisclaimerDialog.TAG";
    /**
     * Passed as the format argument of the description string. The AppConfiguration flag picks
     * between this constant and the next.
     */
    private static final int NUMBER_OF_PROVIDERS = 65;
    private static final int MM_NUMBER_OF_PROVIDERS = 82;

    /**
     * Resolved through the service locator when the fragment is constructed, so it is ready before
     * onCreateDialog runs.
     */
    final AppConfiguration siteFeatures = ServiceLocator.get(AppConfiguration.class);

    /**
     * Reads the path from the criteria in the arguments bundle. Nothing opens when
     * getServerUrl returns null.
     */
    private void launchImpressum() {
        // The services are fetched when the button is clicked rather than held as fields.
        final ApplicationSettings applicationSettings = ServiceLocator.get(ApplicationSettings.class);
        final WebsiteLauncher websiteLauncher = ServiceLocator.get(WebsiteLauncher.class);

        // Requires the arguments set by with; a dialog created any other way has none.
        final DisclaimerHeaderViewModel rankingCriteria = getArguments().getParcelable(KEY_RANKING_CRITERIA);
        final String impressumUrl = applicationSettings.getServerUrl(rankingCriteria.getImpressumPath());
        if (impressumUrl != null) {
            websiteLauncher.openUrl(requireContext(), impressumUrl);
        }
    }

    /**
     * Stores the criteria as a parcelable argument, read by onCreateDialog and launchImpressum.
     */
    public static ElvaVoResultDisclaimerDialog with(DisclaimerHeaderViewModel rankingCriteria) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_RANKING_CRITERIA, rankingCriteria);
        ElvaVoResultDisclaimerDialog elvaVoResultRankingCriteriaDialog = new ElvaVoResultDisclaimerDialog();
        elvaVoResultRankingCriteriaDialog.setArguments(args);
        return elvaVoResultRankingCriteriaDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final DisclaimerHeaderViewModel rankingCriteria = getArguments().getParcelable(KEY_RANKING_CRITERIA);
        // Inflated with a null parent because AlertDialog attaches the view through setView.
        final View view = LayoutInflater.from(getActivity()).inflate(layout.elvavo_results_rankingcriteria, null, false);
        ((TextView) view.findViewById(ViewIds.title)).setText(getResources().getString(rankingCriteria.getHeaderResId(), getResources().getString(string.BRAND_NAME)));
        ((TextView) view.findViewById(ViewIds.message)).setText(getResources().getString(rankingCriteria.getDescriptionResId(), siteFeatures.isMomondo() ? MM_NUMBER_OF_PROVIDERS : NUMBER_OF_PROVIDERS));

        // The ContextThemeWrapper applies the RankingCriteriaDialog style to the alert. The
        // positive button has a null listener, so it only dismisses the dialog, while the neutral
        // button opens the page before the alert dismisses.
        return new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), style.RankingCriteriaDialog))
                .setView(view)
                .setNeutralButton(string.RANKING_CRITERIA_READ_MORE, (dialog, which) -> launchImpressum())
                .setPositiveButton(string.OK, null)
                .create();
    }
}
