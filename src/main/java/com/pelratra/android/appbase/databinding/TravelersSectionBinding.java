/*
 * Binds a travelers screen to a model that exposes LiveData lists of adapter items and visibility
 * flags for a primary traveler section, a secondary travelers section, a loading view and the
 * regular content. Each of nine LiveData fields owns one dirty bit (0x1 to 0x100), setting the
 * model owns 0x200, and invalidateAll owns 0x400. Change callbacks only set bits. executeBindings
 * reads and clears the bits, refetches only the LiveData whose own bit or the model/all bits are
 * set, and pushes the values into visibility and RecyclerView helpers. The two add buttons send
 * clicks through IndexedClickListener ids 1 and 2 to _internalCallbackOnClick, which calls the
 * current model.
 */
package com.pelratra.android.appbase.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.appbase.BR;

import callbacks.IndexedClickListener;

public class TravelersSectionBinding extends FragmentTravelersPwCBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These three views have ids but no expressions; mapBindings puts them in slots 10 to 12
        // so they can be handed to the superclass below.
        sViewsWithIds.put(com.pelratra.android.appbase.AppResources.ViewIds.primaryTravelerTitle, 10);
        sViewsWithIds.put(com.pelratra.android.appbase.AppResources.ViewIds.primaryTravelerSubtitle, 11);
        sViewsWithIds.put(com.pelratra.android.appbase.AppResources.ViewIds.primaryTravelerContent, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView7;
    @NonNull
    private final android.widget.Button mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public TravelersSectionBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 13 slots: 0 to 9 for the tagged views and 10 to 12 for the id-only views
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private TravelersSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable local fields, matching the LiveData slots 0 to 8 that
        // updateLiveDataRegistration and onFieldChange use; the view arguments follow the
        // superclass order, with the root toolbar frame at slot 0.
        super(bindingComponent, root, 9
            , (com.pelratra.android.appbase.views.LoadingLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout) bindings[0]
            );
        // Each bound view's tag, which mapBindings used to locate it, is cleared once the view is
        // stored.
        this.loading.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (androidx.recyclerview.widget.RecyclerView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.Button) bindings[8];
        this.mboundView8.setTag(null);
        this.secondaryTravelerSubtitle.setTag(null);
        this.secondaryTravelerTitle.setTag(null);
        this.secondaryTravelersContent.setTag(null);
        this.toolbarFragment.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new IndexedClickListener(this, 2);
        mCallback9 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x400 is set, but every mask in executeBindings includes it (0x600,
                // 0x601 through 0x700, 0x7ff). A full pass therefore runs, and the click
                // listeners, which are gated on 0x400 alone, are attached.
                mDirtyFlags = 0x400L;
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
        if (BR.model == variableId) {
            // A value of another type throws ClassCastException; null is accepted and leaves every
            // LiveData read empty on the next pass.
            setModel((com.pelratra.android.appbase.profile.travelers.ui.TravelersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.appbase.profile.travelers.ui.TravelersViewModel Model) {
        // The model itself is not registered for notifications; only its LiveData fields are
        // observed, and they are registered during executeBindings.
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x200 is in every refetch mask. For example, with no bits pending, setModel
            // leaves 0x200: every 0x6xx block and the 0x700 block match, so all nine LiveData
            // fields, the dividers and the touch helper are re-read and re-registered, while the
            // 0x400 listener block is skipped.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings; any
        // slot outside 0 to 8 returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeModelPrimaryTraveler((androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem>>) object, fieldId);
            case 1 :
                return onChangeModelPrimaryTravelerAddButtonVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelLoadingVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelSecondaryTravelersListVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeModelSecondaryTravelersVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeModelSecondaryTravelersAddButtonVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeModelRegularContentVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeModelPrimaryTravelerVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeModelSecondaryTravelers((androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelPrimaryTraveler(androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem>> Model, int fieldId) {
        // Like the handlers below, this marks only its own LiveData bit. A new primaryTraveler
        // value sets 0x1, and on the next pass only the 0x601 blocks match, so only mboundView2's
        // items are rebound.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPrimaryTravelerAddButtonVisible(androidx.lifecycle.LiveData<java.lang.Boolean> Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reaches only the loading view, through the read and apply blocks that both use mask
     * 0x604.
     */
    private boolean onChangeModelLoadingVisible(androidx.lifecycle.LiveData<java.lang.Boolean> Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSecondaryTravelersListVisible(androidx.lifecycle.LiveData<java.lang.Boolean> Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSecondaryTravelersVisible(androidx.lifecycle.LiveData<java.lang.Boolean> Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSecondaryTravelersAddButtonVisible(androidx.lifecycle.LiveData<java.lang.Boolean> Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRegularContentVisible(androidx.lifecycle.LiveData<java.lang.Boolean> Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPrimaryTravelerVisible(androidx.lifecycle.LiveData<java.lang.Boolean> Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 drives both the read of secondaryTravelers and the item rebind of mboundView7,
     * both under mask 0x700.
     */
    private boolean onChangeModelSecondaryTravelers(androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem>> Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a LiveData change during this pass sets
            // new bits and schedules another pass instead of being dropped.
            mDirtyFlags = 0;
        }
        java.lang.Boolean modelPrimaryTravelerAddButtonVisibleGetValue = null;
        java.lang.Boolean modelSecondaryTravelersListVisibleGetValue = null;
        java.lang.Boolean modelPrimaryTravelerVisibleGetValue = null;
        com.pelratra.android.appbase.profile.travelers.ui.TravelersViewModel model = mModel;
        androidx.recyclerview.widget.ItemTouchHelper modelItemTouchHelperSecondaryTravelers = null;
        java.lang.Boolean modelRegularContentVisibleGetValue = null;
        java.lang.Boolean modelSecondaryTravelersVisibleGetValue = null;
        int modelListDividerDrawable = 0;
        java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem> modelSecondaryTravelersGetValue = null;
        java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem> modelPrimaryTravelerGetValue = null;
        android.graphics.Rect modelListDividerPadding = null;
        java.lang.Boolean modelLoadingVisibleGetValue = null;
        java.lang.Boolean modelSecondaryTravelersAddButtonVisibleGetValue = null;

        // 0x7ff covers all eleven bits, so when none is set no model value is read.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // These three values come from plain getters, not LiveData, so they are re-read only
            // when the model changes or on invalidateAll (0x600) and never on a LiveData update.
            if (((dirtyFlags & 0x600L) != 0) && (model != null)) {
                    // read model.itemTouchHelperSecondaryTravelers
                    modelItemTouchHelperSecondaryTravelers = model.getItemTouchHelperSecondaryTravelers();
                    // read model.listDividerPadding
                    modelListDividerPadding = model.getListDividerPadding();
                    // read model.listDividerDrawable
                    modelListDividerDrawable = model.getListDividerDrawable();
            }
            if ((dirtyFlags & 0x601L) != 0) {


                    // read model.primaryTraveler
                    androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem>> modelPrimaryTraveler = null;
                if (model != null) {
                    modelPrimaryTraveler = model.getPrimaryTraveler();
                }
                // Binds slot 0 to this LiveData, replacing whatever slot 0 held before, so later
                // changes arrive through onFieldChange case 0; a null model passes null here.
                updateLiveDataRegistration(0, modelPrimaryTraveler);


                // LiveData.getValue returns null until a value is set, and that null is passed
                // unchanged to bindAdapterItems below.
                if (modelPrimaryTraveler != null) {
                    // read model.primaryTraveler.getValue()
                    modelPrimaryTravelerGetValue = modelPrimaryTraveler.getValue();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {


                    // read model.primaryTravelerAddButtonVisible
                    androidx.lifecycle.LiveData<java.lang.Boolean> modelPrimaryTravelerAddButtonVisible = null;
                if (model != null) {
                    modelPrimaryTravelerAddButtonVisible = model.getPrimaryTravelerAddButtonVisible();
                }
                updateLiveDataRegistration(1, modelPrimaryTravelerAddButtonVisible);


                if (modelPrimaryTravelerAddButtonVisible != null) {
                    // read model.primaryTravelerAddButtonVisible.getValue()
                    modelPrimaryTravelerAddButtonVisibleGetValue = modelPrimaryTravelerAddButtonVisible.getValue();
                }
            }
            // loadingVisible uses slot 2 and bit 0x4, and it is applied to the loading view under
            // the same 0x604 mask.
            if ((dirtyFlags & 0x604L) != 0) {


                    // read model.loadingVisible
                    androidx.lifecycle.LiveData<java.lang.Boolean> modelLoadingVisible = null;
                if (model != null) {
                    modelLoadingVisible = model.getLoadingVisible();
                }
                updateLiveDataRegistration(2, modelLoadingVisible);


                if (modelLoadingVisible != null) {
                    // read model.loadingVisible.getValue()
                    modelLoadingVisibleGetValue = modelLoadingVisible.getValue();
                }
            }
            // The value read here drives only the visibility of the secondary list mboundView7.
            if ((dirtyFlags & 0x608L) != 0) {


                    // read model.secondaryTravelersListVisible
                    androidx.lifecycle.LiveData<java.lang.Boolean> modelSecondaryTravelersListVisible = null;
                if (model != null) {
                    modelSecondaryTravelersListVisible = model.getSecondaryTravelersListVisible();
                }
                updateLiveDataRegistration(3, modelSecondaryTravelersListVisible);


                if (modelSecondaryTravelersListVisible != null) {
                    // read model.secondaryTravelersListVisible.getValue()
                    modelSecondaryTravelersListVisibleGetValue = modelSecondaryTravelersListVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {


                    // read model.secondaryTravelersVisible
                    androidx.lifecycle.LiveData<java.lang.Boolean> modelSecondaryTravelersVisible = null;
                if (model != null) {
                    modelSecondaryTravelersVisible = model.getSecondaryTravelersVisible();
                }
                updateLiveDataRegistration(4, modelSecondaryTravelersVisible);


                if (modelSecondaryTravelersVisible != null) {
                    // read model.secondaryTravelersVisible.getValue()
                    modelSecondaryTravelersVisibleGetValue = modelSecondaryTravelersVisible.getValue();
                }
            }
            // The value read here drives only the secondary add button mboundView8.
            if ((dirtyFlags & 0x620L) != 0) {


                    // read model.secondaryTravelersAddButtonVisible
                    androidx.lifecycle.LiveData<java.lang.Boolean> modelSecondaryTravelersAddButtonVisible = null;
                if (model != null) {
                    modelSecondaryTravelersAddButtonVisible = model.getSecondaryTravelersAddButtonVisible();
                }
                updateLiveDataRegistration(5, modelSecondaryTravelersAddButtonVisible);


                if (modelSecondaryTravelersAddButtonVisible != null) {
                    // read model.secondaryTravelersAddButtonVisible.getValue()
                    modelSecondaryTravelersAddButtonVisibleGetValue = modelSecondaryTravelersAddButtonVisible.getValue();
                }
            }
            // The value read here shows or hides the whole regular content container mboundView1.
            if ((dirtyFlags & 0x640L) != 0) {


                    // read model.regularContentVisible
                    androidx.lifecycle.LiveData<java.lang.Boolean> modelRegularContentVisible = null;
                if (model != null) {
                    modelRegularContentVisible = model.getRegularContentVisible();
                }
                updateLiveDataRegistration(6, modelRegularContentVisible);


                if (modelRegularContentVisible != null) {
                    // read model.regularContentVisible.getValue()
                    modelRegularContentVisibleGetValue = modelRegularContentVisible.getValue();
                }
            }
            // The value read here drives only the visibility of the primary list mboundView2.
            if ((dirtyFlags & 0x680L) != 0) {


                    // read model.primaryTravelerVisible
                    androidx.lifecycle.LiveData<java.lang.Boolean> modelPrimaryTravelerVisible = null;
                if (model != null) {
                    modelPrimaryTravelerVisible = model.getPrimaryTravelerVisible();
                }
                updateLiveDataRegistration(7, modelPrimaryTravelerVisible);


                if (modelPrimaryTravelerVisible != null) {
                    // read model.primaryTravelerVisible.getValue()
                    modelPrimaryTravelerVisibleGetValue = modelPrimaryTravelerVisible.getValue();
                }
            }
            // Slot 8 holds the secondary list's items, which are rebound into mboundView7 under
            // mask 0x700.
            if ((dirtyFlags & 0x700L) != 0) {


                    // read model.secondaryTravelers
                    androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem>> modelSecondaryTravelers = null;
                if (model != null) {
                    modelSecondaryTravelers = model.getSecondaryTravelers();
                }
                updateLiveDataRegistration(8, modelSecondaryTravelers);


                if (modelSecondaryTravelers != null) {
                    // read model.secondaryTravelers.getValue()
                    modelSecondaryTravelersGetValue = modelSecondaryTravelers.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x604L) != 0) {

            // The Boolean passed here is null when the model, its LiveData or the LiveData's value
            // is null, and it is passed on without defaulting.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.loading, modelLoadingVisibleGetValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView1, modelRegularContentVisibleGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView2, modelPrimaryTravelerVisibleGetValue);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            // Both lists get the same divider drawable and padding, but only the secondary list
            // mboundView7 gets the item touch helper.
            com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings.setRecyclerViewVerticalItemDecorationDrawable(this.mboundView2, modelListDividerDrawable, modelListDividerPadding);
            com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings.setItemTouchHelper(this.mboundView7, modelItemTouchHelperSecondaryTravelers);
            com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings.setRecyclerViewVerticalItemDecorationDrawable(this.mboundView7, modelListDividerDrawable, modelListDividerPadding);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // The list may be null when no model or value is present.
            com.pelratra.android.appbase.ui.component.RecyclerViewBindings.bindAdapterItems(this.mboundView2, modelPrimaryTravelerGetValue, null, null, null);
        }
        if ((dirtyFlags & 0x400L) != 0) {

            // Listeners are attached only on a full invalidation; they read mModel at click time,
            // so replacing the model needs no re-attach.
            this.mboundView3.setOnClickListener(mCallback9);
            this.mboundView8.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView3, modelPrimaryTravelerAddButtonVisibleGetValue);
        }
        // This visibility is separate from mboundView7's items, which are bound under 0x700, so
        // the list can hold items while hidden.
        if ((dirtyFlags & 0x608L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView7, modelSecondaryTravelersListVisibleGetValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            com.pelratra.android.appbase.ui.component.RecyclerViewBindings.bindAdapterItems(this.mboundView7, modelSecondaryTravelersGetValue, null, null, null);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView8, modelSecondaryTravelersAddButtonVisibleGetValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // One flag shows or hides the secondary title, subtitle and content container
            // together.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.secondaryTravelerSubtitle, modelSecondaryTravelersVisibleGetValue);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.secondaryTravelerTitle, modelSecondaryTravelersVisibleGetValue);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.secondaryTravelersContent, modelSecondaryTravelersVisibleGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both source ids end in the same model call, so the two buttons act alike.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.pelratra.android.appbase.profile.travelers.ui.TravelersViewModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                // When no model is set, a click does nothing.
                if (modelJavaLangObjectNull) {



                    model.onTravelerAddClicked();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.pelratra.android.appbase.profile.travelers.ui.TravelersViewModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.onTravelerAddClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.primaryTraveler
        flag 1 (0x2L): model.primaryTravelerAddButtonVisible
        flag 2 (0x4L): model.loadingVisible
        flag 3 (0x8L): model.secondaryTravelersListVisible
        flag 4 (0x10L): model.secondaryTravelersVisible
        flag 5 (0x20L): model.secondaryTravelersAddButtonVisible
        flag 6 (0x40L): model.regularContentVisible
        flag 7 (0x80L): model.primaryTravelerVisible
        flag 8 (0x100L): model.secondaryTravelers
        flag 9 (0x200L): model
        flag 10 (0x400L): null
    flag mapping end*/
}
