/*
 * Vertical layout showing a booking provider's logo above a line naming who provides customer
 * service. Each constructor inflates the layout into this view and looks up both children.
 * initialize then loads the logo from a URL and picks one of two strings, depending on whether the
 * booking and customer service providers match.
 */
package com.pelratra.android.whisky.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.squareup.picasso.v;

public class ProviderCsTicketView extends LinearLayout {

	private ImageView bookingProviderLogo;
	private TextView csProviderText;

	public ProviderCsTicketView(Context context) {
		super(context);
		init();
	}

	public ProviderCsTicketView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ProviderCsTicketView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	@TargetApi(21)
	public ProviderCsTicketView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext())
				.inflate(R.layout.whisky_provider_cs_ticket, this, true);
		bookingProviderLogo = (ImageView) findViewById(R.id.bookingProviderLogo);
		csProviderText = (TextView) findViewById(R.id.csProviderText);
		setOrientation(LinearLayout.VERTICAL);
		// Clipping to padding is turned off so children may draw into the padding area.
		setClipToPadding(false);
	}

	public void initialize(String bookingProviderLogoUrl, String bookingProviderName, String csProviderName) {
		v.b().a(bookingProviderLogoUrl).b().a(bookingProviderLogo);

		// bookingProviderName must not be null; equal names give the single-name string, and
		// different names give the two-name one.
		if (bookingProviderName.equals(csProviderName)) {
			csProviderText.setText(
					getResources().getString(R.string.WHISKY_CSPROVIDER_SAME, bookingProviderName));
		}
		else {
			csProviderText.setText(
					getResources().getString(R.string.WHISKY_CSPROVIDER_DIFFERENT, bookingProviderName, csProviderName));
		}
	}
}
