/*
 * Connects a SyncDeleteViewModel to a notice that has explanation text and two buttons, and uses
 * dirty bits to batch UI updates. setModel and invalidateAll set bits in dirtyFlags and request a
 * rebind. executeBindings later takes a snapshot of those bits under the lock, clears them, and
 * applies only the updates the bits call for. Button clicks arrive through
 * _internalCallbackOnClick and are passed on to the current model, if there is one.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedClickListener;

/**
 * Binds a SyncDeleteViewModel to the notice layout. The close and disable buttons share one
 * listener type, and IndexedClickListener ids 1 and 2 tell them apart in _internalCallbackOnClick.
 */
public class PwcNoticeBindingImpl extends PwcNoticeBindingBase implements IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the ids of views that have no binding tags to their slots, 4 to 6, in the array built
     * by mapBindings.
     */
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(com.pelratra.android.R.id.title, 4);
        viewsWithIds.put(com.pelratra.android.R.id.topBarrier, 5);
        viewsWithIds.put(com.pelratra.android.R.id.finalDivider, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;
    // listeners
    private final android.view.View.OnClickListener closeClickCallback;
    private final android.view.View.OnClickListener disableClickCallback;
    /**
     * Bit 0x1 marks a model change and 0x2 a full rebind; the constructor's invalidateAll replaces
     * this all-ones starting value with 0x2.
     */
    private long dirtyFlags = -1L;

    public PwcNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 is the slot count: slot 0 is the root, slots 1 to 3 are tagged views, and slots 4 to 6
        // come from viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private PwcNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            );
        // Clears the binding tags, which were needed only to find these views during mapping.
        this.closeButton.setTag(null);
        this.disableButton.setTag(null);
        this.explanation.setTag(null);
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        // Associates this binding with the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        this.closeClickCallback = new IndexedClickListener(this, 1);
        this.disableClickCallback = new IndexedClickListener(this, 2);
        // Schedules the first bind, which sets the click listeners even before any model is
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs in 0x2, dropping any pending 0x1, because a full rebind
                // also refreshes the model-driven text.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than 27, which tells the caller the variable does not
        // belong to this layout.
        boolean variableSet = true;
        // 27 is the binding id of the model variable
        if (27 == variableId) {
            setModel((com.pelratra.android.account.trips.pwc.SyncDeleteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.pelratra.android.account.trips.pwc.SyncDeleteViewModel Model) {
        // The field is written before the dirty bit so that the rebind requested below sees the
        // new model.
        this.mModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the count given to super is 0), so there is never a
        // change to report.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Ids 1 and 2 match the IndexedClickListener ids given in the constructor. Any other id is
        // ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.pelratra.android.account.trips.pwc.SyncDeleteViewModel modelGetValue = this.mModel;

                modelJavaLangObjectNull = (modelGetValue) != (null);
                // A click before setModel, or after setModel(null), does nothing.
                if (modelJavaLangObjectNull) {

                    modelGetValue.onCloseClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.pelratra.android.account.trips.pwc.SyncDeleteViewModel modelGetValue = this.mModel;

                modelJavaLangObjectNull = (modelGetValue) != (null);
                if (modelJavaLangObjectNull) {

                    modelGetValue.onDisableClicked();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model.getExplanation(android.content.Context)
        java.lang.CharSequence modelGetExplanationModel = null;
        // model
        com.pelratra.android.account.trips.pwc.SyncDeleteViewModel modelGetValue = this.mModel;

        modelJavaLangObjectNull = (modelGetValue) != (null);
        // 0x3 covers a model change or a full rebind. After setModel alone, dirtyFlags is 0x1, so
        // the explanation is recomputed but the listeners below are left untouched.
        if ((dirtyFlags & 0x3L) != 0) {

                // The explanation is read with the root view's Context; with no model the text
                // stays null and is passed to the view as is.
                if (modelJavaLangObjectNull) {
                    // read model.getExplanation(android.content.Context)
                    modelGetExplanationModel = modelGetValue.getExplanation(getRoot().getContext());
                }
        }
        // The listeners never change, so they are assigned only on a full rebind, such as the
        // first one after construction.
        if ((dirtyFlags & 0x2L) != 0) {

            this.closeButton.setOnClickListener(this.closeClickCallback);
            this.disableButton.setOnClickListener(this.disableClickCallback);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.explanation, modelGetExplanationModel);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): full rebind
    flag mapping end*/
}
