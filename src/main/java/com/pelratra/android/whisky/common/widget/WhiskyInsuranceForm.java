/*
 * Yes/no travel-insurance choice inside a booking form, driven by an InsuranceViewModel.
 * initialize stores the model, registers stateObserver on its live state, and then calls the
 * model's init. Every emitted State goes through updateUi, which either hides the form or fills in
 * the texts and radio buttons. A tap on yes or no calls selectYes or selectNo on the model and
 * pushes true or false to insuranceSelectedSubject. Change tracking, cost formatting and the
 * selection queries all delegate to the model, so an initialize overload must run before any tap,
 * query or detach.
 */
package com.pelratra.android.whisky.common.widget;

import android.annotation.TargetApi;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.ErrorHandlers;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.ViewUtils;
import com.pelratra.android.whisky.car.widget.ClickableUrlSpan;
import com.pelratra.android.whisky.common.model.api.WhiskyPrice;
import com.pelratra.android.whisky.common.model.api.WhiskyTravelInsuranceProduct;
import com.pelratra.android.whisky.common.model.widget.InsuranceViewModel;
import com.pelratra.android.whisky.common.widget.payment.WhiskyContactForm;

import io.c.q;

import java.util.concurrent.TimeUnit;

public class WhiskyInsuranceForm extends LinearLayout implements WhiskyFormComponent, WhiskyContactForm {

	private static final String BUNDLE_SUPERSTATE = "WhiskyInsuranceForm.SuperState";

	private TextView header;
	private TextView footer;
	private TextView body;
	private RadioButton yesOption;
	private RadioButton noOption;
	private TextView flavor;

	/**
	 * Holds the two radio-button subscriptions; onDetachedFromWindow calls its a().
	 */
	private io.c.b.a_2 compositeDisposable = new io.c.b.a_2();

	private InsuranceViewModel insuranceViewModel;
	/**
	 * Receives true after each yes tap and false after each no tap, in each case after the model
	 * has been told.
	 */
	private io.c.k.d_2<Boolean> insuranceSelectedSubject;

	// Single instance so the observer registered on the view model can be removed again
	private final Observer<InsuranceViewModel.State> stateObserver = state -> updateUi(state);

	public WhiskyInsuranceForm(Context context) {
		super(context);
		// Each constructor creates the subject before init, because the handlers wired there
		// capture it.
		insuranceSelectedSubject = io.c.k.b_2.a();
		init();
	}

	public WhiskyInsuranceForm(Context context, AttributeSet attrs) {
		super(context, attrs);
		insuranceSelectedSubject = io.c.k.b_2.a();
		init();
	}

	@TargetApi(11)
	public WhiskyInsuranceForm(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		insuranceSelectedSubject = io.c.k.b_2.a();
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.whisky_trip_insurance, this, true);

		header = (TextView) findViewById(R.id.header);
		footer = (TextView) findViewById(R.id.footer);
		body = (TextView) findViewById(R.id.body);
		yesOption = (RadioButton) findViewById(R.id.yesOption);
		noOption = (RadioButton) findViewById(R.id.noOption);
		flavor = (TextView) findViewById(R.id.flavor);

		// The handlers read insuranceViewModel at tap time, and initialize is what sets it.
		addSubscription(com.a.a.b.a_2.a(yesOption).f(300, TimeUnit.MILLISECONDS).a((io.c.d.f<Object>) o -> {
			insuranceViewModel.selectYes();
			insuranceSelectedSubject.onNext(true);
		}, ErrorHandlers.logExceptions()));
		addSubscription(com.a.a.b.a_2.a(noOption).f(300, TimeUnit.MILLISECONDS).a((io.c.d.f<Object>) o -> {
			insuranceViewModel.selectNo();
			insuranceSelectedSubject.onNext(false);
		}, ErrorHandlers.logExceptions()));
	}

	@Override
	public Parcelable onSaveInstanceState() {
		// Only the parent's state is saved, wrapped in a Bundle under BUNDLE_SUPERSTATE; restore
		// unwraps it and passes any non-Bundle state straight through.
		Bundle bundle = new Bundle();
		bundle.putParcelable(BUNDLE_SUPERSTATE, super.onSaveInstanceState());
		return bundle;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			super.onRestoreInstanceState(bundle.getParcelable(BUNDLE_SUPERSTATE));
		}
		else {
			super.onRestoreInstanceState(state);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removes the same observer instance that observeViewModel registered, then calls a() on
		// the subscriptions before the parent detaches.
		insuranceViewModel.getLiveState().removeObserver(stateObserver);
		compositeDisposable.a();
		super.onDetachedFromWindow();
	}

	protected void addSubscription(io.c.b.b_2 subscription) {
		compositeDisposable.a(subscription);
	}

	public q<Boolean> getInsuranceSelectedSubject() {
		return insuranceSelectedSubject.p();
	}

	@Override
	public boolean haveFieldsChanged(Bundle bundle) {
		// The bundle is not used and the model alone tracks edits; saveChanges resets that flag,
		// and discardChanges goes back through the model.
		return insuranceViewModel.isModified();
	}

	public void discardChanges() {
		insuranceViewModel.discardChanges();
	}

	public void saveChanges() {
		insuranceViewModel.markUnmodified();
	}

	/**
	 * Initializes the component with the given insurance product.
	 */
	public void initialize(InsuranceViewModel insuranceViewModel,
						   WhiskyTravelInsuranceProduct whiskyTravelInsuranceProduct) {

		// Requires the context to be a LifecycleOwner because of the cast; the product reaches the
		// model's init only after the observer is registered.
		observeViewModel((LifecycleOwner) getContext(), insuranceViewModel);
		insuranceViewModel.init(whiskyTravelInsuranceProduct);
	}

	public void initialize(InsuranceViewModel insuranceViewModel) {
		// Same cast of the context, then the lifecycle-owner overload, which calls init without a
		// product.
		initialize((LifecycleOwner) getContext(), insuranceViewModel);
	}

	public void initialize(LifecycleOwner lifecycleOwner, InsuranceViewModel insuranceViewModel) {
		observeViewModel(lifecycleOwner, insuranceViewModel);
		insuranceViewModel.init();
	}

	private void observeViewModel(LifecycleOwner lifecycleOwner, InsuranceViewModel insuranceViewModel) {
		this.insuranceViewModel = insuranceViewModel;
		this.insuranceViewModel.getLiveState().observe(lifecycleOwner, stateObserver);
	}

	private void updateUi(InsuranceViewModel.State state) {
		// An unavailable product hides the whole form; otherwise every text is refreshed on each
		// state.
		if (!state.isAvailable()) {
			setVisibility(GONE);
		} else {
			setVisibility(VISIBLE);

			displayYesText(state.getYesText(), state.getUserPrice(), state.getShowUserCurrency());

			displayNoText(state.getNoText());

			displayBody(state.getHeaderText(), state.getBodyText(), state.getFooterText());

			displayBenefitsText(state.getProductInfoText(), state.getProductInfoUrl(), state.getDisclaimerText());

			// A selection state other than YES or NO leaves both buttons as they were.
			if (state.getSelectionState() == InsuranceViewModel.SelectionState.YES) {
				yesOption.setChecked(true);
				noOption.setChecked(false);
			} else if (state.getSelectionState() == InsuranceViewModel.SelectionState.NO) {
				yesOption.setChecked(false);
				noOption.setChecked(true);
			}
		}
	}

	private void displayYesText(String yesText, WhiskyPrice whiskyPrice, boolean showCurrency) {
		// The price is added only when there is one and the user currency should show; otherwise
		// only the HTML-converted yes text appears.
		if (whiskyPrice != null && showCurrency) {
			String cost = whiskyPrice.formatPriceExact(getContext(), whiskyPrice.getTotalAmount(), showCurrency);
			String completeYesMessage = getResources().getString(R.string.WHISKY_INSURANCE_OPTION_YES_CURRENCY, yesText, cost);

			SpannableString spannableString = new SpannableString(StringUtils.fromHtml(completeYesMessage));
			ForegroundColorSpan fcs =
					new ForegroundColorSpan(ContextCompat
							.getColor(getContext(),
									R.color.whisky_user_currency));
			// Colours the last cost.length() + 2 characters of the converted message, so the
			// format string must end with the cost plus two more characters around it; e.g. a
			// 7-character cost colours the final 9.
			spannableString
					.setSpan(fcs, spannableString.length() - cost.length() - 2, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

			yesOption.setText(spannableString);
		} else {
			yesOption.setText(StringUtils.fromHtml(yesText));
		}
	}

	private void displayNoText(String noText) {
		noOption.setText(StringUtils.fromHtml(noText));
	}

	private void displayBody(String headerText, String bodyText, String footerText) {
		ViewUtils.setTextOrMakeGone(header, headerText);
		ViewUtils.setTextOrMakeGone(body, bodyText);
		ViewUtils.setTextOrMakeGone(footer, footerText);
	}

	private void displayBenefitsText(String benefitsText, String benefitsUrl, String disclaimerText) {
		// The disclaimer comes first and the benefits text last; the brand colour covers only the
		// trailing benefits part, while the link span covers the whole text. E.g. plain "Terms
		// apply." and "Learn more" give end 23 and start 13.
		String fullText = disclaimerText + " " + benefitsText;
		SpannableString ss = new SpannableString(StringUtils.fromHtml(fullText));

		int end = StringUtils.fromHtml(fullText).length();
		int start = end - StringUtils.fromHtml(benefitsText).length();

		ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_brand));
		ClickableUrlSpan underline =
				new ClickableUrlSpan(benefitsUrl);

		ss.setSpan(fcs, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(underline, 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		flavor.setText(ss);
		// Without a movement method, clickable spans in a TextView do not react to taps.
		flavor.setMovementMethod(new LinkMovementMethod());
	}

	public String getInsuranceCostInUserCurrency() {
		WhiskyPrice userPrice = insuranceViewModel.getUserPrice();
		// Null when the model has no user price; otherwise formatted with the model's
		// currency-code visibility.
		return userPrice != null ?
				userPrice.formatPriceExact(getContext(), userPrice.getTotalAmount(),
						insuranceViewModel.isCurrencyCodeVisible()) : null;
	}

	public boolean isInsuranceSelected() {
		return insuranceViewModel.isYesSelected();
	}

	@Override
	public void validate(boolean showErrors) {
		// Only logs when neither button is checked: it does not change the selection or report an
		// error, and showErrors is not used.
		if (!yesOption.isChecked() && !noOption.isChecked()) {
			Logger.debug(WhiskyInsuranceForm.class.getName(), "No insurance selected...defaulting to no.");
		}
	}

	public boolean isYesOrNoSelected() {
		return insuranceViewModel.isYesOrNoSelected();
	}

	public boolean isAvailable() {
		return insuranceViewModel.isAvailable();
	}

	@Override
	public String getInvalidFields() {
		// Always null: this form reports no invalid fields.
		return null;
	}
}
