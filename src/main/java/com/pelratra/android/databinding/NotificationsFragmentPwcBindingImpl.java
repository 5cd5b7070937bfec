/*
 * Binds a NotificationsViewModel to the business accounts' notifications screen: a refresh layout
 * holding three settings rows, a loading view, the loaded content and an empty message. Each
 * binding pass asks the model for seven LiveData values, registers them in slots 0 to 6 and reads
 * their current values. A later change in any of them sets that slot's dirty bit through
 * onFieldChange and schedules another pass. setViewModel and invalidateAll mark the model and
 * full-rebind bits, which alone decide whether the refresh listener is replaced; every other view
 * is rebound on every pass.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.pelratra.android.BR;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.notifications.NotificationsViewModel;
import com.pelratra.android.profile.ProfileMenuItem;

/**
 * Binds the notifications screen of business accounts: a row each for push notifications, emails
 * and flight status texts, shown as the view model says, with loading, empty and pull-to-refresh
 * states.
 */
public class NotificationsFragmentPwcBindingImpl extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final SwipeRefreshLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final LoadingLayout mboundView5;
    @NonNull
    private final TextView mboundView6;
    @Nullable
    private NotificationsViewModel mViewModel;
    /**
     * Dirty bits: loading 0x1L, loaded 0x2L, empty 0x4L, refreshing 0x8L, pushNotificationsModel
     * 0x10L, emailModel 0x20L, smsModel 0x40L, viewModel 0x80L, full rebind 0x100L. Every bit
     * starts set, so the first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public NotificationsFragmentPwcBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The mapped array has seven entries: refresh layout 0, content 1, the push, email and
        // text rows 2 to 4, loading layout 5 and empty text 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private NotificationsFragmentPwcBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class is told of seven observed local fields, matching the seven LiveData slots
        // registered during a pass.
        super(bindingComponent, root, 7);
        this.mboundView0 = (SwipeRefreshLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LoadingLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // The first pass is scheduled with the full-rebind bit 0x100L, which falls inside the
        // 0x180L test, so the refresh listener is installed then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x100L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The model id routes to setViewModel; an unknown id is reported with false and leaves the
        // binding untouched.
        if (BR.model == variableId) {
            setViewModel((NotificationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable NotificationsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Notification uses the model id, the same one setVariable matches.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Nullable
    public NotificationsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number is the slot given to updateLiveDataRegistration for one LiveData. A
        // change counts only when its field id is 0: then the slot's bit is set and true tells the
        // base class to schedule a pass. Any other field id returns false and is dropped.
        switch (localFieldId) {
            case 0:
                // loading changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                // loaded changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2:
                // empty changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3:
                // refreshing changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            case 4:
                // pushNotificationsModel changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            case 5:
                // emailModel changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            case 6:
                // smsModel changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x40L;
                    }
                    return true;
                }
                return false;
        }
        // Slots beyond 6 are never registered, so any such id falls through to false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotificationsViewModel viewModel = mViewModel;
        // The test passes when the model bit 0x80L or the full-rebind bit 0x100L is set. Example:
        // an empty-state change gives flags 0x4L, and 0x4L & 0x180L is zero, so the listener is
        // kept; invalidateAll gives 0x100L, which is non-zero, so it is reset.
        boolean viewModelChanged = (dirtyFlags & 0x180L) != 0;
        LiveData<Boolean> loadingData = null;
        Boolean loading = null;
        LiveData<Boolean> loadedData = null;
        Boolean loaded = null;
        LiveData<Boolean> emptyData = null;
        Boolean empty = null;
        LiveData<Boolean> refreshingData = null;
        Boolean refreshing = null;
        LiveData<ProfileMenuItem> pushNotificationsModelData = null;
        ProfileMenuItem pushNotificationsModel = null;
        LiveData<ProfileMenuItem> emailModelData = null;
        ProfileMenuItem emailModel = null;
        LiveData<ProfileMenuItem> smsModelData = null;
        ProfileMenuItem smsModel = null;

        if (viewModel != null) {
            loadingData = viewModel.getLoading();
        }
        // Registering before reading keeps this LiveData observed for later changes. When the
        // model is null, null is registered, which removes whatever the slot observed before.
        updateLiveDataRegistration(0, loadingData);
        if (loadingData != null) {
            // Reads the value held right now; a LiveData that was never set yields null.
            loading = loadingData.getValue();
        }
        if (viewModel != null) {
            loadedData = viewModel.getLoaded();
        }
        updateLiveDataRegistration(1, loadedData);
        if (loadedData != null) {
            loaded = loadedData.getValue();
        }
        if (viewModel != null) {
            emptyData = viewModel.getEmpty();
        }
        updateLiveDataRegistration(2, emptyData);
        if (emptyData != null) {
            empty = emptyData.getValue();
        }
        if (viewModel != null) {
            refreshingData = viewModel.getRefreshing();
        }
        updateLiveDataRegistration(3, refreshingData);
        if (refreshingData != null) {
            refreshing = refreshingData.getValue();
        }
        if (viewModel != null) {
            pushNotificationsModelData = viewModel.getPushNotificationModel();
        }
        updateLiveDataRegistration(4, pushNotificationsModelData);
        if (pushNotificationsModelData != null) {
            pushNotificationsModel = pushNotificationsModelData.getValue();
        }
        if (viewModel != null) {
            emailModelData = viewModel.getEmailModel();
        }
        updateLiveDataRegistration(5, emailModelData);
        if (emailModelData != null) {
            emailModel = emailModelData.getValue();
        }
        if (viewModel != null) {
            smsModelData = viewModel.getSmsModel();
        }
        updateLiveDataRegistration(6, smsModelData);
        if (smsModelData != null) {
            smsModel = smsModelData.getValue();
        }

        // These views are rebound on every pass regardless of which dirty bits were set.
        bindRow(this.mboundView2, pushNotificationsModel);
        bindRow(this.mboundView3, emailModel);
        bindRow(this.mboundView4, smsModel);
        // The loading, loaded and empty values go to setViewVisible as read, and each is null when
        // the model or its value is absent.
        ViewVisibilityUtils.setViewVisible(this.mboundView5, loading);
        ViewVisibilityUtils.setViewVisible(this.mboundView1, loaded);
        ViewVisibilityUtils.setViewVisible(this.mboundView6, empty);
        // safeUnbox maps a null refreshing value to false, turning the refresh indicator off when
        // there is no model or value.
        this.mboundView0.setRefreshing(ViewDataBinding.safeUnbox(refreshing));
        if (viewModelChanged) {
            // Without a model the listener is removed, so a pull gesture calls nothing on a model
            // that is gone.
            this.mboundView0.setOnRefreshListener(viewModel != null ? viewModel.getOnRefreshListener() : null);
        }
    }

    /** One settings row: the entry's title, shown as the entry says; a click opens it. */
    private static void bindRow(android.widget.TextView row, final com.pelratra.android.profile.ProfileMenuItem item) {
        TextViewBindingAdapter.setText(row, item != null ? item.getTitle() : null);
        // Visible only when an item is present and its isVisible is true; a null item hides the
        // row.
        ViewVisibilityUtils.setViewVisible(row, item != null && item.isVisible());
        // Each pass installs a new listener bound to that pass's item, so clicks reach the latest
        // item; a null item clears the listener.
        row.setOnClickListener(item == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.onClicked(view);
            }
        });
    }
}
