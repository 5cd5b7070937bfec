/*
 * Binds one traveler row to a view model: initials, name, email, the visibility of a primary tag,
 * and a click handler on the row container. Setting the view model sets a dirty bit and requests a
 * rebind. executeBindings then copies and clears the flags under the lock and pushes the model's
 * current values into the views. No field is observed, so later changes inside the view model
 * appear only after the model is set again or all bindings are invalidated. One click-listener
 * instance is reused and pointed at each new model.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class TravelerItemBinding extends TravelerItemDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Puts the arrow view's id at slot 6 of the array from mapBindings. The other slots come
        // from binding tags on the views, which the constructor then clears with setTag(null).
        sViewsWithIds.put(com.pelratra.android.R.id.arrow, 6);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    /**
     * The row container; executeBindings attaches the click listener to it.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    private TravelerItemBinding.ViewModelClickListener mViewModelOnClickAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidation. The initial -1 is replaced
     * with 0x2 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public TravelerItemBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks the hierarchy once and returns 7 slots, indexed the way the private
        // constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TravelerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the number of observed fields, which matches onFieldChange never reporting a
        // change.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.travelerBubble.setTag(null);
        this.tvPrimaryTag.setTag(null);
        this.tvTravelerEmail.setTag(null);
        this.tvTravelerName.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit so the first pass writes every view even if no view model
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped. That loses nothing, because
            // 0x2 alone still passes the 0x3 test in executeBindings.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 56 is accepted; any other id returns false. A value of the wrong type
        // throws ClassCastException from the cast.
        if (56 == variableId) {
            setViewModel((travelers.TravelerAdapterItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable travelers.TravelerAdapterItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets listeners on this binding learn that variable 56 changed. requestRebind then
        // schedules the pass that ends in executeBindings instead of running it now.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared together under the lock, so a setViewModel that runs
            // during this pass sets its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmail = null;
        boolean viewModelPrimaryBadgeVisible = false;
        java.lang.String viewModelName = null;
        travelers.TravelerAdapterItemViewModel viewModel = mViewModel;
        TravelerItemBinding.ViewModelClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelInitials = null;

        // Either bit triggers a full refresh, since every value comes from the one view model.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every local keeps its default: the three texts get null, the
                // tag helper gets false and the listener stays null. The row is cleared and stops
                // taking clicks.
                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.getEmail();
                    // read viewModel.primaryBadgeVisible
                    viewModelPrimaryBadgeVisible = viewModel.getPrimaryBadgeVisible();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                    // read viewModel.initials
                    viewModelInitials = viewModel.getInitials();

                    if (mViewModelOnClickAndroidViewViewOnClickListener == null) {
                        mViewModelOnClickAndroidViewViewOnClickListener = new TravelerItemBinding.ViewModelClickListener();
                    }
                    // setValue returns the listener only for a non-null model; the same instance
                    // is just pointed at the new one.
                    viewModelOnClickAndroidViewViewOnClickListener = mViewModelOnClickAndroidViewViewOnClickListener.setValue(viewModel);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passing null removes any listener left from an earlier bind.
            this.mboundView1.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.travelerBubble, viewModelInitials);
                com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.tvPrimaryTag, viewModelPrimaryBadgeVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTravelerEmail, viewModelEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTravelerName, viewModelName);
        }
    }
    // Listener Stub Implementations
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        private travelers.TravelerAdapterItemViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because executeBindings only
            // calls setValue with a non-null model.
            this.value.onClick(arg0); 
        }
        public TravelerItemBinding.ViewModelClickListener setValue(travelers.TravelerAdapterItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
