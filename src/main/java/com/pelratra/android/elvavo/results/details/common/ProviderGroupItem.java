package com.pelratra.android.elvavo.results.details.common;

import com.pelratra.android.elvavo.model.StreamingDetailsResponse;
import com.pelratra.android.elvavo.model.common.ProviderDisplayDataItem;

import java.util.List;

/**
 * One section of a details provider list: the provider displays that stand together between the
 * list's headers, shown as a nested list by ProviderListSectionDelegate.
 */
public class ProviderGroupItem {

    private final List<ProviderDisplayDataItem> providerDisplays;
    private final StreamingDetailsResponse<?> response;

    public ProviderGroupItem(List<ProviderDisplayDataItem> providerDisplays, StreamingDetailsResponse<?> response) {
        this.providerDisplays = providerDisplays;
        this.response = response;
    }

    public List<ProviderDisplayDataItem> getProviderDisplays() {
        return providerDisplays;
    }

    public StreamingDetailsResponse<?> getResponse() {
        return response;
    }
}
