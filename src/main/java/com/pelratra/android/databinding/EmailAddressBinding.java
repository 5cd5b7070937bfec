/*
 * Keeps one TextView in step with an email address string, using dirty bits. setEmailAddress, or
 * setVariable with id 13, stores the text, sets bit 0x1 and requests a rebind; invalidateAll sets
 * bit 0x2 instead. Later, executeBindings reads and clears the bits under the object's lock and,
 * when either bit is set, writes the stored text into emailTextView.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class EmailAddressBinding extends EmailTextBindingBase {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 marks a new address and bit 0x2 a full invalidation; the constructor's call to
     * invalidateAll replaces this starting value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public EmailAddressBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the single bound view (count 1) into the array that the private
        // constructor reads at index 0.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private EmailAddressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
        this.emailTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are dropped, and 0x2 alone is still
                // enough to make executeBindings set the text.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id is rejected with false, so the caller knows this binding has no such
        // variable.
        if (13 == variableId) {
            setEmailAddress((java.lang.CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmailAddress(@Nullable java.lang.CharSequence EmailAddress) {
        this.mEmailAddress = EmailAddress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields being observed, no observed change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared in one locked step, so a setter that runs during the
            // binding pass sets its bit on the fresh zero and is caught by the next pass.
            mDirtyFlags = 0;
        }
        java.lang.CharSequence emailAddress = mEmailAddress;

        // The 0x3 mask covers both bits. For example, after setEmailAddress, 0x1 & 0x3 = 1, so the
        // text is written; a null address is passed on to setText as null.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailTextView, emailAddress);
        }
    }
    /* flag mapping
        flag 0 (0x1L): emailAddress
        flag 1 (0x2L): null
    flag mapping end*/
}
