/*
 * Wraps a flight search result for the whisky flow, built from either a MergedFlightSearchResult
 * or an SBLMergedFlightSearchResult through the two from() factories. Both paths copy the result
 * id, split flag and codeshare legs, and turn each source leg into a WhiskyFlightSearchResultLeg
 * in the same order, so callers see one type whichever source it came from. Instances are compared
 * by result id alone and can pass through a Parcel.
 */
package com.pelratra.android.whisky.flight.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.elvavo.model.flight.FlightCodeshareLeg;
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult;
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResultLeg;
import com.pelratra.android.elvavo.model.sblflight.SBLMergedFlightSearchResult;
import com.pelratra.android.elvavo.model.sblflight.SBLMergedFlightSearchResultLeg;

import java.util.ArrayList;
import java.util.List;

public class WhiskyFlightSearchResult implements Parcelable {

    private final String resultId;
    private final boolean split;
    private final List<FlightCodeshareLeg> codeshareLegs;
    private final List<WhiskyFlightSearchResultLeg> legs;

    private WhiskyFlightSearchResult(SBLMergedFlightSearchResult result) {
        this.resultId = result.getResultId();
        this.split = result.isSplit();
        this.codeshareLegs = result.getCodeshareLegs();
        // The list is sized to the source leg count and filled in source order, so index 0 and
        // index size-1 are the source's first and last legs.
        this.legs = new ArrayList<>(result.getLegs().size());
        for (SBLMergedFlightSearchResultLeg leg : result.getLegs()) {
            this.legs.add(WhiskyFlightSearchResultLeg.from(leg));
        }
    }

    private WhiskyFlightSearchResult(MergedFlightSearchResult result) {
        this.resultId = result.getResultId();
        this.split = result.isSplit();
        this.codeshareLegs = result.getCodeshareLegs();
        this.legs = new ArrayList<>(result.getLegs().size());
        for (MergedFlightSearchResultLeg leg : result.getLegs()) {
            this.legs.add(WhiskyFlightSearchResultLeg.from(leg));
        }
    }

    /**
     * Reads the id, the flag and both lists in the order writeToParcel writes them.
     */
    private WhiskyFlightSearchResult(Parcel in) {
        this.resultId = in.readString();
        this.split = ParcelUtils.readBoolean(in);
        this.codeshareLegs = in.createTypedArrayList(FlightCodeshareLeg.CREATOR);
        this.legs = in.createTypedArrayList(WhiskyFlightSearchResultLeg.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.resultId);
        ParcelUtils.writeBoolean(dest, this.split);
        dest.writeTypedList(this.codeshareLegs);
        dest.writeTypedList(this.legs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isSplit() {
        return this.split;
    }

    public List<FlightCodeshareLeg> getCodeshareLegs() {
        return this.codeshareLegs;
    }

    public List<WhiskyFlightSearchResultLeg> getLegs() {
        return this.legs;
    }

    public WhiskyFlightSearchResultLeg getFirstLeg() {
        // Throws IndexOutOfBoundsException when there are no legs.
        return this.legs.get(0);
    }

    public WhiskyFlightSearchResultLeg getLastLeg() {
        // Uses size minus one, so three legs give index 2. An empty list gives index -1 and
        // throws.
        return this.legs.get(this.legs.size() - 1);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WhiskyFlightSearchResult that = (WhiskyFlightSearchResult) o;
        return resultId.equals(that.resultId);
    }

    @Override
    public int hashCode() {
        // Hashes the single field that equals compares, so equal results share a hash.
        return resultId.hashCode();
    }

    public static WhiskyFlightSearchResult from(MergedFlightSearchResult result) {
        return new WhiskyFlightSearchResult(result);
    }

    public static WhiskyFlightSearchResult from(SBLMergedFlightSearchResult result) {
        return new WhiskyFlightSearchResult(result);
    }

    public static final Creator<WhiskyFlightSearchResult> CREATOR = new Creator<WhiskyFlightSearchResult>() {
        @Override
        public WhiskyFlightSearchResult createFromParcel(Parcel source) {
            return new WhiskyFlightSearchResult(source);
        }

        @Override
        public WhiskyFlightSearchResult[] newArray(int size) {
            return new WhiskyFlightSearchResult[size];
        }
    };
}
