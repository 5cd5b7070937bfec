/*
 * Binds a trip header bar to a SavedItemsBarModel: executeBindings writes the trip name and items
 * label into two text views and passes the model's visibility flag for the root. Clicks on those
 * two views go through IndexedClickListener instances into _internalCallbackOnClick, which reads
 * mModel at click time and calls the matching model method. setModel sets bit 0x1, invalidateAll
 * sets bit 0x2, and requestRebind leads to executeBindings.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedClickListener;
import app.ixmetra.card.SavedItemsBarModel;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;

public class TripHeaderBinding extends SaveToTripsSavedItemsBottomBarBinding implements IndexedClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final androidx.constraintlayout.widget.ConstraintLayout boundRoot;
    /**
     * Both listeners are created once in the constructor and hold no model, so a model change
     * needs no new listener.
     */
    private final android.view.View.OnClickListener itemsCountCallback;
    private final android.view.View.OnClickListener tripTitleCallback;

    private long mDirtyFlags = -1L;

    public TripHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root ConstraintLayout, and 1 and 2 are the text views passed to
        // the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    private TripHeaderBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.itemsCountLabel.setTag(null);
        this.boundRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundRoot.setTag(null);
        this.tripTitle.setTag(null);
        setRootTag(root);
        // 2 and 1 are the sourceId values that _internalCallbackOnClick switches on: 2 for the
        // items count label and 1 for the trip title.
        this.itemsCountCallback = new IndexedClickListener(this, 2);
        this.tripTitleCallback = new IndexedClickListener(this, 1);
        // Sets bit 0x2, so the first pass both writes the texts and attaches the listeners.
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
        SavedItemsBarModel model = mModel;
        // These defaults apply when the model is null: the visibility flag is false and both texts
        // are null.
        boolean modelIsVisible = false;
        String modelTripName = null;
        String modelTripItemsLabel = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {


                modelIsVisible = model.isVisible();
                modelTripName = model.getTripName();
                modelTripItemsLabel = model.getTripItemsLabel();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {




            TextViewBindingAdapter.setText(this.itemsCountLabel, modelTripItemsLabel);

            // Visibility is applied to this layout's root, so the whole bar follows isVisible.
            ViewVisibilityUtils.setViewVisible(this.boundRoot, modelIsVisible);
            TextViewBindingAdapter.setText(this.tripTitle, modelTripName);
        }
        // Listeners are attached only on a full rebind (bit 0x2), because they read the model at
        // click time and do not depend on it. A setModel alone, bit 0x1, skips this.
        if ((dirtyFlags & 0x2L) != 0) {

            this.itemsCountLabel.setOnClickListener(this.itemsCountCallback);
            this.tripTitle.setOnClickListener(this.tripTitleCallback);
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
            setModel((SavedItemsBarModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(SavedItemsBarModel Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        // Schedules executeBindings to apply the new texts and visibility.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {

        // sourceId comes from whichever listener fired, and an id other than 1 or 2 does nothing.
        switch (sourceId) {
            case 1: {

                SavedItemsBarModel model = mModel;


                // A title click while no model is set is ignored.
                if (model != null) {

                    model.onTripTitleClicked();
                }
                break;
            }
            case 2: {

                SavedItemsBarModel model = mModel;


                // An items click while no model is set is ignored.
                if (model != null) {

                    model.onViewItemsClicked();
                }
                break;
            }
        }
    }
}
