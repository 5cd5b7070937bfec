/*
 * Shows the terms and notices of a flight booking, built from three parcelable extras set by
 * getIntent: flight info, trip info and provider info. onCreate binds the layout views to fields
 * and stores the extras. It then fills three areas in order: the policy and terms texts, the fare
 * rules link, and the per-airline baggage fee links. Most sections become visible only when their
 * data has content. Tapping the fare rules row opens FlightWhiskyFareRulesActivity with the same
 * flight info.
 */
package com.pelratra.android.whisky.flight.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.tracking.Tracker;
import com.pelratra.android.whisky.common.WhiskyFormHelper;
import com.pelratra.android.whisky.common.model.api.WhiskyProviderInfo;
import com.pelratra.android.whisky.common.model.api.WhiskyTermsAndCondition;
import com.pelratra.android.whisky.common.widget.HeaderAndBody;
import com.pelratra.android.whisky.common.widget.WebLinkRow;
import com.pelratra.android.whisky.flight.model.api.FlightInfo;
import com.pelratra.android.whisky.flight.model.api.FlightTripInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FlightWhiskyTAndCActivity extends BaseActivity {

    private static final String EXTRA_FLIGHT_INFO = "FlightWhiskyTAndCActivity.EXTRA_FLIGHT_INFO";
    private static final String EXTRA_TRIP_INFO = "FlightWhiskyTAndCActivity.EXTRA_TRIP_INFO";
    private static final String EXTRA_PROVIDER_INFO = "FlightWhiskyTAndCActivity.EXTRA_PROVIDER_INFO";
    /**
     * View references are looked up once in onCreate and then used by the fill methods.
     */
    private TextView lowPriorityTerms;
    private TextView providerTermsAndConditions;
    private WebLinkRow fareRuleWrapper;
    private HeaderAndBody cancellationPolicy;
    private HeaderAndBody changePolicy;
    private HeaderAndBody baggagePolicy;
    private HeaderAndBody highPriorityTermsAndConditions;
    private View baggageFeesHeader;
    private ViewGroup baggageFeeLinksContainer;

    /**
     * The extras are kept in fields so the fill methods and the fare rules click listener can read
     * them. All three are used without null checks, so every extra must be present.
     */
    private FlightInfo flightInfo;
    private FlightTripInfo flightTripInfo;
    private WhiskyProviderInfo providerInfo;

    public static Intent getIntent(Context ctx, FlightInfo flightInfo, FlightTripInfo flightTripInfo,
            WhiskyProviderInfo providerInfo) {
        return new Intent(ctx, FlightWhiskyTAndCActivity.class)
                .putExtra(EXTRA_FLIGHT_INFO, flightInfo)
                .putExtra(EXTRA_TRIP_INFO, flightTripInfo)
                .putExtra(EXTRA_PROVIDER_INFO, providerInfo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_whisky_terms);

        getSupportActionBar().b(R.string.FLIGHT_WHISKY_NOTICES_TITLE);

        lowPriorityTerms = (TextView) findViewById(R.id.whisky_low_priority_t_and_c);
        providerTermsAndConditions = (TextView) findViewById(R.id.providerTermsAndConditions);
        fareRuleWrapper = (WebLinkRow) findViewById(R.id.whisky_fare_rules_wrapper);
        cancellationPolicy = (HeaderAndBody) findViewById(R.id.cancellationPolicy);
        changePolicy = (HeaderAndBody) findViewById(R.id.changePolicy);
        baggagePolicy = (HeaderAndBody) findViewById(R.id.baggagePolicy);
        highPriorityTermsAndConditions = (HeaderAndBody) findViewById(R.id.importantTermsAndCondition);
        baggageFeesHeader = findViewById(R.id.baggageFeesHeader);
        baggageFeeLinksContainer = (ViewGroup) findViewById(R.id.baggageFeesLinks);

        flightInfo = getIntent().getParcelableExtra(EXTRA_FLIGHT_INFO);
        flightTripInfo = getIntent().getParcelableExtra(EXTRA_TRIP_INFO);
        providerInfo = getIntent().getParcelableExtra(EXTRA_PROVIDER_INFO);

        // The fill methods rely on the views and extras assigned above, so these calls must come
        // after them.
        fillTermsAndConditions();
        fillFareRules();
        fillBaggageFees();
    }

    private void fillBaggageFees() {
        // The header and link container are made visible only when at least one airline link
        // exists; otherwise they keep the visibility set in the layout.
        if (!CollectionUtils.isEmpty(flightTripInfo.getAirlineBaggageFeeLinks())) {
            baggageFeesHeader.setVisibility(View.VISIBLE);
            baggageFeeLinksContainer.setVisibility(View.VISIBLE);

            for (Map.Entry<String, String> entry : flightTripInfo.getAirlineBaggageFeeLinks().entrySet()) {
                String airlineCode = entry.getKey();
                String url = entry.getValue();
                // The airline name is looked up by the link's airline code, so a code missing from
                // the names map passes null into the formatted label.
                String airlineName = (String) flightTripInfo.getAirlineNames().get(airlineCode);

                WebLinkRow webLinkRow = new WebLinkRow(this);
                // The same text serves as the row label and as the title of the web view the row
                // opens.
                String text = getString(R.string.FLIGHT_WHISKY_BAGGAGE_FEES_AIRLINE, airlineName);
                webLinkRow.setText(text);
                webLinkRow.setWebViewTitle(text);
                webLinkRow.setUrl(url);
                // Each row fills the container's width and wraps its own height.
                webLinkRow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The first tracking argument is null, and the event is tagged as a terms detail
                // about baggage fees.
                webLinkRow.setTrackEventInfo(null, "show-terms-details", "baggage-fees");

                baggageFeeLinksContainer.addView(webLinkRow);
            }
        }
    }

    private void fillFareRules() {
        // The row is set to GONE when there are no fare rules, so it takes no space rather than
        // staying at its layout visibility.
        if (flightInfo.hasFareRules()) {
            fareRuleWrapper.setVisibility(View.VISIBLE);
            // On tap the listener tracks the event first, then opens the fare rules screen with
            // the stored flight info, then tracks that screen view.
            fareRuleWrapper.setClickListener(() -> {
                Tracker.trackEvent("show-terms-details", "fare-rules");
                startActivity(FlightWhiskyFareRulesActivity.getIntent(this, flightInfo));
                Tracker.trackScreen(this, "booking/terms-and-notices/fares");
            });
        } else {
            fareRuleWrapper.setVisibility(View.GONE);
        }
    }

    private void fillTermsAndConditions() {
        // Each of the three policies is checked on its own. Blank text leaves that view at its
        // layout visibility with no body set.
        if (StringUtils.hasText(flightInfo.getCancellationPolicy())) {
            Spanned spanned = StringUtils.fromHtml(flightInfo.getCancellationPolicy());
            cancellationPolicy.setBodyText(spanned);
            cancellationPolicy.setVisibility(View.VISIBLE);
        }

        if (StringUtils.hasText(flightInfo.getBaggagePolicy())) {
            Spanned spanned = StringUtils.fromHtml(flightInfo.getBaggagePolicy());
            baggagePolicy.setBodyText(spanned);
            baggagePolicy.setVisibility(View.VISIBLE);
        }

        if (StringUtils.hasText(flightInfo.getChangePolicy())) {
            Spanned spanned = StringUtils.fromHtml(flightInfo.getChangePolicy());
            changePolicy.setBodyText(spanned);
            changePolicy.setVisibility(View.VISIBLE);
        }

        // Each high-priority entry is converted separately and passed to the view as a list,
        // whereas the low-priority terms below are joined into one text.
        List<String> higherPriorityTermsAndConditions = flightInfo.getHighPriorityTermsAndConditions();
        if (higherPriorityTermsAndConditions != null && !higherPriorityTermsAndConditions.isEmpty()) {
            List<Spanned> list = new ArrayList<>();
            for (String tandC : higherPriorityTermsAndConditions) {
                list.add(StringUtils.fromHtml(tandC));
            }
            highPriorityTermsAndConditions.setBodyText(list);
            highPriorityTermsAndConditions.setVisibility(View.VISIBLE);
        }

        // Each provider term adds two lines, its label and then its link, and each is converted
        // from HTML and flattened to a plain string. Two terms therefore give four lines in the
        // order label1, link1, label2, link2. These lines are joined by asHtmlLines and rendered
        // by configureHtmlTextView.
        List<WhiskyTermsAndCondition> providerTerms = providerInfo.getTermsAndConditions();
        if (providerTerms != null && !providerTerms.isEmpty()) {
            List<String> list = new ArrayList<>();
            for (WhiskyTermsAndCondition term : providerTerms) {
                list.add(StringUtils.fromHtml(term.getLabel()).toString());
                list.add(StringUtils.fromHtml(term.getLink()).toString());
            }

            WhiskyFormHelper.configureHtmlTextView(providerTermsAndConditions, StringUtils.asHtmlLines(list));
            providerTermsAndConditions.setVisibility(View.VISIBLE);
        }

        // The low-priority terms are wrapped in paragraphs, parsed as one HTML document, and
        // stripped of trailing whitespace before being shown. This is the only section here whose
        // visibility is not changed.
        List<String> lowerPriorityTerms = flightInfo.getLowPriorityTermsAndConditions();
        if (lowerPriorityTerms != null && !lowerPriorityTerms.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (String tandC : lowerPriorityTerms) {
                builder.append("<p>").append(tandC).append("</p>");
            }

            Spanned spanned = StringUtils.fromHtml(builder.toString());
            WhiskyFormHelper.configureHtmlTextView(lowPriorityTerms, StringUtils.trimTrailingWhitespace(spanned));
        }
    }
}
