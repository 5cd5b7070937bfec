package com.pelratra.android.elvavo.model.car;

import com.pelratra.android.elvavo.model.common.ProviderProviderDisplayDataItem;

/**
 * A car provider row of the details provider list: the response's provider display, with the row's
 * place among the shown car providers for tracking.
 */
public class CarProviderProviderDisplayDataItem extends ProviderProviderDisplayDataItem {

    private int lannenexIndex;

    public CarProviderProviderDisplayDataItem(ProviderProviderDisplayDataItem providerDisplay) {
        super(providerDisplay.getIndex(), providerDisplay.isLogoDisplayed(), providerDisplay.getBookButtonType());
    }

    public int getLannenexIndex() {
        return lannenexIndex;
    }

    public void setLannenexIndex(int lannenexIndex) {
        this.lannenexIndex = lannenexIndex;
    }
}
