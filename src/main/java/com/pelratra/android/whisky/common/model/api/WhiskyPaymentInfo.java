/*
 * Immutable description of a stored payment card (last four digits, type, display type, and expiry
 * month and year). Gson fills it from JSON, Android passes it around as a Parcelable, and the
 * Parcel constructor and writeToParcel share one field order.
 */
package com.pelratra.android.whisky.common.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * POJO describing a payments methods.
 */
public class WhiskyPaymentInfo implements Parcelable {

	@SerializedName("lastFourCC")
	private final String lastFourCC;

	@SerializedName("cardType")
	private final String cardType;

	@SerializedName("expirationMonth")
	private final int expirationMonth;

	@SerializedName("expirationYear")
	private final int expirationYear;

	@SerializedName("cardTypeDisplay")
	private final String cardTypeDisplay;

	/**
	 * Placeholder values for Gson, which replaces them by reflection; a key missing from the JSON
	 * leaves its string null or its expiry int at 0.
	 */
	private WhiskyPaymentInfo() {
		lastFourCC = null;
		cardType = null;
		expirationMonth = 0;
		expirationYear = 0;
		cardTypeDisplay = null;
	}

	/**
	 * Reads two strings, two ints and then one string, mirroring writeToParcel; any change to one
	 * order must be made to the other.
	 */
	private WhiskyPaymentInfo(Parcel in) {
		lastFourCC = in.readString();
		cardType = in.readString();
		expirationMonth = in.readInt();
		expirationYear = in.readInt();
		cardTypeDisplay = in.readString();
	}

	public String getLastFourCC() {
		return lastFourCC;
	}

	public String getCardType() {
		return cardType;
	}

	public int getExpirationMonth() {
		return expirationMonth;
	}

	public int getExpirationYear() {
		return expirationYear;
	}

	public String getCardTypeDisplay() {
		return cardTypeDisplay;
	}

	public static final Creator<WhiskyPaymentInfo> CREATOR = new Creator<WhiskyPaymentInfo>() {
		@Override
		public WhiskyPaymentInfo createFromParcel(Parcel in) {
			return new WhiskyPaymentInfo(in);
		}

		@Override
		public WhiskyPaymentInfo[] newArray(int size) {
			return new WhiskyPaymentInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(lastFourCC);
		dest.writeString(cardType);
		dest.writeInt(expirationMonth);
		dest.writeInt(expirationYear);
		dest.writeString(cardTypeDisplay);
	}
}
