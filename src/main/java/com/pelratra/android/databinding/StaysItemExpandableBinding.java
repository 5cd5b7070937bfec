/*
 * Binds a StackedWarningsItem to an expandable warnings card: header title and clickability, the
 * chevron's visibility and flip, and a messages RecyclerView with decorations and items. Two
 * LiveData are observed: expanded in slot 0, setting bit 0x1, and items in slot 1, setting bit
 * 0x2. setModel sets 0x4 and invalidateAll sets 0x8. executeBindings takes and clears the bits and
 * updates only the views whose masks match. The expanded state flips the chevron and shows or
 * hides the list. Whether the card can expand is a plain property, read only when the model is set
 * or everything is invalidated.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.ui.component.RecyclerViewBindings;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ItemDecoration;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem;
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StackedWarningsItem;

import java.util.List;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class StaysItemExpandableBinding extends StaysMessagesBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These four views have ids but no binding expressions. Mapping them to slots 5 to 8 lets
        // the superclass constructor receive them.
        sViewsWithIds.put(AppResources.ViewIds.alertTop, 5);
        sViewsWithIds.put(AppResources.ViewIds.alertBottom, 6);
        sViewsWithIds.put(AppResources.ViewIds.alertMiddle, 7);
        sViewsWithIds.put(AppResources.ViewIds.icon, 8);
    }

    @NonNull
    private final CardView mboundView0;

    private long mDirtyFlags = -1L;

    public StaysItemExpandableBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Nine slots: 0 to 4 are views with expressions and 5 to 8 are the id-only views above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private StaysItemExpandableBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Two local observable slots, for the expanded and items LiveData.
        super(bindingComponent, view, 2
                , (ImageView) objects[6]
                , (ImageView) objects[7]
                , (ImageView) objects[5]
                , (ImageView) objects[3]
                , (LinearLayout) objects[1]
                , (ImageView) objects[8]
                , (RecyclerView) objects[4]
                , (MaterialTextView) objects[2]
        );

        this.chevron.setTag(null);
        this.header.setTag(null);
        this.mboundView0 = (CardView) objects[0];
        this.mboundView0.setTag(null);
        this.messages.setTag(null);
        this.title.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        @Nullable
        StackedWarningsItem model = this.mModel;
        // Read LiveData from ViewModel
        Boolean modelExpandedGetValue = null;
        // Read LiveData from ViewModel
        List<AdapterItem> modelItemsGetValue = null;

        @Nullable
        java.lang.String modelHeaderTitle = null;
        @Nullable
        List<ItemDecoration> modelDecorations = null;
        // Stays false for a null model, so the chevron is hidden and the header cannot be clicked.
        boolean modelExpandable = false;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x8, 0x4 or 0x1, so expanded is read again on a full pass, on a new model, or
            // when it emits.
            if ((dirtyFlags & 0xdL) != 0) {
                // live data for ViewModel
                @Nullable
                LiveData<java.lang.Boolean> modelExpanded;


                modelExpanded = (model != null) ? model.getExpanded() : null;
                // Rebinds slot 0 to the current model's LiveData, or drops the observer when the
                // model is null.
                updateLiveDataRegistration(0, modelExpanded);


                if (modelExpanded != null) {
                    modelExpandedGetValue = modelExpanded.getValue();
                }
            }
            // Title, expandable and decorations are plain getters, so only a new model (0x4) or
            // full pass (0x8) reads them again.
            if ((dirtyFlags & 0xcL) != 0) {

                if (model != null) {
                    // read model.headerTitle
                    modelHeaderTitle = model.getHeaderTitle();
                    // read model.expandable
                    modelExpandable = model.isExpandable();
                    // read model.decorations
                    modelDecorations = model.getDecorations();
                }
            }
            // 0xe is 0x8, 0x4 or 0x2, so items are read again only for their own emissions or a
            // model or full change.
            if ((dirtyFlags & 0xeL) != 0) {
                // live data for ViewModel
                @Nullable
                LiveData<List<AdapterItem>> modelItems;


                modelItems = (model != null) ? model.getItems() : null;
                updateLiveDataRegistration(1, modelItems);


                if (modelItems != null) {
                    modelItemsGetValue = modelItems.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The chevron is set by two bits: its flip follows expanded here, while its visibility
            // follows expandable below.
            ViewVisibilityUtils.setFlipped(this.chevron, modelExpandedGetValue);
            // The list is shown while expanded is true. A null value, as when the LiveData is not
            // yet set, is passed straight to setViewVisible.
            ViewVisibilityUtils.setViewVisible(this.messages, modelExpandedGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            ViewVisibilityUtils.setViewVisible(this.chevron, modelExpandable);
            this.header.setClickable(modelExpandable);
            // Fully qualified because the imported RecyclerViewBindings is a different class with
            // the same simple name.
            com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings.setRecyclerViewDecorations(this.messages, modelDecorations);
            TextViewBindingAdapter.setText(this.title, modelHeaderTitle);
        }
        // Example: tapping to expand only sets 0x1, and 0x1 & 0xe is zero, so the item list is not
        // bound again.
        if ((dirtyFlags & 0xeL) != 0) {

            RecyclerViewBindings.bindAdapterItems(this.messages, modelItemsGetValue, null, null, null);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone matches all three masks in executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            setModel((StackedWarningsItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setModel(@Nullable StackedWarningsItem Model) {
        this.mModel = Model;
        synchronized (this) {
            // Marks only the model bit. The masks 0xd, 0xc and 0xe all include it, so each view
            // group is refreshed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. A true return schedules a
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeModelExpanded((LiveData) object, fieldId);
            case 1:
                return onChangeModelItems((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelExpanded(LiveData<Boolean> modelExpanded, int fieldId) {
        // fieldId 0 is the whole-value change id. Other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelItems(LiveData<List<AdapterItem>> modelItems, int fieldId) {
        // Marks only the items bit 0x2, so the next pass binds the message items again and leaves
        // the chevron and title alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
