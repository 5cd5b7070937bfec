/*
 * Concrete binding for the auto-share delete dialog. Its one observed field is the model's
 * keepTripsAccess LiveData, registered as local slot 0 on each pass. A change to that LiveData
 * sets dirty bit 0x1 through onFieldChange and leads to a pass that re-checks the box. The
 * explanation text is set only when the model changed or on a full rebind, while the checked state
 * is pushed on every pass. Close and delete clicks (ids 1 and 2) and box changes go to whichever
 * model is set when they happen.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import callbacks.IndexedCheckedChangeListener;
import callbacks.IndexedClickListener;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.BR;
import com.pelratra.android.account.trips.pwc.AutoShareDeleteViewModel;

/**
 * Binds the dialog that removes an auto-share: its explanation, a box to keep access to the trips
 * already shared (written back to the model) and the close and delete buttons.
 */
public class AccountTripsSettingsPwcAutoShareDeleteFragmentBinding extends AmenityGroup2 implements IndexedClickListener.ClickCallback, IndexedCheckedChangeListener.CheckedChangeCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    @NonNull
    private final CompoundButton.OnCheckedChangeListener mCheckedCallback1;
    /**
     * Dirty bits: keepTripsAccessValue 0x1L, model 0x2L, full rebind 0x4L. Every bit starts set,
     * so the first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AccountTripsSettingsPwcAutoShareDeleteFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 5 slots: 0 is the root LinearLayout, 1 the close ImageView, 2 the
        // explanation text, 3 the checkbox and 4 the delete button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AccountTripsSettingsPwcAutoShareDeleteFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves one observable slot, used for the keepTripsAccess
        // LiveData.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (MaterialButton) bindings[4]
            , (MaterialTextView) bindings[2]
            , (CheckBox) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.closeButton.setTag(null);
        this.explanation.setTag(null);
        this.keepTripsAccess.setTag(null);
        this.deleteButton.setTag(null);
        setRootTag(root);
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback2 = new IndexedClickListener(this, 2);
        // Checked-change ids go to a separate callback, so this id 1 does not clash with the click
        // id 1.
        mCheckedCallback1 = new IndexedCheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the full-rebind bit is set. The 0x6 mask in executeBindings includes it, so the
            // explanation is set as well.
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
        if (BR.model == variableId) {
            setModel((AutoShareDeleteViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable AutoShareDeleteViewModel model) {
        this.mModel = model;
        synchronized(this) {
            // 0x2 is this binding's model bit. It differs from the 0x1 used by the other bindings
            // because 0x1 here belongs to the LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // keepTripsAccessValue changed.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AutoShareDeleteViewModel model = mModel;
        // The mask 0x6 is the model bit 0x2 plus the full-rebind bit 0x4. For example, a pass
        // caused only by the LiveData has flags 0x1, and 0x1 & 0x6 = 0, so the explanation is left
        // as it is.
        boolean modelChanged = (dirtyFlags & 0x6L) != 0;
        LiveData<Boolean> keepTripsAccessValueData = null;
        Boolean keepTripsAccessValue = null;

        if (model != null) {
            keepTripsAccessValueData = model.getKeepTripsAccess();
        }
        // This runs on every pass so the observer follows the current model's LiveData: a new
        // model swaps the registration and a null model removes it. LiveData updates reach
        // onFieldChange only while a lifecycle owner is set on the binding.
        updateLiveDataRegistration(0, keepTripsAccessValueData);
        if (keepTripsAccessValueData != null) {
            // getValue can be null while nothing has been set.
            keepTripsAccessValue = keepTripsAccessValueData.getValue();
        }

        if (modelChanged) {
            // getExplanation needs a Context, which is taken from the root view. A null model
            // clears the text.
            TextViewBindingAdapter.setText(this.explanation, model != null ? model.getExplanation(getRoot().getContext()) : null);
        }
        // safeUnbox turns a null Boolean into false, so an unset LiveData shows an unchecked box.
        CompoundButtonBindingAdapter.setChecked(this.keepTripsAccess, ViewDataBinding.safeUnbox(keepTripsAccessValue));
        // All three listeners are attached only on a full rebind. A model change alone keeps the
        // ones already attached.
        if ((dirtyFlags & 0x4L) != 0) {
            this.closeButton.setOnClickListener(mCallback1);
            this.deleteButton.setOnClickListener(mCallback2);
            this.keepTripsAccess.setOnCheckedChangeListener(mCheckedCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        AutoShareDeleteViewModel model = mModel;
        // Only ids 1 (close) and 2 (delete) are created, so any other id does nothing.
        switch (sourceId) {
            case 1: {
                if (model != null) {
                    model.onCloseClicked();
                }
                break;
            }
            case 2: {
                if (model != null) {
                    model.onDeleteClicked();
                }
                break;
            }
        }
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton buttonView, boolean isChecked) {
        AutoShareDeleteViewModel model = mModel;
        // The box writes back to the model, which reads it when the share is deleted.
        if (model != null) {
            // setValue also notifies this binding's own observer, so the next pass pushes the same
            // state back. CompoundButtonBindingAdapter.setChecked skips the call when the box
            // already matches, so this does not loop. setValue must run on the main thread, and
            // view callbacks do.
            model.getKeepTripsAccess().setValue(isChecked);
        }
    }
}
