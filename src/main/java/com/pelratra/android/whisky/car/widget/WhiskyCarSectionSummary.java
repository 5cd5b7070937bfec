/*
 * Shows a rental car choice as a section summary that stays in the finished state, with the
 * vehicle display name as the title, a summary built from the free cancellation and unlimited
 * mileage flags, and the per-day total price. Each constructor calls init, which inflates the car
 * layout, finds the daily cost view and sets up the tinted info indicator. initialize(CarInfo)
 * then fills the fields, and it must run after init because it writes to dailyCost.
 */
package com.pelratra.android.whisky.car.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.whisky.car.model.api.CarInfo;
import com.pelratra.android.whisky.common.model.api.WhiskyPrice;
import com.pelratra.android.whisky.common.model.widget.SectionSummaryViewModel;
import com.pelratra.android.whisky.common.widget.WhiskySectionSummary;

public class WhiskyCarSectionSummary extends WhiskySectionSummary {

    private TextView dailyCost;

    public WhiskyCarSectionSummary(Context context) {
        super(context);
        init(null);
    }

    public WhiskyCarSectionSummary(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public WhiskyCarSectionSummary(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @Override
    protected void init(AttributeSet attrs) {
        // The layout has to be inflated before findViewById; otherwise dailyCost would be null and
        // the setText call in initialize would throw.
        initFromLayout(R.layout.whisky_car_summary, attrs);
        dailyCost = (TextView) findViewById(R.id.whisky_car_daily_cost);

        setFinished(true);

        // tint the info icon with the brand color
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_info_button).mutate();
        // mutate() gives this view its own drawable state, so this tint does not change other
        // users of ic_info_button.
        DrawableCompat.setTint(drawable, ContextCompat.getColor(getContext(), R.color.brand_primary));
        completedIndicator.setImageDrawable(drawable);

        // The indicator is made visible here, and updateCompletionStateUi is overridden below to
        // do nothing, so state updates routed through it leave the indicator as set here.
        completedIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Populate the fields
     */
    public void initialize(CarInfo carInfo) {

        setSectionTitle(carInfo.getCarChoice().getVehicleInfo().getDisplay());

        StringBuilder text = new StringBuilder();

        if (carInfo.getCarChoice().isFreeCancellation()) {
            text.append(getResources().getString(R.string.CAR_WHISKY_FREE_CANCELLATION));
        }

        if (carInfo.getCarChoice().isUnlimitedMiles()) {
            // The separator is added only when both pieces appear. For example, free cancellation
            // plus unlimited miles with no disclaimer gives the cancellation string, then ", ",
            // then the unlimited mileage string.
            if (text.length() != 0) {
                text.append(", ");
            }

            String mileageDisclaimer = carInfo.getCarChoice().getExtraInfo().getMileageDisclaimer();
            // A provider-supplied disclaimer replaces the generic unlimited text. Only null falls
            // back, so an empty disclaimer is appended as it is.
            if (mileageDisclaimer == null) {
                mileageDisclaimer = getResources().getString(R.string.CAR_MILEAGE_UNLIMITED);
            }
            text.append(mileageDisclaimer);
        }

        // When neither flag is set, the summary is left untouched rather than cleared.
        if (!StringUtils.isEmpty(text.toString())) {
            setSectionSummary(text.toString());
        }

        // Only the base amount of the per-day total in the user's currency is shown, formatted
        // exactly.
        WhiskyPrice totalPrice = carInfo.getCarChoice().getTotalPricePerDayInUserCurrency();
        dailyCost.setText(
                totalPrice.getCurrency().formatPriceExact(getContext(), totalPrice.getBaseAmount()));
    }

    @Override
    protected void updateCompletionStateUi(SectionSummaryViewModel.State state) {
        // this state has to be fixed to complete
    }
}
