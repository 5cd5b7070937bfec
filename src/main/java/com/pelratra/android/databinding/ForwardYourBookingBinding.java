/*
 * View binding, without observable data, for the forward-your-booking screen: a ScrollView root
 * holding buttons, an icon and text views. inflate builds the view tree and hands it to bind. bind
 * looks up each required child by id in a fixed order and either returns a binding that holds
 * every view or throws, naming the first id it could not find.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ForwardYourBookingBinding implements ViewBinding {
	/**
	 * Kept private and exposed only through getRoot, typed as ScrollView.
	 */
	private final ScrollView rootView;
	public final ImageView btnClose;
	public final Button btnConnectYourInbox;
	public final Button btnForwardFromEmail;
	public final Button btnGetStarted;
	public final ImageView icon;
	public final TextView tvBenefit1;
	public final TextView tvBenefit2;
	public final TextView tvBenefit3;
	public final TextView tvBenefit4;
	public final TextView tvBookedWith;
	public final TextView tvForwardConfirmation;
	public final TextView tvJoinOtherPeople;

	public static ForwardYourBookingBinding inflate(@NonNull LayoutInflater inflater) {
		// Same as inflating with no parent and no attachment.
		return inflate(inflater, null, false);
	}

	public static ForwardYourBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Always inflates with attachToRoot false, so the inflater returns the new view itself
		// rather than the parent; here the parent only supplies layout params.
		View container = inflater.inflate(
		R.layout.forward_your_booking_activity, parent, false);
		// Attaching is done by hand afterwards, and with attachToParent true the parent must be
		// non-null.
		if (attachToParent) {parent.addView(container);}
		return bind(container);
	}

	@Override
	public ScrollView getRoot() {return rootView;}

	/**
	 * Private, so the only way to build one is through bind, after every view has been found.
	 */
	private ForwardYourBookingBinding(ScrollView rootView, ImageView btnClose, Button btnConnectYourInbox, Button btnForwardFromEmail, Button btnGetStarted,
	                                  ImageView icon, TextView tvBenefit1, TextView tvBenefit2, TextView tvBenefit3, TextView tvBenefit4, TextView tvBookedWith,
	                                  TextView tvForwardConfirmation, TextView tvJoinOtherPeople) {
		this.rootView = rootView;
		this.btnClose = btnClose;
		this.btnConnectYourInbox = btnConnectYourInbox;
		this.btnForwardFromEmail = btnForwardFromEmail;
		this.btnGetStarted = btnGetStarted;
		this.icon = icon;
		this.tvBenefit1 = tvBenefit1;
		this.tvBenefit2 = tvBenefit2;
		this.tvBenefit3 = tvBenefit3;
		this.tvBenefit4 = tvBenefit4;
		this.tvBookedWith = tvBookedWith;
		this.tvForwardConfirmation = tvForwardConfirmation;
		this.tvJoinOtherPeople = tvJoinOtherPeople;
	}

	public static ForwardYourBookingBinding bind(@NonNull View rootView) {
		// i always holds the id currently being looked up, so when any lookup returns null the
		// chain falls through with that id still set.
		int i;
		i = R.id.btnClose;
		// findChildViewById searches the root's descendants, not the root itself.
		ImageView btnClose = (ImageView) ViewBindings.findChildViewById(rootView, i);
		if (btnClose != null) {
			i = R.id.btnConnectYourInbox;
			Button btnConnectYourInbox = (Button) ViewBindings.findChildViewById(rootView, i);
			if (btnConnectYourInbox != null) {
				i = R.id.btnForwardFromEmail;
				Button btnForwardFromEmail = (Button) ViewBindings.findChildViewById(rootView, i);
				if (btnForwardFromEmail != null) {
					i = R.id.btnGetStarted;
					Button btnGetStarted = (Button) ViewBindings.findChildViewById(rootView, i);
					if (btnGetStarted != null) {
						i = R.id.icon;
						ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, i);
						if (icon != null) {
							i = R.id.tvBenefit1;
							TextView tvBenefit1 = (TextView) ViewBindings.findChildViewById(rootView, i);
							if (tvBenefit1 != null) {
								i = R.id.tvBenefit2;
								TextView tvBenefit2 = (TextView) ViewBindings.findChildViewById(rootView, i);
								if (tvBenefit2 != null) {
									i = R.id.tvBenefit3;
									TextView tvBenefit3 = (TextView) ViewBindings.findChildViewById(rootView, i);
									if (tvBenefit3 != null) {
										i = R.id.tvBenefit4;
										TextView tvBenefit4 = (TextView) ViewBindings.findChildViewById(rootView, i);
										if (tvBenefit4 != null) {
											i = R.id.tvBookedWith;
											TextView tvBookedWith = (TextView) ViewBindings.findChildViewById(rootView, i);
											if (tvBookedWith != null) {
												i = R.id.tvForwardConfirmation;
												TextView tvForwardConfirmation = (TextView) ViewBindings.findChildViewById(rootView, i);
												if (tvForwardConfirmation != null) {
													i = R.id.tvJoinOtherPeople;
													TextView tvJoinOtherPeople = (TextView) ViewBindings.findChildViewById(rootView, i);
													if (tvJoinOtherPeople != null) {
														// The cast requires the root to be a ScrollView; any
														// other type throws ClassCastException.
														return new ForwardYourBookingBinding((ScrollView) rootView, btnClose, btnConnectYourInbox, btnForwardFromEmail,
														btnGetStarted, icon, tvBenefit1, tvBenefit2, tvBenefit3, tvBenefit4, tvBookedWith, tvForwardConfirmation,
														tvJoinOtherPeople);}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Example: if btnClose and btnConnectYourInbox are found but btnForwardFromEmail is not, i
		// is R.id.btnForwardFromEmail and its resource name goes into the message.
		String missingId = rootView.getResources().getResourceName(i);
		// A missing view surfaces as this NullPointerException at bind time, never as a null field
		// on a binding.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
