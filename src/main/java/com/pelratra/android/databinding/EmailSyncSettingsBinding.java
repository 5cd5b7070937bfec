/*
 * Binds an AccountTripsViewModel to an email-sync settings layout: it sets whether the enrolled
 * section is visible, sets the title text and gives the list its adapter. It also passes the same
 * model to an included child binding. setModel, invalidateAll and the two LiveData observers each
 * set a bit in mDirtyFlags and ask for a rebind. executeBindings then takes and clears those bits
 * under the lock and updates only the views those bits cover. The child binding is invalidated,
 * given the lifecycle owner and executed together with this one, so both always refresh together.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.account.trips.AccountTripsViewModel;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class EmailSyncSettingsBinding extends EmailSyncSettingsBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new IncludedLayouts(4);

    static {
        // The included layout sits inside the view at slot 0, the root, and its binding goes into
        // slot 3 of the mapped objects array, the slot the constructor casts to
        // EmailSyncEnrolledLayoutSyncEmailBinding.
        sIncludes.setIncludes(0, new String[]{"account_trips_settings_list_email_sync_enrolled_layout_sync_email"}, new int[]{3}, new int[]{AppResources.LayoutIds.account_trips_settings_list_email_sync_enrolled_layout_sync_email});
    }

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final EmailSyncEnrolledLayoutSyncEmailBinding mboundView0;

    /**
     * Bits are 0x1 for a visibility LiveData change, 0x2 for a title LiveData change, 0x4 for a
     * new model and 0x8 for a full invalidate. The constructor's invalidateAll replaces this
     * all-ones start with 0x8.
     */
    private long mDirtyFlags = -1L;

    public EmailSyncSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are used: root LinearLayout 0, title 1, RecyclerView 2 and included binding
        // 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private EmailSyncSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The 2 reserves two local observable slots: 0 for the visibility LiveData and 1 for the
        // title LiveData.
        super(bindingComponent, root, 2
                , (LinearLayout) objects[0]
                , (TextView) objects[1]
                , (RecyclerView) objects[2]
        );

        // Views are tagged in the layout only so mapBindings can find them, so the tags are
        // cleared once mapping is done.
        this.emailSyncEnrolledLayout.setTag(null);
        this.emailSyncTitle.setTag(null);
        this.mboundView0 = (EmailSyncEnrolledLayoutSyncEmailBinding) objects[3];
        // Registers the child so its pending state and lifecycle are tied to this binding.
        setContainedBinding(this.mboundView0);
        this.syncedEmailsRecyclerView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock means a change flagged by another thread
        // during this pass sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        @Nullable
        AccountTripsViewModel model = this.mModel;
        // Read LiveData from ViewModel
        Boolean modelEmailSyncEnrolledLayoutVisibleGetValue = null;
        // Read LiveData from ViewModel
        CharSequence modelEmailSyncTitleTextGetValue = null;
        androidx.recyclerview.widget.RecyclerView.Adapter modelSyncedEmailsAdapter = null;

        // 0xf is any bit at all. Each inner mask adds the model (0x4) and full (0x8) bits to the
        // bit of its own source.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                // live data for ViewModel
                @Nullable
                LiveData<java.lang.Boolean> modelEmailSyncEnrolledLayoutVisible;


                modelEmailSyncEnrolledLayoutVisible = (model != null) ? model.getEmailSyncEnrolledLayoutVisible() : null;
                // Swaps the observer on slot 0 to the current LiveData, or drops it when the model
                // is null. Later emissions come back through onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, modelEmailSyncEnrolledLayoutVisible);


                if (modelEmailSyncEnrolledLayoutVisible != null) {
                    // getValue can still be null before the LiveData is first set, and that null
                    // is passed on to setViewVisible.
                    modelEmailSyncEnrolledLayoutVisibleGetValue = modelEmailSyncEnrolledLayoutVisible.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // live data for ViewModel
                @Nullable
                LiveData<java.lang.CharSequence> modelEmailSyncTitleText;


                modelEmailSyncTitleText = (model != null) ? model.getEmailSyncTitleText() : null;
                updateLiveDataRegistration(1, modelEmailSyncTitleText);


                if (modelEmailSyncTitleText != null) {
                    modelEmailSyncTitleTextGetValue = modelEmailSyncTitleText.getValue();
                }
            }
            // The adapter is a plain getter, not LiveData, so it is read again only when the model
            // is replaced or everything is invalidated.
            if ((dirtyFlags & 0xcL) != 0) {

                if (model != null) {
                    // read model.syncedEmailsAdapter
                    modelSyncedEmailsAdapter = model.getSyncedEmailsAdapter();
                }
            }
        }
        // Example: only the visibility LiveData fires, so dirtyFlags is 0x1. 0x1 & 0xd is not
        // zero, so visibility is applied again. 0x1 & 0xe and 0x1 & 0xc are zero, so the title and
        // adapter are left alone.
        if ((dirtyFlags & 0xdL) != 0) {

            ViewVisibilityUtils.setViewVisible(this.emailSyncEnrolledLayout, modelEmailSyncEnrolledLayoutVisibleGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.emailSyncTitle, modelEmailSyncTitleTextGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The child gets the model only on a model change or full pass. Between those it
            // tracks its own observables.
            this.mboundView0.setModel(model);
            com.pelratra.android.appbase.ui.component.RecyclerViewBindings.setRecyclerViewAdapter(this.syncedEmailsRecyclerView, modelSyncedEmailsAdapter);
        }
        // Runs on every pass. The child's own dirty bits decide whether it does any work.
        executeBindingsOn(this.mboundView0);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child counts as pending here because this binding executes it.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed, because 0x8 alone matches every mask in executeBindings and so
            // already covers the other bits.
            mDirtyFlags = 0x8L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 27 is the generated id of the layout variable named model. Any other id returns false so
        // the caller knows this layout has no such variable.
        if (27 == variableId) {
            setModel((AccountTripsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setModel(@Nullable AccountTripsViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Lets anything observing this binding's model property see the change, before the rebind
        // is queued.
        notifyPropertyChanged(27);
        super.requestRebind();
    }


    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // LiveData registered in executeBindings observes through this owner. The child gets it
        // too, so its own LiveData observers also get a lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        // Set LifecycleOwner to the data bindings, once it has been set.
        mboundView0.setLifecycleOwner(lifecycleOwner);

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration. Returning true asks the
        // framework to rebind.
        switch (localFieldId) {
            case 0:
                return onChangeModelEmailSyncEnrolledLayoutVisible((LiveData) object, fieldId);
            case 1:
                return onChangeModelEmailSyncTitleText((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelEmailSyncEnrolledLayoutVisible(LiveData<Boolean> modelEmailSyncEnrolledLayoutVisible, int fieldId) {
        // fieldId 0 is the whole-value change id. Other field ids are ignored and return false,
        // which causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelEmailSyncTitleText(LiveData<CharSequence> modelEmailSyncTitleText, int fieldId) {
        // Same rule as for visibility, but it marks the title bit 0x2 so only the title is set
        // again.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
