/*
 * A provider list RecyclerView for hotels that changes only the adapter the base class creates and
 * keeps all other behavior from ProviderListRecyclerView.
 */
package com.pelratra.android.elvavo.results.details.hotel;

import android.content.Context;
import android.util.AttributeSet;

import com.pelratra.android.elvavo.results.details.common.ProviderListDisplayAdapter;
import com.pelratra.android.elvavo.results.details.common.ProviderListRecyclerView;

public class HotelProviderListRecyclerView extends ProviderListRecyclerView {

    public HotelProviderListRecyclerView(Context context) {
        super(context);
    }

    public HotelProviderListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotelProviderListRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The base class calls this hook to get its adapter, and the return button string ID is passed
     * on to the hotel adapter.
     */
    @Override
    protected ProviderListDisplayAdapter createAdapter(int returnButtonStringId) {
        return new HotelProviderDisplayAdapter(returnButtonStringId);
    }
}
