/*
 * Wraps a card-number input in a form field that regroups digits as the user types and shows
 * either a brand icon or a progress spinner. It also tracks two flags that survive saved state:
 * whether the latest BIN check accepted the card, and whether the soft Luhn warning has been
 * shown. Every formatted text change resets binCheckPassed to false. The number therefore counts
 * as accepted only after a later hideLoadingIndicator(true) or updateBrandDrawable(..., true)
 * call. check() raises the Luhn warning at most once per edit, and the next text change clears it
 * again.
 */
package com.pelratra.android.whisky.common.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.cf.flightsearch.R;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.tracking.Tracker;
import com.pelratra.android.whisky.common.model.CardBrand;
import com.pelratra.android.whisky.common.payments.CardNumberValidator;

import java.util.Arrays;

public class CreditCardCheckedEditText extends CheckedEditText {

    private ImageView creditCardIcon;
    private ProgressBar busyIndicator;

    /**
     * Set by the BIN lookup callbacks and cleared on every formatted text change; while it is
     * false, validateAndReturnErrorMessage rejects any non-empty number.
     */
    private boolean binCheckPassed = false;
    /**
     * True once check() has shown the Luhn warning. It lets later final checks pass with the same
     * number and keeps updateBrandDrawable from replacing the warning's message.
     */
    private boolean luhnWarningDisplayed = false;

    public CreditCardCheckedEditText(Context context) {
        super(context);
    }

    public CreditCardCheckedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CreditCardCheckedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        return new SavedState(parcelable, this);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());

            binCheckPassed = savedState.binCheckPassed;
            luhnWarningDisplayed = savedState.luhnWarningDisplayed;

            // Shows the warning again from the restored flag, so the message reappears after a
            // restore.
            if (savedState.luhnWarningDisplayed) {
                optionalHint.setError(getResources().getString(R.string.WHISKY_POSSIBLY_INVALID_CARD_NUMBER));
            }
        }
        else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected void init(AttributeSet attrs) {
        // Inflates the card-specific layout rather than the base one and then runs the base setup
        // steps itself. lookupBaseFields comes right after inflation, before any base field such
        // as editText is used here.
        LayoutInflater.from(getContext()).inflate(R.layout.checked_edittext_creditcard, this, true);

        lookupBaseFields();

        busyIndicator = (ProgressBar)findViewById(R.id.progressIndicator);
        creditCardIcon = (ImageView)findViewById(R.id.cardIcon);

        editText.setText("");

        parseAttributes(attrs);
        if (hint != null) {
            setHint(hint);
        }
        editText.setInputType(inputType);

        // A maxLength of -1 means no limit. Otherwise a LengthFilter is appended after the filters
        // already on the field, so those are kept.
        if (maxLength != -1) {
            InputFilter[] filters = Arrays.copyOf(editText.getFilters(), editText.getFilters().length + 1);
            filters[filters.length - 1] = new InputFilter.LengthFilter(maxLength);
            editText.setFilters(filters);
        }

        // The watcher is stored in textWatcher, and CardNumberFormatWatcher detaches and
        // re-attaches it through that same reference.
        textWatcher = buildTextWatcher();
        configureIsOptional();
        initFocusChanges();
    }

    @Override
    public String validateAndReturnErrorMessage() {
        final CharSequence text = editText.getText();
        if (StringUtils.hasText(text) && !StringUtils.isMostlyValidCreditCard(text.toString())) {
            return getResources().getString(R.string.WHISKY_CC_UI_INVALID_CARD_NUMBER);
        }
        else if (StringUtils.hasText(text) && !binCheckPassed) {
            return getResources().getString(R.string.WHISKY_CC_UI_INVALID_CARD_NUMBER);
        }
        else if(!StringUtils.hasText(text) && !optional) {
            return errorText;
        }
        return "";
    }

    @Override
    public void check(boolean finalCheck) throws WhiskyValidationException {
        super.check(finalCheck);
        // Only digits reach the Luhn validator, so separators added by formatting don't affect the
        // result.
        String normalizedCardNumber = StringUtils.retainDigits(getText());
        if (!CardNumberValidator.validate(normalizedCardNumber)) {
            // The Luhn failure is a soft warning. It throws on the first final check; once
            // luhnWarningDisplayed is set, the same number passes later checks until the text
            // changes.
            if (!luhnWarningDisplayed && finalCheck) {
                Tracker.trackEvent("payment-method-card-number-luhn-failed");

                luhnWarningDisplayed = true;
                final String invalidMessage = getResources().getString(R.string.WHISKY_POSSIBLY_INVALID_CARD_NUMBER);
                setValid(false, invalidMessage);
                editText.requestFocus();
                throw new WhiskyValidationException(editText, invalidMessage);
            }
        }
    }

    @Override
    protected TextWatcher buildTextWatcher() {
        return new CardNumberFormatWatcher();
    }

    @Override
    public void clear() {
        super.clear();

        creditCardIcon.setVisibility(INVISIBLE);
        busyIndicator.setVisibility(INVISIBLE);
    }

    /**
     * Swaps the brand icon for the spinner while a BIN lookup runs. hideLoadingIndicator reverses
     * this and records the lookup result in binCheckPassed.
     */
    public void showLoadingIndicator() {
        creditCardIcon.setVisibility(INVISIBLE);
        busyIndicator.setVisibility(VISIBLE);
    }

    public void hideLoadingIndicator(boolean success) {
        creditCardIcon.setVisibility(VISIBLE);
        busyIndicator.setVisibility(INVISIBLE);

        binCheckPassed = success;
        if (!success) {
            setValid(false, getResources().getString(R.string.WHISKY_CC_UI_INVALID_CARD_NUMBER));
        }
    }

    /**
     * Sets the brand icon, then decides whether the card is accepted. A number that fails the
     * rough format check is forced to not accepted and gets the invalid message. Otherwise the
     * caller's flag is used, but validity is left untouched while the Luhn warning shows, so that
     * message stays. The icon is visible and binCheckPassed is true only for an accepted number.
     */
    public void updateBrandDrawable(CardBrand type, boolean isAccepted) {
        creditCardIcon.setImageResource(type.getDrawableId());
        if (!StringUtils.isMostlyValidCreditCard(editText.getText())) {
            setValid(false, getResources().getString(R.string.WHISKY_CC_UI_INVALID_CARD_NUMBER));
            isAccepted = false;
        } else if (!luhnWarningDisplayed) {
            setValid(isAccepted, errorText);
        }
        creditCardIcon.setVisibility(isAccepted ? VISIBLE : INVISIBLE);
        binCheckPassed = isAccepted;
    }

    /**
     * On each change, rewrites the text into the brand's grouped format and shifts the cursor by
     * the brand's offset for the inserted separators.
     */
    protected class CardNumberFormatWatcher extends BaseTextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            CardBrand cardType = CardBrand.fromNumber(s.toString());
            String formatted = cardType.getFormattedCreditCardNumber(s.toString());
            // A formatted result longer than maxLength is reported as a non-fatal error and cut to
            // maxLength.
            if (maxLength != -1 && formatted.length() > maxLength) {
                Logger.crashlyticsNoContext(
                        new IllegalStateException(cardType + " formatted card should not be have length of " + formatted.length()));
                formatted = formatted.substring(0, maxLength);
            }
            int offset = cardType.getFormattingCursorOffset(start, start + count);
            if(formatted == null || formatted.isEmpty()) {
                return;
            }

            // detach the watcher so replacing the text with its formatted form does not re-trigger it
            editText.removeTextChangedListener(textWatcher);
            // The cursor is read before setText replaces the text, shifted by the offset, and
            // clamped to the new length. For example, a selection of 20 with offset 1 on a
            // 19-character result becomes 19.
            int selectionLocation = editText.getSelectionStart() + offset;
            if (selectionLocation > formatted.length()) {
                selectionLocation = formatted.length();
            }
            editText.setText(formatted);
            editText.setSelection(selectionLocation);

            // Any edit discards the earlier BIN result and clears a shown Luhn warning, so both
            // checks apply afresh to the new number.
            binCheckPassed = false;
            if (luhnWarningDisplayed) {
                luhnWarningDisplayed = false;
                optionalHint.setError("");
            }
            editText.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Adds the two flags to the base saved state. writeToParcel and the Parcel constructor must
     * handle them in the same order, after the superclass data.
     */
    private static class SavedState extends BaseWhiskySavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private boolean binCheckPassed;
        private boolean luhnWarningDisplayed;

        private SavedState(Parcelable superState, CreditCardCheckedEditText ccCheckedEditText) {
            super(superState);

            this.binCheckPassed = ccCheckedEditText.binCheckPassed;
            this.luhnWarningDisplayed = ccCheckedEditText.luhnWarningDisplayed;
        }

        private SavedState(Parcel parcel) {
            super(parcel);

            this.binCheckPassed = ParcelUtils.readBoolean(parcel);
            this.luhnWarningDisplayed = ParcelUtils.readBoolean(parcel);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);

            ParcelUtils.writeBoolean(out, binCheckPassed);
            ParcelUtils.writeBoolean(out, luhnWarningDisplayed);
        }
    }
}
