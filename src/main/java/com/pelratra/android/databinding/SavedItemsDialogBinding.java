/*
 * Binds a CartViewModel to a saved-items dialog. It drives the title, subtitle, checkout button
 * state, header divider visibility, and the RecyclerView's items, diffing and decorations. Five
 * LiveData values from the model are registered as local fields 0 to 4. When one of them emits,
 * onFieldChange sets its dirty bit, and executeBindings takes and clears all bits under the object
 * lock, then refreshes only the views whose bits are set. A new model raises 0x20 and
 * invalidateAll raises 0x40, and either one re-reads every value; 0x40 alone also attaches the
 * four click listeners, which route taps through _internalCallbackOnClick to model handlers.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedClickListener;

/**
 * Implementing ClickCallback lets the IndexedClickListeners built with this report a tap to
 * _internalCallbackOnClick together with their index.
 */
public class SavedItemsDialogBinding extends AbstractSavedItemsDialogBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // bottomDivider has an id but no binding expression. This entry makes mapBindings put it
        // in slot 8, the last of the 9 slots, and it is passed to the parent first.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomDivider, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback174;
    @Nullable
    private final android.view.View.OnClickListener mCallback172;
    @Nullable
    private final android.view.View.OnClickListener mCallback175;
    @Nullable
    private final android.view.View.OnClickListener mCallback173;

    public SavedItemsDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 slots are the root ConstraintLayout at 0, the plain TextView at 2, bottomDivider
        // at 8, and the six views handed to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SavedItemsDialogBinding(@NonNull DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 5 matches local field ids 0 to 4, which are used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 5
            , (android.view.View) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[3]
            , (android.view.View) bindings[5]
            );
        this.checkoutButton.setTag(null);
        this.closeBtn.setTag(null);
        this.content.setTag(null);
        this.dialogSubtitle.setTag(null);
        this.dialogTitle.setTag(null);
        this.headerDivider.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback174 = new IndexedClickListener(this, 3);
        // Each index is the sourceId handled later: 1 is closeBtn, 2 is mboundView2, 3 is
        // dialogTitle and 4 is checkoutButton, matching the setOnClickListener calls in
        // executeBindings.
        mCallback172 = new IndexedClickListener(this, 1);
        mCallback175 = new IndexedClickListener(this, 4);
        mCallback173 = new IndexedClickListener(this, 2);
        // Schedules the first full bind, which also attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask in executeBindings, so a single invalidate re-reads
                // all five LiveData values, the item decorations and the listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including a LiveData emission not yet bound, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the id of the "model" variable
        if (27 == variableId) {
            setModel((com.pelratra.android.trips.savetotrips.saveditems.CartViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.trips.savetotrips.saveditems.CartViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x20 is part of every value mask but not the 0x40 listener mask. Swapping the model
            // therefore re-reads and re-registers all values, but leaves the existing listeners in
            // place; they read mModel at tap time anyway.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the slot given to updateLiveDataRegistration for that LiveData.
        // Returning true asks for a rebind, and unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelTripName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelContent((androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem>>) object, fieldId);
            case 2 :
                return onChangeModelCheckoutButtonEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelTripDates((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelIsHeaderDividerVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    // a field id of 0 means that the whole observable changed
    private boolean onChangeModelTripName(androidx.lifecycle.MutableLiveData<java.lang.String> ModelTripName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The same pattern applies to each field. Content sets 0x2, checkout enabled 0x4, trip dates
     * 0x8 and header divider 0x10; each bit matches the low part of one mask in executeBindings.
     */
    private boolean onChangeModelContent(androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem>> ModelContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCheckoutButtonEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelCheckoutButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTripDates(androidx.lifecycle.MutableLiveData<java.lang.String> ModelTripDates, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsHeaderDividerVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ModelIsHeaderDividerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step, so an emission during binding raises fresh
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelCheckoutButtonEnabledGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelTripName = null;
        java.lang.String modelTripDatesGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem>> modelContent = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelIsHeaderDividerVisible = null;
        java.lang.String modelTripNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelCheckoutButtonEnabled = null;
        java.lang.Boolean modelIsHeaderDividerVisibleGetValue = null;
        java.lang.Boolean modelCheckoutButtonEnabledGetValue1 = null;
        java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem> modelContentGetValue = null;
        com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DiffBuilder modelDiffBuilder = null;
        java.util.List<androidx.recyclerview.widget.RecyclerView.ItemDecoration> modelItemDecorations = null;
        androidx.lifecycle.LiveData<java.lang.String> modelTripDates = null;
        com.pelratra.android.trips.savetotrips.saveditems.CartViewModel model = mModel;

        // 0x7f is bits 0 to 6, meaning any change at all.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is tripName (0x1), model (0x20) or invalidate-all (0x40). For example, if
            // tripName alone emits, the snapshot is 0x1: it passes 0x61 but fails 0x62, 0x64, 0x68
            // and 0x70, so only the title is refreshed.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (model != null) {
                        // read model.tripName
                        modelTripName = model.getTripName();
                    }
                    // Re-points local field 0 at the current model's LiveData, so after a model
                    // swap the new tripName is observed in place of the old one.
                    updateLiveDataRegistration(0, modelTripName);


                    if (modelTripName != null) {
                        // read model.tripName.getValue()
                        modelTripNameGetValue = modelTripName.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    // diffBuilder is read in the same block as content because bindAdapterItems
                    // needs both together.
                    if (model != null) {
                        // read model.diffBuilder
                        modelDiffBuilder = model.getDiffBuilder();
                        // read model.content
                        modelContent = model.getContent();
                    }
                    updateLiveDataRegistration(1, modelContent);


                    if (modelContent != null) {
                        // read model.content.getValue()
                        modelContentGetValue = modelContent.getValue();
                    }
            }
            // itemDecorations is a plain value and is not observed, so it is re-read only on a
            // model change or invalidate-all.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (model != null) {
                        // read model.itemDecorations
                        modelItemDecorations = model.getItemDecorations();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (model != null) {
                        // read model.checkoutButtonEnabled
                        modelCheckoutButtonEnabled = model.getCheckoutButtonEnabled();
                    }
                    updateLiveDataRegistration(2, modelCheckoutButtonEnabled);


                    if (modelCheckoutButtonEnabled != null) {
                        // read model.checkoutButtonEnabled.getValue()
                        modelCheckoutButtonEnabledGetValue1 = modelCheckoutButtonEnabled.getValue();
                    }


                    // read ModelCheckoutButtonEnabled.getValue()?.booleanValue()
                    modelCheckoutButtonEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelCheckoutButtonEnabledGetValue1);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (model != null) {
                        // read model.tripDates
                        modelTripDates = model.getTripDates();
                    }
                    updateLiveDataRegistration(3, modelTripDates);


                    if (modelTripDates != null) {
                        // read model.tripDates.getValue()
                        modelTripDatesGetValue = modelTripDates.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (model != null) {
                        // read model.isHeaderDividerVisible
                        modelIsHeaderDividerVisible = model.isHeaderDividerVisible();
                    }
                    updateLiveDataRegistration(4, modelIsHeaderDividerVisible);


                    if (modelIsHeaderDividerVisible != null) {
                        // read model.isHeaderDividerVisible.getValue()
                        modelIsHeaderDividerVisibleGetValue = modelIsHeaderDividerVisible.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.checkoutButton.setEnabled(modelCheckoutButtonEnabledGetValue);
        }
        // Listeners are attached only on invalidate-all. The listener objects are final and never
        // change, so one attachment is enough.
        if ((dirtyFlags & 0x40L) != 0) {

            this.checkoutButton.setOnClickListener(mCallback175);
            this.closeBtn.setOnClickListener(mCallback172);
            this.dialogTitle.setOnClickListener(mCallback174);
            this.mboundView2.setOnClickListener(mCallback173);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings.setRecyclerViewDecorations(this.content, modelItemDecorations);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Receives the list value and diff builder read under the same 0x62 mask. When the
            // model is null, both are null.
            com.pelratra.android.appbase.ui.component.RecyclerViewBindings.bindAdapterItems(this.content, modelContentGetValue, modelDiffBuilder, null, null);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.dialogSubtitle, modelTripDatesGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.dialogTitle, modelTripNameGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Passes the Boolean as-is, including null when the LiveData holds no value or the
            // model is null.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.headerDivider, modelIsHeaderDividerVisibleGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.pelratra.android.trips.savetotrips.saveditems.CartViewModel model = mModel;
        // The model is read once into a local variable. If it is null, the tap is ignored, and a
        // sourceId outside 1 to 4 also does nothing.
        boolean modelJavaLangObjectNull = false;



        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            switch(sourceId) {
                case 1: {
                    model.onCloseClicked();
                    break;
                }
                case 4: {
                    model.onCheckoutButtonClicked();
                    break;
                }
                case 2: {
                    model.onChangeTripClicked();
                    break;
                }
                case 3: {
                    model.handleCtaClicked();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.tripName
        flag 1 (0x2L): model.content
        flag 2 (0x4L): model.checkoutButtonEnabled
        flag 3 (0x8L): model.tripDates
        flag 4 (0x10L): model.isHeaderDividerVisible
        flag 5 (0x20L): model
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
