/*
 * Builds the flight fetch request from FlightWhiskyArguments: the base class takes its shared
 * values, and this class adds the bag count, the baggage fee currency and the fee text. The
 * SerializedName annotations set the JSON keys Gson uses for these three fields. The three fields
 * are written to a Parcel right after the base class data and read back in that same order.
 */
package com.pelratra.android.whisky.flight.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.whisky.common.model.api.BaseWhiskyFetchRequest;

public class FlightWhiskyFetchRequest extends BaseWhiskyFetchRequest {

    @SerializedName("numOfBags")
    private final int numberOfBags;
    @SerializedName("baggageCurrency")
    private final String baggageFeeCurrencyCode;
    @SerializedName("baggageFee")
    private final String baggageFeeString;

    /**
     * Only the three baggage values are taken here, and anything else from the arguments is left
     * to the base constructor.
     */
    public FlightWhiskyFetchRequest(FlightWhiskyArguments arguments) {
        super(arguments);
        this.numberOfBags = arguments.getNumberOfBags();
        this.baggageFeeCurrencyCode = arguments.getBaggageFeeCurrencyCode();
        this.baggageFeeString = arguments.getBaggageFeeString();
    }

    protected FlightWhiskyFetchRequest(Parcel in) {
        super(in);
        this.numberOfBags = in.readInt();
        this.baggageFeeCurrencyCode = in.readString();
        this.baggageFeeString = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.numberOfBags);
        dest.writeString(this.baggageFeeCurrencyCode);
        dest.writeString(this.baggageFeeString);
    }

    public static final Parcelable.Creator<FlightWhiskyFetchRequest> CREATOR = new Parcelable.Creator<FlightWhiskyFetchRequest>() {
        @Override
        public FlightWhiskyFetchRequest createFromParcel(Parcel source) {
            return new FlightWhiskyFetchRequest(source);
        }

        @Override
        public FlightWhiskyFetchRequest[] newArray(int size) {
            return new FlightWhiskyFetchRequest[size];
        }
    };
}
