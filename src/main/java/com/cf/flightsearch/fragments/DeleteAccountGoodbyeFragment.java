/*
 * Farewell screen shown after account deletion. The profile comes from the host activity's intent
 * extras under "Goodbye_Profile" and decides which HTML subtext is shown for Facebook, Google or
 * both. With neither, the subtitle and subtext are hidden. Links in the subtext stay tappable but
 * lose their underline, because each URLSpan is swapped for a URLSpanNoUnderline. The goodbye
 * button and the footer link get their own listeners, and postGoodbyeEvent posts a
 * DeleteAccountGoodbyeEvent on the bus.
 */
package com.cf.flightsearch.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cf.flightsearch.CheapFlightsApplication;
import com.cf.flightsearch.R;
import com.cf.flightsearch.events.DeleteAccountGoodbyeEvent;
import com.cf.flightsearch.events.EventBus;
import com.cf.flightsearch.models.apis.login.Profile;
import com.cf.flightsearch.views.CustomTextView;

public class DeleteAccountGoodbyeFragment extends Fragment {

    private Profile profile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delete_account_goodbye, container, false);

        CustomTextView subtitle = (CustomTextView) view.findViewById(R.id.goodbye_subtitle);
        CustomTextView subtext = (CustomTextView) view.findViewById(R.id.goodbye_subtext);

        Bundle intentExtras = getActivity().getIntent().getExtras();
        // The launching intent must carry extras with this key. getExtras() returns null when
        // there are no extras, and a missing profile fails at the field reads below.
        profile = intentExtras.getParcelable("Goodbye_Profile");

        boolean showMessages = true;
        Resources resources = CheapFlightsApplication.getInstance().getResources();
        if (profile.mHasFacebookLogin && profile.mHasGoogleLogin) {
            subtext.setText(Html.fromHtml(resources.getString(R.string.goodbye_subtext_google_facebook)));
        } else if (profile.mHasFacebookLogin) {
            subtext.setText(Html.fromHtml(resources.getString(R.string.goodbye_subtext_facebook)));
        } else if (profile.mHasGoogleLogin) {
            subtext.setText(Html.fromHtml(resources.getString(R.string.goodbye_subtext_google)));
        } else {
            showMessages = false;
        }

        // This must run before the cast below. Setting a movement method makes the TextView hold
        // its text as a Spannable, which stripUnderlines needs, and lets the links respond to
        // taps.
        subtext.setMovementMethod(LinkMovementMethod.getInstance());
        stripUnderlines((Spannable) subtext.getText());

        if (showMessages) {
            subtitle.setVisibility(View.VISIBLE);
            subtext.setVisibility(View.VISIBLE);
        } else {
            subtitle.setVisibility(View.GONE);
            subtext.setVisibility(View.GONE);
        }

        view.findViewById(R.id.goodbye_button).setOnClickListener(new GoodbyeButtonClickListener(this));
        view.findViewById(R.id.goodbye_footer_link).setOnClickListener(new FooterLinkClickListener(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getInstance().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getInstance().unregister(this);
        super.onPause();
    }

    public void postGoodbyeEvent(){
        EventBus.getInstance().post(new DeleteAccountGoodbyeEvent());
    }

    public void stripUnderlines(Spannable p_Text) {
        // The span array is a snapshot, so replacing spans inside the loop does not disturb the
        // iteration.
        URLSpan[] spans = p_Text.getSpans(0, p_Text.length(), URLSpan.class);

        for (URLSpan span : spans) {
            // Start and end are read before removeSpan, because a removed span no longer has a
            // position in the text.
            int start = p_Text.getSpanStart(span);
            int end = p_Text.getSpanEnd(span);
            p_Text.removeSpan(span);
            span = new URLSpanNoUnderline(this, span.getURL());
            // The new span covers the same characters with the same URL, so only the way the link
            // is drawn changes.
            p_Text.setSpan(span, start, end, 0);
        }
    }
}
