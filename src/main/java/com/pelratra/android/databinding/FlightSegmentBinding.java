/*
 * Binds a TransitLegViewModel to one flight-leg row. Six FitTextViews get strings through
 * TextViewBindingAdapter.setText, and a LayoversView gets an integer count. setModel stores the
 * model, raises dirty bit 0x1 and requests a rebind, while invalidateAll raises bit 0x2.
 * executeBindings later takes and clears those bits under the object lock and, when either is set,
 * copies every model value into the views. No LiveData or observable field is watched, so a
 * changed model value appears only after setModel or invalidateAll runs again.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The view fields (arrivalTime, departureDate and the rest) and mModel are held by the parent
 * class; this class fills them and pushes model values into them.
 */
public class FlightSegmentBinding extends AbstractFlightSegmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FlightSegmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 8 views. Slot 0 is the root LinearLayout, and slots 1 to
        // 7 are the views handed to the parent constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FlightSegmentBinding(@NonNull DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[5]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[1]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[3]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[6]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[7]
            , (com.pelratra.android.search.views.LayoversView) bindings[4]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[2]
            );
        this.arrivalTime.setTag(null);
        this.departureDate.setTag(null);
        this.departureTime.setTag(null);
        this.destinationAirportCode.setTag(null);
        this.flightDuration.setTag(null);
        this.layovers.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.originAirportCode.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Schedules the first full bind. The all-ones initial value of mDirtyFlags is replaced
        // here by 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns the flags rather than OR-ing them. A pending 0x1 is dropped, but 0x2 alone still
        // passes the 0x3 test in executeBindings, so nothing is lost.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit means executeBindings has work left to do.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for every id except 27, so a caller can tell that the variable does not
        // belong to this layout.
        boolean variableSet = true;
        // 27 is the id of the "model" variable
        if (27 == variableId) {
            setModel((com.pelratra.android.pricealerts.newpricealerts.models.TransitLegViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.pricealerts.newpricealerts.models.TransitLegViewModel Model) {
        // The model reference is written outside the lock; only the dirty bits are guarded by it.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the model property changed, then schedules the
        // rebind that reads the new values.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them in one locked step, so a setModel arriving
        // during binding raises fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelFlightDuration = null;
        java.lang.String modelDepartureDate = null;
        java.lang.String modelOriginAirportCode = null;
        int modelLayoversCount = 0;
        java.lang.String modelDepartureTime = null;
        com.pelratra.android.pricealerts.newpricealerts.models.TransitLegViewModel model = mModel;
        java.lang.String modelDestinationAirportCode = null;
        java.lang.CharSequence modelArrivalTime = null;

        // 0x3 covers both the model bit and the invalidate-all bit. For example, after setModel
        // the snapshot is 0x1, and 0x1 & 0x3 is nonzero, so the values are read.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model, the strings stay null and the count stays 0. The views below are
            // then cleared and the layovers view is given 0.
            if (model != null) {
                // read model.flightDuration
                modelFlightDuration = model.getFlightDuration();
                // read model.departureDate
                modelDepartureDate = model.getDepartureDate();
                // read model.originAirportCode
                modelOriginAirportCode = model.getOriginAirportCode();
                // read model.layoversCount
                modelLayoversCount = model.getLayoversCount();
                // read model.departureTime
                modelDepartureTime = model.getDepartureTime();
                // read model.destinationAirportCode
                modelDestinationAirportCode = model.getDestinationAirportCode();
                // read model.arrivalTime
                modelArrivalTime = model.getArrivalTime();
            }
        }
        // Uses the same mask as the read step, so views are only written when fresh values were
        // just read.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.arrivalTime, modelArrivalTime);
            TextViewBindingAdapter.setText(this.departureDate, modelDepartureDate);
            TextViewBindingAdapter.setText(this.departureTime, modelDepartureTime);
            TextViewBindingAdapter.setText(this.destinationAirportCode, modelDestinationAirportCode);
            TextViewBindingAdapter.setText(this.flightDuration, modelFlightDuration);
            this.layovers.setLayoversCount(modelLayoversCount);
            TextViewBindingAdapter.setText(this.originAirportCode, modelOriginAirportCode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
