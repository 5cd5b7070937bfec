/*
 * Holds a user's saved flight preferences as JSON-mapped strings: four outbound and return time
 * bounds, liked and disliked airline code lists, and a preferred origin airport. Each time field
 * and each airline list is read and written through a string key, and the key constants equal the
 * JSON field names. Time values are stored as raw "HH:mm" text and parsed only when a caller asks
 * for a Calendar on a given date. Each airline list is a single comma-joined string that is split,
 * appended to or cut apart on each call.
 */
package com.cf.flightsearch.models.apis.login;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ProfilePreferences {

	private static final String TIME_FORMAT = "HH:mm";
	private static final SimpleDateFormat mTimeFormat = new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH);
	static {
		// Strict parsing makes out-of-range text such as "25:00" fail instead of rolling over into
		// the next day.
		mTimeFormat.setLenient(false);
	}

	@SerializedName("EarliestOutboundTime")
	public String mTimeOutEarly;
	@SerializedName("LatestOutboundTime")
	public String mTimeOutLate;
	@SerializedName("EarliestReturnTime")
	public String mTimeRetEarly;
	@SerializedName("LatestReturnTime")
	public String mTimeRetLate;
	@SerializedName("LikedAirlineCodes")
	public String mAirlineLiked;
	@SerializedName("DislikedAirlineCodes")
	public String mAirlineDisliked;
	@SerializedName("PreferredOriginIata")
	public String mOriginIata;

	public ProfilePreferences() {}

	/**
	 * Copies all seven fields, so the new object has the same keys set as the source.
	 */
	public ProfilePreferences(ProfilePreferences profilePreferences) {
		mAirlineDisliked = profilePreferences.mAirlineDisliked;
		mAirlineLiked = profilePreferences.mAirlineLiked;
		mOriginIata = profilePreferences.mOriginIata;
		mTimeOutEarly = profilePreferences.mTimeOutEarly;
		mTimeOutLate = profilePreferences.mTimeOutLate;
		mTimeRetEarly = profilePreferences.mTimeRetEarly;
		mTimeRetLate = profilePreferences.mTimeRetLate;
	}

	/**
	 * These match the SerializedName values above, so a key names both the field and its JSON
	 * property.
	 */
	public static final String KEY_OUT_EARLIEST = "EarliestOutboundTime";
	public static final String KEY_OUT_LATEST = "LatestOutboundTime";
	public static final String KEY_RET_EARLIEST = "EarliestReturnTime";
	public static final String KEY_RET_LATEST = "LatestReturnTime";

	/**
	 * Unknown keys and empty stored text both give null; a null key throws NullPointerException
	 * from the string switch.
	 */
	public @ProfilePreferences$TIME_KEY
	String getTime(@ProfilePreferences$TIME_KEY String key) {
		String time = null;
		switch (key) {
			case KEY_OUT_EARLIEST:
				time = mTimeOutEarly;
				break;
			case KEY_OUT_LATEST:
				time = mTimeOutLate;
				break;
			case KEY_RET_EARLIEST:
				time = mTimeRetEarly;
				break;
			case KEY_RET_LATEST:
				time = mTimeRetLate;
				break;
		}
		return (!TextUtils.isEmpty(time) ? time : null);
	}

	// Returns the given date with its time of day replaced by the stored time for the key
	public Calendar getTime(@ProfilePreferences$TIME_KEY String key, Date date) {
		// For example, stored "07:30" and a date at 18:05:12 give that same day at 07:30:00.000,
		// in the default time zone.
		final String time = getTime(key);
		if (TextUtils.isEmpty(time)) {
			return null;
		} else {
			final Calendar cal;
			try {
				// Parsing "HH:mm" leaves seconds and milliseconds at zero, so only hour and minute
				// carry over.
				final Date profileDate = mTimeFormat.parse(time);
				cal = Calendar.getInstance();
				cal.setTime(profileDate);
			} catch (ParseException e) {
				// Unparseable text gives null rather than throwing, the same as a missing time.
				return null;
			}
			final Calendar realCal = Calendar.getInstance();
			realCal.setTime(date);
			realCal.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY));
			realCal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE));
			realCal.set(Calendar.SECOND, cal.get(Calendar.SECOND));
			realCal.set(Calendar.MILLISECOND, cal.get(Calendar.MILLISECOND));
			return realCal;
		}
	}
	/**
	 * Stores the text without validation and ignores unknown keys, so bad values surface only as
	 * null from the Calendar form of getTime.
	 */
	public void setTime(@ProfilePreferences$TIME_KEY String key, String time) {
		switch (key) {
			case KEY_OUT_EARLIEST:
				mTimeOutEarly = time;
				break;
			case KEY_OUT_LATEST:
				mTimeOutLate = time;
				break;
			case KEY_RET_EARLIEST:
				mTimeRetEarly = time;
				break;
			case KEY_RET_LATEST:
				mTimeRetLate = time;
				break;
		}
	}

	public static final String KEY_AIRLINE_LIKED = "LikedAirlineCodes";
	public static final String KEY_AIRLINE_DISLIKED = "DislikedAirlineCodes";
	public static final String KEY_PREF_ORIGIN_IATA = "PreferredOriginIata";

	/**
	 * All seven keys: the four time keys, then the liked list, the disliked list and the origin.
	 */
	public static final String[] KEYS_ALL = {
			KEY_OUT_EARLIEST,
			KEY_OUT_LATEST,
			KEY_RET_EARLIEST,
			KEY_RET_LATEST,
			KEY_AIRLINE_LIKED,
			KEY_AIRLINE_DISLIKED,
			KEY_PREF_ORIGIN_IATA};

	private static final String AIRLINE_SEPARATOR = ",";

	/**
	 * Null for an unset or empty list; otherwise "BA,LH" splits to {"BA", "LH"}.
	 */
	public String[] getAirlines(@ProfilePreferences$AIRLINE_KEY String key) {
		final String airlines = getAirlineStr(key);
		if (TextUtils.isEmpty(airlines)) {
			return null;
		} else {
			return airlines.split(AIRLINE_SEPARATOR);
		}
	}

	/**
	 * Liked codes come first, then disliked ones; a code present in both lists appears twice.
	 */
	public String[] getAllAirlines() {
		if (TextUtils.isEmpty(mAirlineLiked) && TextUtils.isEmpty(mAirlineDisliked)) {
			return null;
		} else if (TextUtils.isEmpty(mAirlineLiked)) {
			return mAirlineDisliked.split(AIRLINE_SEPARATOR);
		} else if (TextUtils.isEmpty(mAirlineDisliked)) {
			return mAirlineLiked.split(AIRLINE_SEPARATOR);
		} else {
			return (mAirlineLiked + "," + mAirlineDisliked).split(AIRLINE_SEPARATOR);
		}
	}

	/**
	 * Uppercases the code and appends it, so "BA" plus "lh" becomes "BA,LH"; existing entries are
	 * not checked for a match.
	 */
	public void addAirline(@ProfilePreferences$AIRLINE_KEY String key, String airline) {
		String airlines = getAirlineStr(key);
		airlines = TextUtils.isEmpty(airlines) ? airline.toUpperCase() : airlines + AIRLINE_SEPARATOR + airline.toUpperCase();
		setAirlineStr(key, airlines);
	}

	/**
	 * Expects the stored list to be non-null. The uppercased code is used as a regular expression
	 * for String.split, which drops trailing empty pieces.
	 */
	public void removeAirline(@ProfilePreferences$AIRLINE_KEY String key, String airline) {
		String airlines = getAirlineStr(key);
		String[] required_airlines = airlines.split(airline.toUpperCase());

		StringBuilder sb = new StringBuilder();
		String tempString;

		//Loop through each split string and concatenate the airline codes
		for (int i = 0; i < required_airlines.length; i++) {
			// Example: "BA,LH,AF" minus "lh" splits to {"BA,", ",AF"}; the second piece loses its
			// leading comma, giving "BA,AF".
			tempString = required_airlines[i];

			// Removing the last code, "BA,LH" splits to just {"BA,"}, and the trailing comma is
			// cut here.
			if (required_airlines[i].endsWith(",") && i == (required_airlines.length - 1)) {
				//End with ","
				tempString = required_airlines[i].substring(0, (required_airlines[i].length() - 1));

			} else if (i > 0 && required_airlines[i - 1].endsWith(",") && required_airlines[i].startsWith(",")) {
				//Drop the doubled separator left where the code was removed
				tempString = required_airlines[i].substring(1, (required_airlines[i].length()));

			}
			sb.append(tempString);
		}

		// Removing the first code, "LH,BA" splits to {"", ",BA"}, which joins to ",BA" and is
		// trimmed to "BA" below.
		if (sb.length() > 0) {
			//Trailing separator
			if (sb.lastIndexOf(",") == (sb.length() - 1)) {
				sb.deleteCharAt(sb.length() - 1);
			}

			//Leading separator
			if (sb.indexOf(",") == 0) {
				sb.deleteCharAt(0);
			}
		}

		setAirlineStr(key, sb.toString());
	}

	/**
	 * Keys other than the two airline keys return null.
	 */
	private String getAirlineStr(@ProfilePreferences$AIRLINE_KEY String key) {
		String str = null;
		switch (key) {
			case KEY_AIRLINE_DISLIKED:
				str = mAirlineDisliked;
				break;
			case KEY_AIRLINE_LIKED:
				str = mAirlineLiked;
				break;
		}
		return str;
	}

	/**
	 * Keys other than the two airline keys are ignored.
	 */
	private void setAirlineStr(@ProfilePreferences$AIRLINE_KEY String key, String val) {
		switch (key) {
			case KEY_AIRLINE_DISLIKED:
				mAirlineDisliked = val;
				break;
			case KEY_AIRLINE_LIKED:
				mAirlineLiked = val;
				break;
		}
	}

	public String getPreferredOrigin() {
		// Only a non-empty three-character value is returned, so "LHR" is kept and "LHRX" gives
		// null.
		return (!TextUtils.isEmpty(mOriginIata) && mOriginIata.length() == 3) ? mOriginIata : null;
	}

	/**
	 * Uppercases the code; null clears the preference.
	 */
	public void setPreferredOrigin(String mOriginIata) {
		if (mOriginIata != null) {
			this.mOriginIata = mOriginIata.toUpperCase();
		} else {
			this.mOriginIata = null;
		}
	}
}
