/*
 * Binds a TopAmenityListItemViewModel onto an amenity list item, setting a click listener on the
 * root, loading an image into an ImageView and setting title and description texts. A long holds
 * two dirty flags, 0x1 for a new view model and 0x2 for a full invalidation. setViewModel or
 * invalidateAll set a flag under the lock and request a rebind. executeBindings takes and clears
 * the flags, reads the view model and writes to the views. No fields are observed, so only setting
 * the variable or invalidating causes a rebind.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.elvavo.results.details.hotel.preferred.TopAmenityListItemViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TopAmenityItemBinding extends TopAmenityBindingBase {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// The view with id image is found by id rather than by tag and goes into slot 4, which the
		// constructor casts to CardView.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(AppResources.ViewIds.image, 4);
	}

	// views
	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
	@NonNull
	private final ImageView mboundView1;
	// holder for dirty flags
	private long mDirtyFlags = -1L;

	public TopAmenityItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}
	private TopAmenityItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// A local field count of 0 means nothing is observed, which is why onFieldChange has no
		// cases.
		super(bindingComponent, root, 0
				, (CardView) bindings[4]
				, (TextView) bindings[3]
				, (TextView) bindings[2]
		);
		this.mboundView0 = (ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView1 = (ImageView) bindings[1];
		this.mboundView1.setTag(null);
		this.topAmenityDescription.setTag(null);
		this.topAmenityTitle.setTag(null);
		setRootTag(root);
		// Setting the invalidate flag here means the first pass binds all views even with no view
		// model yet.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Assigning 0x2 replaces any pending flags; this is enough because 0x2 alone
				// passes the 0x3 mask.
				mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// There are no nested bindings, so only this binding's own flags count.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Only variable id 56 is handled; any other id returns false and leaves the binding
		// unchanged.
		if (56 == variableId) {
			setViewModel((TopAmenityListItemViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable TopAmenityListItemViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized(this) {
			// The flag is set under the same lock executeBindings uses to read and clear, so an
			// update made mid-bind is kept for the next pass.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(56);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			// Clearing inside the lock means a concurrent setViewModel sets a new flag instead of
			// being wiped out.
			mDirtyFlags = 0;
		}
		String imageUrl = null;
		String description = null;
		Integer imagePlaceholderResId = null;
		String title = null;
		TopAmenityListItemViewModel viewModel = mViewModel;
		View.OnClickListener onItemClicked = null;

		// 0x3 covers both flags: after setViewModel the flags are 0x1, 0x1 & 0x3 = 1, so the view
		// model is read.
		if ((dirtyFlags & 0x3L) != 0) {



				// A null view model leaves every value null, so the listener, image URL and texts
				// are all set to null below.
				if (viewModel != null) {
					// read viewModel.imageUrl
					imageUrl = viewModel.getImageUrl();
					// read viewModel.imagePlaceholderResId
					imagePlaceholderResId = viewModel.getImagePlaceholderResId();
					// read viewModel.title
					title = viewModel.getTitle();
					// read viewModel.description
					description = viewModel.getDescription();
					// read viewModel.onItemClicked
					onItemClicked = viewModel.getOnItemClicked();
				}
		}
		if ((dirtyFlags & 0x3L) != 0) {

				// The click listener goes on the root layout, so a tap anywhere on the item
				// triggers it.
				this.mboundView0.setOnClickListener(onItemClicked);
				// The placeholder resource id is passed in two argument positions; all other
				// optional image settings are null.
				ImageBindings.setImageUrl(this.mboundView1, null, imageUrl, imagePlaceholderResId, null, imagePlaceholderResId, null, null, null, null, null);
				TextViewBindingAdapter.setText(this.topAmenityDescription, description);
				TextViewBindingAdapter.setText(this.topAmenityTitle, title);
		}
	}
	/* flag mapping
		flag 0 (0x1L): viewModel
		flag 1 (0x2L): invalidate all
	flag mapping end*/
}
