/*
 * Shows the title of a SocialConnectionsHeaderItem in a single text view, rebinding whenever the
 * view model is replaced or all bindings are invalidated.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SocialTitleBinding extends TitleBindingBase {
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	private static final SparseIntArray sViewsWithIds;

	private final TextView titleText;

	/**
	 * Bit 0x1 means a new view model was set and bit 0x2 means a full refresh was requested;
	 * executeBindings acts when either is set.
	 */
	private long mDirtyFlags;

	public SocialTitleBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}

	private SocialTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0);
		// Overwritten right after by invalidateAll, which leaves only bit 0x2 set.
		this.mDirtyFlags = -1L;
		// mapBindings was asked for one slot, and that slot holds the title view.
		this.titleText = (TextView) bindings[0];
		this.titleText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered, so no change is ever reported here.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Flags are read and cleared under the lock, so a model set during this pass marks fresh
		// bits for the next pass instead of being lost.
		synchronized(this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		com.pelratra.android.preferences.social.SocialConnectionsHeaderItem viewModel = mViewModel;
		java.lang.String viewModelTitle = null;

		if ((dirtyFlags & 0x3L) != 0) {

			// A null view model leaves the title null, which clears the text.
			if (viewModel != null) {
				// read viewModel.title
				viewModelTitle = viewModel.getTitle();
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
		}
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x2L;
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
			// Only variable id 56 is accepted and any other id returns false. A value of the wrong
			// type throws ClassCastException.
			case 56 :
				setViewModel((com.pelratra.android.preferences.social.SocialConnectionsHeaderItem) variable);
				return true;
		}
		return false;
	}

	@Override
	public void setViewModel(com.pelratra.android.preferences.social.SocialConnectionsHeaderItem viewModel) {
		this.mViewModel = viewModel;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(56);
		super.requestRebind();
	}

	static {
		sIncludes = null;
		sViewsWithIds = null;
	}
}
