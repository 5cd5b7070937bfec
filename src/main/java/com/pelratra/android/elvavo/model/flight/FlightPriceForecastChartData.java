/*
 * Holds one point of a flight price forecast chart, filled from JSON via the Gson field names and
 * passed between Android components as a Parcelable. The date stays as text and is parsed only
 * when asked for.
 */
package com.pelratra.android.elvavo.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class FlightPriceForecastChartData implements Parcelable {

    /**
     * The pattern is a four-digit year, then a two-digit month, then a two-digit day, separated by
     * slashes, and it must match the JSON "date" text exactly.
     */
    private static final String dateFormat = "yyyy/MM/dd";

    @SerializedName("value")
    private final float price;

    @SerializedName("formattedValue")
    private final String formattedValue;

    @SerializedName("date")
    private final String dateString;

    /**
     * Lets Gson create an instance; the placeholder values are then replaced by the deserialized
     * fields.
     */
    private FlightPriceForecastChartData() {
        dateString = null;
        price = 0;
        formattedValue = null;
    }

    public LocalDate getDate() {
        // Parses again on every call. It throws DateTimeParseException when the text does not fit
        // the pattern, and it also fails when the text is null.
        return LocalDate.parse(dateString, DateTimeFormatter.ofPattern(dateFormat));
    }

    public int getPrice() {
        // Rounds up toward positive infinity before truncating. For example, 199.01 gives 200 and
        // -3.5 gives -3.
        return (int) Math.ceil(price);
    }

    public String getFormattedPrice() {
        return formattedValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor below, or the fields
        // come back mixed up.
        dest.writeString(this.dateString);
        dest.writeFloat(this.price);
        dest.writeString(this.formattedValue);
    }

    protected FlightPriceForecastChartData(Parcel in) {
        this.dateString = in.readString();
        this.price = in.readFloat();
        this.formattedValue = in.readString();
    }

    public static final Parcelable.Creator<FlightPriceForecastChartData> CREATOR = new Parcelable.Creator<FlightPriceForecastChartData>() {
        @Override
        public FlightPriceForecastChartData createFromParcel(Parcel source) {
            return new FlightPriceForecastChartData(source);
        }

        @Override
        public FlightPriceForecastChartData[] newArray(int size) {
            return new FlightPriceForecastChartData[size];
        }
    };
}
