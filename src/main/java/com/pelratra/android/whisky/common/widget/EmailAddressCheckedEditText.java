/*
 * Email field whose watcher marks the field valid or invalid on every keystroke. Its form
 * validation treats a malformed address differently from a missing required one.
 */
package com.pelratra.android.whisky.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.cf.flightsearch.R;
import com.pelratra.android.core.util.StringUtils;

public class EmailAddressCheckedEditText extends CheckedEditText {

    public EmailAddressCheckedEditText(Context context) {
        super(context);
    }

    public EmailAddressCheckedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmailAddressCheckedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected TextWatcher buildTextWatcher() {
        return new EmailValidationWatcher();
    }

    @Override
    public String validateAndReturnErrorMessage() {
        final Editable text = editText.getText();
        if(StringUtils.hasText(text) && !StringUtils.isValidEmailAddress(text)) {
            return getContext().getString(R.string.HOTEL_WHISKY_EMAIL_ADDRESS_INVALID);
        }
        else if(!StringUtils.hasText(text) && !optional) {
            return errorText;
        }
        return "";
    }

    private class EmailValidationWatcher extends TextChangedWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setValid(StringUtils.isValidEmailAddress(s),
                    getContext().getString(R.string.HOTEL_WHISKY_EMAIL_ADDRESS_INVALID));
        }
    }
}
