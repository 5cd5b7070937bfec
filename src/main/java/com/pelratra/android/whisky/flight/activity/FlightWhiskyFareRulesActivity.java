/*
 * Shows the fare rules of one flight as a vertical stack of header-and-body blocks, all built once
 * in onCreate. The FlightInfo comes in as a parcelable extra set by getIntent. The first block
 * holds the trip-wide fare group rules and has no header, and after it comes one block per leg
 * fare entry, headed by that entry's key. Each block's text is assembled as HTML paragraphs and
 * turned into styled text in addHeaderAndBody, and the divider of whichever block was added last
 * is hidden.
 */
package com.pelratra.android.whisky.flight.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.cf.flightsearch.R;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.whisky.common.widget.HeaderAndBody;
import com.pelratra.android.whisky.flight.model.api.FareGroup;
import com.pelratra.android.whisky.flight.model.api.FlightInfo;
import com.pelratra.android.whisky.flight.model.api.LegFare;

import java.util.List;
import java.util.Map;

public class FlightWhiskyFareRulesActivity extends BaseActivity {

    private static final String EXTRA_FLIGHT_INFO = "FlightWhiskyFareRulesActivity.EXTRA_FLIGHT_INFO";

    public static Intent getIntent(Context ctx, FlightInfo flightInfo) {
        return new Intent(ctx, FlightWhiskyFareRulesActivity.class)
                .putExtra(EXTRA_FLIGHT_INFO, flightInfo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_whisky_farerules);

        getSupportActionBar().b(R.string.ABOUT_SCREEN_LABEL_TERMS_AND_CONDITIONS_NO_URL);

        ViewGroup rulesContainer = (ViewGroup) findViewById(R.id.rules_container);
        // The extra must be present: flightInfo and its price info are used without null checks.
        FlightInfo flightInfo = getIntent().getParcelableExtra(EXTRA_FLIGHT_INFO);
        List<FareGroup> fareGroups = flightInfo.getPriceInfo().getFareGroups();
        Map<String, LegFare> legFares = flightInfo.getPriceInfo().getLegFares();

        StringBuilder populatedText = new StringBuilder();
        // Holds the most recently added block, whichever section made it, so its divider can be
        // switched off once every block exists.
        HeaderAndBody lastAdded = null;

        // Fare rules of the whole trip, shown without a header
        if (fareGroups != null && !fareGroups.isEmpty()) {
            for (FareGroup group : fareGroups) {
                if (group.getFareRules() != null) {
                    for (String fareRule : group.getFareRules()) {
                        // Each rule gets its own paragraph, so rules "A" and "B" become
                        // "<p>A</p><p>B</p>" and render as two paragraphs. Rule text is inserted
                        // unescaped, so any markup in it is rendered as HTML.
                        populatedText.append("<p>").append(fareRule).append("</p>");
                    }
                }
            }

            // Groups that all lack rules leave the builder empty, and then no headerless block is
            // added.
            if (populatedText.length() > 0) {
                lastAdded = addHeaderAndBody(rulesContainer, populatedText, null);
            }
        }

        // Fare rules per leg -- leg fares may be null, in which case they are skipped.
        if (legFares != null) {
            // Blocks appear in the map's iteration order. Each entry's value and its fare group
            // list are used without null checks.
            for (Map.Entry<String, LegFare> fareKey : legFares.entrySet()) {
                // A fresh builder for each leg stops one leg's rules from carrying into the next
                // leg's block.
                populatedText = new StringBuilder();
                for (FareGroup fareGroup : fareKey.getValue().getFareGroups()) {
                    if (fareGroup.getFareRules() != null) {
                        for (String fareRule : fareGroup.getFareRules()) {
                            populatedText.append("<p>").append(fareRule).append("</p>");
                        }
                    }
                }

                if (populatedText.length() > 0) {
                    lastAdded = addHeaderAndBody(rulesContainer, populatedText, fareKey.getKey());
                }
            }
        }

        // This stays null when neither section produced any text, which leaves the container
        // empty.
        if (lastAdded != null) {
            lastAdded.setDividerVisibility(false);
        }
    }

    /**
     * Creates a block, sets its header (null for the trip-wide block), renders the HTML body and
     * appends the block to the container. The block is returned so the caller can track the last
     * one.
     */
    private HeaderAndBody addHeaderAndBody(ViewGroup rulesContainer, StringBuilder populatedText, String headerText) {
        HeaderAndBody headerAndBody = new HeaderAndBody(this);
        headerAndBody.setHeaderText(headerText);
        headerAndBody.setBodyText(StringUtils.fromHtml(populatedText.toString()));
        rulesContainer.addView(headerAndBody);
        return headerAndBody;
    }
}
