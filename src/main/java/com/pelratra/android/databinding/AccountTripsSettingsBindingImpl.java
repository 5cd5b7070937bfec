/*
 * Binds an AccountTripsViewModel to a trips-settings screen: a toolbar frame, a swipe-to-refresh
 * layout around a scroll view that holds an included contents layout, a loading view and a failure
 * view. setModel and the four observed LiveData fields (refreshing, regular-content visibility,
 * failure visibility, loading visibility) only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and updates just the views whose bits are set.
 * The included binding gets the same model and lifecycle owner, and is invalidated and executed
 * together with this one. A tap on the failure view is sent back to the model through the single
 * indexed click callback.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout;
import com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;

import callbacks.IndexedClickListener;

public class AccountTripsSettingsBindingImpl extends AccountTripsSettingsBinding2 implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six binding slots; slot 2, the NestedScrollView, hosts the included contents layout, and
        // that layout's binding is stored in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(2, new String[] {"account_trips_settings_contents"},
            new int[] {5}, new int[] { AppResources.LayoutIds.account_trips_settings_contents});
        // No view is looked up by resource id, so every bound view is found through its tag or
        // through the include set up above.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final NestedScrollView mboundView2;
    @NonNull
    private final com.pelratra.android.databinding.AccountTripsSettingsBaseBinding mboundView21;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback48;

    public AccountTripsSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-entry array that matches the casts below: 0 toolbar frame, 1
        // refresh layout, 2 scroll view, 3 loading, 4 failure, 5 included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AccountTripsSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves one observer slot per LiveData field: 0 refreshing, 1
        // regularContentVisible, 2 failureVisible, 3 loadingVisible. These are the ids used by
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 4
            , (EmptyExplanationLayout) bindings[4]
            , (LoadingLayout) bindings[3]
            , (SwipeRefreshLayout) bindings[1]
            , (R9ToolbarFrameLayout) bindings[0]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.failure.setTag(null);
        this.loading.setTag(null);
        this.mboundView2 = (NestedScrollView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.pelratra.android.databinding.AccountTripsSettingsBaseBinding) bindings[5];
        // Marks the included binding as contained in this one, so its rebinds are driven through
        // this binding.
        setContainedBinding(this.mboundView21);
        this.refreshLayout.setTag(null);
        this.toolbarLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback48 = new IndexedClickListener(this, 1);
        // The failure click listener must be created before this full invalidate, because
        // executeBindings attaches it only when the full-rebind bit 0x20 is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit and is part of every mask tested in executeBindings,
                // so the next pass re-reads the model and every LiveData. Assigning it, rather
                // than OR-ing it, replaces the field's all-ones start value.
                mDirtyFlags = 0x20L;
        }
        // The included contents binding is invalidated too, so a full refresh also reaches the
        // views it owns.
        mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as well, because executeBindings runs it in
        // the same pass.
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the id of the model variable; any other id returns false, which tells the caller
        // that this layout has no such variable.
        if (27 == variableId) {
            setModel((com.pelratra.android.account.trips.AccountTripsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.account.trips.AccountTripsViewModel Model) {
        // The model itself is not observed, only its LiveData fields. Replacing it sets 0x10,
        // which is in every mask of executeBindings, so all values, the refresh listener and the
        // colors are read again.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included binding's LiveData observers follow the same
        // lifecycle.
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot given to updateLiveDataRegistration. Each case sets
        // only its own bit, so a change redraws only the views that depend on it.
        switch (localFieldId) {
            case 0 :
                return onChangeModelRefreshing((LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelRegularContentVisible((LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelFailureVisible((LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelLoadingVisible((LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelRefreshing(LiveData<java.lang.Boolean> ModelRefreshing, int fieldId) {
        // fieldId 0 means the LiveData value itself changed, and returning true requests a rebind.
        // Example: refreshing emits and bit 0x1 is set; in the next pass only the 0x31 branches
        // match, so setRefreshing is updated without touching any visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRegularContentVisible(LiveData<java.lang.Boolean> ModelRegularContentVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFailureVisible(LiveData<java.lang.Boolean> ModelFailureVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoadingVisible(LiveData<java.lang.Boolean> ModelLoadingVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets fresh bits for the following pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean modelRefreshingGetValue = null;
        com.pelratra.android.account.trips.AccountTripsViewModel Model = mModel;
        SwipeRefreshLayout.OnRefreshListener modelGetRefreshListener = null;
        boolean modelRefreshingGetValueNull = false;
        LiveData<java.lang.Boolean> modelFailureVisible = null;
        LiveData<java.lang.Boolean> modelRegularContentVisible = null;
        LiveData<java.lang.Boolean> modelLoadingVisible = null;
        LiveData<java.lang.Boolean> modelRefreshing = null;
        int[] modelRefreshLayoutColorsOutRefreshLayoutColors = null;
        java.lang.Boolean modelFailureVisibleGetValue = null;
        java.lang.Boolean modelRegularContentVisibleGetValue = null;
        boolean modelRefreshingGetValueNullModelRefreshingGetValueOne = false;
        java.lang.Boolean modelLoadingVisibleGetValue = null;

        // 0x3f covers bits 0 to 5. Locals stay null or false when their branch is skipped, and
        // they are applied below only under the same masks.
        if ((dirtyFlags & 0x3fL) != 0) {


            // The refresh listener and the colors are read only when the model is replaced or on a
            // full rebind, never when a LiveData value changes.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (Model != null) {
                        // read model.getRefreshListener()
                        modelGetRefreshListener = Model.getRefreshListener();
                        // read model.refreshLayoutColors(context)
                        modelRefreshLayoutColorsOutRefreshLayoutColors = Model.refreshLayoutColors(getRoot().getContext());
                    }
            }
            // A null refreshing value becomes false before setRefreshing, which takes a primitive
            // boolean: a null value gives false and Boolean.TRUE gives true.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (Model != null) {
                        // read model.refreshing
                        modelRefreshing = Model.getRefreshing();
                    }
                    // Re-registering slot 0 moves the observer to whatever LiveData the current
                    // model returns; with no model, null is registered for the slot.
                    updateLiveDataRegistration(0, modelRefreshing);
                    if (modelRefreshing != null) {
                        // read model.refreshing.getValue()
                        modelRefreshingGetValue = modelRefreshing.getValue();
                    }


                    // read model.refreshing.getValue() == null
                    modelRefreshingGetValueNull = (modelRefreshingGetValue) == (null);
                if((dirtyFlags & 0x31L) != 0) {
                    if(modelRefreshingGetValueNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read model.refreshing.getValue() == null ? false : model.refreshing.getValue()
                modelRefreshingGetValueNullModelRefreshingGetValueOne = ((modelRefreshingGetValueNull) ? (false) : (modelRefreshingGetValue));
            }
            // The next three blocks repeat this pattern for slots 1, 2 and 3, each keyed to its
            // own bit plus 0x30.
            if ((dirtyFlags & 0x32L) != 0) {
                    if (Model != null) {
                        // read model.regularContentVisible
                        modelRegularContentVisible = Model.getRegularContentVisible();
                    }
                    updateLiveDataRegistration(1, modelRegularContentVisible);
                    if (modelRegularContentVisible != null) {
                        // read model.regularContentVisible.getValue()
                        modelRegularContentVisibleGetValue = modelRegularContentVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    if (Model != null) {
                        // read model.failureVisible
                        modelFailureVisible = Model.getFailureVisible();
                    }
                    updateLiveDataRegistration(2, modelFailureVisible);
                    if (modelFailureVisible != null) {
                        // read model.failureVisible.getValue()
                        modelFailureVisibleGetValue = modelFailureVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    if (Model != null) {
                        // read model.loadingVisible
                        modelLoadingVisible = Model.getLoadingVisible();
                    }
                    updateLiveDataRegistration(3, modelLoadingVisible);
                    if (modelLoadingVisible != null) {
                        // read model.loadingVisible.getValue()
                        modelLoadingVisibleGetValue = modelLoadingVisible.getValue();
                    }
            }
        }
        // mCallback48 never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {

            this.failure.setOnClickListener(mCallback48);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The Boolean passed here is null when there is no model or the LiveData holds no
            // value.
            ViewVisibilityUtils.setViewVisible(this.failure, modelFailureVisibleGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            ViewVisibilityUtils.setViewVisible(this.loading, modelLoadingVisibleGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

                // The included layout receives the same model, in the same branch that sets the
                // refresh colors and the listener.
                this.mboundView21.setModel(Model);
            this.refreshLayout.setColorSchemeColors(modelRefreshLayoutColorsOutRefreshLayoutColors);
            this.refreshLayout.setOnRefreshListener(modelGetRefreshListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.refreshLayout.setRefreshing(modelRefreshingGetValueNullModelRefreshingGetValueOne);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            ViewVisibilityUtils.setViewVisible(this.refreshLayout, modelRegularContentVisibleGetValue);
        }
        // Runs the included binding's pending updates now, after its model has been set above.
        executeBindingsOn(mboundView21);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        com.pelratra.android.account.trips.AccountTripsViewModel Model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // mModel is read at click time, so a tap uses whichever model is current, and with no
        // model the tap does nothing. sourceId is not checked because only one click listener
        // exists, created with id 1.
        modelJavaLangObjectNull = (Model) != (null);
        if (modelJavaLangObjectNull) {
            Model.onFailureClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.refreshing
        flag 1 (0x2L): model.regularContentVisible
        flag 2 (0x4L): model.failureVisible
        flag 3 (0x8L): model.loadingVisible
        flag 4 (0x10L): model
        flag 5 (0x20L): null
        flag 6 (0x40L): model.refreshing.getValue() == null ? false : model.refreshing.getValue()
        flag 7 (0x80L): model.refreshing.getValue() == null ? false : model.refreshing.getValue()
    flag mapping end*/
}
