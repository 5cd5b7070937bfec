/*
 * Shows the exposed review-score filter. updateUi rebuilds one HotelFiltersReviewOptionLayout per
 * option in the reviews row, shows the reset control only while the filter is active, and hides
 * the whole view when the model is not visible. When the legal settings require it and the feature
 * flag is off, it also shows a disclaimer whose label holds a clickable span that opens a web
 * page. The three settings objects are fetched from the ServiceLocator once, when the view is
 * constructed.
 */
package com.pelratra.android.elvavo.results.filters.hotel.reviews;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.h0_2;

import app.settings.ApplicationSettings;
import span.SpanClickListener;
import locator.ServiceLocator;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.common.data.legal.LegalSettings;
import com.pelratra.android.core.toolkit.text.SpannableTextUtils;
import com.pelratra.android.trips.WebViewActivity;

public class HotelReviewsExposedFilterLayout extends FrameLayout {

    private final View reset;
    private final LinearLayout reviewsParent;
    private final LinearLayout euOmnibusDisclaimer;
    private final TextView euOmnibusDataCollectionLabel;
    private final ApplicationSettings applicationSettings = ServiceLocator.get(ApplicationSettings.class);
    private final LegalSettings legalConfig = ServiceLocator.get(LegalSettings.class);
    private final AppFeatureConfig appConfig = ServiceLocator.get(AppFeatureConfig.class);

    public HotelReviewsExposedFilterLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflate(getContext(), AppResources.LayoutIds.elvavo_hotels_filters_exposed_reviews_layout, this);
        reset = findViewById(AppResources.ViewIds.reset);
        reviewsParent = findViewById(AppResources.ViewIds.reviewsParent);
        euOmnibusDisclaimer = findViewById(AppResources.ViewIds.euOmnibusDisclaimer);
        euOmnibusDataCollectionLabel = findViewById(AppResources.ViewIds.euOmnibusDataCollectionLabel);
    }

    public void updateUi(@Nullable HotelReviewsExposedFilterViewModel reviewsExposedFilterViewModel) {
        // A null model is replaced by the default one, whose visible flag is false, so a null
        // input simply hides the view.
        if (reviewsExposedFilterViewModel == null) {
            reviewsExposedFilterViewModel = new HotelReviewsExposedFilterViewModel();
        }
        if (reviewsExposedFilterViewModel.isVisible()) {
            // Old options are removed before new ones are added, so repeated calls replace the row
            // instead of appending to it; an empty option list leaves the row empty.
            reviewsParent.removeAllViews();
            for (HotelReviewOptionViewModel hotelReviewOptionViewModel : reviewsExposedFilterViewModel.getReviewOptionViewModels()) {
                final HotelFiltersReviewOptionLayout reviewLayout = new HotelFiltersReviewOptionLayout(getContext());
                reviewLayout.updateUi(hotelReviewOptionViewModel);
                reviewsParent.addView(reviewLayout);
            }
            // INVISIBLE rather than GONE keeps the space the reset control occupies, so the
            // surrounding views keep their positions when the filter turns active.
            reset.setVisibility(reviewsExposedFilterViewModel.isActive() ? VISIBLE : INVISIBLE);
            // The parameter was reassigned above, so the lambda needs this effectively final copy.
            final HotelReviewsExposedFilterViewModel viewModel = reviewsExposedFilterViewModel;
            reset.setOnClickListener(v -> viewModel.getResetAction().call());
            setVisibility(VISIBLE);

            // The disclaimer shows only when the omnibus directive is required for stays and the
            // AU ad-score disclaimer feature is off. The result is passed to h0_2.c together with
            // the disclaimer container.
            boolean isOmnibusAvailable = legalConfig.isStaysOmnibusDirectiveRequired() && !appConfig.Feature_Stays_AU_Adscore_Disclaimer();
            h0_2.c(euOmnibusDisclaimer, isOmnibusAvailable);
            if (isOmnibusAvailable) {
                SpannableStringBuilder spannableForLabel = SpannableTextUtils.makeSpanTextClickable(getContext().getString(AppResources.StringResources.OMNIBUS_DIRECTIVE_HOW_WE_COLLECT_THE_REVIEW_DATA), getContext(), new SpanClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The banner path and server URL are looked up when the span is tapped,
                        // not when the label is built, so they reflect the settings at click time.
                        String bannerPath = legalConfig.getOmnibusDirectiveBannerPath();
                        String url = applicationSettings.getServerUrl(bannerPath);
                        WebViewActivity.openURL(view.getContext(), url, "", false, true);
                    }
                }, AppResources.StyleResources.GenericSpanTextClickable);
                // LinkMovementMethod is what lets the TextView deliver taps to the clickable span;
                // without it the span text would not react.
                euOmnibusDataCollectionLabel.setMovementMethod(LinkMovementMethod.getInstance());
                euOmnibusDataCollectionLabel.setText(spannableForLabel);
            }
        } else {
            // As GONE the view takes no space; the previous option views stay in the row until the
            // next visible update clears them.
            setVisibility(GONE);
        }
    }
}
