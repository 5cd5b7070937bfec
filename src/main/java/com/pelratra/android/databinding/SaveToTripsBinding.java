/*
 * Concrete binding for a save-to-trips dialog that maps a SaveToTripsViewModel onto texts,
 * visibility, a RecyclerView and two click handlers. Dirty bits: 0x1 trip name, 0x2 content, 0x4
 * CTA visibility, 0x8 trip dates, 0x10 header divider, 0x20 new model, 0x40 full invalidation. The
 * first five follow LiveData observed as local fields 0 to 4. setModel, a LiveData change and
 * invalidateAll each set a bit and request a rebind. executeBindings snapshots the bits and first
 * reads values and re-registers LiveData for each dirty group, then writes only the affected
 * views. Clicks reach the model through IndexedClickListener source ids 1 and 2.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import callbacks.IndexedClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SaveToTripsBinding extends SaveToTripsSavedItemBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with no binding expression are found by id through this map and placed in slots 9
        // to 13 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelratra.android.R.id.alertTop, 9);
        sViewsWithIds.put(com.pelratra.android.R.id.alertBottom, 10);
        sViewsWithIds.put(com.pelratra.android.R.id.alertMiddle, 11);
        sViewsWithIds.put(com.pelratra.android.R.id.ic_warning, 12);
        sViewsWithIds.put(com.pelratra.android.R.id.bottomDivider, 13);
    }

    /**
     * Not passed to the superclass; only this class keeps it, and the close click is wired to it.
     */
    @NonNull
    private final android.widget.ImageView closeButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener closeCallback;
    /**
     * Like closeCallback above, it is created once in the constructor and attached only on the
     * invalidate-all pass.
     */
    @Nullable
    private final android.view.View.OnClickListener ctaCallback;
    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;

    public SaveToTripsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: 0 to 8 come from tagged views and 9 to 13 from sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private SaveToTripsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData local fields observed. The views are passed in the order the
        // superclass constructor declares them, not in slot order.
        super(bindingComponent, root, 5
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[9]
                , (android.view.View) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.widget.Button) bindings[8]
                , (android.widget.TextView) bindings[3]
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[2]
                , (android.view.View) bindings[4]
                , (android.widget.ImageView) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.google.android.material.textview.MaterialTextView) bindings[6]
        );
        // These tags were used only to locate views during mapping.
        this.container.setTag(null);
        this.content.setTag(null);
        this.ctaTripButton.setTag(null);
        this.dialogSubtitle.setTag(null);
        this.dialogTitle.setTag(null);
        this.headerDivider.setTag(null);
        this.closeButton = (android.widget.ImageView) bindings[1];
        this.closeButton.setTag(null);
        this.savedTripItemsLayout.setTag(null);
        this.warning.setTag(null);
        setRootTag(root);
        // listeners
        this.closeCallback = new IndexedClickListener(this, 1);
        // The index given to each listener selects its branch in _internalCallbackOnClick.
        this.ctaCallback = new IndexedClickListener(this, 2);
        // Replaces the initial -1 with 0x40 and queues the first full pass.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        com.pelratra.android.trips.savetotrips.SaveToTripsViewModel model = mModel;
        // mModel is read into a local first, so the null check and the call use the same model. A
        // click with no model set does nothing.
        boolean modelJavaLangObjectNull = false;
        // sourceId is the index given to IndexedClickListener; any other value is ignored.
        switch (sourceId) {
            case 1:
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.onCloseClicked();
                }
                break;
            case 2:
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.handleCtaClicked();
                }
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copied and cleared under the lock, so bits set by a change during this pass survive for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.trips.savetotrips.SaveToTripsViewModel model = mModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelTripName = null;
        java.lang.String modelTripNameGetValue = null;
        java.util.List<androidx.recyclerview.widget.RecyclerView.ItemDecoration> modelGetItemDecorations = null;
        boolean modelIsFreemiumInfoContainerVisible = false;
        com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DiffBuilder modelGetDiffBuilder = null;
        androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem>> modelContent = null;
        java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem> modelContentGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelCtaButtonVisible = null;
        java.lang.Boolean modelCtaButtonVisibleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelTripDates = null;
        java.lang.String modelTripDatesGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelIsHeaderDividerVisible = null;
        java.lang.Boolean modelIsHeaderDividerVisibleGetValue = null;
        java.lang.CharSequence modelCtaTextAndroidxDatabindingViewDataBindingGetContextRootGetContext = null;
        java.lang.CharSequence modelFreemiumInfoDialogWarningMessageAndroidxDatabindingViewDataBindingGetContextRootGetContext = null;

        // 0x7f is the union of all seven bits, so the reads run whenever any bit is set.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x60 means a new model or full invalidation. These values come from plain model
            // methods, not LiveData, so only those two cases refresh them. The root view's context
            // is used to build the texts.
            if ((dirtyFlags & 0x60L) != 0) {

                if (model != null) {
                    modelCtaTextAndroidxDatabindingViewDataBindingGetContextRootGetContext = model.setCtaText(getRoot().getContext());
                    modelFreemiumInfoDialogWarningMessageAndroidxDatabindingViewDataBindingGetContextRootGetContext = model.freemiumInfoDialogWarningMessage(getRoot().getContext());
                    // read model.getItemDecorations()
                    modelGetItemDecorations = model.getItemDecorations();
                    modelIsFreemiumInfoContainerVisible = model.isFreemiumInfoContainerVisible();
                }
            }
            // 0x61 adds the trip-name bit. For example, if only the trip name LiveData emits, the
            // flags are 0x1: this block and the dialogTitle write run, and the other groups are
            // skipped.
            if ((dirtyFlags & 0x61L) != 0) {


                if (model != null) {
                    // read model.getTripName()
                    modelTripName = model.getTripName();
                }
                // Points local field 0 at the current model's trip name, so its updates arrive in
                // onFieldChange as id 0. It is called even when the model is null.
                updateLiveDataRegistration(0, modelTripName);


                // read model.getTripName().getValue()
                modelTripNameGetValue = modelTripName != null ? modelTripName.getValue() : null;
            }
            // The diff builder and the content are read together because bindAdapterItems needs
            // both.
            if ((dirtyFlags & 0x62L) != 0) {


                if (model != null) {
                    // read model.getDiffBuilder()
                    modelGetDiffBuilder = model.getDiffBuilder();
                    // read model.getContent()
                    modelContent = model.getContent();
                }
                updateLiveDataRegistration(1, modelContent);


                // read model.content.getValue()
                modelContentGetValue = modelContent != null ? modelContent.getValue() : null;
            }
            // 0x64 adds the CTA visibility bit; its LiveData is observed as local field 2.
            if ((dirtyFlags & 0x64L) != 0) {


                if (model != null) {
                    // read model.getCtaButtonVisible()
                    modelCtaButtonVisible = model.getCtaButtonVisible();
                }
                updateLiveDataRegistration(2, modelCtaButtonVisible);


                // read model.ctaButtonVisible.getValue()
                modelCtaButtonVisibleGetValue = modelCtaButtonVisible != null ? modelCtaButtonVisible.getValue() : null;
            }
            // 0x68 adds the trip dates bit; observed as local field 3.
            if ((dirtyFlags & 0x68L) != 0) {


                if (model != null) {
                    // read model.getTripDates()
                    modelTripDates = model.getTripDates();
                }
                updateLiveDataRegistration(3, modelTripDates);


                // read model.getTripDates().getValue()
                modelTripDatesGetValue = modelTripDates != null ? modelTripDates.getValue() : null;
            }
            // 0x70 adds the header divider bit; observed as local field 4.
            if ((dirtyFlags & 0x70L) != 0) {


                if (model != null) {
                    // read model.isHeaderDividerVisible()
                    modelIsHeaderDividerVisible = model.isHeaderDividerVisible();
                }
                updateLiveDataRegistration(4, modelIsHeaderDividerVisible);


                // read model.isHeaderDividerVisible().getValue()
                modelIsHeaderDividerVisibleGetValue = modelIsHeaderDividerVisible != null ? modelIsHeaderDividerVisible.getValue() : null;
            }
        }
        // View writes start only after all reads, and each write uses the same mask as the read
        // that feeds it.
        if ((dirtyFlags & 0x60L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.container, modelIsFreemiumInfoContainerVisible);
            com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings.setRecyclerViewDecorations(this.content, modelGetItemDecorations);
            TextViewBindingAdapter.setText(this.ctaTripButton, modelCtaTextAndroidxDatabindingViewDataBindingGetContextRootGetContext);
            TextViewBindingAdapter.setText(this.warning, modelFreemiumInfoDialogWarningMessageAndroidxDatabindingViewDataBindingGetContextRootGetContext);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            com.pelratra.android.appbase.ui.component.RecyclerViewBindings.bindAdapterItems(this.content, modelContentGetValue, modelGetDiffBuilder, null, null);
        }
        // Only a full invalidation has 0x40 set, so the listeners are attached once. They read
        // mModel at click time, so a later setModel does not need to reattach them.
        if ((dirtyFlags & 0x40L) != 0) {

            this.ctaTripButton.setOnClickListener(this.ctaCallback);
            this.closeButton.setOnClickListener(this.closeCallback);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.ctaTripButton, modelCtaButtonVisibleGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.dialogSubtitle, modelTripDatesGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.dialogTitle, modelTripNameGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.headerDivider, modelIsHeaderDividerVisibleGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the id that setModel passes to notifyPropertyChanged is accepted; any other id
        // returns false.
        if (27 == variableId) {
            setModel((com.pelratra.android.trips.savetotrips.SaveToTripsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.trips.savetotrips.SaveToTripsViewModel model) {
        this.mModel = model;
        synchronized (this) {
            // Sets only the model bit. The LiveData re-registration for the new model happens in
            // the next executeBindings, because every read mask includes 0x20.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateLiveDataRegistration. Each handler sets the
        // matching dirty bit, and an unknown id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeModelTripName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeModelContent((androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem>>) object, fieldId);
            case 2:
                return onChangeModelCtaButtonVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangeModelTripDates((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4:
                return onChangeModelIsHeaderDividerVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelTripName(androidx.lifecycle.MutableLiveData<java.lang.String> ModelTripName, int fieldId) {
        // Only fieldId 0 counts as a change. Returning true makes the base class schedule a rebind
        // limited to the trip-name group.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelContent(androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem>> ModelContent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelCtaButtonVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ModelCtaButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTripDates(androidx.lifecycle.MutableLiveData<java.lang.String> ModelTripDates, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelIsHeaderDividerVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ModelIsHeaderDividerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x40, but every mask in executeBindings includes that bit, so a full pass
            // rewrites all views and attaches the listeners.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
}
