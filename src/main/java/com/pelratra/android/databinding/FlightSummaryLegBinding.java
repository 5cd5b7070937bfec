/*
 * Binds a FlightSummaryLeg to a leg summary card whose layout has several root views. It shows or
 * hides five warning views based on flags from the leg's FlightDetailLeg. The static sViewsWithIds
 * table maps view ids to slots in the bindings array that mapBindings fills, and the constructor
 * passes those slots to the base class in its parameter order. Setting the view model, or a
 * whole-object change it reports, sets bit 0x1 in mDirtyFlags. executeBindings reads and clears
 * the flags and applies all five warning visibilities at once.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.search.views.LayoversView;
import com.pelratra.android.elvavo.model.flight.FlightDetailLeg;
import com.pelratra.android.elvavo.results.details.flight.FlightSummaryLeg;

public class FlightSummaryLegBinding extends FlightLegContainerRevampViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 6 to 23 are filled by id from this table. Slots 0 to 5 are absent here and are
        // filled by mapBindings from tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.legSummaryCardHeader, 6);
        sViewsWithIds.put(AppResources.ViewIds.headerLogo, 7);
        sViewsWithIds.put(AppResources.ViewIds.titleAndDate, 8);
        sViewsWithIds.put(AppResources.ViewIds.airlineNameAndLegDuration, 9);
        sViewsWithIds.put(AppResources.ViewIds.arrow, 10);
        sViewsWithIds.put(AppResources.ViewIds.cardCollapsed, 11);
        sViewsWithIds.put(AppResources.ViewIds.departureTime, 12);
        sViewsWithIds.put(AppResources.ViewIds.originAirport, 13);
        sViewsWithIds.put(AppResources.ViewIds.departureDate, 14);
        sViewsWithIds.put(AppResources.ViewIds.layoverTopBarrier, 15);
        sViewsWithIds.put(AppResources.ViewIds.layoverStartBarrier, 16);
        sViewsWithIds.put(AppResources.ViewIds.legLayover, 17);
        sViewsWithIds.put(AppResources.ViewIds.layoverEndBarrier, 18);
        sViewsWithIds.put(AppResources.ViewIds.layoverBottomBarrier, 19);
        sViewsWithIds.put(AppResources.ViewIds.arrivalTime, 20);
        sViewsWithIds.put(AppResources.ViewIds.destinationAirportCode, 21);
        sViewsWithIds.put(AppResources.ViewIds.arrivalDate, 22);
        sViewsWithIds.put(AppResources.ViewIds.cardExpanded, 23);
    }

    private long mDirtyFlags;

    /**
     * The layout has several root views, so the constructor receives an array. roots[0] becomes
     * the base-class root, and setRootTag(roots) tags every root.
     */
    public FlightSummaryLegBinding(final DataBindingComponent bindingComponent, final View[] roots) {
        // 24 is the highest mapped slot, 23, plus one.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 24, sIncludes, sViewsWithIds));
    }

    private FlightSummaryLegBinding(final DataBindingComponent bindingComponent, final View[] roots, final Object[] bindings) {
        // The order of arguments must match the base constructor's parameters. The casts only
        // check types, so swapping two TextView slots such as 4 and 13 would compile but wire the
        // wrong views.
        super(bindingComponent, roots[0], 1
            , (TextView) bindings[9]
            , (TextView) bindings[22]
            , (TextView) bindings[20]
            , (ImageView) bindings[10]
            , (ConstraintLayout) bindings[11]
            , (LinearLayout) bindings[23]
            , (TextView) bindings[14]
            , (TextView) bindings[12]
            , (TextView) bindings[21]
            , (ImageView) bindings[7]
            , (Barrier) bindings[19]
            , (Barrier) bindings[18]
            , (Barrier) bindings[16]
            , (Barrier) bindings[15]
            , (LayoversView) bindings[17]
            , (LinearLayout) bindings[0]
            , (ConstraintLayout) bindings[6]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[13]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
        );
        this.mDirtyFlags = -1L;
        this.legSummaryCard.setTag(null);
        this.legWarnings.setTag(null);
        this.longLayoverWarning.setTag(null);
        this.overnightWarning.setTag(null);
        this.selfTransferWarning.setTag(null);
        this.shortLayoverWarning.setTag(null);
        this.setRootTag(roots);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the invalidate-all bit; the 0x3 mask in executeBindings covers it together with
            // the model bit 0x1.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // 56 is the binding-variable id for the view model; other ids are rejected with false.
        if (56 == variableId) {
            setViewModel((FlightSummaryLeg) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(final FlightSummaryLeg viewModel) {
        // Slot 0 observes the new leg and releases the previous one, so its change notifications
        // reach onChangeViewModel.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((FlightSummaryLeg) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(final FlightSummaryLeg object, final int fieldId) {
        // Only fieldId 0, a whole-object change, marks the binding dirty; notifications for a
        // single property return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // These default to false, so a null view model or a null detail leg hides every warning
        // view.
        boolean hasLongLayover = false;
        boolean hasOvernightSegment = false;
        boolean hasSelfTransfer = false;
        boolean anySegmentHasWarning = false;
        boolean hasShortLayover = false;

        final FlightSummaryLeg viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                final FlightDetailLeg legDetails = viewModel.getDetailLeg();
                if (legDetails != null) {
                    hasLongLayover = legDetails.hasLongLayoverSegment();
                    hasSelfTransfer = legDetails.hasSelfTransferSegment();
                    anySegmentHasWarning = legDetails.anySegmentHasWarning();
                    hasOvernightSegment = legDetails.hasOvernightSegment();
                    hasShortLayover = legDetails.hasShortLayoverSegment();
                }
            }
        }
        // All five visibilities are set in one pass from the same leg, so the overall warnings
        // container and the individual warnings stay consistent with each other.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.legWarnings, anySegmentHasWarning);
            ViewVisibilityUtils.setViewVisible(this.longLayoverWarning, hasLongLayover);
            ViewVisibilityUtils.setViewVisible(this.overnightWarning, hasOvernightSegment);
            ViewVisibilityUtils.setViewVisible(this.selfTransferWarning, hasSelfTransfer);
            ViewVisibilityUtils.setViewVisible(this.shortLayoverWarning, hasShortLayover);
        }
    }
}
