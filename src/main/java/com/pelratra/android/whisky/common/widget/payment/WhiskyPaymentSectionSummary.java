/*
 * Payment section summary that offers a card option and a GPay option as two radio buttons, plus a
 * CVV field for stored cards. init wires the views: a card click unchecks GPay and runs the
 * section's own click. Clicks on the GPay row or radio feed gpayClickEvents, leaving the host to
 * call selectGpayOption. CVV validation results hide the field once valid, mark the section
 * finished and are republished through validationChangedSubject. The two subscriptions made in
 * init are disposed in onDetachedFromWindow.
 */
package com.pelratra.android.whisky.common.widget.payment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.cf.flightsearch.R;
import com.pelratra.android.core.util.ErrorHandlers;
import com.pelratra.android.core.util.ImageDrawableUtils;
import com.pelratra.android.whisky.common.WhiskyFormHelper;
import com.pelratra.android.whisky.common.model.CardBrand;
import com.pelratra.android.whisky.common.payments.ManualPaymentMethod;
import com.pelratra.android.whisky.common.payments.PaymentMethod;
import com.pelratra.android.whisky.common.widget.CheckedEditText;
import com.pelratra.android.whisky.common.widget.WhiskySectionSummary;

import io.c.d.f;
import io.c.k.b_2;
import io.c.k.d_2;
import io.c.q;

public class WhiskyPaymentSectionSummary extends WhiskySectionSummary {

    /**
     * Kept so onDetachedFromWindow can dispose it.
     */
    private io.c.b.b_2 kayakChoiceSubscriber;
    private io.c.b.b_2 cvvValidationSubscription;
    private RadioButton kayakcardRadioButton;
    private RadioButton gpayRadioButton;
    private CheckedEditText cvvText;
    private View cvvImage;
    /**
     * Republishes each CVV validation result; getValidatedFieldChanges exposes it to callers.
     */
    private d_2<Boolean> validationChangedSubject = b_2.a();
    /**
     * Built once in init; getGpayClickEvents returns this same instance on each call.
     */
    private q<Object> gpayClickEvents;
    private View gpayDivider;
    private View gpayInfoText;

    /**
     * Check icon for the GPay row; selectGpayOption shows either it or completedIndicator, never
     * both.
     */
    protected ImageView gpayCompletedIndicator;

    public WhiskyPaymentSectionSummary(Context context) {
        super(context);
        initViewModel();
        // No attributes exist in this constructor, so init gets null.
        init(null);
    }

    public WhiskyPaymentSectionSummary(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewModel();
        init(attrs);
    }

    public WhiskyPaymentSectionSummary(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViewModel();
        init(attrs);
    }

    @Override
    protected void init(AttributeSet attrs) {
        initFromLayout(R.layout.whisky_payment_section_summary, attrs);

        kayakcardRadioButton = (RadioButton) findViewById(R.id.whisky_kayakcard_option);
        gpayRadioButton = (RadioButton) findViewById(R.id.whisky_gpay_option);
        gpayDivider = findViewById(R.id.whisky_gpay_divider);
        gpayInfoText = findViewById(R.id.whisky_gpay_subtext);
        gpayCompletedIndicator = (ImageView) findViewById(R.id.whisky_gpay_completedIndicator);

        // A card radio click unchecks the GPay radio, then runs the superclass callOnClick so the
        // section's own click handling follows. Errors are logged through
        // ErrorHandlers.logExceptions.
        kayakChoiceSubscriber = com.a.a.b.a_2.a(kayakcardRadioButton).a((f<Object>) o -> {
            gpayRadioButton.setChecked(false);
            WhiskyPaymentSectionSummary.super.callOnClick();
        }, ErrorHandlers.logExceptions());

        // Each GPay click unchecks the GPay radio, so the radio does not change on a tap alone;
        // the host sets it through selectGpayOption.
        gpayClickEvents = q.b(com.a.a.b.a_2.a(findViewById(R.id.whisky_gpay_layout)), com.a.a.b.a_2.a(gpayRadioButton))
                .b((f<Object>) o -> gpayRadioButton.setChecked(false));

        cvvText = (CheckedEditText) findViewById(R.id.cvvText);
        cvvImage = findViewById(R.id.cvvImage);

        // A valid CVV hides the CVV field and image and marks the section finished. An invalid one
        // shows them again but leaves finished unchanged.
        cvvValidationSubscription = cvvText.getValidatedFieldChanges().a((f<Boolean>) validated -> {
            setCvvFinished(validated);
            if (validated) {
                setFinished(true);
            }
            validationChangedSubject.onNext(validated);
        }, ErrorHandlers.logExceptions());
    }

    @Override
    protected void onDetachedFromWindow() {
        kayakChoiceSubscriber.dispose();
        cvvValidationSubscription.dispose();

        super.onDetachedFromWindow();
    }

    /**
     * While unfinished, the title uses the accent color when no CVV field is showing and black
     * while the CVV is showing. cvvText is null until init assigns it, hence the null check.
     */
    @Override
    public void setFinished(boolean finished) {
        super.setFinished(finished);

        if (!finished) {
            if (cvvText == null || cvvText.getVisibility() == View.GONE) {
                sectionTitle.setTextColor(getAccentColor());
            } else {
                sectionTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
            }
        }
    }

    @Override
    public void setUnfinishedTextColor(int textColor) {
        super.setUnfinishedTextColor(textColor);
        WhiskyFormHelper.setTextInputLayoutColor(cvvText.getEditText(), textColor);
        WhiskyFormHelper.setCursorDrawableColor(cvvText.getEditText(), textColor);
    }

    /**
     * true hides both the CVV input and its image; false shows both.
     */
    public void setCvvFinished(boolean cvvFinished) {
        cvvText.setVisibility(cvvFinished ? View.GONE : View.VISIBLE);
        cvvImage.setVisibility(cvvFinished ? View.GONE : View.VISIBLE);
    }

    public void showCvv(final PaymentMethod paymentMethod) {
        // CVV is shown only for a non-null payment method that is not a ManualPaymentMethod. For
        // those, the required length comes from the card brand.
        boolean cvvVisible = (paymentMethod != null) && !(paymentMethod instanceof ManualPaymentMethod);
        cvvText.setVisibility(cvvVisible ? View.VISIBLE : View.GONE);
        cvvImage.setVisibility(cvvVisible ? View.VISIBLE : View.GONE);

        if (cvvVisible) {
            CardBrand cardBrand = CardBrand.fromBrandId(paymentMethod.getCreditCardType());
            WhiskyFormHelper.setRequiredCvvLenFromCardId(cvvText, cardBrand.getBrandId());
        }
    }

    public void focusCvv() {
        cvvText.requestFocus();
        // Runs validation on the field right after focusing it.
        cvvText.isValid();
    }

    public String getCvv() {
        return cvvText.getTrimmedText();
    }

    public void setCvv(String cvv) {
        cvvText.setText(cvv);
    }

    public void hideCvvInvalidMessage() {
        cvvText.clear();
    }

    public q<Boolean> getValidatedFieldChanges() {
        return validationChangedSubject.p();
    }

    public q<Object> getGpayClickEvents() {
        return gpayClickEvents;
    }

    public void showGpayOption(boolean show) {
        // The card radio is hidden along with the GPay row and divider, since a single option
        // needs no choice.
        kayakcardRadioButton.setVisibility(show ? View.VISIBLE : View.GONE);
        findViewById(R.id.whisky_gpay_layout).setVisibility(show ? View.VISIBLE : View.GONE);
        gpayDivider.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    /**
     * Keeps the two radios opposite each other and shows the GPay subtext only while GPay is
     * selected. It also moves the check icon to the GPay row, tinted with the accent color, and
     * leaves completedIndicator INVISIBLE so the layout keeps its space.
     */
    public void selectGpayOption(boolean gpayOptionSelected) {
        gpayRadioButton.setChecked(gpayOptionSelected);
        kayakcardRadioButton.setChecked(!gpayOptionSelected);
        gpayInfoText.setVisibility(gpayOptionSelected ? View.VISIBLE : View.GONE);

        if (gpayOptionSelected) {
            ImageDrawableUtils.setTintedImage(getContext(), getAccentColor(),
                    gpayCompletedIndicator, R.drawable.ic_check_black_24dp);
            gpayCompletedIndicator.setVisibility(View.VISIBLE);
            completedIndicator.setVisibility(View.INVISIBLE);
        } else {
            gpayCompletedIndicator.setVisibility(View.INVISIBLE);
            completedIndicator.setVisibility(View.VISIBLE);
        }
    }

    public boolean isGPaySelected() {
        return gpayRadioButton.isChecked();
    }

    public void showErrorIndicator() {
        // Replaces the completed indicator with a red-tinted chevron.
        ImageDrawableUtils.setTintedImage(getContext(), completedIndicator, R.drawable.ic_chevron_right_black_24dp, R.color.text_red);
    }

    @Override
    public void setCheckmarkColor(int checkmarkColor) {
        // Both radio buttons are colored with checkmarkColor and the gray background color.
        super.setCheckmarkColor(checkmarkColor);
        WhiskyFormHelper.setRadioButtonColor(kayakcardRadioButton, checkmarkColor,
                ContextCompat.getColor(getContext(), R.color.background_gray));
        WhiskyFormHelper.setRadioButtonColor(gpayRadioButton, checkmarkColor,
                ContextCompat.getColor(getContext(), R.color.background_gray));
    }
}
