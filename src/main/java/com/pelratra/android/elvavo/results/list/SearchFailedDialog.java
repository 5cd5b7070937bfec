/*
 * Non-cancelable alert shown when a search fails, at most once per fragment manager. Both static
 * entry points check the tag first, so a call made while the dialog is attached neither shows a
 * second one nor records the metric. Each dialog shown counts one SEARCH_ERROR_DIALOG_SHOWN metric
 * with at most one dimension describing the cause. The OK button leads back to a search form.
 */
package com.pelratra.android.elvavo.results.list;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.AppResources.string;
import com.pelratra.android.core.logging.metrics.Metric;
import com.pelratra.android.core.logging.metrics.MetricName;
import com.pelratra.android.core.logging.metrics.MetricRecorder;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.frontdoor.searchforms.SearchFormIntentBuilder;

import java.util.HashSet;
import java.util.Set;

import locator.ServiceLocator;

public class SearchFailedDialog extends DialogFragment {

    /**
     * Used both when showing the dialog and for the lookup in isNotAttached.
     */
    private static final String TAG = "SearchFailedDialog.TAG";

    /**
     * Lazy, so the intent builder is resolved only when the fallback navigation is needed.
     */
    private final kotlin.Lazy<SearchFormIntentBuilder> searchFormIntentsFactory = ServiceLocator.getLazy(SearchFormIntentBuilder.class);

    /**
     * True when no fragment holds the tag, or when the one holding it is some other type.
     */
    private static boolean isNotAttached(FragmentManager fragmentManager) {
        return !(fragmentManager.findFragmentByTag(TAG) instanceof SearchFailedDialog);
    }

    public static void showWith(FragmentManager fragmentManager, String errorMessage, Throwable error) {
        if (isNotAttached(fragmentManager)) {
            SearchFailedDialog dialog = new SearchFailedDialog();
            // Not cancelable, so the back button and taps outside do not close it; only the button
            // does.
            dialog.setCancelable(false);
            dialog.show(fragmentManager, TAG);
            track(errorMessage, error);
        }
    }

    public static void showSimple(final FragmentManager fragmentManager) {
        if (isNotAttached(fragmentManager)) {
            SearchFailedDialog dialog = new SearchFailedDialog();
            dialog.setCancelable(false);
            dialog.show(fragmentManager, TAG);
            // Records the metric with no dimension.
            track(null, null);
        }
    }

    /**
     * The dimension comes from the first one available of: the detail, the error's message, or the
     * error's simple class name. For example, a null detail and an IllegalStateException without a
     * message give IllegalStateException. With neither a detail nor an error, the set stays empty.
     */
    private static void track(String detail, Throwable error) {
        Metric.FrameDimension dimension = null;
        if (!StringUtils.isEmpty(detail)) {
            dimension = new Metric.FrameDimension(detail);
        } else if (error != null && !StringUtils.isEmpty(error.getMessage())) {
            dimension = new Metric.FrameDimension(error.getMessage());
        } else if (error != null) {
            dimension = new Metric.FrameDimension(error.getClass().getSimpleName());
        }

        final MetricRecorder recorder = ServiceLocator.get(MetricRecorder.class);
        final Set dimensions = new HashSet<>();
        if (dimension != null) {
            dimensions.add(dimension);
        }
        recorder.count(MetricName.SEARCH_ERROR_DIALOG_SHOWN, dimensions);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(string.SEARCH_FAILED_TITLE)
                .setMessage(string.SEARCH_FAILED_MESSAGE)
                .setPositiveButton(string.OK, (dialog, which) -> navigateToSearchForm())
                .create();
    }

    private void navigateToSearchForm() {
        final Context context = requireContext();
        // Uses the host's own navigation when it implements SearchFormNavigator, and otherwise
        // starts a search form activity from a built intent.
        if (context instanceof SearchFormNavigator) {
            ((SearchFormNavigator) context).goToSearchForm(true);
        } else {
            startActivity(searchFormIntentsFactory.getValue().buildIntent(context, null));
        }
    }
}
