/*
 * Callback contract that provider-list delegates use to report taps to their host. Navigation rows
 * pass an index, the header callback receives the tapped item, and the provider-related callbacks
 * receive a StreamingProvider.
 */
package com.pelratra.android.elvavo.results.details.common;

import com.pelratra.android.elvavo.model.StreamingProvider;
import com.pelratra.android.elvavo.model.common.HeaderProviderDisplayDataItem;
import com.pelratra.android.elvavo.model.common.WarningProviderDisplayDataItem;

public interface ProviderListListener {

    void onProviderListProviderClick(StreamingProvider provider);

    void onProviderListBookingClick(StreamingProvider provider, int trackingPosition);

    void onProviderListWarningClick(WarningProviderDisplayDataItem warning);

    void onProviderListProviderDisclaimerClick(StreamingProvider provider);

    void onProviderListHeaderClick(HeaderProviderDisplayDataItem header);

    /**
     * The index is the value of getProviderDisplaysIndex on the tapped navigation item.
     */
    void onProviderListNavigationClick(int index);

    void onProviderListTaxesHintClick();

}
