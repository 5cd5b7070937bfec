/*
 * Binds an account trip-settings screen to an AccountTripsViewModel: three settings rows, a
 * refresh-email-connection view and an included email-sync layout. Every change is recorded as a
 * bit in mDirtyFlags, either by setModel, invalidateAll or the onChange handlers that
 * onFieldChange dispatches to when a registered LiveData emits. executeBindings then takes those
 * bits, reads only the affected LiveData values and pushes them into the views, re-registering
 * each LiveData under the same local id that onFieldChange switches on. Row clicks go through
 * indexed listeners to _internalCallbackOnClick, which forwards them to the current model.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import callbacks.IndexedClickListener;

import com.pelratra.android.AppResources;
import com.pelratra.android.account.trips.AccountTripsViewModel;
import com.pelratra.android.account.trips.SettingsRowLayout;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.trips.models.preferences.InboxSubscription;
import com.pelratra.android.trips.views.TripsRefreshEmailConnectionView;

public class AccountTripsSettingsBinding extends AccountTripsSettingsBaseBinding implements IndexedClickListener.ClickCallback {

    /**
     * Describes the single include in this layout; setIncludes below fills it in during class
     * initialisation, before any constructor can run.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * No view here needs an id-only lookup, so this stays null and mapBindings finds views by
     * binding tag alone.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Binding of the included email-sync layout; its model, lifecycle owner, invalidation and
     * pending state are all forwarded from this binding.
     */
    private final EmailSyncLayoutBinding mboundView0;
    /**
     * One listener per clickable row, built once and attached only on a full rebind (flag 128).
     */
    private final View.OnClickListener mCallback32;
    private final View.OnClickListener mCallback33;
    private final View.OnClickListener mCallback31;
    /**
     * Bits 1, 2, 4, 8, 16 and 32 mark LiveData fields 0 to 5, bit 64 a new model and bit 128 a
     * full rebind; -1 sets every bit until the constructor's invalidateAll replaces it with 128.
     */
    private long mDirtyFlags = -1L;

    public AccountTripsSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // Six bound views are mapped; the resulting array indexes them as the private constructor
        // expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AccountTripsSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the root LinearLayout, 1 the refresh view, 2 to 4 the settings rows, and 5
        // the included binding.
        super(bindingComponent, root, 6, (SettingsRowLayout) bindings[2], (SettingsRowLayout) bindings[3], (TripsRefreshEmailConnectionView) bindings[1], (LinearLayout) bindings[0], (SettingsRowLayout) bindings[4]);
        // Tags are cleared so these views no longer carry the layout's binding markers once they
        // are bound.
        this.bookingReceiptSenders.setTag(null);
        this.mboundView0 = (EmailSyncLayoutBinding) bindings[5];
        // Registering the include as contained ties it to this binding's rebind cycle.
        this.setContainedBinding(this.mboundView0);
        this.newTripShares.setTag(null);
        this.refreshEmailConnectionView.setTag(null);
        this.settingsViewGroup.setTag(null);
        this.shareTripsWithMe.setTag(null);
        this.setRootTag(root);
        // The second argument is the id that _internalCallbackOnClick switches on, so 1, 2 and 3
        // must stay in step with its cases.
        this.mCallback32 = new IndexedClickListener(this, 2);
        this.mCallback33 = new IndexedClickListener(this, 3);
        this.mCallback31 = new IndexedClickListener(this, 1);
        // Schedules the first complete binding pass with only the full-rebind bit set.
        this.invalidateAll();
    }

    static {
        sIncludes = new IncludedLayouts(6);
        // Include slot 0 is the root view; the included layout becomes binding index 5, matching
        // bindings[5] in the constructor.
        sIncludes.setIncludes(0, new String[]{"account_trips_settings_list_email_sync_layout"}, new int[]{5}, new int[]{AppResources.LayoutIds.account_trips_settings_list_email_sync_layout});
        sViewsWithIds = null;
    }

    /**
     * LiveData observers report fieldId 0 for a value change; any other id is ignored so no rebind
     * is requested. This one sets bit 16 for the description.
     */
    private boolean onChangeModelBookingReceiptSendersDescription(LiveData<CharSequence> data, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }

            return true;
        }
    }

    /**
     * Sets bit 8 for the booking-receipt-senders visibility.
     */
    private boolean onChangeModelBookingReceiptSendersVisible(LiveData<Boolean> data, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        }
    }

    /**
     * Sets bit 1, which also refreshes the refresh view's activation state and its listener.
     */
    private boolean onChangeModelInboxSubscription(LiveData<InboxSubscription> data, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        }
    }

    private boolean onChangeModelNewTripSharesVisible(LiveData<Boolean> data, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        }
    }

    private boolean onChangeModelRefreshEmailConnectionVisible(LiveData<Boolean> data, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }

            return true;
        }
    }

    private boolean onChangeModelShareTripsWithMeVisible(LiveData<Boolean> data, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        AccountTripsViewModel model;
        switch (sourceId) {
            case 1:
                model = this.mModel;
                if (model != null) {
                    model.onBookingReceiptSendersClick();
                }
                break;
            case 2:
                model = this.mModel;
                if (model != null) {
                    model.onNewTripSharesClick();
                }
                break;
            case 3:
                model = this.mModel;
                if (model != null) {
                    model.onShareTripsWithMeClick();
                }
        }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are taken and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits and triggers another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        AccountTripsViewModel model = this.mModel;
        Boolean refreshEmailConnectionVisibleValue = null;
        Boolean shareTripsWithMeVisibleValue;
        Boolean newTripSharesVisibleValue;
        Boolean bookingReceiptSendersVisibleValue;
        CharSequence bookingReceiptSendersDescriptionValue;
        InboxSubscription inboxSubscriptionValue;
        TripsRefreshEmailConnectionView.Listener refreshEmailConnectionViewListener;
        if ((255L & dirtyFlags) != 0L) {
            if ((193L & dirtyFlags) != 0L) {
                LiveData<InboxSubscription> inboxSubscription;
                if (model != null) {
                    inboxSubscription = model.getInboxSubscription();
                    refreshEmailConnectionViewListener = model.getRefreshEmailConnectionViewListener();
                } else {
                    inboxSubscription = null;
                    refreshEmailConnectionViewListener = null;
                }

                // Re-registering keeps observation on whichever LiveData the current model
                // returns, and passing null drops the old observer when the model goes away.
                this.updateLiveDataRegistration(0, inboxSubscription);
                if (inboxSubscription != null) {
                    inboxSubscriptionValue = inboxSubscription.getValue();
                } else {
                    inboxSubscriptionValue = null;
                }
            } else {
                refreshEmailConnectionViewListener = null;
                inboxSubscriptionValue = null;
            }

            if ((194L & dirtyFlags) != 0L) {
                LiveData<Boolean> shareTripsWithMeVisible;
                if (model != null) {
                    shareTripsWithMeVisible = model.getShareTripsWithMeVisible();
                } else {
                    shareTripsWithMeVisible = null;
                }

                this.updateLiveDataRegistration(1, shareTripsWithMeVisible);
                if (shareTripsWithMeVisible != null) {
                    shareTripsWithMeVisibleValue = shareTripsWithMeVisible.getValue();
                } else {
                    shareTripsWithMeVisibleValue = null;
                }
            } else {
                shareTripsWithMeVisibleValue = null;
            }

            if ((196L & dirtyFlags) != 0L) {
                LiveData<Boolean> newTripSharesVisible;
                if (model != null) {
                    newTripSharesVisible = model.getNewTripSharesVisible();
                } else {
                    newTripSharesVisible = null;
                }

                this.updateLiveDataRegistration(2, newTripSharesVisible);
                if (newTripSharesVisible != null) {
                    newTripSharesVisibleValue = newTripSharesVisible.getValue();
                } else {
                    newTripSharesVisibleValue = null;
                }
            } else {
                newTripSharesVisibleValue = null;
            }

            if ((200L & dirtyFlags) != 0L) {
                LiveData<Boolean> bookingReceiptSendersVisible;
                if (model != null) {
                    bookingReceiptSendersVisible = model.getBookingReceiptSendersVisible();
                } else {
                    bookingReceiptSendersVisible = null;
                }

                this.updateLiveDataRegistration(3, bookingReceiptSendersVisible);
                if (bookingReceiptSendersVisible != null) {
                    bookingReceiptSendersVisibleValue = bookingReceiptSendersVisible.getValue();
                } else {
                    bookingReceiptSendersVisibleValue = null;
                }
            } else {
                bookingReceiptSendersVisibleValue = null;
            }

            if ((208L & dirtyFlags) != 0L) {
                LiveData<CharSequence> bookingReceiptSendersDescription;
                if (model != null) {
                    bookingReceiptSendersDescription = model.getBookingReceiptSendersDescription();
                } else {
                    bookingReceiptSendersDescription = null;
                }

                this.updateLiveDataRegistration(4, bookingReceiptSendersDescription);
                if (bookingReceiptSendersDescription != null) {
                    bookingReceiptSendersDescriptionValue = bookingReceiptSendersDescription.getValue();
                } else {
                    bookingReceiptSendersDescriptionValue = null;
                }
            } else {
                bookingReceiptSendersDescriptionValue = null;
            }

            if ((224L & dirtyFlags) != 0L) {
                LiveData<Boolean> refreshEmailConnectionVisible;
                if (model != null) {
                    refreshEmailConnectionVisible = model.getRefreshEmailConnectionVisible();
                } else {
                    refreshEmailConnectionVisible = null;
                }

                this.updateLiveDataRegistration(5, refreshEmailConnectionVisible);
                // When this LiveData is null, the value keeps its initial null.
                if (refreshEmailConnectionVisible != null) {
                    refreshEmailConnectionVisibleValue = refreshEmailConnectionVisible.getValue();
                }
            }
        } else {
            refreshEmailConnectionVisibleValue = null;
            inboxSubscriptionValue = null;
            newTripSharesVisibleValue = null;
            bookingReceiptSendersVisibleValue = null;
            bookingReceiptSendersDescriptionValue = null;
            refreshEmailConnectionViewListener = null;
            shareTripsWithMeVisibleValue = null;
        }

        // Listeners never change, so they are set only on a full rebind, not on model or LiveData
        // changes.
        if ((128L & dirtyFlags) != 0L) {
            this.bookingReceiptSenders.setOnClickListener(this.mCallback31);
            this.newTripShares.setOnClickListener(this.mCallback32);
            this.shareTripsWithMe.setOnClickListener(this.mCallback33);
        }

        if ((208L & dirtyFlags) != 0L) {
            this.bookingReceiptSenders.setDescriptionCharSequence(bookingReceiptSendersDescriptionValue);
        }

        if ((200L & dirtyFlags) != 0L) {
            ViewVisibilityUtils.setViewVisible(this.bookingReceiptSenders, bookingReceiptSendersVisibleValue);
        }

        // Only the model or full-rebind bits affect the include, as it observes its own fields.
        if ((192L & dirtyFlags) != 0L) {
            this.mboundView0.setModel(model);
        }

        if ((196L & dirtyFlags) != 0L) {
            ViewVisibilityUtils.setViewVisible(this.newTripShares, newTripSharesVisibleValue);
        }

        if ((224L & dirtyFlags) != 0L) {
            ViewVisibilityUtils.setViewVisible(this.refreshEmailConnectionView, refreshEmailConnectionVisibleValue);
        }

        if ((193L & dirtyFlags) != 0L) {
            // Both the subscription value and the listener come from mask 193, so they are always
            // applied together.
            TripsRefreshEmailConnectionView.setActivated(this.refreshEmailConnectionView, inboxSubscriptionValue, refreshEmailConnectionViewListener);
        }

        if ((dirtyFlags & 194L) != 0L) {
            ViewVisibilityUtils.setViewVisible(this.shareTripsWithMe, shareTripsWithMeVisibleValue);
        }

        // Runs the included binding's pending work after this binding's own views are updated.
        executeBindingsOn(this.mboundView0);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return this.mboundView0.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 128 makes every mask in executeBindings match; the include is invalidated as
            // well because its own flags are separate.
            this.mDirtyFlags = 128L;
        }

        this.mboundView0.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeModelInboxSubscription((androidx.lifecycle.LiveData) observable, fieldId);
            case 1:
                return this.onChangeModelShareTripsWithMeVisible((androidx.lifecycle.LiveData) observable, fieldId);
            case 2:
                return this.onChangeModelNewTripSharesVisible((androidx.lifecycle.LiveData) observable, fieldId);
            case 3:
                return this.onChangeModelBookingReceiptSendersVisible((androidx.lifecycle.LiveData) observable, fieldId);
            case 4:
                return this.onChangeModelBookingReceiptSendersDescription((androidx.lifecycle.LiveData) observable, fieldId);
            case 5:
                return this.onChangeModelRefreshEmailConnectionVisible((androidx.lifecycle.LiveData) observable, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.mboundView0.setLifecycleOwner(owner);
    }

    @Override
    public void setModel(AccountTripsViewModel model) {
        this.mModel = model;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }

        // Notifies observers of variable id 27, the same id setVariable accepts for the model.
        this.notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (27 == variableId) {
            this.setModel((AccountTripsViewModel) value);
            return true;
        } else {
            return false;
        }
    }
}
