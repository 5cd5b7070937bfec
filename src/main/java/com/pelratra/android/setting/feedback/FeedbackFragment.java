/*
 * Collects a comment, an optional email address and, where data collection permission is required,
 * a sharing consent flag, then submits them as feedback. FeedbackFragment validates the inputs
 * when the send button or the keyboard's Send action fires. It then hands them in an argument
 * bundle to ProgressDialogFragment, which blocks the screen while it loads all tracked flights,
 * turns them into JSON with Gson and sends everything through the feedback service.
 * FeedbackObserver dismisses the progress dialog through the activity's pending actions and then
 * either toasts an error or shows SubmittedDialogFragment, whose dismissal closes the screen.
 */
package com.pelratra.android.setting.feedback;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.d_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cf.flightsearch.R;
import com.google.gson.Gson;
import com.pelratra.android.KAYAK;
import com.pelratra.android.appbase.s.g0;
import com.pelratra.android.common.view.c0;
import com.pelratra.android.common.view.u0.c_2;
import com.pelratra.android.core.w.d0;
import com.pelratra.android.core.w.f1;
import com.pelratra.android.core.w.t0;
import com.pelratra.android.trips.database.room.b.a0;

import g.b.m.b.p;

import java.util.ArrayList;

import l.z.b.k_2;

public class FeedbackFragment extends c_2
        implements View.OnClickListener {

    private EditText emailAddress;
    private EditText comments;
    private Button sendFeedback;
    private CheckBox shareConsentCheckbox;

    /**
     * Read in onCreateView to decide whether the consent checkbox is shown and in getShareConsent
     * to decide whether its value is sent, so both follow the same setting.
     */
    private com.pelratra.android.core.t.a applicationSettings = k.b.f.a.a(com.pelratra.android.core.t.a.class);

    /**
     * Argument keys under which onClick passes the validated inputs to ProgressDialogFragment,
     * which reads them back in its onCreate.
     */
    public static final String KEY_EMAIL = "com.pelratra.android.setting.feedback.KEY_EMAIL";
    public static final String KEY_COMMENTS = "com.pelratra.android.setting.feedback.KEY_COMMENTS";
    public static final String KEY_SHARE_CONSENT = "com.pelratra.android.setting.feedback.KEY_SHARE_CONSENT";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Prefill only on first creation, so after a recreation the restored comment text is kept
        // rather than overwritten; the cursor is placed at the end of the prefilled text.
        if (savedInstanceState == null) {
            // Assumes the host activity is FeedbackActivity, since the prefill comes from its
            // intent.
            String prefill = d0.castContextTo(getActivity(), FeedbackActivity.class).getFeedbackPrefill();
            if (prefill != null) {
                comments.setText(prefill);
                comments.setSelection(prefill.length());
            }
        }

        // Runs on every creation, so a non-empty email from getUserEmail replaces whatever was in
        // the field, while an empty result leaves the field untouched.
        String emailString = getUserEmail();
        if (f1.hasText(emailString)) {
            emailAddress.setText(emailString);
        }
    }

    @Override
    public void onClick(View v) {
        final String comments = getSanitizedCommentsText();
        final String email = getSanitizedEmailAddressText();
        final Boolean shareConsent = getShareConsent();

        // Checks run in order: comments are required, but the email may be empty because
        // isBogusEmail rejects only non-empty text that fails the pattern.
        if (comments.isEmpty()) {
            showAlert(getActivity(), getString(R.string.FEEDBACK_SCREEN_ENTER_COMMENTS));
        } else if (isBogusEmail(email)) {
            showAlert(getActivity(), getString(R.string.LOGIN_SCREEN_MESSAGE_VALIED_EMAIL));
        } else {
            // The dialog fragment, not this one, performs the request, so the values travel to it
            // in its arguments.
            doIfOnline(() -> {
                ProgressDialogFragment progress = new ProgressDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putString(KEY_EMAIL, email);
                arguments.putString(KEY_COMMENTS, comments);
                // Stored as Serializable because the consent is null when it is not required, and
                // a primitive boolean entry cannot hold null.
                arguments.putSerializable(KEY_SHARE_CONSENT, shareConsent);
                progress.setArguments(arguments);
                progress.show(getFragmentManager());
            });
        }
    }

    /**
     * Returns the trimmed text, or an empty string when f1.hasText rejects it, so onClick can test
     * for missing comments with isEmpty.
     */
    private String getSanitizedCommentsText() {
        String commentString = comments.getText().toString();
        if (f1.hasText(commentString)) {
            commentString = commentString.trim();
        } else {
            commentString = "";
        }
        return commentString;
    }

    private String getSanitizedEmailAddressText() {
        String emailString = emailAddress.getText().toString();
        if (f1.hasText(emailString)) {
            emailString = emailString.trim();
        } else {
            emailString = "";
        }
        return emailString;
    }

    /**
     * Three-valued: null when data collection permission is not required, so no consent is sent;
     * otherwise the checkbox state.
     */
    private Boolean getShareConsent() {
        return applicationSettings.isDataCollectionPermissionRequired() ? shareConsentCheckbox.isChecked() : null;
    }

    private static boolean isBogusEmail(String address) {
        return f1.hasText(address) && !Patterns.EMAIL_ADDRESS.matcher(address).matches();
    }

    /**
     * Shared with the nested fragments; onError passes the application context because the
     * fragment may have no activity by then.
     */
    public static void showAlert(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound here, so onActivityCreated, which fills them, depends on this running
        // first.
        mRootView = inflater.inflate(R.layout.feedback_fragment, container, false);

        emailAddress = findViewById(R.id.emailtext);
        sendFeedback = findViewById(R.id.btnSubmit);
        shareConsentCheckbox = findViewById(R.id.shareConsentCheckbox);

        sendFeedback.setOnClickListener(this);

        // The checkbox is revealed only when consent is required; otherwise it keeps the
        // visibility set in the layout.
        if (applicationSettings.isDataCollectionPermissionRequired()) {
            shareConsentCheckbox.setVisibility(View.VISIBLE);
        }

        comments = findViewById(R.id.commentstext);
        // The keyboard's Send action clicks the button, so it goes through the same validation in
        // onClick; the listener returns true for every action, consuming them all.
        comments.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendFeedback.performClick();
            }
            return true;
        });

        return mRootView;
    }

    public static class ProgressDialogFragment extends androidx.fragment.app.c_2 {

        private static final String TAG = "com.pelratra.android.setting.feedback.ProgressDialogFragment.TAG";

        private final e.c.a.e.b_2 schedulersProvider = k.b.f.a.a(e.c.a.e.b_2.class);

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Retaining the instance keeps onCreate from running again on a configuration change,
            // so the request starts once and the observer keeps pointing at this fragment. The
            // dialog cannot be cancelled until the observer dismisses it.
            setRetainInstance(true);
            setCancelable(false);

            // Arguments must be set before show, as onClick does; the consent value may come back
            // null.
            Bundle arguments = getArguments();

            String email = arguments.getString(KEY_EMAIL);
            String comments = arguments.getString(KEY_COMMENTS);
            Boolean shareConsent = (Boolean) arguments.getSerializable(KEY_SHARE_CONSENT);

            h_2 apiService = com.pelratra.android.core.r.q.c_2.newService(h_2.class, k_2.a());
            FeedbackObserver observer = new FeedbackObserver(this);

            a0 trackedFlightsRepository = new a0(getContext());

            // All tracked flights are gathered into one list. An empty list becomes an empty
            // string, which is then sent as null, so the request carries no flight data.
            trackedFlightsRepository.getAllTrackedFlights()
                    .collectInto(new ArrayList<>(), ArrayList::addAll)
                    .H(trackedFlights -> trackedFlights.isEmpty() ? "" : new Gson().toJson(trackedFlights))
                    .B(flightTrackerJson -> apiService.feedback(
                            true,
                            -1,
                            email,
                            flightTrackerJson.isEmpty() ? null : flightTrackerJson,
                            comments,
                            shareConsent)
                    )
                    .J(schedulersProvider.io())
                    .B(schedulersProvider.main())
                    .a(observer);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Indeterminate and closed neither by back press nor by an outside touch, matching
            // setCancelable(false) in onCreate.
            ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setTitle(R.string.MESSAGE_PLEASE_WAIT_ELLIPSED);
            dialog.setMessage(getString(R.string.FEEDBACK_SCREEN_MESSAGE_REQUEST_IN_PROGRESS));
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        @Override
        public void onDestroyView() {
            // The retained fragment outlives its dialog across recreation; clearing the listener
            // keeps the dialog being torn down from reporting a dismissal to this fragment.
            if (getDialog() != null && getRetainInstance()) {
                getDialog().setOnDismissListener(null);
            }
            super.onDestroyView();
        }

        /**
         * Uses a fixed tag, so the fragment can be found under it in the manager.
         */
        public void show(FragmentManager fm) {
            super.show(fm, TAG);
        }

        private class FeedbackObserver implements p<String> {

            /**
             * The same fragment that started the request; it is dismissed once a result arrives.
             */
            private ProgressDialogFragment progressDialog;

            FeedbackObserver(ProgressDialogFragment progressDialog) {
                this.progressDialog = progressDialog;
            }

            @Override
            public void onSubscribe(g.b.m.c.d_2 d) {
            }

            @Override
            public void onSuccess(String response) {
                // a non-empty response body means the submission was not accepted
                if (!f1.isEmpty(response)) {
                    // The response goes into the log as an extra together with a created
                    // exception, but the flow still continues to onComplete, so the user sees the
                    // submitted message.
                    t0.crashlyticsLogExtra("FeedbackFragment", response);
                    t0.crashlytics(new RuntimeException("Failed to send feedback. The response was not empty. Please look at the EXTRAS to see the response"));
                }
                onComplete();
            }

            @Override
            public void onError(Throwable e) {
                // Dismissal is queued on the activity's pending actions, and nothing is queued
                // when no activity is attached. Every error ends in the no-connectivity toast,
                // whatever its cause.
                c0 activity = (c0) getActivity();
                if (activity != null) {
                    activity.addPendingAction(() -> progressDialog.dismiss());
                }

                t0.crashlytics(e);

                showAlert(KAYAK.getApp(), KAYAK.getApp().getString(R.string.NO_INTERNET_CONNECTIVITY));
            }

            @Override
            public void onComplete() {
                c0 activity = (c0) getActivity();
                // Nothing is queued when the activity is gone or finishing, so no success dialog
                // appears then. The queued action dismisses the progress dialog, records the
                // submission and shows SubmittedDialogFragment.
                if (activity != null && !activity.isFinishing()) {
                    activity.addPendingAction(() -> {
                        progressDialog.dismiss();
                        k.b.f.a.a(g0.class).trackFeedbackSubmitted();
                        new SubmittedDialogFragment().show(getFragmentManager());
                    });
                }
            }
        }
    }

    public static class SubmittedDialogFragment extends androidx.fragment.app.c_2 {

        private static final String TAG = "com.pelratra.android.setting.feedback.SubmittedDialogFragment.TAG";

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            d_2.a builder = new d_2.a(getActivity());
            builder.setMessage(R.string.FEEDBACK_SCREEN_MESSAGE_SUBMITTED);
            builder.setPositiveButton(R.string.CONFIRMATION_DIALOG_BUTTON, null);
            return builder.create();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            c0 activity = (c0) getActivity();
            // Skipped while the activity finishes or is only being recreated, so rotating with the
            // message open does not close the screen. Otherwise it closes a parent dialog fragment
            // if there is one, and else the whole activity.
            if (activity != null && !activity.isFinishing() && !activity.isChangingConfigurations()) {
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof androidx.fragment.app.c_2) {
                    ((androidx.fragment.app.c_2) parentFragment).dismiss();
                } else {
                    activity.finish();
                }
            }
            super.onDismiss(dialog);
        }

        /**
         * Same fixed-tag pattern as ProgressDialogFragment.show.
         */
        public void show(FragmentManager fm) {
            super.show(fm, TAG);
        }
    }
}
