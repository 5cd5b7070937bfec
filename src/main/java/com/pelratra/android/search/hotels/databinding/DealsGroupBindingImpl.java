/*
 * Keeps a room-group card in step with a RoomGroup model: the group title, the list decorations,
 * the deal rows, and the action label's text, visibility and click. setModel, the LiveData
 * callbacks reached through onFieldChange, and invalidateAll each set a bit in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the lock and redoes
 * only the work whose masks they hit. Three LiveData slots (0 showActionLabel, 1 results, 2
 * expandedLabelVisibility) are registered again on each matching pass, so observation follows the
 * current model.
 */
package com.pelratra.android.search.hotels.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.search.hotels.BR;
import callbacks.IndexedClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DealsGroupBindingImpl extends DealsGroupBinding implements IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // IDs for views that don't have tags explicitly set within this block
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // contentCard has no binding tag, so mapBindings finds it by id and puts it in slot 4 of
        // the five-slot array.
        sViewsWithIds.put(com.pelratra.android.search.hotels.R.id.contentCard, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    public DealsGroupBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Maps the root's views into an array by slot: 0 is the root ConstraintLayout, 1
        // groupTitle, 2 showActionLabel, 3 the RecyclerView and 4 contentCard, as the casts below
        // show.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DealsGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Passes 3 as the local field count, one for each LiveData slot that onFieldChange
        // handles.
        super(bindingComponent, root, 3
                , (androidx.cardview.widget.CardView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (com.google.android.material.textview.MaterialTextView) bindings[1]
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
        );
        this.dealsProviderRecyclerView.setTag(null);
        this.groupTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.showActionLabel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexedClickListener(this, 1);
        // Sets bit 0x10 so the first executeBindings runs every block, including the one that
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags; 0x10 lies inside every mask tested in
            // executeBindings, so a full pass follows.
            mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.model is accepted; any other id returns false and leaves the binding unchanged.
        if (BR.model == variableId) {
            setModel((com.pelratra.android.search.hotels.model.deals.models.RoomGroup) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.search.hotels.model.deals.models.RoomGroup Model) {
        this.mModel = Model;
        synchronized (this) {
            // 0x8 falls in masks 0x19, 0x18, 0x1a and 0x1c, so a new model re-reads every property
            // and registers all three LiveData slots again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateLiveDataRegistration; a true result
        // makes the base class request a rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeModelShowActionLabel((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            }
            case 1: {
                return onChangeModelResults((androidx.lifecycle.MediatorLiveData<java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem>>) object, fieldId);
            }
            case 2: {
                return onChangeModelExpandedLabelVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeModelShowActionLabel(androidx.lifecycle.LiveData<java.lang.Integer> ModelShowActionLabel, int fieldId) {
        // A LiveData change arrives as BR._all and marks bit 0x1; any other field id is ignored
        // and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelResults(androidx.lifecycle.MediatorLiveData<java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem>> ModelResults, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x2 reruns only the results blocks (mask 0x1a), so the title and action
                // label are not touched when the deal list changes.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelExpandedLabelVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ModelExpandedLabelVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means changes that arrive during binding set
            // fresh bits and lead to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model.showActionLabel
        androidx.lifecycle.LiveData<java.lang.Integer> modelShowActionLabel = null;
        // model.showActionLabel.getValue()
        java.lang.Integer modelShowActionLabelGetValue = null;
        // model.showActionLabel.getValue(), unboxed
        int showActionLabelResId = 0;
        // model.groupTitle
        java.lang.String modelGroupTitle = null;
        // model != null
        boolean ModelJavaLangObjectNull = false;
        // model.results
        androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem>> modelResults = null;
        // model.expandedLabelVisibility.getValue()
        java.lang.Boolean modelExpandedLabelVisibilityGetValue = null;
        // model.listItemDecoration
        java.util.List<androidx.recyclerview.widget.RecyclerView.ItemDecoration> modelListItemDecoration = null;
        // model
        com.pelratra.android.search.hotels.model.deals.models.RoomGroup model = mModel;
        // model.results.getValue()
        java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem> modelResultsGetValue = null;
        // model.expandedLabelVisibility
        androidx.lifecycle.LiveData<java.lang.Boolean> modelExpandedLabelVisibility = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x19 is label, model or full pass. Example: only showActionLabel emits, so
            // dirtyFlags is 0x1; this block and the setTextResId block run, and the 0x18, 0x1a and
            // 0x1c blocks are skipped.
            if ((dirtyFlags & 0x19L) != 0) {
                    // read model.showActionLabel
                    modelShowActionLabel = ((model) != null) ? model.getShowActionLabel() : null;
                    // Slot 0 ties this LiveData to onChangeModelShowActionLabel; with a null model
                    // a null is registered, which drops any earlier observation.
                    updateLiveDataRegistration(0, modelShowActionLabel);
                    // read model.showActionLabel.getValue()
                    modelShowActionLabelGetValue = (modelShowActionLabel != null) ? modelShowActionLabel.getValue() : null;
                    // safeUnbox turns a null Integer into 0, so a missing model, LiveData or value
                    // gives resource id 0.
                    showActionLabelResId = ViewDataBinding.safeUnbox(modelShowActionLabelGetValue);
                }
            if ((dirtyFlags & 0x18L) != 0) {

                    // read model != null
                    ModelJavaLangObjectNull = (model) != (null);
                // With a null model the title and decorations stay null and are still pushed to
                // the views below.
                if (ModelJavaLangObjectNull) {


                    // read model.groupTitle
                    modelGroupTitle = model.getGroupTitle();
                    // read model.listItemDecoration
                    modelListItemDecoration = model.getListItemDecoration();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (model != null) {
                        // read model.results
                        modelResults = model.getResults();
                    }
                    // Runs even when model is null, so switching to a null model stops observing
                    // the old results.
                    updateLiveDataRegistration(1, modelResults);


                if (modelResults != null) {
                    // read model.results.getValue()
                    modelResultsGetValue = modelResults.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (model != null) {
                        // read model.expandedLabelVisibility
                        modelExpandedLabelVisibility = model.getExpandedLabelVisibility();
                    }
                    updateLiveDataRegistration(2, modelExpandedLabelVisibility);


                if (modelExpandedLabelVisibility != null) {
                    // read model.expandedLabelVisibility.getValue()
                    modelExpandedLabelVisibilityGetValue = modelExpandedLabelVisibility.getValue();
                }
            }
        }
        // Title and decorations depend only on the model object, so a LiveData change never redoes
        // them.
        if ((dirtyFlags & 0x18L) != 0) {
            // setRecyclerViewDecorations(dealsProviderRecyclerView, modelListItemDecoration)
            com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings.setRecyclerViewDecorations(this.dealsProviderRecyclerView, modelListItemDecoration);
            // setText(groupTitle, modelGroupTitle)
            TextViewBindingAdapter.setText(this.groupTitle, modelGroupTitle);
        }
        // The list is null when the model, its results LiveData or that LiveData's value is null;
        // the three trailing arguments are always null here.
        if ((dirtyFlags & 0x1aL) != 0) {
            // bindAdapterItems(dealsProviderRecyclerView, modelResultsGetValue, null, null, null)
            com.pelratra.android.appbase.ui.component.RecyclerViewBindings.bindAdapterItems(this.dealsProviderRecyclerView, modelResultsGetValue, null, null, null);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.showActionLabel.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // setTextResId(showActionLabel, showActionLabelResId)
            com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler.setTextResId(this.showActionLabel, showActionLabelResId);
        }
        // The visibility Boolean can be null, and it is passed to setViewVisible as it is.
        if ((dirtyFlags & 0x1cL) != 0) {
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.showActionLabel, modelExpandedLabelVisibilityGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model

        com.pelratra.android.search.hotels.model.deals.models.RoomGroup model = mModel;
        // model != null
        boolean ModelJavaLangObjectNull = false;



        // sourceId is not checked because mCallback1 is the only listener; a click with no model
        // bound does nothing.
        ModelJavaLangObjectNull = (model) != (null);
        if (ModelJavaLangObjectNull) {



            // Reads mModel at click time, so the click goes to whichever group is bound at that
            // moment.
            model.onGroupClicked();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.showActionLabel
        flag 1 (0x2L): model.results
        flag 2 (0x4L): model.expandedLabelVisibility
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    */
}
