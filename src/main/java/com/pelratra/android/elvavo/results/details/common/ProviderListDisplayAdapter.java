/*
 * Holds a streaming details response, the index of the provider-display list being shown, the
 * originating request and a string map of extra values in one parcelable state object, so the list
 * can be rebuilt after a configuration change. Each method here that changes that state
 * (setResponseData, setState, resetState, setProviderDisplaysIndex) calls the subclass's
 * updateDisplay afterwards, so subclasses render only from the state. A holder can keep the object
 * from getState and hand it back through setState. Row click callbacks are passed on to an
 * optional outer listener, and booking and provider clicks are throttled to one per second.
 */
package com.pelratra.android.elvavo.results.details.common;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.pelratra.android.k4b.network.model.TripApprovalDetails;
import com.pelratra.android.businesstrip.TripApprovalKt;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DataObjectAdapter;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DelegateManager;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.elvavo.model.StreamingDetailsResponse;
import com.pelratra.android.elvavo.model.StreamingProvider;
import com.pelratra.android.elvavo.model.common.HeaderProviderDisplayDataItem;
import com.pelratra.android.elvavo.model.common.ProviderDisplayDataItem;
import com.pelratra.android.elvavo.model.common.ProviderProviderDisplayDataItem;
import com.pelratra.android.elvavo.model.common.WarningProviderDisplayDataItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter for displaying provider "display list objects" in a durable way so that they can survive through configuration changes
 *
 */
public abstract class ProviderListDisplayAdapter extends DataObjectAdapter<Object> implements ProviderListListener {

    /**
     * Minimum gap, in milliseconds of elapsed realtime, between two accepted booking or provider
     * clicks.
     */
    private static final int DEBOUNCE_TIME_MSEC = 1000;

    /**
     * Adapter data is reached only through the static helpers below, which take the instance as an
     * argument. writeToParcel must write response, index, request and map in the same order the
     * Parcel constructor reads them, or a restored state would read the wrong fields.
     */
    static final class ProviderListDisplayAdapterState implements Parcelable {

        public static final Creator<ProviderListDisplayAdapterState> CREATOR = new Creator<ProviderListDisplayAdapterState>() {
            public ProviderListDisplayAdapterState createFromParcel(Parcel in) {
                return new ProviderListDisplayAdapterState(in);
            }

            public ProviderListDisplayAdapterState[] newArray(int size) {
                return new ProviderListDisplayAdapterState[size];
            }
        };
        /**
         * Final, so the same map instance is kept for the whole life of the state; setResponseData
         * and clear change its entries in place instead of replacing it.
         */
        private final Map<String, String> extraPayload;

        private StreamingDetailsResponse<?> response = null;
        private int providerDisplaysIndex = 0;
        private Parcelable request = null;

        /**
         * Empty state: no response, index 0, no request and an empty map.
         */
        private ProviderListDisplayAdapterState() {
            super();
            extraPayload = new HashMap<>();
        }

        private ProviderListDisplayAdapterState(Parcel in) {
            response = in.readParcelable(ProviderListDisplayAdapterState.class.getClassLoader());
            providerDisplaysIndex = in.readInt();
            request = in.readParcelable(ProviderListDisplayAdapterState.class.getClassLoader());
            extraPayload = ParcelUtils.createStringHashMap(in);
        }

        static Map<String, String> getExtraPayload(ProviderListDisplayAdapterState state) {
            return state.extraPayload;
        }

        static int getProviderDisplaysIndex(ProviderListDisplayAdapterState state) {
            return state.providerDisplaysIndex;
        }

        static Parcelable getRequest(ProviderListDisplayAdapterState state) {
            return state.request;
        }

        /**
         * Resets every field to the values the no-argument constructor gives, reusing the same
         * map.
         */
        private void clear() {
            response = null;
            providerDisplaysIndex = 0;
            request = null;
            extraPayload.clear();
        }

        static StreamingDetailsResponse<?> getResponse(ProviderListDisplayAdapterState state) {
            return state.response;
        }

        static void setProviderDisplaysIndex(ProviderListDisplayAdapterState state, int providerDisplaysIndex) {
            state.providerDisplaysIndex = providerDisplaysIndex;
        }

        static void setRequest(ProviderListDisplayAdapterState state, Parcelable request) {
            state.request = request;
        }

        static void setResponse(ProviderListDisplayAdapterState state, StreamingDetailsResponse<?> response) {
            state.response = response;
        }

        static void clearState(ProviderListDisplayAdapterState state) {
            state.clear();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(response, flags);
            dest.writeInt(providerDisplaysIndex);
            dest.writeParcelable(request, flags);
            ParcelUtils.writeStringMap(dest, extraPayload);
        }
    }

    /**
     * For example, adapterSwitches 3 (binary 11) gives true and 2 (binary 10) gives false.
     */
    protected final boolean hideTaxesHint;
    private ProviderListDisplayAdapterState state;
    private ProviderListListener listClickListener;
    private final int adapterSwitches;

    public ProviderListDisplayAdapter(int adapterSwitches) {
        super();
        this.adapterSwitches = adapterSwitches;
        // the lowest switch bit hides the taxes hint
        this.hideTaxesHint = (this.adapterSwitches & 1) > 0;
        // Starts empty, so the getters return null or an empty list until data is set.
        this.state = new ProviderListDisplayAdapterState();
        this.dataObjects = new ArrayList<>();
        this.listClickListener = null;
        // Runs inside the constructor, so an override in a subclass executes before that
        // subclass's own field initializers have run.
        initializeManager();
    }

    /**
     * Clears the current object in place, so a holder that kept it from getState sees the cleared
     * values as well.
     */
    void resetState() {
        ProviderListDisplayAdapterState.clearState(state);
        updateDisplay();
    }

    ProviderListDisplayAdapterState getState() {
        return state;
    }

    void setListClickListener(ProviderListListener listener) {
        this.listClickListener = listener;
    }

    /**
     * The caller's map is not kept: its entries are copied into the existing map, and a null map
     * leaves it empty. The display is redrawn once, after all four values are set.
     */
    void setResponseData(StreamingDetailsResponse<?> response, int providerDisplaysIndex, Parcelable request, Map<String, String> extraPayload) {
        ProviderListDisplayAdapterState.setResponse(state, response);
        ProviderListDisplayAdapterState.setProviderDisplaysIndex(state, providerDisplaysIndex);
        ProviderListDisplayAdapterState.setRequest(state, request);
        ProviderListDisplayAdapterState.getExtraPayload(state).clear();
        if (extraPayload != null) {
            ProviderListDisplayAdapterState.getExtraPayload(state).putAll(extraPayload);
        }
        updateDisplay();
    }

    /**
     * Adopts the given object itself rather than a copy, so later changes here also change the
     * caller's object.
     */
    void setState(ProviderListDisplayAdapterState state) {
        this.state = state;
        updateDisplay();
    }

    /**
     * Returns null unless a response with a providers list exists and the item's index lies in
     * 0..size-1; for example, index 3 with three providers gives null.
     */
    public StreamingProvider findProvider(ProviderProviderDisplayDataItem item) {
        StreamingProvider result = null;
        if (ProviderListDisplayAdapterState.getResponse(state) != null &&
                ProviderListDisplayAdapterState.getResponse(state).getProviders() != null &&
                item.getIndex() >= 0 && item.getIndex() < ProviderListDisplayAdapterState.getResponse(state).getProviders().size()) {
            result = (StreamingProvider) ProviderListDisplayAdapterState.getResponse(state).getProviders().get(item.getIndex());
        }
        return result;
    }

    /**
     * Falls back to an empty list when there is no response, no lists, or the index is out of
     * range; for example, index 2 with two lists gives the empty list instead of throwing.
     */
    public List<ProviderDisplayDataItem> getCurrentProviderDisplays() {
        final StreamingDetailsResponse<?> response = ProviderListDisplayAdapterState.getResponse(state);
        final List<List<ProviderDisplayDataItem>> responseProviderDisplays = response != null ? response.getProviderDisplays() : null;
        if (responseProviderDisplays == null || responseProviderDisplays.isEmpty() ||
                ProviderListDisplayAdapterState.getProviderDisplaysIndex(state) < 0 ||
                ProviderListDisplayAdapterState.getProviderDisplaysIndex(state) >= responseProviderDisplays.size()) {
            return Collections.emptyList();
        }
        return responseProviderDisplays.get(ProviderListDisplayAdapterState.getProviderDisplaysIndex(state));
    }

    public String getExtraPayloadValue(String key) {
        return ProviderListDisplayAdapterState.getExtraPayload(state).get(key);
    }

    public Object getRequest() {
        return ProviderListDisplayAdapterState.getRequest(state);
    }

    public StreamingDetailsResponse<?> getResponse() {
        return ProviderListDisplayAdapterState.getResponse(state);
    }

    public TripApprovalDetails getTripApprovalDetails() {
        if (ProviderListDisplayAdapterState.getResponse(state) != null) {
            return ProviderListDisplayAdapterState.getResponse(state).getApprovalDetails();
        }
        return null;
    }

    /**
     * Reuses an existing manager by clearing its delegates, otherwise creates a new one.
     */
    protected void initializeManager() {
        if (manager != null) {
            manager.clearDelegates();
        } else {
            manager = new DelegateManager<>();
        }
    }

    /**
     * Called after each state change made through this class; subclasses redraw from the current
     * state here.
     */
    protected abstract void updateDisplay();

    /**
     * Elapsed-realtime of the last accepted throttled click; starting at 0 lets the first click
     * through once more than a second has passed since boot.
     */
    private long lastClickTimeMSec = 0;

    /**
     * Accepts a call and records its time only when more than 1000 ms have passed since the last
     * accepted one. For example, with last 5000 and now 5800 it returns false and keeps 5000, and
     * at 6001 it returns true and stores 6001. Rejected calls do not extend the window. Booking
     * and provider clicks share this one timestamp, so either blocks the other for a second.
     */
    public boolean isDebounceIntervalPassed() {
        long now = SystemClock.elapsedRealtime();
        boolean result = false;
        if (now - lastClickTimeMSec > DEBOUNCE_TIME_MSEC) {
            lastClickTimeMSec = now;
            result = true;
        }
        return result;
    }

    @Override
    public void onProviderListBookingClick(@NonNull StreamingProvider provider, int providerDisplaysIndex) {
        // The throttle is checked first, so the click time is recorded even when no listener is
        // set.
        if (isDebounceIntervalPassed() && listClickListener != null) {
            listClickListener.onProviderListBookingClick(provider, providerDisplaysIndex);
        }
    }

    @Override
    public void onProviderListHeaderClick(@NonNull HeaderProviderDisplayDataItem headerItem) {
        // Header, navigation, disclaimer, taxes-hint and warning clicks are passed on without
        // throttling.
        if (listClickListener != null) {
            listClickListener.onProviderListHeaderClick(headerItem);
        }
    }

    @Override
    public void onProviderListNavigationClick(int position) {
        if (listClickListener != null) {
            listClickListener.onProviderListNavigationClick(position);
        }
    }

    @Override
    public void onProviderListProviderClick(@NonNull StreamingProvider provider) {
        if (isDebounceIntervalPassed() && listClickListener != null) {
            listClickListener.onProviderListProviderClick(provider);
        }
    }

    @Override
    public void onProviderListProviderDisclaimerClick(@NonNull StreamingProvider provider) {
        if (listClickListener != null) {
            listClickListener.onProviderListProviderDisclaimerClick(provider);
        }
    }

    @Override
    public void onProviderListTaxesHintClick() {
        if (listClickListener != null) {
            listClickListener.onProviderListTaxesHintClick();
        }
    }

    @Override
    public void onProviderListWarningClick(@NonNull WarningProviderDisplayDataItem data) {
        if (listClickListener != null) {
            listClickListener.onProviderListWarningClick(data);
        }
    }

    /**
     * Returns true when a response with provider displays exists and the index is not negative. An
     * index past the end is reset to 0 as a side effect, without calling updateDisplay; for
     * example, index 5 with two lists becomes 0 and gives true, while index -1 gives false. With
     * an empty outer list the index becomes 0 and the result is still true, yet
     * getCurrentProviderDisplays returns an empty list.
     */
    protected boolean providerDisplaysDataIsValid() {
        boolean result = false;
        if (ProviderListDisplayAdapterState.getResponse(state) != null && ProviderListDisplayAdapterState.getResponse(state).getProviderDisplays() != null) {
            if (ProviderListDisplayAdapterState.getProviderDisplaysIndex(state) >= ProviderListDisplayAdapterState.getResponse(state).getProviderDisplays().size()) {
                ProviderListDisplayAdapterState.setProviderDisplaysIndex(state, 0);
            }
            if (ProviderListDisplayAdapterState.getProviderDisplaysIndex(state) >= 0) {
                result = true;
            }
        }
        return result;
    }

    protected void setProviderDisplaysIndex(int i) {
        ProviderListDisplayAdapterState.setProviderDisplaysIndex(state, i);
        updateDisplay();
    }

    /**
     * Replaces the approval details on the stored response object itself and calls
     * notifyDataSetChanged directly instead of updateDisplay.
     */
    public void setTripApprovalPending(Context context) {
        if (state != null && ProviderListDisplayAdapterState.getResponse(state) != null) {
            ProviderListDisplayAdapterState.getResponse(state).setApprovalDetails(TripApprovalKt.createPendingApprovalDetails(context));
            notifyDataSetChanged();
        }
    }
}
