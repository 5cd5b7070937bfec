/*
 * Binds the bottom sheet layout. It maps the layout's views into 12 slots, then keeps a dirty-flag
 * word that records what must be rebound. setModel and invalidateAll set bits and request a
 * rebind. executeBindings later takes and clears the bits under the instance lock and, if either
 * bit is set, writes the model's empty-description text into emptyDescription, the only view the
 * bindings here write.
 */
package com.pelratra.android.notification.center.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelratra.android.notification.center.BindingVariableIds;
import com.pelratra.android.notification.center.R;

public class AccountNotificationsBottomSheetBindingImpl extends AccountNotificationsBottomSheetBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Values are slot indices in the bindings array. Ids fill slots 2 to 11, while slot 0 (the
        // root LinearLayout) and slot 1 (emptyDescription) are not listed here.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbarTitle, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.swipeToRefresh, 5);
        sViewsWithIds.put(R.id.notificationsList, 6);
        sViewsWithIds.put(R.id.emptyLayout, 7);
        sViewsWithIds.put(R.id.guidelineBegin, 8);
        sViewsWithIds.put(R.id.guidelineEnd, 9);
        sViewsWithIds.put(R.id.emptyIcon, 10);
        sViewsWithIds.put(R.id.emptyTitle, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public AccountNotificationsBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count, indices 0 to 11, matching the highest index of 11 above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private AccountNotificationsBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not slot order: divider is slot 4 and
        // emptyDescription is slot 1.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        this.emptyDescription.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so that a later bind of the same view can find it.
        setRootTag(root);
        // Marks everything dirty so the first pass writes the text even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 stands for "rebind everything". Assigning it drops a pending 0x1, which is
                // harmless because 0x2 alone passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only model (27) is handled; for any other id the method returns false and changes
            // nothing.
            if (BindingVariableIds.model == variableId) {
                setModel((com.pelratra.android.notification.center.ui.AccountNotificationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.notification.center.ui.AccountNotificationsViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR keeps any pending bit; after invalidateAll, for example, the flags become 0x2 |
            // 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Observers hear about the change to model before the rebind is scheduled.
        notifyPropertyChanged(BindingVariableIds.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field-change callback never leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means a setModel that runs during this pass sets
            // a fresh bit and brings another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence modelEmptyDescriptionText = null;
        com.pelratra.android.notification.center.ui.AccountNotificationsViewModel model = mModel;

        // Either bit leads here; with a null model the text stays null when it is written.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.getEmptyDescriptionText(getRoot().getContext())
                    modelEmptyDescriptionText = model.getEmptyDescriptionText(getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.emptyDescription, modelEmptyDescriptionText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
