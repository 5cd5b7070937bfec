/*
 * Binds a bottom sheet to a SavedTripsReminderViewModel: the view model's trip name LiveData fills
 * the subtitle, and the sign-in and cancel buttons forward clicks to the view model. Setting the
 * view model, or a change in the trip name, sets a dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits, re-registers the LiveData and sets the subtitle.
 * It attaches the two listeners only on a full rebind. Both listeners are IndexedClickListener
 * objects with ids 1 and 2, and each click comes back through _internalCallbackOnClick.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import callbacks.IndexedClickListener;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.BR;
import com.pelratra.android.R;
import com.pelratra.android.frontdoor.searchforms.SavedTripsReminderViewModel;

/**
 * Binds the reminder to sign in so saved results are kept: the trip they are saved in, a sign-in
 * button and a cancel button.
 */
public class ReminderOnSavedResultsBottomSheetBinding extends ReminderBottomSheetBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views carry no expressions, so they are found by id rather than by binding tag and
        // put into slots 4, 5 and 6 of the bindings array. Slots 0 to 3 hold the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.graphic, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.description, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    /**
     * Dirty bits: tripName 0x1L, viewModel 0x2L, full rebind 0x4L. Every bit starts set, so the
     * first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ReminderOnSavedResultsBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array mapBindings fills: tagged slots 0 to 3 plus the
        // id-mapped slots 4 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ReminderOnSavedResultsBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only slot 0, the trip name LiveData. The
        // six views from the array are passed on to the superclass.
        super(bindingComponent, root, 1
            , (MaterialTextView) bindings[3]
            , (MaterialTextView) bindings[6]
            , (CardView) bindings[4]
            , (MaterialTextView) bindings[2]
            , (MaterialTextView) bindings[1]
            , (MaterialTextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag held the binding marker mapBindings used to find the view, so it is cleared once
        // the view is stored.
        this.mboundView0.setTag(null);
        this.subtitle.setTag(null);
        this.signInButton.setTag(null);
        this.cancelButton.setTag(null);
        // Stores this binding on the root so it can later be looked up from the view.
        setRootTag(root);
        // The second argument becomes sourceId in _internalCallbackOnClick: 1 is sign in and 2 is
        // cancel. The listeners are created once, and later passes reattach these same objects.
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback2 = new IndexedClickListener(this, 2);
        // Replaces the all-ones starting value with the full-rebind bit 0x4 alone, which is enough
        // for the first pass to attach the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because a full rebind covers every other bit.
            mDirtyFlags = 0x4L;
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
        // Only the viewModel id is accepted. For any other id the method returns false and stores
        // nothing.
        if (BR.viewModel == variableId) {
            setViewModel((SavedTripsReminderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SavedTripsReminderViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x2 alone does not attach the listeners. That is not needed, because clicks read
            // mViewModel when they happen.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one registered by updateLiveDataRegistration(0, ...) in executeBindings. A
        // fieldId of 0 means the whole value changed.
        switch (localFieldId) {
            case 0:
                // tripName changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so a change that arrives while binding
        // runs sets a fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SavedTripsReminderViewModel viewModel = mViewModel;
        LiveData<String> tripNameData = null;
        String tripName = null;

        if (viewModel != null) {
            tripNameData = viewModel.getTripNameLiveData();
        }
        // This also runs with null: a null view model clears slot 0, so a LiveData from an earlier
        // view model stops causing rebinds.
        updateLiveDataRegistration(0, tripNameData);
        // A LiveData with no value yet returns null from getValue, which empties the subtitle.
        if (tripNameData != null) {
            tripName = tripNameData.getValue();
        }

        // The name of the trip the saved results are in.
        TextViewBindingAdapter.setText(this.subtitle, tripName);
        // Only the full-rebind bit 0x4 attaches the listeners. A new view model (0x2) needs no new
        // listener, because the click path reads mViewModel each time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.signInButton.setOnClickListener(mCallback1);
            this.cancelButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The view model is read at click time. If none is set, a click does nothing.
        SavedTripsReminderViewModel viewModel = mViewModel;
        switch (sourceId) {
            case 1: {
                if (viewModel != null) {
                    viewModel.signInCommandClicked();
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.onCancelButtonClicked();
                }
                break;
            }
        }
    }
}
