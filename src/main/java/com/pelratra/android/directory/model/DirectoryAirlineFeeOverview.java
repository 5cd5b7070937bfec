/*
 * Holds one airline's fee lists by category, filled by Gson from the serialized names or by the
 * constructor. The lists are kept as passed, with no copy and no null check, so any of them may be
 * null. Only the airline code has an instance getter. Each fee list is read through a static
 * getter that takes the overview as an argument, so callers holding no overview need no check of
 * their own.
 */
package com.pelratra.android.directory.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An airline's fees by kind: baggage, meals, travelling minors, pets and seating. The static
 * getters take a null overview (an airline with none) and give null then.
 */
public final class DirectoryAirlineFeeOverview {

    @SerializedName("airlineCode")
    private final String airlineCode;

    @SerializedName("baggage")
    private final List<DirectoryAirlineFee> baggageFees;

    @SerializedName("meals")
    private final List<DirectoryAirlineFee> mealsFees;

    @SerializedName("minors")
    private final List<DirectoryAirlineFee> minorsFees;

    @SerializedName("pets")
    private final List<DirectoryAirlineFee> petsFees;

    @SerializedName("seating")
    private final List<DirectoryAirlineFee> seatingFees;

    /**
     * The lists are kept by reference, so later changes the caller makes to them show through the
     * overview.
     */
    public DirectoryAirlineFeeOverview(String airlineCode, List<DirectoryAirlineFee> baggageFees, List<DirectoryAirlineFee> mealsFees,
                                       List<DirectoryAirlineFee> minorsFees, List<DirectoryAirlineFee> petsFees,
                                       List<DirectoryAirlineFee> seatingFees) {
        this.airlineCode = airlineCode;
        this.baggageFees = baggageFees;
        this.mealsFees = mealsFees;
        this.minorsFees = minorsFees;
        this.petsFees = petsFees;
        this.seatingFees = seatingFees;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    @Nullable
    public static List<DirectoryAirlineFee> getBaggageFees(@Nullable DirectoryAirlineFeeOverview overview) {
        // A null overview and an overview whose baggage list is null both give null, so callers
        // cannot tell them apart; the other four getters behave the same way.
        return overview == null ? null : overview.baggageFees;
    }

    @Nullable
    public static List<DirectoryAirlineFee> getMealsFees(@Nullable DirectoryAirlineFeeOverview overview) {
        return overview == null ? null : overview.mealsFees;
    }

    @Nullable
    public static List<DirectoryAirlineFee> getMinorsFees(@Nullable DirectoryAirlineFeeOverview overview) {
        return overview == null ? null : overview.minorsFees;
    }

    @Nullable
    public static List<DirectoryAirlineFee> getPetsFees(@Nullable DirectoryAirlineFeeOverview overview) {
        return overview == null ? null : overview.petsFees;
    }

    @Nullable
    public static List<DirectoryAirlineFee> getSeatingFees(@Nullable DirectoryAirlineFeeOverview overview) {
        return overview == null ? null : overview.seatingFees;
    }
}
