/*
 * Data binding implementation that observes two LiveData values from the deals view model, content
 * and listDecoration, as local fields 0 and 1. Each executeBindings pass pushes their current
 * values into the RecyclerView. The dates picker is an included binding that shares this binding's
 * invalidation, lifecycle owner and pending state. It receives its own view model only when the
 * model changes or on a full rebind. Dirty bits gathered under a lock decide what each pass
 * rebinds.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ItemDecoration;
import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.BR;
import com.pelratra.android.R;
import com.pelratra.android.appbase.ui.component.RecyclerViewBindings;
import com.pelratra.android.appbase.views.ShimmerLoadingView;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem;
import com.pelratra.android.elvavo.results.details.hotel.DetailsPriceAlertsToggleView;
import com.pelratra.android.elvavo.results.details.hotel.deals.StayDealsViewModel;
import java.util.List;

/**
 * Binds the deals of a stay: the dates picker on top, given the dates view model, and the list of
 * deals with its spacing. The screen fills the price alert toggle and the price option, and
 * switches the loading shimmer.
 */
public class FragmentStayDealsBindingImpl extends FragmentStayDealsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots. Slot 0, the root, contains one include of
        // stay_details_dates_picker, whose binding lands in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Included layouts inside the view at index 0.
        sIncludes.setIncludes(0, new String[] {"stay_details_dates_picker"},
            new int[] {6},
            new int[] {LayoutIds.stay_details_dates_picker});
        // Views referenced only by id, with no expressions, are mapped straight to slots 2 to 5.
        // The constructor hands them to the superclass from there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.priceOption, 2);
        sViewsWithIds.put(R.id.priceAlertToggleContainer, 3);
        sViewsWithIds.put(R.id.shimmerLoadingContainer, 4);
        sViewsWithIds.put(R.id.shimmerLoading, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: content 0x1L, listDecoration 0x2L, model 0x4L, full rebind 0x8L. Every bit
     * starts set, so the first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentStayDealsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills the seven-slot array described above. Slot 1, the
        // list, is located by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentStayDealsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: content as id 0 and listDecoration as id 1,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (DatesPickerView) bindings[6]
            , (RecyclerView) bindings[1]
            , (DetailsPriceAlertsToggleView) bindings[3]
            , (ComposeView) bindings[2]
            , (ShimmerLoadingView) bindings[5]
            , (LinearLayout) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags mapBindings used to locate these views, leaving the root tag to
        // setRootTag.
        this.mboundView0.setTag(null);
        this.itemContainer.setTag(null);
        // Registers the included binding as a child of this one.
        setContainedBinding(this.datesPicker);
        setRootTag(root);
        // Schedules the first full pass, so the picker view model and both lists are bound before
        // anything is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the full-rebind bit is set. executeBindings tests it through the 0xC mask, so
            // the dates picker is rebound, and the lists are rebound on every pass anyway.
            mDirtyFlags = 0x8L;
        }
        datesPicker.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included picker counts too, so a caller waiting on this binding also
        // waits for the picker.
        if (datesPicker.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // model is the only variable this layout declares. Any other id returns false so the
        // caller knows it was not applied.
        if (BR.model == variableId) {
            setModel((StayDealsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable StayDealsViewModel model) {
        this.mModel = model;
        synchronized(this) {
            // Sets the model bit, which makes the next pass re-register both LiveData values and
            // refresh the picker's view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the included binding's LiveData observation follows the same lifecycle as
        // this one.
        datesPicker.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateLiveDataRegistration calls: 0 is content and 1 is
        // listDecoration. A LiveData change arrives with fieldId 0, meaning the whole value
        // changed.
        switch (localFieldId) {
            case 0:
                // content changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                // listDecoration changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a change arriving during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StayDealsViewModel model = mModel;
        // 0xC is the model bit 0x4 plus the full-rebind bit 0x8. The content bit 0x1 and the list
        // bit 0x2 are not tested, because those values are read on every pass.
        boolean modelChanged = (dirtyFlags & 0xcL) != 0;
        LiveData<List<AdapterItem>> contentData = null;
        List<AdapterItem> content = null;
        LiveData<List<ItemDecoration>> listDecorationData = null;
        List<ItemDecoration> listDecoration = null;

        if (model != null) {
            contentData = model.getContent();
        }
        // Registration runs every pass with the current LiveData. When the model is null, null is
        // registered here, so the observer moves to whichever LiveData the current model exposes.
        updateLiveDataRegistration(0, contentData);
        if (contentData != null) {
            content = contentData.getValue();
        }
        if (model != null) {
            listDecorationData = model.getListDecoration();
        }
        updateLiveDataRegistration(1, listDecorationData);
        if (listDecorationData != null) {
            listDecoration = listDecorationData.getValue();
        }

        // Runs unconditionally, so a pass caused only by a listDecoration change also resends
        // content. content is null when there is no model or the LiveData holds no value.
        RecyclerViewBindings.bindAdapterItems(this.itemContainer, content, null, null, null);
        com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings.setRecyclerViewDecorations(this.itemContainer, listDecoration);
        if (modelChanged) {
            // Example: after setModel, the dirty bits are 0x4, 0x4 & 0xC is non-zero, and the
            // picker gets the new model's dates view model. If the new model is null, the picker
            // gets null.
            this.datesPicker.setViewModel(model != null ? model.getDatesPickerViewModel() : null);
        }
        // Runs the included binding's pending work in this same pass, so the picker updates
        // together with the list.
        executeBindingsOn(datesPicker);
    }
}
