/*
 * Validates a phone number typed into a CheckedEditText against the country given to
 * setWhiskyCountry. Every text change, and every country change over non-empty text, runs
 * isValidPhone and passes the result to setValid, while validateAndReturnErrorMessage supplies the
 * form-level message. isValidPhone picks one of three checks: a non-empty fallback when no usable
 * country is set, a simplified string check behind a feature flag, or a parse with the cached
 * phone utility using the country's tel code and getCciso2() value.
 */
package com.pelratra.android.whisky.common.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.cf.flightsearch.R;
import com.pelratra.android.core.config.DebugSettings;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.features.FeatureFlags;
import com.pelratra.android.whisky.common.model.api.WhiskyCountry;

import io.b.a.a.h;
import io.b.a.a.i;
import io.b.a.a.k;

public class PhoneCheckedEditText extends CheckedEditText {

	/**
	 * Null until setWhiskyCountry is called; while it is null, isValidPhone only checks for
	 * non-empty text.
	 */
	private WhiskyCountry whiskyCountry;
	private i phoneNumberUtil;

	public PhoneCheckedEditText(Context context) {
		super(context);
	}

	public PhoneCheckedEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhoneCheckedEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected TextWatcher buildTextWatcher() {
		return new PhoneTextWatcher();
	}

	@Override
	public String validateAndReturnErrorMessage() {
		// Returns "" when valid: non-empty text that fails isValidPhone gets the invalid-number
		// string, and empty text gets errorText unless the field is optional.
		CharSequence text = editText.getText();
		if (StringUtils.hasText(text) && !isValidPhone(text.toString())) {
			return getContext().getString(R.string.HOTEL_WHISKY_PHONE_NUMBER_INVALID);
		}
		else if (!StringUtils.hasText(text) && !optional) {
			return errorText;
		}
		return "";
	}

	private boolean isValidPhone(String strNumber) {
		// With no country, or when the utility's b() gives 0 for the country's getCciso2() value,
		// any non-empty text passes, and empty text passes only if optional.
		if (whiskyCountry == null || getPhoneNumberUtil().b(whiskyCountry.getCciso2()) == 0) {
			return optional || !StringUtils.isEmpty(strNumber);
		}
		else if (FeatureFlags.get().Feature_Whisky_Simplified_Validation()) {
			return StringUtils.isValidPhoneNumber(strNumber);
		}
		else {
			k.a_2 number;
			try {
				// Prefixes the country code when there is one, e.g. telCode "44" and input
				// "2071234567" give "+442071234567"; the getCciso2() value is passed alongside it.
				String strNum = StringUtils.isEmpty(whiskyCountry.getTelCode()) ? strNumber :
						"+" + whiskyCountry.getTelCode() + strNumber;
				number = getPhoneNumberUtil().a(strNum, whiskyCountry.getCciso2());
			}
			catch (h e) {
				// A parse failure returns false; only debug builds log it, and only for non-empty
				// input.
				if (org.koin.d.a_2.a(DebugSettings.class).isDebugBuild() && !StringUtils.isEmpty(strNumber)) { //don't report empty string errors
					Logger.debug("PhoneCheck", "Invalid phone# " + strNumber + ": " + e);
				}
				return false;
			}
			return getPhoneNumberUtil().b(number);
		}
	}

	private i getPhoneNumberUtil() {
		// Created on first use and reused for every later check.
		if (phoneNumberUtil == null) {
			phoneNumberUtil = i.a(getContext());
		}
		return phoneNumberUtil;
	}

	public void setWhiskyCountry(WhiskyCountry whiskyCountry) {
		this.whiskyCountry = whiskyCountry;

		// The rules depend on the country, so existing non-empty text is rechecked; empty text
		// keeps its current state.
		String stringNumber = editText.getText().toString();
		if (!StringUtils.isEmpty(stringNumber)) {
			setValid(isValidPhone(stringNumber), getContext().getString(R.string.HOTEL_WHISKY_PHONE_NUMBER_INVALID));
		}
	}

	private class PhoneTextWatcher extends TextChangedWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			setValid(isValidPhone(s.toString()),
					getContext().getString(R.string.HOTEL_WHISKY_PHONE_NUMBER_INVALID));
		}
	}
}
