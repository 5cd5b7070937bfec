/*
 * Binds a layout whose LinearLayout root includes the CJK names layout. It holds one
 * RealNameViewModel variable and hands it to the included ChangeNameCjkBinding. Two dirty bits
 * drive the work: 0x1 is set when the view model is replaced or reports a change, and 0x2 is set
 * by invalidateAll. executeBindings takes and clears those bits under the object lock, pushes the
 * view model down when either bit is set, and then runs the included binding's own pending
 * bindings.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelratra.android.R;
import com.pelratra.android.profile.account.realname.RealNameViewModel;

/**
 * Binding for the change name layout, which includes the CJK names layout.
 */
public class ChangeRealNameBinding2 extends ChangeNameActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes the CJK layout at binding index 1, so the table is sized for
        // two binding slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"change_name_activity_names_cjk"}, new int[] {1}, new int[] {R.layout.change_name_activity_names_cjk});
        // No views besides the root and the include are looked up by id.
        sViewsWithIds = null;
    }
    // views
    private final com.pelratra.android.databinding.ChangeNameCjkBinding boundView0;
    private final android.widget.LinearLayout rootLayout;
    // dirty flags, all set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ChangeRealNameBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array where index 0 is the root
        // LinearLayout and index 1 is the included binding, as laid out in sIncludes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ChangeRealNameBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, which setViewModel uses for the view model.
        super(bindingComponent, root, 1
            , null
            , null
            );
        this.boundView0 = (com.pelratra.android.databinding.ChangeNameCjkBinding) bindings[1];
        // Makes the include a contained binding, so its rebind requests go through this binding.
        setContainedBinding(this.boundView0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first pass pushes the view model
        // (possibly still null) into the include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped; 0x2 alone still passes the
                // 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the include too, so its whole tree is rebound on the next pass.
        boundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the include counts as pending for this binding, even when its own
        // flags are zero.
        if (boundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, the view model.
                return onChangeViewModel((RealNameViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(RealNameViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the view model dirty; any other id returns false and causes no
            // rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RealNameViewModel ViewModel) {
        // Moves the slot-0 observer from the old model to the new one before storing it, so
        // changes on the old model stop marking this binding dirty.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 56 is the same id that setVariable accepts; listeners on this binding learn that the
        // view model changed.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included binding uses the same lifecycle owner.
        boundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 56 is known; for any other id nothing is stored and false is returned. A value
        // that is not a RealNameViewModel fails the cast.
        if (56 == variableId) {
            setViewModel((RealNameViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears under the lock, so a change arriving while bindings run sets
            // fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RealNameViewModel viewModel = mViewModel;

        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 0x2, so the view
        // model is pushed down; with flags at 0 this step is skipped.
        if (((dirtyFlags & 0x3L) != 0)) {
            this.boundView0.setViewModel(viewModel);
        }
        // Runs whatever the include has pending, even when nothing here was dirty.
        ViewDataBinding.executeBindingsOn(boundView0);
    }
}
