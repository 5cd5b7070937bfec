/*
 * Keeps a profile settings card in step with a ProfileViewModel. The region, currency and
 * dark-mode rows get text, enabled state, visibility and click handling, and two included
 * profile_item bindings, notifications and trips, receive item models. Each observed value,
 * whether LiveData or the currency StateFlow, has a fixed local id between 0 and 9. A change there
 * or a new view model only sets bits in mDirtyFlags and requests a rebind; executeBindings later
 * snapshots the bits and updates just the views whose bits are set. Row clicks go through
 * IndexedClickListener instances that report source ids 1, 2 and 3 back to
 * _internalCallbackOnClick, which calls the current view model.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelratra.android.appbase.databinding.ProfileItemBinding;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.profile.ProfileItemModel;
import com.pelratra.android.profile.ProfileViewModel;
import kotlinx.coroutines.flow.StateFlow;
import callbacks.IndexedClickListener;

/**
 * Implements ClickCallback so the three row listeners can call back into this binding with their
 * source id.
 */
public class ProfileSettingsBindingImpl extends ProfileSettingsBindingBase implements IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Binding slot 1, the inner LinearLayout, includes profile_item twice, and the two child
        // bindings are placed in slots 10 and 11.
        sIncludes.setIncludes(1, new String[]{"profile_item", "profile_item"},
                new int[]{10, 11},
                new int[]{com.pelratra.android.appbase.AppResources.LayoutIds.profile_item, com.pelratra.android.appbase.AppResources.LayoutIds.profile_item});
        sViewsWithIds = null;
    }

    /**
     * boundView1 is used only to clear its tag. boundView3 and boundView4 follow the region row's
     * clickable flag, with boundView4 also showing the region text, and boundView6 follows the
     * currency flag.
     */
    private final LinearLayout boundView1;
    private final FitTextView boundView3;
    private final FitTextView boundView4;
    private final FitTextView boundView6;
    /**
     * Listener objects created once in the constructor; later passes only reattach them and update
     * the rows' clickable state.
     */
    private final View.OnClickListener regionRowCallback;
    private final View.OnClickListener darkModeRowCallback;
    private final View.OnClickListener currencyRowCallback;

    /**
     * Pending-update bits, mapped at the end of the class. It starts all set, then the
     * constructor's invalidateAll replaces it with 0x800; every later access is under this
     * binding's monitor.
     */
    private long mDirtyFlags = -1L;

    public ProfileSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The twelve slots are 0 card, 1 inner LinearLayout, 2 region row, 3, 4 and 6 plain texts,
        // 5 currency row, 7 currency value, 8 dark-mode row, 9 dark-mode value, and 10 and 11 the
        // included items, matching the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ProfileSettingsBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 10 is the count of local observable ids handled in onFieldChange, 0 to 9; bindings[10]
        // becomes notifications and bindings[11] becomes trips.
        super(bindingComponent, root, 10
        , (LinearLayout) bindings[5]
        , (FitTextView) bindings[7]
        , (LinearLayout) bindings[8]
        , (FitTextView) bindings[9]
        , (ProfileItemBinding) bindings[10]
        , (LinearLayout) bindings[2]
        , (CardView) bindings[0]
        , (ProfileItemBinding) bindings[11]
        );
        this.currencyRow.setTag(null);
        this.currencyRowValue.setTag(null);
        this.darkModeRow.setTag(null);
        this.darkModeStateValue.setTag(null);
        this.boundView1 = (LinearLayout) bindings[1];
        this.boundView1.setTag(null);
        this.boundView3 = (FitTextView) bindings[3];
        this.boundView3.setTag(null);
        this.boundView4 = (FitTextView) bindings[4];
        this.boundView4.setTag(null);
        this.boundView6 = (FitTextView) bindings[6];
        this.boundView6.setTag(null);
        // Both included items are registered as contained bindings, but invalidation, lifecycle
        // and execution are still forwarded to them explicitly below.
        setContainedBinding(this.notifications);
        this.regionRow.setTag(null);
        this.settingsSection.setTag(null);
        setContainedBinding(this.trips);
        setRootTag(root);
        // listeners
        this.regionRowCallback = new IndexedClickListener(this, 1);
        this.darkModeRowCallback = new IndexedClickListener(this, 3);
        this.currencyRowCallback = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x800 lies inside every mask executeBindings tests, so the next pass runs every
            // branch, including the dark-mode listener, which is attached only on this bit.
            mDirtyFlags = 2048L;
        }
        // The included items keep their own flags, so each is invalidated separately.
        notifications.invalidateAll();
        trips.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included item counts even when this binding's own bits are clear.
        if (notifications.hasPendingBindings()) {
            return true;
        }
        if (trips.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 56 is the only variable id accepted; any other id returns false.
        if (56 == variableId) {
            setViewModel((ProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x400 is in every read mask, so a new view model re-reads every view-model value
            // and moves each registration to the new objects. It does not reattach the dark-mode
            // listener, which needs 0x800.
            mDirtyFlags |= 1024L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded so LiveData inside both included items is observed with the same owner as this
        // binding's.
        super.setLifecycleOwner(lifecycleOwner);
        notifications.setLifecycleOwner(lifecycleOwner);
        trips.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers equal the local ids used by the registration calls in executeBindings, and
        // each cast follows the type registered under that id; unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsCurrencyClickable((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeTrips((ProfileItemBinding) object, fieldId);
            case 2:
                return onChangeViewModelDarkModeStateText((MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelSelectedRegionText((MediatorLiveData<String>) object, fieldId);
            case 4:
                return onChangeViewModelSelectedCurrencyText((StateFlow<CharSequence>) object, fieldId);
            case 5:
                return onChangeViewModelDarkModeVisible((MutableLiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeViewModelNotificationsModel((LiveData<ProfileItemModel>) object, fieldId);
            case 7:
                return onChangeViewModelTripsModel((LiveData<ProfileItemModel>) object, fieldId);
            case 8:
                return onChangeNotifications((ProfileItemBinding) object, fieldId);
            case 9:
                return onChangeViewModelIsRegionRowClickable((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsCurrencyClickable(MutableLiveData<Boolean> ViewModelIsCurrencyClickable, int fieldId) {
        // Only fieldId 0, a change of the whole observed object, counts; returning true makes the
        // framework request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTrips(ProfileItemBinding Trips, int fieldId) {
        // Bit 0x2 is excluded from every mask in executeBindings, so a change in trips takes
        // effect only through executeBindingsOn at the end.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDarkModeStateText(MutableLiveData<String> ViewModelDarkModeStateText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelectedRegionText(MediatorLiveData<String> ViewModelSelectedRegionText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelectedCurrencyText(StateFlow<CharSequence> ViewModelSelectedCurrencyText, int fieldId) {
        // Also reached for the currency StateFlow, whose registration under id 4 reports changes
        // here just as the LiveData ids do.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDarkModeVisible(MutableLiveData<Boolean> ViewModelDarkModeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNotificationsModel(LiveData<ProfileItemModel> ViewModelNotificationsModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTripsModel(LiveData<ProfileItemModel> ViewModelTripsModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNotifications(ProfileItemBinding Notifications, int fieldId) {
        // Like 0x2, bit 0x100 is tested by no branch; the notifications item catches up through
        // executeBindingsOn.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsRegionRowClickable(MutableLiveData<Boolean> ViewModelIsRegionRowClickable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so updates that arrive mid-pass set fresh bits
            // and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileViewModel viewModel = mViewModel;
        String textViewViewModelDarkModeStateText = null;
        LiveData<Boolean> viewModelDarkModeVisible = null;
        Boolean viewModelDarkModeVisibleValue = null;
        LiveData<ProfileItemModel> viewModelTripsModel = null;
        ProfileItemModel viewModelTripsModelValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsRegionRowClickable = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsCurrencyClickable = false;
        LiveData<ProfileItemModel> viewModelNotificationsModel = null;
        ProfileItemModel viewModelNotificationsModelValue = null;
        LiveData<Boolean> viewModelIsRegionRowClickable = null;
        LiveData<Boolean> viewModelIsCurrencyClickable = null;
        StateFlow<CharSequence> liveDataSelectedCurrencyText = null;
        LiveData<String> viewModelDarkModeStateText = null;
        LiveData<String> viewModelSelectedRegionText = null;
        CharSequence viewModelSelectedCurrencyTextValue = null;
        String textViewViewModelSelectedRegionText = null;

        // 0xefd is every bit except 0x2 and 0x100, the two included-item bits, so a change
        // reported by an item alone skips all view-model reads.
        if ((dirtyFlags & 0xefdL) != 0) {

                // Each block's mask is its value's own bit plus 0xc00 for a new view model or full
                // invalidation; here that is 0x1 for the currency-clickable LiveData.
                if ((dirtyFlags & 0xc01L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isCurrencyClickable()
                            viewModelIsCurrencyClickable = viewModel.isCurrencyClickable();
                        }
                        updateLiveDataRegistration(0, viewModelIsCurrencyClickable);

                    // safeUnbox turns a missing view model, a missing LiveData or a null value
                    // into false, which leaves the currency row unclickable and its texts
                    // disabled.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsCurrencyClickable = ViewDataBinding.safeUnbox(viewModelIsCurrencyClickable != null ? viewModelIsCurrencyClickable.getValue() : null);
                }
                if ((dirtyFlags & 0xc04L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getDarkModeStateText()
                            viewModelDarkModeStateText = viewModel.getDarkModeStateText();
                        }
                        updateLiveDataRegistration(2, viewModelDarkModeStateText);


                        if (viewModelDarkModeStateText != null) {
                            // read viewModel.getDarkModeStateText().getValue()
                            textViewViewModelDarkModeStateText = viewModelDarkModeStateText.getValue();
                        }
                }
                if ((dirtyFlags & 0xc08L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getSelectedRegionText()
                            viewModelSelectedRegionText = viewModel.getSelectedRegionText();
                        }
                        updateLiveDataRegistration(3, viewModelSelectedRegionText);


                        if (viewModelSelectedRegionText != null) {
                            // read viewModel.getSelectedRegionText().getValue()
                            textViewViewModelSelectedRegionText = viewModelSelectedRegionText.getValue();
                        }
                }
                // Example: the currency flow emits and onFieldChange(4, ...) sets 0x10. 0x10 &
                // 0xefd is non-zero, and of the read blocks only this 0xc10 one matches; in the
                // apply phase only the currency text and the two trailing executeBindingsOn calls
                // run.
                if ((dirtyFlags & 0xc10L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getSelectedCurrencyText()
                            liveDataSelectedCurrencyText = viewModel.getSelectedCurrencyText();
                        }
                        // The StateFlow is not a LiveData, so it is observed through the
                        // StateFlow registration helper under local id 4.
                        ViewDataBindingKtx.updateStateFlowRegistration(this, 4, liveDataSelectedCurrencyText);


                        // The flow itself is null when there is no view model, which leaves the
                        // currency text null.
                        if (liveDataSelectedCurrencyText != null) {
                            // read viewModel.getSelectedCurrencyText().getValue()
                            viewModelSelectedCurrencyTextValue = liveDataSelectedCurrencyText.getValue();
                        }
                }
                if ((dirtyFlags & 0xc20L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getDarkModeVisible()
                            viewModelDarkModeVisible = viewModel.getDarkModeVisible();
                        }
                        updateLiveDataRegistration(5, viewModelDarkModeVisible);


                        if (viewModelDarkModeVisible != null) {
                            // read viewModel.getDarkModeVisible().getValue()
                            viewModelDarkModeVisibleValue = viewModelDarkModeVisible.getValue();
                        }
                }
                if ((dirtyFlags & 0xc40L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getNotificationsModel()
                            viewModelNotificationsModel = viewModel.getNotificationsModel();
                        }
                        updateLiveDataRegistration(6, viewModelNotificationsModel);


                        if (viewModelNotificationsModel != null) {
                            // read viewModel.getNotificationsModel().getValue()
                            viewModelNotificationsModelValue = viewModelNotificationsModel.getValue();
                        }
                }
                if ((dirtyFlags & 0xc80L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getTripsModel()
                            viewModelTripsModel = viewModel.getTripsModel();
                        }
                        updateLiveDataRegistration(7, viewModelTripsModel);


                        if (viewModelTripsModel != null) {
                            // read viewModel.getTripsModel().getValue()
                            viewModelTripsModelValue = viewModelTripsModel.getValue();
                        }
                }
                // 0xe00 is the region-clickable bit 0x200 plus 0xc00; the same mask drives the
                // region row's enabled texts and click state below.
                if ((dirtyFlags & 0xe00L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isRegionRowClickable()
                            viewModelIsRegionRowClickable = viewModel.isRegionRowClickable();
                        }
                        updateLiveDataRegistration(9, viewModelIsRegionRowClickable);

                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsRegionRowClickable = ViewDataBinding.safeUnbox(viewModelIsRegionRowClickable != null ? viewModelIsRegionRowClickable.getValue() : null);
                }
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // setOnClick attaches the fixed listener and then sets the row's clickable state from
            // the flag, so a false flag keeps the listener but makes the row unclickable.
            ViewBindingAdapter.setOnClick(this.currencyRow, this.currencyRowCallback, androidxDatabindingViewDataBindingSafeUnboxViewModelIsCurrencyClickable);
            this.currencyRowValue.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelIsCurrencyClickable);
            this.boundView6.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelIsCurrencyClickable);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one.
            TextViewBindingAdapter.setText(this.currencyRowValue, viewModelSelectedCurrencyTextValue);
        }
        // The dark-mode listener depends on no observed value, so it is set only on full
        // invalidation; unlike the other rows it gets no clickable flag.
        if ((dirtyFlags & 0x800L) != 0) {

            this.darkModeRow.setOnClickListener(this.darkModeRowCallback);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            // The Boolean is passed as read and may be null when there is no view model or no
            // value yet.
            ViewVisibilityUtils.setViewVisible(this.darkModeRow, viewModelDarkModeVisibleValue);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            TextViewBindingAdapter.setText(this.darkModeStateValue, textViewViewModelDarkModeStateText);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            this.boundView3.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelIsRegionRowClickable);
            this.boundView4.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelIsRegionRowClickable);
            ViewBindingAdapter.setOnClick(this.regionRow, this.regionRowCallback, androidxDatabindingViewDataBindingSafeUnboxViewModelIsRegionRowClickable);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            TextViewBindingAdapter.setText(this.boundView4, textViewViewModelSelectedRegionText);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // Hands the current item model to the included binding; it is null when the view model
            // or its value is missing.
            this.notifications.setModel(viewModelNotificationsModelValue);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            this.trips.setModel(viewModelTripsModelValue);
        }
        // Runs both included items' pending bindings in this pass, after their models were set
        // above.
        executeBindingsOn(notifications);
        executeBindingsOn(trips);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is the index given to each IndexedClickListener in the constructor, and each
        // case makes the same null check before its view-model call.
        switch (sourceId) {
            case 1: {
                // The view model is read at click time, so clicks reach whichever view model is
                // current; with none set, the click does nothing.
                ProfileViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.regionRowClick();
                }
                break;
            }
            case 3: {
                ProfileViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.darkModeRowClick();
                }
                break;
            }
            case 2: {
                ProfileViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.currencyRowClick();
                }
                break;
            }
        }
    }

    /*dirty flag mapping
        flag 0 (0x1L): viewModel.isCurrencyClickable()
        flag 1 (0x2L): trips
        flag 2 (0x4L): viewModel.getDarkModeStateText()
        flag 3 (0x8L): viewModel.getSelectedRegionText()
        flag 4 (0x10L): viewModel.getSelectedCurrencyText()
        flag 5 (0x20L): viewModel.getDarkModeVisible()
        flag 6 (0x40L): viewModel.getNotificationsModel()
        flag 7 (0x80L): viewModel.getTripsModel()
        flag 8 (0x100L): notifications
        flag 9 (0x200L): viewModel.isRegionRowClickable()
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): invalidateAll
    */
}
