/*
 * Binds the themes filter layout to an ExploreFiltersViewModel so that tapping btnDone reaches the
 * view model's ThemesFilterModel. The view model is registered as observable field 0, so a change
 * to any of its properties sets dirty bit 0x1 through onFieldChange; bit 0x2 marks a full rebind.
 * executeBindings acts only on 0x2 and attaches the single cached listener, whose clicks come back
 * through IndexedClickListener to _internalCallbackOnClick. Both models are read at click time, so
 * a click does nothing while either is null.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.explore.filters.viewmodels.ExploreFiltersViewModel;
import com.pelratra.android.explore.filters.viewmodels.ThemesFilterModel;
import callbacks.IndexedClickListener;

public class ThemesFilterBinding extends ThemesFilterBaseBinding implements IndexedClickListener.ClickCallback {

	@Nullable
	private static final IncludedLayouts sIncludes = null;

	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// rvThemesList and themesLayoutDivider are found by ID into slots 2 and 3.
		sViewsWithIds.put(AppResources.ViewIds.rvThemesList, 2);
		sViewsWithIds.put(AppResources.ViewIds.themesLayoutDivider, 3);
	}

	@NonNull
	private final ConstraintLayout rootLayout;

	private final View.OnClickListener mCallback88;

	private long mDirtyFlags = -1;

	public ThemesFilterBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// Four slots: the root at 0, btnDone at 1, the list at 2 and the divider at 3.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private ThemesFilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 1 is the number of observed local fields; its only entry is the view model, at index 0.
		super(bindingComponent, root, 1
				, (TextView) bindings[1]
				, (RecyclerView) bindings[2]
				, (View) bindings[3]
		);
		this.btnDone.setTag(null);

		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);

		// Index 1 comes back as sourceId; with one listener it is not checked.
		mCallback88 = new IndexedClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Replaces any pending bits with the full-rebind bit 0x2.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// 56 is the id of the viewModel variable
		if (56 == variableId) {
			setViewModel((ExploreFiltersViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable ExploreFiltersViewModel ViewModel) {
		// Moves the change listener from the previous view model to this one at slot 0, so an old
		// model's changes stop arriving.
		updateRegistration(0, ViewModel);
		this.mViewModel = ViewModel;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(56);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				// Slot 0 is the only registered field; any other slot returns false and causes no
				// rebind.
				return onChangeViewModel((ExploreFiltersViewModel) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModel(ExploreFiltersViewModel ViewModel, int fieldId) {
		// field id 0 stands for any property change
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			// Returning true tells the base class to schedule a rebind; changes reported with a
			// specific field id return false and are ignored.
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			// Clearing under the lock lets changes made during binding set fresh bits for another
			// pass.
			mDirtyFlags = 0;
		}


		// The layout binds no view model values, so 0x1 alone does nothing here. For example,
		// after setViewModel the flags are 0x1, and 0x1 & 0x2 is zero.
		if ((dirtyFlags & 0x2L) != 0) {

			this.btnDone.setOnClickListener(mCallback88);
		}
	}
	// callback impls
	@Override
	public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
		// localize variables for thread safety
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;
		// viewModel
		ExploreFiltersViewModel viewModel = mViewModel;
		// viewModel.getThemesFilterModel()
		ThemesFilterModel viewModelGetThemesFilterModel = null;
		// viewModel.getThemesFilterModel() != null
		boolean viewModelGetThemesFilterModelJavaLangObjectNull = false;



		// Both links in viewModel.getThemesFilterModel() are null-checked, and a null at either
		// step drops the click.
		viewModelJavaLangObjectNull = (viewModel) != (null);
		if (viewModelJavaLangObjectNull) {




			viewModelGetThemesFilterModel = viewModel.getThemesFilterModel();

			viewModelGetThemesFilterModelJavaLangObjectNull = (viewModelGetThemesFilterModel) != (null);
			if (viewModelGetThemesFilterModelJavaLangObjectNull) {


				viewModelGetThemesFilterModel.onDoneButtonClicked();
			}
		}
	}
}
