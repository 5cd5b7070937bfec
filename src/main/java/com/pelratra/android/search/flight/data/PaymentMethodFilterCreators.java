package com.pelratra.android.search.flight.data;

import android.os.Parcelable;

import com.pelratra.android.search.flight.filters.PaymentMethodFilterItem;

/**
 * Creator holders.
 */
public class PaymentMethodFilterCreators {

    /**
     * Returns the creator for {@link PaymentMethodFilterItem}
     *
     * @return Creator
     */
    public static Parcelable.Creator<PaymentMethodFilterItem> getPaymentMethodFilterItemCreator() {
        // Returns the CREATOR held by PaymentMethodFilterItem. No new creator is made here.
        return PaymentMethodFilterItem.CREATOR;
    }
}
