/*
 * Immutable pair of airline code and program name, filled by Gson from the airlineCode and name
 * JSON keys and passed between components as a Parcelable.
 */
package com.pelratra.android.whisky.common.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Class that holds information about an individual frequent flyer program.
 */
public class WhiskyFrequentFlyerProgram implements Parcelable {
	@SerializedName("airlineCode")
	private final String airlineCode;

	@SerializedName("name")
	private final String name;

	/**
	 * Gives Gson a no-argument constructor; Gson then overwrites these null placeholders in the
	 * final fields by reflection.
	 */
	private WhiskyFrequentFlyerProgram() {
		airlineCode = null;
		name = null;
	}

	/**
	 * Reads airlineCode and then name, the same order in which writeToParcel writes them.
	 */
	private WhiskyFrequentFlyerProgram(Parcel in) {
		airlineCode = in.readString();
		name = in.readString();
	}

	public String getAirlineCode() {
		return airlineCode;
	}

	public String getName() {
		return name;
	}

	public static final Creator<WhiskyFrequentFlyerProgram> CREATOR = new Creator<WhiskyFrequentFlyerProgram>() {
		@Override
		public WhiskyFrequentFlyerProgram createFromParcel(Parcel in) {
			return new WhiskyFrequentFlyerProgram(in);
		}

		@Override
		public WhiskyFrequentFlyerProgram[] newArray(int size) {
			return new WhiskyFrequentFlyerProgram[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(airlineCode);
		dest.writeString(name);
	}
}
