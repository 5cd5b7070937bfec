/*
 * Shows car rental terms as a stack of header-and-body blocks, one for each subsection. getIntent
 * gzips the general terms through the car Gson into a byte array extra and passes the agency
 * policy as a parcelable list. onCreate unpacks the terms and wraps each subsection's non-empty
 * paragraphs in HTML paragraph tags for its block. When an agency policy is present, its button
 * relaunches this same activity with the policy as the terms and no agency policy, so the nested
 * screen hides that button.
 */
package com.pelratra.android.whisky.car.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.cf.flightsearch.R;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.util.ErrorHandlers;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.tracking.Tracker;
import com.pelratra.android.whisky.car.model.api.CarRentalTerms;
import com.pelratra.android.whisky.common.model.WhiskyGson;
import com.pelratra.android.whisky.common.model.WhiskyType;
import com.pelratra.android.whisky.common.widget.HeaderAndBody;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * displays agency or general terms and conditions
 */
public class CarWhiskyTAndCActivity extends BaseActivity {

    public static final String EXTRA_TITLE_RESOURCE_ID = "CarWhiskyTAndCActivity.EXTRA_TITLE_RESOURCE_ID";
    public static final String EXTRA_TERMS_AND_CONDITIONS = "CarWhiskyTAndCActivity.EXTRA_TERMS_AND_CONDITIONS";
    public static final String EXTRA_AGENCY_POLICY = "CarWhiskyTAndCActivity.EXTRA_AGENCY_POLICY";

    public static Intent getIntent(Context context, int titleResourceId, List<CarRentalTerms.SubSection> termsAndConditions, List<CarRentalTerms.SubSection> agencyPolicy) {
        // termsAndConditions must be non-null; it is serialized as an array so onCreate can read
        // it back as SubSection[].
        byte[] gzippedGson = StringUtils.gzipGsonObject(WhiskyGson.getWhiskyGson(WhiskyType.CAR), termsAndConditions.toArray());

        // The raw ArrayList cast requires agencyPolicy to be null or an ArrayList; any other List
        // type throws ClassCastException here.
        return new Intent(context, CarWhiskyTAndCActivity.class)
                .putExtra(EXTRA_TITLE_RESOURCE_ID, titleResourceId)
                .putExtra(EXTRA_TERMS_AND_CONDITIONS, gzippedGson)
                .putParcelableArrayListExtra(EXTRA_AGENCY_POLICY, (ArrayList) agencyPolicy);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_whisky_rental_terms);

        // Uses the title resource from the extra, or the general terms-and-conditions string when
        // none was put.
        getSupportActionBar().b(getIntent().getIntExtra(EXTRA_TITLE_RESOURCE_ID, R.string.ABOUT_SCREEN_LABEL_TERMS_AND_CONDITIONS_NO_URL));

        View whiskyAgencyPolicyButton = findViewById(R.id.whiskyAgencyPolicyButton);
        final List<CarRentalTerms.SubSection> whiskyAgencyPolicy = getIntent().getParcelableArrayListExtra(EXTRA_AGENCY_POLICY);
        if (whiskyAgencyPolicy != null) {
            // The click handler is held through addSubscription, and its errors are passed to
            // ErrorHandlers.logExceptions.
            addSubscription(com.a.a.b.a_2.a(whiskyAgencyPolicyButton).f(300L, TimeUnit.MILLISECONDS).a((io.c.d.f<Object>) o -> {
                // Reuses this activity with the agency policy as the terms list and null as the
                // agency policy, so the nested screen takes the else branch below.
                startActivity(getIntent(CarWhiskyTAndCActivity.this, R.string.CAR_WHISKY_AGENCY_POLICY_TITLE, whiskyAgencyPolicy, null));
                Tracker.trackScreen(CarWhiskyTAndCActivity.this, "booking/terms-and-notices/agency");
            }, ErrorHandlers.logExceptions()));
        } else {
            findViewById(R.id.whiskyKayakTermsPolicy).setVisibility(View.GONE);
            whiskyAgencyPolicyButton.setVisibility(View.GONE);
        }

        final ViewGroup termsZone = (ViewGroup) findViewById(R.id.terms_container);
        // Clears the container first, so it shows only the blocks built below.
        termsZone.removeAllViews();

        // Extract the gzipped gson terms
        byte[] termsGson = getIntent().getByteArrayExtra(EXTRA_TERMS_AND_CONDITIONS);
        // The array class matches the toArray() serialization in getIntent; if this yields null,
        // no blocks are added.
        CarRentalTerms.SubSection[] conditions = StringUtils.gunzipGsonObject(WhiskyGson.getWhiskyGson(WhiskyType.CAR), termsGson, CarRentalTerms.SubSection[].class);

        if (conditions != null) {
            // Each condition starts with a header and the body is an array of paragraphs that need to be concatenated
            int numConditions = conditions.length;
            for (int i = 0; i < numConditions; i++) {
                CarRentalTerms.SubSection condition = conditions[i];
                // A null subsection, or one with a null paragraph list, gets no block.
                if (condition != null) {
                    List<String> paragraphs = condition.getParagraphs();
                    if (paragraphs != null) {
                        StringBuilder termsBuilder = new StringBuilder();
                        for (String paragraph : paragraphs) {
                            // Empty paragraphs are dropped and each kept one is wrapped in p tags
                            // before StringUtils.fromHtml converts the string; for example "A",
                            // "", "B" becomes <p>A</p><p>B</p>.
                            if (!StringUtils.isEmpty(paragraph)) {
                                termsBuilder.append("<p>").append(paragraph).append("</p>");
                            }
                        }

                        Logger.crashlyticsLogExtra("CarWhiskyTAndCActivity", termsBuilder.toString());
                        HeaderAndBody termsBlock = new HeaderAndBody(this);
                        termsBlock.setBodyText(StringUtils.fromHtml(termsBuilder.toString()));
                        termsBlock.setHeaderText(condition.getTitle());
                        // The divider test uses the raw index, so every block except the one at
                        // the last index shows it: with 3 conditions, i = 0 and 1 show it and i =
                        // 2 does not. If the last subsection is skipped, the block before it keeps
                        // its divider.
                        termsBlock.setDividerVisibility(i < numConditions - 1);
                        termsZone.addView(termsBlock);
                    }
                }
            }
        }
    }
}
