/*
 * Recycler view for the car provider list that differs from its base only in creating
 * CarProviderListDisplayAdapter, so car rows get car grouping and delegates.
 */
package com.pelratra.android.elvavo.results.details.car;

import android.content.Context;
import android.util.AttributeSet;

import com.pelratra.android.elvavo.results.details.common.ProviderListDisplayAdapter;
import com.pelratra.android.elvavo.results.details.common.ProviderListRecyclerView;

public class CarProviderListRecyclerView extends ProviderListRecyclerView {

    public CarProviderListRecyclerView(Context context) {
        super(context);
    }

    public CarProviderListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CarProviderListRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected ProviderListDisplayAdapter createAdapter(int providerDisplaysIndex) {
        return new CarProviderListDisplayAdapter(providerDisplaysIndex);
    }

}
