/*
 * Picks the container, switch and loading views in a DataSharingFragmentBinding that belong to one
 * data sharing option key, so callers can drive any option's views the same way.
 */
package com.pelratra.android.account.privacy

import com.pelratra.android.databinding.DataSharingFragmentBinding

fun DataSharingFragmentBinding.optionBinding(optionKey: String): DataSharingOptionBinding {
    return if (optionKey == "DATA_SHARING_BKNG_HOLDINGS") {
        DataSharingOptionBinding(
            container = optionGroupCompanies,
            switch = optionGroupCompaniesSwitch,
            loading = optionGroupCompaniesLoading,
        )
    } else if (optionKey == "DATA_SHARING_TRAVEL_PARTNERS") {
        DataSharingOptionBinding(
            container = optionTravelPartners,
            switch = optionTravelPartnersSwitch,
            loading = optionTravelPartnersLoading,
        )
    } else {
        // Every other key, including unknown or empty ones, falls through to the business partner
        // views.
        DataSharingOptionBinding(
            container = optionBusinessPartners,
            switch = optionBusinessPartnersSwitch,
            loading = optionBusinessPartnersLoading,
        )
    }
}
