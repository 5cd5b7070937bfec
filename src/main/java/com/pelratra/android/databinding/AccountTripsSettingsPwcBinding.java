/*
 * Binds a trips-settings screen to an AccountTripsSettingsPwCViewModel. The screen has a root
 * ConstraintLayout, a swipe-to-refresh layout, a loading view, a toolbar, and a LinearLayout that
 * holds four included sub-layouts, each with its own binding. The model exposes eleven LiveData
 * values, and each one is observed in its own local field slot. When one of them changes,
 * onFieldChange sets its bit in mDirtyFlags. executeBindings then takes and clears those bits
 * under the lock, rereads only the LiveData whose masks match, and pushes the values to the views
 * and the four child bindings before running the children's own pending bindings. setModel and
 * invalidateAll set the two high bits that every mask contains, so every block runs on the next
 * pass.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class AccountTripsSettingsPwcBinding extends com.pelratra.android.databinding.AccountTripsSettingsPwcBaseBinding {

    /**
     * Describes the included layouts: the total slot count, and for slot 2 the include names,
     * their target slots and their layout resources. mapBindings reads this in the public
     * constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots, 0 through 8, matching the size passed to mapBindings and the highest index
        // read, bindings[8].
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The four sub-layouts are included inside the view in slot 2 (mboundView2), and their
        // bindings land in slots 4 to 7 in the order given here: sync, auto share, shared with
        // you, calendar feed.
        sIncludes.setIncludes(
            2,
            new String[] {"account_trips_settings_pwc_sync", "account_trips_settings_pwc_auto_share", "account_trips_settings_pwc_shared_with_you", "account_trips_settings_pwc_calendar_feed"},
            new int[] {4, 5, 6, 7},
            new int[] {com.pelratra.android.AppResources.LayoutIds.account_trips_settings_pwc_sync, com.pelratra.android.AppResources.LayoutIds.account_trips_settings_pwc_auto_share, com.pelratra.android.AppResources.LayoutIds.account_trips_settings_pwc_shared_with_you, com.pelratra.android.AppResources.LayoutIds.account_trips_settings_pwc_calendar_feed});
        // The toolbar is found by its view id and stored in slot 8; the views whose tags are
        // cleared in the constructor are located through those tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.toolbar, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Child bindings for the included layouts. Each one receives its model and root visibility
     * from executeBindings, and is invalidated, checked for pending work and given the lifecycle
     * owner together with this binding.
     */
    @NonNull
    private final com.pelratra.android.databinding.AccountTripsSettingsPwcSyncBinding mboundView21;
    @NonNull
    private final com.pelratra.android.databinding.AccountTripsSettingsPwcAutoShareBinding mboundView22;
    @NonNull
    private final com.pelratra.android.databinding.AccountTripsSettingsPwcSharedWithYouBinding mboundView23;
    @NonNull
    private final com.pelratra.android.databinding.AccountTripsSettingsPwcCalendarFeedBinding mboundView24;

    public AccountTripsSettingsPwcBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 9-slot array using sIncludes and
        // sViewsWithIds; the private constructor then casts each slot to its view or binding type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AccountTripsSettingsPwcBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of LiveData local fields, matching cases 0 to 10 in onFieldChange and
        // the registration ids used in executeBindings. Slots 3, 1 and 8 become the base class's
        // loading, refreshLayout and toolbar fields.
        super(bindingComponent, root, 11
            , (com.pelratra.android.appbase.views.LoadingLayout) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (com.pelratra.android.appbase.ui.component.R9Toolbar) bindings[8]
            );
        // Clears the tag that was used to find this view during mapping. The root, slot 2 and
        // refreshLayout get the same treatment below; the toolbar, found by id, does not.
        this.loading.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.pelratra.android.databinding.AccountTripsSettingsPwcSyncBinding) bindings[4];
        // Registers the included binding as contained by this one, so a rebind the child requests
        // is routed through this binding.
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (com.pelratra.android.databinding.AccountTripsSettingsPwcAutoShareBinding) bindings[5];
        setContainedBinding(this.mboundView22);
        this.mboundView23 = (com.pelratra.android.databinding.AccountTripsSettingsPwcSharedWithYouBinding) bindings[6];
        setContainedBinding(this.mboundView23);
        this.mboundView24 = (com.pelratra.android.databinding.AccountTripsSettingsPwcCalendarFeedBinding) bindings[7];
        setContainedBinding(this.mboundView24);
        this.refreshLayout.setTag(null);
        // Stores this binding in the root view's tag so that a later bind on the same view can
        // find it.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so views receive values
        // even before setModel is called; with a null model every read falls back to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones starting value so that only the
                // invalidateAll bit remains. Every mask in executeBindings contains 0x1000, so all
                // blocks run; for example 0x1000 & 0x1c00 is nonzero, so regular content
                // visibility is reapplied.
                mDirtyFlags = 0x1000L;
        }
        // The children keep their own dirty state, which these flags do not cover, so they must be
        // invalidated separately.
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        mboundView23.invalidateAll();
        mboundView24.invalidateAll();
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next pass merge into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView22.hasPendingBindings()) {
            return true;
        }
        if (mboundView23.hasPendingBindings()) {
            return true;
        }
        if (mboundView24.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the variable id this binding accepts, the same id setModel passes to
        // notifyPropertyChanged. Any other id leaves the binding unchanged and returns false so
        // the caller knows it was not handled; a value of the wrong type for id 27 fails the cast.
        if (27 == variableId) {
            setModel((com.pelratra.android.account.trips.pwc.AccountTripsSettingsPwCViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting the model, null included, raises bit 0x800, which every mask contains. The next
     * executeBindings therefore rereads each LiveData from the new model and moves the slot
     * observers onto it, off the old model's LiveData.
     */
    @Override
    public void setModel(@Nullable com.pelratra.android.account.trips.pwc.AccountTripsSettingsPwCViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Notifies observers of this binding that variable 27 changed, then schedules the rebind
        // through the base class.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView22.setLifecycleOwner(lifecycleOwner);
        mboundView23.setLifecycleOwner(lifecycleOwner);
        mboundView24.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings. Each
        // case casts the observed object back to that slot's LiveData type and sets the matching
        // dirty bit; returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelSyncModel((androidx.lifecycle.LiveData<com.pelratra.android.account.trips.pwc.SyncModel>) object, fieldId);
            case 1 :
                return onChangeModelCalendarFeedModel((androidx.lifecycle.LiveData<com.pelratra.android.account.trips.pwc.CalendarFeedModel>) object, fieldId);
            case 2 :
                return onChangeModelSyncVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelSharedWithYouVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeModelAutoShareVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeModelAutoShareModel((androidx.lifecycle.LiveData<com.pelratra.android.account.trips.pwc.AccountTripsSettingsPwCAutoShareModel>) object, fieldId);
            case 6 :
                return onChangeModelLoadingVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeModelSharedWithYouModel((androidx.lifecycle.LiveData<com.pelratra.android.account.trips.pwc.SharedWithMeModel>) object, fieldId);
            case 8 :
                return onChangeModelRefreshing((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeModelCalendarFeedVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeModelRegularContentVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        // An unknown slot sets no bit and asks for no rebind.
        return false;
    }
    /**
     * fieldId 0 is what a LiveData value change reports; on it bit 0x1 is set under the lock and
     * true is returned, and any other fieldId is ignored. The handlers below share this shape,
     * each with its own bit from 0x2 up to 0x400.
     */
    private boolean onChangeModelSyncModel(androidx.lifecycle.LiveData<com.pelratra.android.account.trips.pwc.SyncModel> ModelSyncModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCalendarFeedModel(androidx.lifecycle.LiveData<com.pelratra.android.account.trips.pwc.CalendarFeedModel> ModelCalendarFeedModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSyncVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ModelSyncVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSharedWithYouVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ModelSharedWithYouVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAutoShareVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ModelAutoShareVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAutoShareModel(androidx.lifecycle.LiveData<com.pelratra.android.account.trips.pwc.AccountTripsSettingsPwCAutoShareModel> ModelAutoShareModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoadingVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ModelLoadingVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSharedWithYouModel(androidx.lifecycle.LiveData<com.pelratra.android.account.trips.pwc.SharedWithMeModel> ModelSharedWithYouModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRefreshing(androidx.lifecycle.LiveData<java.lang.Boolean> ModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCalendarFeedVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ModelCalendarFeedVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 maps to bit 0x400, which the 0x1c00 mask tests to drive refreshLayout visibility.
     */
    private boolean onChangeModelRegularContentVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ModelRegularContentVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a LiveData change arriving while this method
            // runs sets a fresh bit that survives for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.pelratra.android.account.trips.pwc.SyncModel> modelSyncModel = null;
        com.pelratra.android.account.trips.pwc.SyncModel modelSyncModelGetValue = null;
        androidx.lifecycle.LiveData<com.pelratra.android.account.trips.pwc.SharedWithMeModel> modelSharedWithYouModel = null;
        com.pelratra.android.account.trips.pwc.AccountTripsSettingsPwCViewModel model = mModel;
        java.lang.Boolean modelCalendarFeedVisibleGetValue = null;
        androidx.lifecycle.LiveData<com.pelratra.android.account.trips.pwc.CalendarFeedModel> modelCalendarFeedModel = null;
        com.pelratra.android.account.trips.pwc.CalendarFeedModel modelCalendarFeedModelGetValue = null;
        com.pelratra.android.account.trips.pwc.SharedWithMeModel modelSharedWithYouModelGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelSharedWithYouVisible = null;
        java.lang.Boolean modelRegularContentVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelRegularContentVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelRefreshing = null;
        androidx.lifecycle.LiveData<com.pelratra.android.account.trips.pwc.AccountTripsSettingsPwCAutoShareModel> modelAutoShareModel = null;
        int[] modelRefreshLayoutColorsRefreshLayoutColors = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelLoadingVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelAutoShareVisible1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelSyncVisible1 = null;
        java.lang.Boolean modelLoadingVisibleGetValue = null;
        com.pelratra.android.account.trips.pwc.AccountTripsSettingsPwCAutoShareModel modelAutoShareModelGetValue = null;
        java.lang.Boolean modelSyncVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelCalendarFeedVisible1 = null;
        java.lang.Boolean modelRefreshingGetValue = null;
        java.lang.Boolean modelSharedWithYouVisibleGetValue = null;
        boolean modelRefreshingGetValueAndroidxDatabindingViewDataBindingSafeUnbox = false;
        java.lang.Boolean modelAutoShareVisibleGetValue = null;
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener modelRefreshListener = null;

        // 0x1fff covers all thirteen bits, so this guards every read; the view writes further down
        // are tested separately against their own masks.
        if ((dirtyFlags & 0x1fffL) != 0) {

            if ((dirtyFlags & 0x1801L) != 0) {

                if (model != null) {
                    // read model.syncModel
                    modelSyncModel = model.getSyncModel();
                }
                // Registers slot 0 on the current syncModel LiveData, moving the observer off any
                // LiveData previously held in that slot. With a null model this passes null and
                // leaves the slot unobserved.
                updateLiveDataRegistration(0, modelSyncModel);

                // A null LiveData and a LiveData without a value both leave the child model null,
                // and that null is still passed to mboundView21.setModel below.
                if (modelSyncModel != null) {
                    // read model.syncModel.getValue()
                    modelSyncModelGetValue = modelSyncModel.getValue();
                }
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                if (model != null) {
                    // read model.syncVisible
                    modelSyncVisible1 = model.getSyncVisible();
                }
                updateLiveDataRegistration(2, modelSyncVisible1);

                if (modelSyncVisible1 != null) {
                    // read model.syncVisible.getValue()
                    modelSyncVisibleGetValue = modelSyncVisible1.getValue();
                }
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                if (model != null) {
                    // read model.calendarFeedModel
                    modelCalendarFeedModel = model.getCalendarFeedModel();
                }
                updateLiveDataRegistration(1, modelCalendarFeedModel);

                if (modelCalendarFeedModel != null) {
                    // read model.calendarFeedModel.getValue()
                    modelCalendarFeedModelGetValue = modelCalendarFeedModel.getValue();
                }
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                if (model != null) {
                    // read model.sharedWithYouVisible
                    modelSharedWithYouVisible = model.getSharedWithYouVisible();
                }
                updateLiveDataRegistration(3, modelSharedWithYouVisible);

                if (modelSharedWithYouVisible != null) {
                    // read model.sharedWithYouVisible.getValue()
                    modelSharedWithYouVisibleGetValue = modelSharedWithYouVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                if (model != null) {
                    // read model.autoShareVisible
                    modelAutoShareVisible1 = model.getAutoShareVisible();
                }
                updateLiveDataRegistration(4, modelAutoShareVisible1);

                if (modelAutoShareVisible1 != null) {
                    // read model.autoShareVisible.getValue()
                    modelAutoShareVisibleGetValue = modelAutoShareVisible1.getValue();
                }
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                if (model != null) {
                    // read model.autoShareModel
                    modelAutoShareModel = model.getAutoShareModel();
                }
                updateLiveDataRegistration(5, modelAutoShareModel);

                if (modelAutoShareModel != null) {
                    // read model.autoShareModel.getValue()
                    modelAutoShareModelGetValue = modelAutoShareModel.getValue();
                }
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                if (model != null) {
                    // read model.loadingVisible
                    modelLoadingVisible = model.getLoadingVisible();
                }
                updateLiveDataRegistration(6, modelLoadingVisible);

                if (modelLoadingVisible != null) {
                    // read model.loadingVisible.getValue()
                    modelLoadingVisibleGetValue = modelLoadingVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                if (model != null) {
                    // read model.sharedWithYouModel
                    modelSharedWithYouModel = model.getSharedWithYouModel();
                }
                updateLiveDataRegistration(7, modelSharedWithYouModel);

                if (modelSharedWithYouModel != null) {
                    // read model.sharedWithYouModel.getValue()
                    modelSharedWithYouModelGetValue = modelSharedWithYouModel.getValue();
                }
            }
            // safeUnbox turns a null Boolean (no model, no LiveData, or no value yet) into false,
            // so setRefreshing receives a primitive.
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (model != null) {
                        // read model.refreshing
                        modelRefreshing = model.getRefreshing();
                    }
                    updateLiveDataRegistration(8, modelRefreshing);

                    if (modelRefreshing != null) {
                        // read model.refreshing.getValue()
                        modelRefreshingGetValue = modelRefreshing.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.refreshing.getValue())
                    modelRefreshingGetValueAndroidxDatabindingViewDataBindingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(modelRefreshingGetValue);
            }
            if ((dirtyFlags & 0x1a00L) != 0) {

                if (model != null) {
                    // read model.calendarFeedVisible
                    modelCalendarFeedVisible1 = model.getCalendarFeedVisible();
                }
                updateLiveDataRegistration(9, modelCalendarFeedVisible1);

                if (modelCalendarFeedVisible1 != null) {
                    // read model.calendarFeedVisible.getValue()
                    modelCalendarFeedVisibleGetValue = modelCalendarFeedVisible1.getValue();
                }
            }
            if ((dirtyFlags & 0x1c00L) != 0) {

                if (model != null) {
                    // read model.regularContentVisible
                    modelRegularContentVisible = model.getRegularContentVisible();
                }
                updateLiveDataRegistration(10, modelRegularContentVisible);

                if (modelRegularContentVisible != null) {
                    // read model.regularContentVisible.getValue()
                    modelRegularContentVisibleGetValue = modelRegularContentVisible.getValue();
                }
            }
            // The refresh listener and color scheme are read straight from the model rather than
            // from LiveData, so they are reapplied when the model is set or everything is
            // invalidated. refreshLayoutColors needs a Context, which is taken from the root view.
            if ((dirtyFlags & 0x1800L) != 0) {

                if (model != null) {
                    // read model::getRefreshListener
                    modelRefreshListener = model.getRefreshListener();
                    // read model.refreshLayoutColors(context)
                    modelRefreshLayoutColorsRefreshLayoutColors = model.refreshLayoutColors(getRoot().getContext());
                }
            }
        }
        // Each write is guarded by the same mask as its read, so a view is touched when its value
        // was just reread. Visibility values may be null and are handed to setViewVisible as they
        // are.
        if ((dirtyFlags & 0x1840L) != 0) {
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.loading, modelLoadingVisibleGetValue);
        }
        // Child models are set before the executeBindingsOn calls at the end, so the children bind
        // the new values in this same pass.
        if ((dirtyFlags & 0x1801L) != 0) {
            this.mboundView21.setModel(modelSyncModelGetValue);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView21.getRoot(), modelSyncVisibleGetValue);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            this.mboundView22.setModel(modelAutoShareModelGetValue);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView22.getRoot(), modelAutoShareVisibleGetValue);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            this.mboundView23.setModel(modelSharedWithYouModelGetValue);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView23.getRoot(), modelSharedWithYouVisibleGetValue);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            this.mboundView24.setModel(modelCalendarFeedModelGetValue);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView24.getRoot(), modelCalendarFeedVisibleGetValue);
        }
        // With a null model, both the listener and the colors are null here and are passed on
        // unchanged.
        if ((dirtyFlags & 0x1800L) != 0) {
            this.refreshLayout.setColorSchemeColors(modelRefreshLayoutColorsRefreshLayoutColors);
            this.refreshLayout.setOnRefreshListener(modelRefreshListener);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            this.refreshLayout.setRefreshing(modelRefreshingGetValueAndroidxDatabindingViewDataBindingSafeUnbox);
        }
        // refreshLayout visibility follows regularContentVisible, while the loading view follows
        // loadingVisible, so the two are set independently.
        if ((dirtyFlags & 0x1c00L) != 0) {
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.refreshLayout, modelRegularContentVisibleGetValue);
        }
        // Runs any pending bindings of each child last, after their models and root visibility
        // were set above.
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
        executeBindingsOn(mboundView23);
        executeBindingsOn(mboundView24);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.syncModel
        flag 1 (0x2L): model.calendarFeedModel
        flag 2 (0x4L): model.syncVisible
        flag 3 (0x8L): model.sharedWithYouVisible
        flag 4 (0x10L): model.autoShareVisible
        flag 5 (0x20L): model.autoShareModel
        flag 6 (0x40L): model.loadingVisible
        flag 7 (0x80L): model.sharedWithYouModel
        flag 8 (0x100L): model.refreshing
        flag 9 (0x200L): model.calendarFeedVisible
        flag 10 (0x400L): model.regularContentVisible
        flag 11 (0x800L): model
        flag 12 (0x1000L): invalidateAll
    flag mapping end*/
}
