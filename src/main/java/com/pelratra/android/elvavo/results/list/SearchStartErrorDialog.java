/*
 * Non-cancelable error dialog for failures when a search starts, shown at most once per fragment
 * manager through its tag. Every showWith overload leads into the list form, which stores the
 * messages and a return flag in the arguments. onCreateDialog reads both back, so they survive
 * recreation. The button either finishes the current activity or goes to a search form, depending
 * on the flag.
 */
package com.pelratra.android.elvavo.results.list;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.AppResources.string;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.frontdoor.searchforms.SearchFormIntentBuilder;
import com.pelratra.android.elvavo.model.ErrorDetails;
import com.pelratra.android.elvavo.model.StreamingPollResponse;
import com.pelratra.android.elvavo.model.StreamingPollError;

import java.util.ArrayList;
import java.util.List;

import locator.ServiceLocator;

public class SearchStartErrorDialog extends DialogFragment {

    private static final String TAG = "SearchStartErrorDialog.TAG";
    /**
     * Left out when the list is empty, and onCreateDialog uses its absence to choose how the title
     * and message are laid out.
     */
    private static final String KEY_ERROR_MESSAGES = "SearchStartErrorDialog.KEY_ERROR_MESSAGES";
    private static final String KEY_RETURN_TO_SEARCH_FORM = "SearchStartErrorDialog.KEY_RETURN_TO_SEARCH_FORM";

    /**
     * Null-safe check on plain error details.
     */
    public static boolean isSearchStartError(ErrorDetails errorDetails) {
        return errorDetails != null && errorDetails.isSearchStartError();
    }

    public static void showWith(@NonNull FragmentManager fragmentManager, @NonNull StreamingPollResponse response,
                                boolean returnToSearchForm) {
        // Passes the response's message list, which the list form requires to be non-null because
        // it calls isEmpty on it.
        showWith(fragmentManager, response.getErrorMessages(), returnToSearchForm);
    }

    public static boolean isSearchStartError(StreamingPollError errorDetails) {
        return errorDetails != null &&
                errorDetails.getErrorDetails() != null &&
                errorDetails.getErrorDetails().isSearchStartError();
    }

    /**
     * Goes back to the search form by default.
     */
    public static void showWith(@NonNull FragmentManager fragmentManager, @NonNull StreamingPollResponse response) {
        showWith(fragmentManager, response.getErrorMessages(), true);
    }

    public static void showWith(@NonNull FragmentManager fragmentManager, @NonNull StreamingPollError error,
                                boolean returnToSearchForm) {
        showWith(fragmentManager, error.getErrorMessages(), returnToSearchForm);
    }

    public static void showWith(@NonNull FragmentManager fragmentManager, @NonNull StreamingPollError error) {
        // The error itself decides whether to go back to the search form.
        showWith(fragmentManager, error.getErrorMessages(), error.getShouldReturnToSearchForm());
    }

    public static void showWith(@NonNull FragmentManager fragmentManager, @NonNull List<String> errorMessages,
                                boolean returnToSearchForm) {
        // Does nothing when a dialog is already registered under the tag.
        if (findWith(fragmentManager) == null) {
            Bundle arguments = new Bundle();
            arguments.putBoolean(KEY_RETURN_TO_SEARCH_FORM, returnToSearchForm);
            if (!errorMessages.isEmpty()) {
                // Copied into a new ArrayList because putStringArrayList only accepts an
                // ArrayList.
                arguments.putStringArrayList(KEY_ERROR_MESSAGES, new ArrayList<>(errorMessages));
            }
            SearchStartErrorDialog fragment = new SearchStartErrorDialog();
            fragment.setArguments(arguments);
            fragment.setCancelable(false);
            // Also set on the instance directly. onCreateDialog overwrites it from the arguments
            // and falls back to this value only if the key is missing.
            fragment.setReturnToSearchForm(returnToSearchForm);
            fragment.show(fragmentManager, TAG);
        }
    }

    public static SearchStartErrorDialog findWith(@NonNull FragmentManager fragmentManager) {
        return (SearchStartErrorDialog) fragmentManager.findFragmentByTag(TAG);
    }

    /**
     * Decides what the button does, and is restored from the arguments in onCreateDialog.
     */
    private boolean shouldReturnToSearchForm;

    /**
     * Resolved when the fragment is constructed, unlike the lazy builder in SearchFailedDialog.
     */
    private final SearchFormIntentBuilder searchFormIntentsFactory = ServiceLocator.get(SearchFormIntentBuilder.class);

    private void onPositiveButtonClicked() {
        // When not returning to the search form, the host activity is finished and nothing else
        // runs.
        if (!shouldReturnToSearchForm) {
            FragmentActivity activity = requireActivity();
            activity.finish();
            return;
        }
        final Context context = requireContext();
        // Uses the host's own navigation when it implements SearchFormNavigator, and otherwise
        // starts the search form from a built intent.
        if (context instanceof SearchFormNavigator) {
            ((SearchFormNavigator) context).goToSearchForm(true);
        } else {
            startActivity(searchFormIntentsFactory.buildIntent(context, null));
        }
    }

    private void setReturnToSearchForm(boolean returnToSearchForm) {
        this.shouldReturnToSearchForm = returnToSearchForm;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ArrayList<String> errorMessages = getArguments().getStringArrayList(KEY_ERROR_MESSAGES);
        setReturnToSearchForm(getArguments().getBoolean(KEY_RETURN_TO_SEARCH_FORM, shouldReturnToSearchForm));
        String title = null;
        String message;
        // With messages, the title string becomes the heading and the messages joined by newlines
        // form the body, so ["A","B"] shows A with B on the next line. Without messages, the title
        // text becomes the message and no title is set.
        if (errorMessages != null) {
            title = getString(string.SEARCH_START_ERROR_DIALOG_TITLE);
            message = StringUtils.join("\n", errorMessages);
        } else {
            message = getString(string.SEARCH_START_ERROR_DIALOG_TITLE);
        }
        final FragmentActivity context = getActivity();
        // A null title leaves the alert without a title bar.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(string.SEARCH_FAILED_GO_BACK, (dialog, which) -> onPositiveButtonClicked())
                .create();
    }

}
