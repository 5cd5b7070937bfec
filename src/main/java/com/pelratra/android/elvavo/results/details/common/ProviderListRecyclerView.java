/*
 * An abstract RecyclerView base for provider lists: every constructor runs initialize, which reads
 * the adapterSwitches attribute, asks the subclass for its ProviderListDisplayAdapter and installs
 * a single-column vertical grid. The public methods forward to that adapter, and most of them skip
 * the call when no adapter is set. Saved instance state wraps the RecyclerView's own state
 * together with the adapter's state, and restoring it hands the adapter state back through
 * setState.
 */
package com.pelratra.android.elvavo.results.details.common;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.customview.view.AbsSavedState;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.R;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.elvavo.model.StreamingDetailsResponse;

import java.util.Map;

public abstract class ProviderListRecyclerView extends RecyclerView {

    public ProviderListRecyclerView(Context context) {
        super(context);
        initialize(context, null);
    }

    public ProviderListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public ProviderListRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // SavedState reads the adapter state straight from the adapter, which initialize sets
        // during construction.
        return new SavedState(superState, this);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A state object of any other type is passed to RecyclerView unchanged, with no adapter
        // state restored.
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            // The RecyclerView's own state is restored first, then the adapter's state.
            ProviderListDisplayAdapter.ProviderListDisplayAdapterState adapterState = SavedState.getAdapterState(savedState);
            getProviderListDisplayAdapter().setState(adapterState);
        }
        else {
            super.onRestoreInstanceState(state);
        }
    }

    public void clearResponse() {
        ProviderListDisplayAdapter adapter = getProviderListDisplayAdapter();
        if (adapter != null) {
            adapter.resetState();
        }
    }

    /**
     * The value passed in comes from the adapterSwitches attribute, or is 0 when the attribute is
     * absent. This is called while the base constructor is still running, so the subclass's
     * instance fields are not assigned yet.
     */
    protected abstract ProviderListDisplayAdapter createAdapter(int adapterSwitches);

    /**
     * Throws ClassCastException if an adapter of any other type has been set on the list.
     */
    protected ProviderListDisplayAdapter getProviderListDisplayAdapter() {
        return (ProviderListDisplayAdapter) getAdapter();
    }

    protected void initialize(Context context, AttributeSet attrs) {
        Resources.Theme theme = context.getTheme();
        int adapterSwitches;

        // attrs is null for the single-argument constructor, and then the default of 0 is used.
        TypedArray ta = theme.obtainStyledAttributes(attrs, R.styleable.ProviderListRecyclerView, 0, 0);
        try {
            adapterSwitches = ta.getInteger(R.styleable.ProviderListRecyclerView_adapterSwitches, 0);

        }
        finally {
            ta.recycle();
        }

        setNestedScrollingEnabled(Boolean.FALSE);
        setAdapter(createAdapter(adapterSwitches));
        // A span count of 1 makes the grid lay items out as a plain vertical list.
        setLayoutManager(new GridLayoutManager(context, 1, RecyclerView.VERTICAL, Boolean.FALSE));
    }

    public void reloadUi() {
        // Unlike the other forwarders, this does not check for a null adapter, and it rebinds
        // every item.
        getProviderListDisplayAdapter().notifyDataSetChanged();
    }

    public void setListClickListener(ProviderListListener listener) {
        ProviderListDisplayAdapter adapter = getProviderListDisplayAdapter();
        if (adapter != null) {
            adapter.setListClickListener(listener);
        }
    }

    public void setProviderDisplaysIndex(int providerDisplaysIndex) {
        ProviderListDisplayAdapter adapter = getProviderListDisplayAdapter();
        if (adapter != null) {
            adapter.setProviderDisplaysIndex(providerDisplaysIndex);
        }
    }

    /**
     * Returns true only when an adapter exists and holds at least one item after the new data is
     * applied.
     */
    public boolean setResponse(StreamingDetailsResponse<?> streamingDetailsResponse, int numTravelers, Parcelable staticParams, Map<String, String> flightSearchParameters) {
        ProviderListDisplayAdapter adapter = getProviderListDisplayAdapter();
        if (adapter != null) {
            adapter.setResponseData(streamingDetailsResponse, numTravelers, staticParams, flightSearchParameters);
            return adapter.getItemCount() > 0;
        }
        return false;
    }

    public void setTripApprovalPending() {
        if (getProviderListDisplayAdapter() != null) {
            getProviderListDisplayAdapter().setTripApprovalPending(getContext());
        }
    }

    /**
     * Carries the adapter's parcelable state alongside the RecyclerView's super state.
     */
    private static class SavedState extends AbsSavedState {

        /**
         * Parcelable requires this CREATOR so the system can rebuild a SavedState from a Parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private ProviderListDisplayAdapter.ProviderListDisplayAdapterState providerListDisplayAdapterState;

        protected SavedState(Parcelable superState, ProviderListRecyclerView clrv) {
            super(superState);
            this.providerListDisplayAdapterState = clrv.getProviderListDisplayAdapter().getState();
        }

        protected SavedState(Parcel in) {
            // The read order must match writeToParcel: first the super state, read with
            // RecyclerView's class loader, then the adapter state.
            super((Parcelable) in.readParcelable(RecyclerView.class.getClassLoader()));
            this.providerListDisplayAdapterState = ParcelUtils.readParcelable(in, ProviderListDisplayAdapter.ProviderListDisplayAdapterState.CREATOR);
        }

        static ProviderListDisplayAdapter.ProviderListDisplayAdapterState getAdapterState(SavedState savedState) {
            return savedState.providerListDisplayAdapterState;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            ParcelUtils.writeParcelable(dest, providerListDisplayAdapterState, flags);
        }
    }
}
