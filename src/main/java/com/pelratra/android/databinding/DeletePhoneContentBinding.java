/*
 * Binds a delete-phone bottom-sheet layout to a DeletePhoneNumberViewModel. The constructor maps
 * seven views, caches three click listeners and marks everything dirty; executeBindings then
 * copies the view model's label text into label1 and attaches the listeners. Bits in mDirtyFlags
 * drive that work: 0x1 means the view model changed and 0x2 means a full rebind, and both are read
 * and cleared under the instance lock. Clicks come back through IndexedClickListener to
 * _internalCallbackOnClick, which chooses the view model action by the listener's index. With no
 * view model set, label1 gets null text and clicks do nothing.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.AppResources;
import com.pelratra.android.login.phone.delete.DeletePhoneNumberViewModel;
import callbacks.IndexedClickListener;

public class DeletePhoneContentBinding extends DeletePhoneNumberBottomSheetBinding implements IndexedClickListener.ClickCallback {

	@Nullable
	private static final IncludedLayouts sIncludes = null;

	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Maps view IDs to slots in the bindings array, so title lands at slot 5 and subtitle at
		// slot 6 for the superclass constructor.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(AppResources.ViewIds.title, 5);
		sViewsWithIds.put(AppResources.ViewIds.subtitle, 6);
	}

	@NonNull
	private final ConstraintLayout rootLayout;

	@NonNull
	private final TextView clickableText;

	@NonNull
	private final Button declineButton;

	@NonNull
	private final Button confirmButton;

	private final View.OnClickListener mCallback195;

	private final View.OnClickListener mCallback196;

	private final View.OnClickListener mCallback194;

	private long mDirtyFlags = -1;

	public DeletePhoneContentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings fills a seven-slot array that the private constructor below reads by
		// position.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	private DeletePhoneContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The superclass gets label1 from slot 2, subtitle from slot 6 and title from slot 5; 0 is
		// the count of observed local fields, so the view model is never registered for change
		// events here.
		super(bindingComponent, root, 0,
				(TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[5]);
		// Tags are cleared once each view has been picked up into the bindings array.
		this.label1.setTag(null);

		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.clickableText = (TextView) bindings[1];
		this.clickableText.setTag(null);
		this.declineButton = (Button) bindings[3];
		this.declineButton.setTag(null);
		this.confirmButton = (Button) bindings[4];
		this.confirmButton.setTag(null);
		setRootTag(root);

		// The indices 1 to 3 come back as sourceId in _internalCallbackOnClick: 1 for
		// clickableText, 2 for declineButton, 3 for confirmButton, as wired in executeBindings.
		mCallback195 = new IndexedClickListener(this, 2);
		mCallback196 = new IndexedClickListener(this, 3);
		mCallback194 = new IndexedClickListener(this, 1);
		// Sets the full-rebind bit so the first executeBindings attaches the listeners.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs, so 0x2 replaces a pending 0x1; the label still refreshes
			// because 0x2 is inside the 0x3 mask in executeBindings.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any nonzero bit means executeBindings still has work to do.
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
			// A variable under id 56 that is not a DeletePhoneNumberViewModel throws
			// ClassCastException in this cast.
			setViewModel((DeletePhoneNumberViewModel) variable);
		}
		else {
			// Other variable ids are reported as unhandled.
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable DeletePhoneNumberViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized (this) {
			// ORs in the view-model bit so that a pending full rebind (0x2) is kept.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(56);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No local fields are observed, so no field change ever asks for a rebind.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Reading and clearing under the lock means a change that arrives during binding sets
			// fresh bits and gets another pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String viewModelLabel1Text = null;
		com.pelratra.android.login.phone.delete.DeletePhoneNumberViewModel viewModel = mViewModel;

		// The label refreshes on either bit. For example, after setViewModel alone the flags are
		// 0x1, and 0x1 & 0x3 is nonzero, so the label updates; 0x1 & 0x2 is zero, so the listeners
		// are not attached again.
		if ((dirtyFlags & 0x3L) != 0) {



				if (viewModel != null) {
					// read viewModel.label1Text
					viewModelLabel1Text = viewModel.getLabel1Text();
				}
		}
		if ((dirtyFlags & 0x3L) != 0) {

			// With a null view model, viewModelLabel1Text stays null and the text is cleared.
			TextViewBindingAdapter.setText(this.label1, viewModelLabel1Text);
		}
		// The listeners are final fields, so they only need attaching on a full rebind.
		if ((dirtyFlags & 0x2L) != 0) {

			this.clickableText.setOnClickListener(mCallback194);
			this.declineButton.setOnClickListener(mCallback195);
			this.confirmButton.setOnClickListener(mCallback196);
		}
	}
	// callback impls
	@Override
	public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
		// localize variables for thread safety
		// viewModel
		com.pelratra.android.login.phone.delete.DeletePhoneNumberViewModel viewModel = mViewModel;
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;



		// sourceId is the index given in the constructor: 1 and 2 both call onDeclineClicked and 3
		// calls onConfirmClicked. A null view model skips the call.
		switch(sourceId) {
			case 2: {
				// localize variables for thread safety
				// viewModel
				viewModel = mViewModel;
				// viewModel != null
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {
					viewModel.onDeclineClicked();
				}
				break;
			}
			case 3: {
				// localize variables for thread safety
				// viewModel
				viewModel = mViewModel;
				// viewModel != null
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {
					viewModel.onConfirmClicked();
				}
				break;
			}
			case 1: {
				// localize variables for thread safety
				// viewModel
				viewModel = mViewModel;
				// viewModel != null
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {
					viewModel.onDeclineClicked();
				}
				break;
			}
		}
	}
}
