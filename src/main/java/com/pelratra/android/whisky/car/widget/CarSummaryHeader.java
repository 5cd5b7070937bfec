/*
 * Displays a rental car's summary: title, features, trip duration, mileage and cancellation
 * policies, a header photo and the booking provider's logo. Every constructor calls init, which
 * inflates the layout and looks up the child views once. initialize then copies the fields of a
 * SummaryInfo into this view and calls updateUi, which pushes the text into the views and starts
 * the image loads through Picasso. initialize must therefore run after construction, and can be
 * called again to redisplay new data.
 */
package com.pelratra.android.whisky.car.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.core.util.ViewUtils;
import com.squareup.picasso.Picasso;

public class CarSummaryHeader extends LinearLayout {

    private TextView carTitle;
    private TextView carFeatures;
    private TextView tripDuration;
    private TextView mileagePolicy;
    private TextView cancellationPolicy;
    private ImageView headerImage;
    private ImageView providerImage;

    /**
     * Copies of the last SummaryInfo passed to initialize; updateUi reads only these fields, not
     * the SummaryInfo itself.
     */
    private String carTitleText;
    private String carFeaturesText;
    private String tripDurationText;
    private String headerImageUrl;
    private String mileagePolicyText;
    private String cancellationPolicyText;
    private String providerLogoUrl;

    public CarSummaryHeader(Context context) {
        super(context);
        init();
    }

    public CarSummaryHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CarSummaryHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The inflated layout is attached to this view (attachToRoot is true), so the findViewById
        // calls below can reach its children.
        LayoutInflater.from(getContext()).inflate(R.layout.car_summary_header, this, true);
        setOrientation(VERTICAL);

        carTitle = (TextView) findViewById(R.id.car_whisky_title);
        carFeatures = (TextView) findViewById(R.id.car_whisky_features);
        tripDuration = (TextView) findViewById(R.id.car_whisky_duration);
        mileagePolicy = (TextView) findViewById(R.id.car_whisky_mileage_policy);
        cancellationPolicy = (TextView) findViewById(R.id.car_whisky_cancellation_policy);
        headerImage = (ImageView) findViewById(R.id.car_whisky_header_image);
        providerImage = (ImageView) findViewById(R.id.bookingProviderLogo);
    }

    public void initialize(CarWhiskyDetailsViewModel.SummaryInfo summaryInfo) {
        this.carTitleText = summaryInfo.getCarTitleText();
        this.carFeaturesText = summaryInfo.getCarFeaturesText();
        this.tripDurationText = summaryInfo.getTripDurationText();
        this.headerImageUrl = summaryInfo.getHeaderImageUrl();
        this.mileagePolicyText = summaryInfo.getMileagePolicyText();
        this.cancellationPolicyText = summaryInfo.getCancellationPolicyText();
        this.providerLogoUrl = summaryInfo.getProviderLogoUrl();

        updateUi();
    }

    private void updateUi() {
        Picasso.get().load(providerLogoUrl).b().into(providerImage);
        carTitle.setText(carTitleText);
        tripDuration.setText(tripDurationText);

        ViewUtils.setTextOrMakeGone(carFeatures, carFeaturesText);
        ViewUtils.setTextOrMakeGone(mileagePolicy, mileagePolicyText);
        ViewUtils.setTextOrMakeGone(cancellationPolicy, cancellationPolicyText);

        // A null URL hides the header image. Otherwise the view is made visible again, which
        // matters when an earlier call set it to GONE, and the car placeholder drawable is handed
        // to the load.
        if (this.headerImageUrl != null) {
            headerImage.setVisibility(VISIBLE);
            // AppCompatResources resolves the placeholder on older API levels too, including
            // vector drawables.
            Drawable placeholderDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.ic_car_placeholder);
            Picasso.get()
                    .load(headerImageUrl)
                    .a(placeholderDrawable)
                    .b(placeholderDrawable)
                    .b()
                    .f()
                    .into(headerImage);
        } else {
            headerImage.setVisibility(GONE);
        }
    }
}
