/*
 * Binds a profile card whose inner LinearLayout includes four profile_item rows, feeding each row
 * a ProfileItemModel read from a LiveData on ProfileViewModel and showing or hiding the card from
 * a LiveData<Boolean>. Every change source has its own bit in mDirtyFlags: LiveData and row
 * changes arrive through onFieldChange, a new view model through setViewModel, and a full refresh
 * through invalidateAll. executeBindings takes and clears those bits under the lock, re-reads a
 * LiveData only when its own bit, the view-model bit or the full-refresh bit is set, hands the
 * results to the rows and then runs each row's pending bindings.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.pelratra.android.appbase.AppResources;
import com.pelratra.android.appbase.databinding.ProfileItemBinding;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.profile.ProfileItemModel;
import com.pelratra.android.profile.ProfileViewModel;

public class ProfileSectionsBinding extends PersonalDetailsSectionBinding {

	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static {
		// Six bound slots: index 0 is the root CardView, 1 the LinearLayout, and 2 to 5 the
		// included rows that setIncludes places inside slot 1, all from the same profile_item
		// layout.
		sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
		sIncludes.setIncludes(1, new String[]{"profile_item", "profile_item", "profile_item", "profile_item"}, new int[]{2
				, 3, 4, 5}, new int[]{AppResources.LayoutIds.profile_item, AppResources.LayoutIds.profile_item, AppResources.LayoutIds.profile_item, AppResources.LayoutIds.profile_item});
		// No views are looked up by id beyond the tagged and included ones.
		sViewsWithIds = null;
	}

	/**
	 * Starts with every bit set; the constructor's invalidateAll then replaces it with the
	 * full-refresh bit 0x400. Other bits: 0x1 payment LiveData, 0x2 preferences row, 0x4 account
	 * LiveData, 0x8 travelers row, 0x10 account row, 0x20 travelers LiveData, 0x40 visibility
	 * LiveData, 0x80 preferences LiveData, 0x100 payment row, 0x200 view model.
	 */
	private long mDirtyFlags = -1L;
	private final LinearLayout mboundView1;

	public ProfileSectionsBinding(DataBindingComponent bindingComponent, View view) {
		// mapBindings walks the root view and fills the six-slot array described by sIncludes
		// before the private constructor casts its entries.
		this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
	}

	private ProfileSectionsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// Nine local fields, the five LiveData sources and four rows, matching cases 0 to 8 of
		// onFieldChange; the parent constructor takes the array entries in its own parameter
		// order, which is why index 5 comes second.
		super(bindingComponent, view, 9
				, (ProfileItemBinding) bindings[2]
				, (ProfileItemBinding) bindings[5]
				, (CardView) bindings[0]
				, (ProfileItemBinding) bindings[3]
				, (ProfileItemBinding) bindings[4]);
		// Registering each row as a contained binding lets its changes reach onFieldChange here
		// instead of rebinding on its own.
		setContainedBinding(account);
		this.mboundView1 = (LinearLayout) bindings[1];
		// Clears the binding tag the layout gave this view once mapBindings has used it.
		this.mboundView1.setTag((Object) null);
		setContainedBinding(paymentMethods);
		this.personalDetailsSection.setTag((Object) null);
		setContainedBinding(preferences);
		setContainedBinding(travelers);
		// Stores this binding on the root view, so a later bind on that view finds this instance.
		setRootTag(view);
		// Schedules the first full bind, in which every source is read.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs, since 0x400 alone already opens every branch in
			// executeBindings.
			this.mDirtyFlags = 1024L;
		}
		this.account.invalidateAll();
		this.preferences.invalidateAll();
		this.travelers.invalidateAll();
		this.paymentMethods.invalidateAll();
		// Only schedules executeBindings; nothing is bound until that runs.
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		// Reports pending work if this binding or any row still has dirty state; the row checks
		// run outside the lock.
		synchronized (this) {
			if (this.mDirtyFlags != 0) {
				return true;
			}
		}
		if (account.hasPendingBindings()) {
			return true;
		}
		if (preferences.hasPendingBindings()) {
			return true;
		}
		if (travelers.hasPendingBindings()) {
			return true;
		}
		if (paymentMethods.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Returns false for any other id so the caller knows this layout has no such variable.
		switch (variableId) {
			// 56 is the generated id of the viewModel variable
			case 56:
				setViewModel((ProfileViewModel) variable);
				return true;
		}
		return false;
	}

	@Override
	public void setViewModel(ProfileViewModel viewModel) {
		// The field is written before the bit is set, so a bind triggered by the bit sees the new
		// model.
		this.mViewModel = viewModel;
		synchronized (this) {
			this.mDirtyFlags |= 0x200L;
		}
		// Tells observers of this binding that the viewModel property changed, then schedules the
		// rebind.
		notifyPropertyChanged(56);
		super.requestRebind();
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		// Rows get the same owner, so LiveData they observe follows the same lifecycle as this
		// binding's own registrations.
		super.setLifecycleOwner(lifecycleOwner);
		account.setLifecycleOwner(lifecycleOwner);
		preferences.setLifecycleOwner(lifecycleOwner);
		travelers.setLifecycleOwner(lifecycleOwner);
		paymentMethods.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the index under which the source was registered, by
		// updateLiveDataRegistration or as a contained row; returning true makes the base class
		// schedule a rebind.
		switch (localFieldId) {
			case 0:
				return onChangeViewModelPaymentMethodsModel((LiveData<ProfileItemModel>) object, fieldId);
			case 1:
				return onChangePreferences((ProfileItemBinding) object, fieldId);
			case 2:
				return onChangeViewModelAccountModel((LiveData<ProfileItemModel>) object, fieldId);
			case 3:
				return onChangeTravelers((ProfileItemBinding) object, fieldId);
			case 4:
				return onChangeAccount((ProfileItemBinding) object, fieldId);
			case 5:
				return onChangeViewModelTravelersModel((LiveData<ProfileItemModel>) object, fieldId);
			case 6:
				return onChangeViewModelPersonalDetailsRowVisible((LiveData<Boolean>) object, fieldId);
			case 7:
				return onChangeViewModelPreferencesModel((LiveData<ProfileItemModel>) object, fieldId);
			case 8:
				return onChangePaymentMethods((ProfileItemBinding) object, fieldId);
		}
		return false;
	}

	private boolean onChangeViewModelPaymentMethodsModel(LiveData<ProfileItemModel> viewModel, int fieldId) {
		// Only fieldId 0, a change of the whole object, marks it dirty; any other fieldId returns
		// false and triggers nothing. Each handler below repeats this with its own bit.
		switch (fieldId) {
			case 0:
				synchronized (this) {
					this.mDirtyFlags |= 1L;
				}
				return true;
		}
		return false;
	}

	private boolean onChangeViewModelAccountModel(LiveData<ProfileItemModel> viewModel, int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					this.mDirtyFlags |= 4L;
				}
				return true;
		}
		return false;
	}

	private boolean onChangeViewModelPersonalDetailsRowVisible(LiveData<Boolean> viewModel, int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					this.mDirtyFlags |= 0x40L;
				}
				return true;
		}
		return false;
	}

	private boolean onChangeViewModelTravelersModel(LiveData<ProfileItemModel> viewModel, int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					this.mDirtyFlags |= 0x20L;
				}
				return true;
		}
		return false;
	}

	private boolean onChangePreferences(ProfileItemBinding preferences, int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					this.mDirtyFlags |= 2L;
				}
				return true;
		}
		return false;
	}

	private boolean onChangeViewModelPreferencesModel(LiveData<ProfileItemModel> viewModel, int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					this.mDirtyFlags |= 0x80L;
				}
				return true;
		}
		return false;
	}

	private boolean onChangeTravelers(ProfileItemBinding travelers, int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					this.mDirtyFlags |= 8L;
				}
				return true;
		}
		return false;
	}

	private boolean onChangeAccount(ProfileItemBinding account, int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					this.mDirtyFlags |= 0x10L;
				}
				return true;
		}
		return false;
	}

	private boolean onChangePaymentMethods(ProfileItemBinding paymentMethods, int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					this.mDirtyFlags |= 0x100L;
				}
				return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		ProfileItemModel paymentMethodsViewModelItem = null;
		LiveData<ProfileItemModel> paymentMethodsModel = null;
		ProfileItemModel accountViewModelItem = null;
		LiveData<ProfileItemModel> accountModel = null;
		Boolean viewModelPersonalDetailsRowVisible = null;
		LiveData<Boolean> personalDetailsRowVisible = null;
		ProfileItemModel preferencesViewModelItem = null;
		LiveData<ProfileItemModel> preferencesModel = null;
		ProfileItemModel travelersViewModelItem = null;
		LiveData<ProfileItemModel> travelersModel = null;
		synchronized (this) {
			// Taking and clearing the flags in one locked step means a change arriving mid-bind
			// sets a fresh bit for the next pass instead of being lost.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		ProfileViewModel viewModel = this.mViewModel;
		// 0x6e5 joins the five LiveData bits with 0x200 and 0x400; the row bits 0x2, 0x8, 0x10 and
		// 0x100 are left out because rows only need their own executeBindings at the end.
		if ((0x6e5 & dirtyFlags) != 0) {
			// Each source mask is 0x600 plus its own bit; for example an account LiveData change
			// leaves flags at 0x4, so only the 0x604 branch reads a value and only the account row
			// gets a new model.
			if (!((0x601 & dirtyFlags) == 0)) {
				paymentMethodsModel = viewModel != null ? viewModel.getPaymentMethodsModel() : null;
				// Moves the index 0 observer to whatever LiveData the view model now returns; with
				// a null view model both the LiveData and the item stay null.
				updateLiveDataRegistration(0, paymentMethodsModel);
				paymentMethodsViewModelItem = paymentMethodsModel != null ? paymentMethodsModel.getValue() : null;
			}
			if (!((0x604 & dirtyFlags) == 0)) {
				accountModel = viewModel != null ? viewModel.getAccountModel() : null;
				updateLiveDataRegistration(2, accountModel);
				accountViewModelItem = accountModel != null ? accountModel.getValue() : null;
			}
			if (!((0x640 & dirtyFlags) == 0)) {
				personalDetailsRowVisible = viewModel != null ? viewModel.getPersonalDetailsRowVisible() : null;
				updateLiveDataRegistration(6, personalDetailsRowVisible);
				viewModelPersonalDetailsRowVisible = personalDetailsRowVisible != null ? personalDetailsRowVisible.getValue() : null;
			}
			if (!((0x680 & dirtyFlags) == 0)) {
				preferencesModel = viewModel != null ? viewModel.getPreferencesModel() : null;
				updateLiveDataRegistration(7, preferencesModel);
				preferencesViewModelItem = preferencesModel != null ? preferencesModel.getValue() : null;
			}
			if (!((0x620 & dirtyFlags) == 0)) {
				travelersModel = viewModel != null ? viewModel.getTravelersModel() : null;
				updateLiveDataRegistration(5, travelersModel);
				travelersViewModelItem = travelersModel != null ? travelersModel.getValue() : null;
			}
		}
		if (!((0x604 & dirtyFlags) == 0)) {
			this.account.setModel(accountViewModelItem);
		}
		if (!((0x601 & dirtyFlags) == 0)) {
			this.paymentMethods.setModel(paymentMethodsViewModelItem);
		}
		if (!((0x640 & dirtyFlags) == 0)) {
			// A null Boolean reaches setViewVisible when the view model, its LiveData or its value
			// is null.
			ViewVisibilityUtils.setViewVisible(personalDetailsSection, viewModelPersonalDetailsRowVisible);
		}
		if (!((0x680 & dirtyFlags) == 0)) {
			this.preferences.setModel(preferencesViewModelItem);
		}
		if (!((0x620 & dirtyFlags) == 0)) {
			this.travelers.setModel(travelersViewModelItem);
		}
		// Runs after the setModel calls so each row binds its new model in this same pass; rows
		// run even when only their own bit was set.
		executeBindingsOn(this.account);
		executeBindingsOn(this.preferences);
		executeBindingsOn(this.travelers);
		executeBindingsOn(this.paymentMethods);
	}

}
