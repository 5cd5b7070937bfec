/*
 * Lists extra fee types, each tied to a display string resource. unsafeValueOf converts an exact
 * constant name, logging and returning null for an unknown name instead of throwing.
 */
package com.pelratra.android.common.car.search.model.business;

import android.content.Context;

import resources.AppStrings;

import com.pelratra.android.core.util.Logger;

public enum CarExtraFeeType {
    YOUNG_DRIVER(AppStrings.CarStrings.CAR_PROVIDER_FEE_YOUNG_DRIVER),
    SENIOR_DRIVER(AppStrings.CarStrings.CAR_PROVIDER_FEE_SENIOR_DRIVER),
    DROP_CHARGE(AppStrings.CarStrings.CAR_PROVIDER_FEE_DIFFERENT_DROP_OFF),
    AFTER_HOURS(AppStrings.CarStrings.CAR_PROVIDER_FEE_AFTER_HOURS),
    SECURITY_DEPOSIT(AppStrings.CarStrings.CAR_PROVIDER_SECURITY_DEPOSIT);

    private int resId;

    CarExtraFeeType(int resId) {
        this.resId = resId;
    }

    public static CarExtraFeeType unsafeValueOf(String name) {
        try {
            // A null name makes valueOf throw NullPointerException, which the catch below does not
            // handle.
            return valueOf(name);

        } catch (IllegalArgumentException e) {
            Logger.error(null, null, e);
        }

        return null;
    }

    public String getDisplayName(Context context) {
        return context.getString(resId);
    }

}
