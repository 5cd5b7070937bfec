/*
 * Connects a GuestCounterViewModel to a stepper row made of a title, a count text, increment and
 * decrement buttons and a bottom separator. Four LiveData values from the view model are observed
 * in local slots 0 to 3: the count, its content description and the two enabled flags. When one
 * emits, onFieldChange sets a matching dirty bit, and executeBindings later reads the bits and
 * refreshes only the views tied to them. Setting a new view model or invalidating everything sets
 * higher bits. Those make every group refresh and re-register the observers on the current
 * LiveData objects.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

/**
 * The count, decrementButton and incrementButton view fields come from the superclass; this class
 * adds the root, title and separator views and all of the binding logic.
 */
public class StepperButtonsBinding extends GuestCounterView {
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	private static final SparseIntArray sViewsWithIds;

	private final ConstraintLayout rootLayout;

	private final TextView titleText;

	private final View bottomSeparator;

	/**
	 * Bits: 0x1 count changed, 0x2 increment enabled changed, 0x4 count content description
	 * changed, 0x8 decrement enabled changed, 0x10 new view model, 0x20 full refresh. Most masks
	 * in executeBindings combine one low bit with 0x30.
	 */
	private long mDirtyFlags;

	public StepperButtonsBinding(DataBindingComponent bindingComponent, View root) {
		// Six view slots are mapped. The superclass is told there are four local fields, one per
		// observed LiveData.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private StepperButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 4, (TextView) bindings[3], (AppCompatButton) bindings[4], (AppCompatButton) bindings[2]);
		// Immediately replaced by invalidateAll, which sets only bit 0x20.
		this.mDirtyFlags = -1L;
		this.count.setTag(null);
		this.decrementButton.setTag(null);
		this.incrementButton.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.titleText = (TextView) bindings[1];
		this.titleText.setTag(null);
		this.bottomSeparator = (View) bindings[5];
		this.bottomSeparator.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	/**
	 * Like the three handlers below, this reacts only to fieldId 0; any other id returns false and
	 * leaves the flags unchanged.
	 */
	private boolean onChangeViewModelContentDescriptionProviderCountContentDescription(LiveData<String> viewModelContentDescriptionProviderCountContentDescription, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				this.mDirtyFlags |= 4L;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeViewModelCount(LiveData<String> viewModelCount, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				this.mDirtyFlags |= 1L;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeViewModelDecrementButtonEnabled(LiveData<Boolean> viewModelDecrementButtonEnabled, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				this.mDirtyFlags |= 8L;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeViewModelIncrementButtonEnabled(LiveData<Boolean> viewModelIncrementButtonEnabled, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				this.mDirtyFlags |= 2L;
				return true;
			}
		}
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Maps each observer slot to its handler. The slot numbers match the first argument of
		// updateLiveDataRegistration in executeBindings, so changing one requires changing the
		// other.
		switch (localFieldId) {
			case 0 :
				return onChangeViewModelCount((LiveData<String>) object, fieldId);
			case 1 :
				return onChangeViewModelIncrementButtonEnabled((LiveData<Boolean>) object, fieldId);
			case 2 :
				return onChangeViewModelContentDescriptionProviderCountContentDescription((LiveData<String>) object, fieldId);
			case 3 :
				return onChangeViewModelDecrementButtonEnabled((LiveData<Boolean>) object, fieldId);
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Snapshotting and clearing under the lock keeps emissions that arrive mid-pass queued for
		// the next pass.
		synchronized(this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		com.pelratra.android.frontdoor.searchforms.GuestCounterViewModel viewModel = mViewModel;
		java.lang.String viewModelCountValue = null;
		java.lang.String contentDescrDecrementButtonContentDescription = null;
		boolean viewModelBottomSeparatorVisibility = false;
		java.lang.String viewModelCountContentDescriptionValue = null;
		java.lang.String contentDescrIncrementButtonContentDescription = null;
		com.pelratra.android.frontdoor.searchforms.SearchOptionStepperContentDescription viewModelContentDescriptionProvider = null;
		java.lang.Boolean viewModelDecrementButtonEnabledGetValue = null;
		androidx.lifecycle.LiveData<? extends java.lang.String> viewModelCount = null;
		android.view.View.OnClickListener viewModelDecrementButtonClick = null;
		java.lang.Boolean viewModelIncrementButtonEnabledGetValue = null;
		java.lang.String viewModelTitle = null;
		androidx.lifecycle.LiveData<java.lang.String> viewModelContentDescriptionProviderCountContentDescription = null;
		androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDecrementButtonEnabled = null;
		android.view.View.OnClickListener viewModelIncrementButtonClick = null;
		androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIncrementButtonEnabled = null;
		boolean viewModelIncrementButtonEnabledBoolean = false;
		boolean viewModelDecrementButtonEnabledBoolean = false;

		// 0x3f covers every bit. For example, if only the count LiveData emits, dirtyFlags is 0x1,
		// so only the blocks masked with 0x31 run: they re-read the count and update the count
		// text, while the buttons and title stay untouched.
		if ((dirtyFlags & 0x3fL) != 0) {

			// The provider is fetched when the view model changes or its count description emits,
			// since that description LiveData is reached through it.
			if ((dirtyFlags & 0x34L) != 0) {
				if (viewModel != null) {
					// read viewModel.contentDescriptionProvider
					viewModelContentDescriptionProvider = viewModel.getContentDescriptionProvider();
				}

				// The two button descriptions are plain values. They are re-read only when the
				// view model is replaced or on a full refresh, never when a LiveData emits.
				if (((dirtyFlags & 0x30L) != 0) && (viewModelContentDescriptionProvider != null)) {
					// read viewModel.contentDescriptionProvider.decrementButtonContentDescription
					contentDescrDecrementButtonContentDescription = viewModelContentDescriptionProvider.getDecrementButtonContentDescription();
					// read viewModel.contentDescriptionProvider.incrementButtonContentDescription
					contentDescrIncrementButtonContentDescription = viewModelContentDescriptionProvider.getIncrementButtonContentDescription();
				}

				if (viewModelContentDescriptionProvider != null) {
					// read viewModel.contentDescriptionProvider.countContentDescription
					viewModelContentDescriptionProviderCountContentDescription = viewModelContentDescriptionProvider.getCountContentDescription();
				}
				// Points observer slot 2 at the current description LiveData, so its later
				// emissions reach onFieldChange case 2 and set bit 0x4.
				updateLiveDataRegistration(2, viewModelContentDescriptionProviderCountContentDescription);


				if (viewModelContentDescriptionProviderCountContentDescription != null) {
					// read viewModel.contentDescriptionProvider.countContentDescription.getValue()
					viewModelCountContentDescriptionValue = viewModelContentDescriptionProviderCountContentDescription.getValue();
				}
			}

			if ((dirtyFlags & 0x31L) != 0) {

				if (viewModel != null) {
					// read viewModel.count
					viewModelCount = viewModel.getCount();
				}
				// Same for slot 0 and the count LiveData, whose emissions set bit 0x1.
				updateLiveDataRegistration(0, viewModelCount);


				if (viewModelCount != null) {
					// read viewModel.count.getValue()
					viewModelCountValue = viewModelCount.getValue();
				}
			}
			// Title, separator visibility and both click listeners are not observed. A change to
			// them shows only after the view model is set again or bindings are invalidated.
			if ((dirtyFlags & 0x30L) != 0) {

				if (viewModel != null) {
					// read viewModel.bottomSeparatorVisibility
					viewModelBottomSeparatorVisibility = viewModel.getBottomSeparatorVisibility();
					// read viewModel.title
					viewModelTitle = viewModel.getTitle();
					// read viewModel.incrementButtonClick
					viewModelIncrementButtonClick = viewModel.getIncrementButtonClick();
					// read viewModel.decrementButtonClick
					viewModelDecrementButtonClick = viewModel.getDecrementButtonClick();
				}
			}
			if ((dirtyFlags & 0x32L) != 0) {

				if (viewModel != null) {
					// read viewModel.incrementButtonEnabled
					viewModelIncrementButtonEnabled = viewModel.getIncrementButtonEnabled();
				}
				updateLiveDataRegistration(1, viewModelIncrementButtonEnabled);


				if (viewModelIncrementButtonEnabled != null) {
					// read viewModel.incrementButtonEnabled.getValue()
					viewModelIncrementButtonEnabledGetValue = viewModelIncrementButtonEnabled.getValue();
				}


				// read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.incrementButtonEnabled.getValue())
				viewModelIncrementButtonEnabledBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIncrementButtonEnabledGetValue);
			}
			if ((dirtyFlags & 0x38L) != 0) {

				if (viewModel != null) {
					// read viewModel.decrementButtonEnabled
					viewModelDecrementButtonEnabled = viewModel.getDecrementButtonEnabled();
				}
				updateLiveDataRegistration(3, viewModelDecrementButtonEnabled);


				if (viewModelDecrementButtonEnabled != null) {
					// read viewModel.decrementButtonEnabled.getValue()
					viewModelDecrementButtonEnabledGetValue = viewModelDecrementButtonEnabled.getValue();
				}


				// read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.decrementButtonEnabled.getValue())
				viewModelDecrementButtonEnabledBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDecrementButtonEnabledGetValue);
			}
		}
		if ((dirtyFlags & 0x31L) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.count, viewModelCountValue);
		}
		if ((dirtyFlags & 0x34L) != 0) {
			// Content descriptions are set only when getBuildSdkInt reports at least 4.
			if (getBuildSdkInt() >= 4) {

				this.count.setContentDescription(viewModelCountContentDescriptionValue);
			}
		}
		if ((dirtyFlags & 0x30L) != 0) {
			if (getBuildSdkInt() >= 4) {

				this.decrementButton.setContentDescription(contentDescrDecrementButtonContentDescription);
				this.incrementButton.setContentDescription(contentDescrIncrementButtonContentDescription);
			}
			// With a null view model both listeners are null, so the buttons lose their handlers
			// on that pass.
			this.decrementButton.setOnClickListener(viewModelDecrementButtonClick);
			this.incrementButton.setOnClickListener(viewModelIncrementButtonClick);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
			com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.bottomSeparator, viewModelBottomSeparatorVisibility);
		}
		if ((dirtyFlags & 0x38L) != 0) {

			// Each enabled state is applied in its own block, so one flag's emission touches only
			// its own button.
			this.decrementButton.setEnabled(viewModelDecrementButtonEnabledBoolean);
		}
		if ((dirtyFlags & 0x32L) != 0) {

			this.incrementButton.setEnabled(viewModelIncrementButtonEnabledBoolean);
		}
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x20L;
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
	public boolean setVariable(int variableId, Object variable) {
		switch(variableId) {
			// Variable id 56 is the only one accepted; other ids return false.
			case 56 :
				setViewModel((com.pelratra.android.frontdoor.searchforms.GuestCounterViewModel) variable);
				return true;
		}
		return false;
	}

	@Override
	public void setViewModel(com.pelratra.android.frontdoor.searchforms.GuestCounterViewModel viewModel) {
		this.mViewModel = viewModel;
		synchronized(this) {
			// Bit 0x10 falls inside every mask, so the next pass reads and re-registers all values
			// from the new model.
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(56);
		super.requestRebind();
	}

	static {
		sIncludes = null;
		sViewsWithIds = null;
	}
}
