package com.pelratra.android.common.car.search.model.business;

import android.content.Context;

import resources.AppStrings;

/**
 * FEE_AMOUNT_KNOWN and FEE_AMOUNT_UNKNOWN share one label, so the displayed text cannot tell them
 * apart.
 */
public enum CarProviderFeeType {
    /**
     * Fee amount known and included.
     */
    FEE_AMOUNT_KNOWN(AppStrings.CarStrings.CAR_PROVIDER_FEE_INCLUDED),

    /**
     * Fee included, amount unknown.
     */
    FEE_AMOUNT_UNKNOWN(AppStrings.CarStrings.CAR_PROVIDER_FEE_INCLUDED),

    /**
     * No fee is charged.
     */
    NO_FEE(AppStrings.CarStrings.CAR_PROVIDER_FEE_NONE),

    /**
     * Fee status is unknown.
     */
    UNKNOWN(AppStrings.CarStrings.CAR_PROVIDER_FEE_UNKNOWN);

    private int resId;

    CarProviderFeeType(int resId) {
        this.resId = resId;
    }

    public String getDisplayName(Context context) {
        return context.getString(resId);
    }
}
