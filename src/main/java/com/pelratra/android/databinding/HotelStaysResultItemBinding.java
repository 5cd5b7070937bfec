/*
 * Binds a hotel stay result to a card that embeds three nested layouts: a narrow content block, a
 * saved badge and a business trip badge. The outer binding owns the card stroke width and the
 * saved badge visibility. It passes the whole model to the content block and the approval badge
 * state to the trip badge, then drives each nested binding's own executeBindings. Dirty bits 0x1
 * and 0x4 track the two badge bindings, 0x2 the model's approval badge state, 0x8 a new model and
 * 0x10 a full invalidation. Invalidation, pending-state checks and lifecycle owners are all
 * forwarded to the three nested bindings.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;
import com.pelratra.android.R;

public class HotelStaysResultItemBinding extends HotelStaysResultItemBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are five binding slots. Under the root (slot 0) the saved badge and trip badge
        // layouts fill slots 3 and 4, and under the card (slot 1) the content layout fills slot 2,
        // matching the casts in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[]{"elvavo_results_saved_badge_text", "business_trip_badge"},
                new int[]{3, 4},
                new int[]{R.layout.elvavo_results_saved_badge_text,
                        com.pelratra.android.appbase.R.layout.business_trip_badge});
        sIncludes.setIncludes(1,
                new String[]{"search_stays_results_listitem_stay_narrow_content_main"},
                new int[]{2},
                new int[]{R.layout.search_stays_results_listitem_stay_narrow_content_main});
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final HotelStayNarrowContentBinding mboundView1;
    // dirty flag
    private long mDirtyFlags = -1L;

    public HotelStaysResultItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private HotelStaysResultItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 matches the three cases in onFieldChange: 0 is the saved badge,
        // 1 the approval badge state and 2 the trip badge.
        super(bindingComponent, root, 3
                , (com.pelratra.android.appbase.databinding.BusinessTripBadgeBinding) bindings[4]
                , (MaterialCardView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (SavedTextBadgeBinding) bindings[3]
        );
        // Registers each nested binding as contained by this one, so a rebind they request is
        // scheduled through this outer binding.
        setContainedBinding(this.businessTripBadge);
        this.cardView.setTag(null);
        this.hotelResultListItem.setTag(null);
        this.mboundView1 = (HotelStayNarrowContentBinding) bindings[2];
        setContainedBinding(this.mboundView1);
        setContainedBinding(this.savedTextBadge);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The item still counts as pending while any nested binding has unapplied changes, even if
        // its own mask is clear.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (savedTextBadge.hasPendingBindings()) {
            return true;
        }
        if (businessTripBadge.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            setModel((com.pelratra.android.elvavo.results.list.hotel.stays.item.StayItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.elvavo.results.list.hotel.stays.item.StayItemViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 is included in both masks in executeBindings (0x1a and 0x18), so assigning
            // it alone refreshes every value. The nested bindings are invalidated too so they redo
            // their own views.
            mDirtyFlags = 0x10L;
        }
        mboundView1.invalidateAll();
        savedTextBadge.invalidateAll();
        businessTripBadge.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSavedTextBadge((SavedTextBadgeBinding) object, fieldId);
            case 2:
                return onChangeBusinessTripBadge((com.pelratra.android.appbase.databinding.BusinessTripBadgeBinding) object, fieldId);
            case 1:
                return onChangeModelBusinessTripBadgeViewModel((com.pelratra.android.businesstrip.ApprovalBadgeState) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSavedTextBadge(SavedTextBadgeBinding SavedTextBadge, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBusinessTripBadge(com.pelratra.android.appbase.databinding.BusinessTripBadgeBinding BusinessTripBadge, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelBusinessTripBadgeViewModel(com.pelratra.android.businesstrip.ApprovalBadgeState ModelBusinessTripBadgeViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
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
        com.pelratra.android.elvavo.results.list.hotel.stays.item.StayItemViewModel modelFinalModel0 = mModel;
        int modelCardStrokeWidth = 0;
        int modelAddedToTripVisibility = 0;
        com.pelratra.android.businesstrip.ApprovalBadgeState modelBusinessTripBadgeViewModel = null;
        // 0x1a covers a full refresh, a new model and an approval state change. Example: when the
        // approval state notifies, onFieldChange sets 0x2. Because 0x2 & 0x1a is nonzero, the
        // state is re-read, re-registered and given to the trip badge. Because 0x2 & 0x18 is zero,
        // stroke width, badge visibility and the content model are left alone.
        if ((dirtyFlags & 0x1aL) != 0) {

            if (modelFinalModel0 != null) {
                // read model.businessTripBadgeViewModel
                modelBusinessTripBadgeViewModel = modelFinalModel0.getBusinessTripBadgeViewModel();
            }
            // Slot 1 follows the current model's badge state: a new model moves the listener to
            // its state object, and a null state unregisters it.
            updateRegistration(1, modelBusinessTripBadgeViewModel);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            if (modelFinalModel0 != null) {
                // read model.cardStrokeWidth
                modelCardStrokeWidth = modelFinalModel0.getCardStrokeWidth();
                // read model.isAddedToTripVisibility
                modelAddedToTripVisibility = modelFinalModel0.isAddedToTripVisibility();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.businessTripBadge.setViewModel(modelBusinessTripBadgeViewModel);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.cardView.setStrokeWidth(modelCardStrokeWidth);
            // The model's int is applied directly as the badge root's View visibility constant.
            this.savedTextBadge.getRoot().setVisibility(modelAddedToTripVisibility);
            this.mboundView1.setModel(modelFinalModel0);
        }
        // Nested bindings run on every pass, whatever the bits, so their own pending changes, such
        // as the content model just set above, are applied now.
        executeBindingsOn(mboundView1);
        executeBindingsOn(savedTextBadge);
        executeBindingsOn(businessTripBadge);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView1.setLifecycleOwner(lifecycleOwner);
        this.savedTextBadge.setLifecycleOwner(lifecycleOwner);
        this.businessTripBadge.setLifecycleOwner(lifecycleOwner);
    }
}
