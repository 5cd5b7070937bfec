/*
 * Binds a hotel stays section: a LinearLayout with a title and a RecyclerView, all three found by
 * mapBindings through binding tags. A TopDestinationsViewModel set through setModel or setVariable
 * marks the binding dirty. executeBindings then copies the model's title, title visibility and
 * item list into the views in one pass, and uses null or zero values when the model is null.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelratra.android.appbase.ui.component.RecyclerViewBindings;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.elvavo.results.list.hotel.stays.item.TopDestinationsViewModel;

import java.util.List;

public class HotelStaysSectionBinding extends SearchStaysTopDestinationsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so no view is found by id and every slot comes from a binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final androidx.recyclerview.widget.RecyclerView itemsList;
    private final FitTextView titleView;
    private final LinearLayout boundRoot;
    private long mDirtyFlags = -1L;

    public HotelStaysSectionBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root, 1 the title and 2 the item list, matching the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    private HotelStaysSectionBinding(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        // Passes no views to the superclass, with a local field count of 0. This class keeps its
        // own private view references.
        super(bindingComponent, root, 0
        );
        this.boundRoot = (LinearLayout) bindings[0];
        // Each setTag(null) clears the binding tag that mapBindings read.
        this.boundRoot.setTag(null);
        this.titleView = (FitTextView) bindings[1];
        this.titleView.setTag(null);
        this.itemsList = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.itemsList.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock keeps a concurrent setModel bit for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1: model changed; bit 0x2: full rebind requested.
        TopDestinationsViewModel model = mModel;
        List<AdapterItem> modelItems = null;
        String modelTitle = null;
        // 0 equals View.VISIBLE, so with a null model the title view is shown with null text.
        int modelTitleVisibility = 0;


        if ((dirtyFlags & 0x3L) != 0) {


            if (model != null) {


                modelItems = model.getItems();
                modelTitle = model.getTitle();
                modelTitleVisibility = model.getTitleVisibility();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {


            TextViewBindingAdapter.setText(this.titleView, modelTitle);
            // The model's value goes straight to setVisibility, so it must be View.VISIBLE,
            // INVISIBLE or GONE.
            this.titleView.setVisibility(modelTitleVisibility);
            // The item list, which may be null, goes to RecyclerViewBindings with the three
            // remaining arguments null.
            RecyclerViewBindings.bindAdapterItems(this.itemsList, modelItems, null, null, null);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Same id that setModel passes to notifyPropertyChanged. Other ids return false.
        if (27 == variableId) {
            setModel((TopDestinationsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(TopDestinationsViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        // Schedules executeBindings, which applies the new model through bit 0x1.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so a field change never triggers a rebind.
        return false;
    }
}
