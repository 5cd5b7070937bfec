/*
 * Drives a message banner made of a container, an icon, header and message texts, and a clickable
 * link, all from a FlightDetailsMessageBanner view model. The model is set through setVariable or
 * setViewModel, which flag bit 0x1; invalidateAll flags bit 0x2. Both paths request a rebind.
 * executeBindings then atomically takes the flags, reads every text, visibility and the link
 * listener from the model, and applies them in one pass. No per-field observation exists, because
 * onFieldChange always returns false, so a changed model property shows only after the model is
 * set again or the binding is invalidated.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelratra.android.elvavo.results.details.flight.FlightDetailsMessageBanner;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FlightMessageBannerBinding extends DisplayMessageBannerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Begins with all bits set and becomes 2 once the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView3;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView4;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView5;

    public FlightMessageBannerBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Six views are mapped, with index 0 as the root. Each one is cast to its expected widget
        // type below, so a layout whose views differ in type breaks these casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FlightMessageBannerBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        super(bindingComponent, root, 0);

        // mboundView0 is the root FrameLayout. Its tag is cleared, but it gets no bindings in
        // executeBindings.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textview.MaterialTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.textview.MaterialTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.google.android.material.textview.MaterialTextView) bindings[5];
        this.mboundView5.setTag(null);

        // Registers this binding on the root view; invalidateAll then schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with the full-invalidation bit alone, which already forces
            // every view to refresh.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable final Object variableValue) {
        boolean variableSet = true;
        // Only variable id 56 is handled, and the value must be a FlightDetailsMessageBanner or
        // the cast throws.
        if (56 == variableId) {

            setViewModel((FlightDetailsMessageBanner) variableValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final FlightDetailsMessageBanner ViewModel) {
        // Stores the model in the field inherited from DisplayMessageBannerBinding, marks bit 0x1,
        // notifies observers of property 56 and schedules executeBindings.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and the reset share one lock, so a flag set concurrently is either seen now or
        // left for the next pass, never lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.elvavo.results.details.flight.FlightDetailsMessageBanner ViewModel = mViewModel;
        java.lang.String ViewModelMessageText = null;
        java.lang.String mboundView5AndroidStringViewModelGetLinkText1 = null;
        java.lang.String ViewModelGetHeaderText = null;
        int ViewModelGetLinkVisibility = 0;
        int ViewModelGetBannerVisibility = 0;
        android.view.View.OnClickListener mboundView5AndroidViewViewOnClickListenerViewModelGetLinkClickListener = null;
        int ViewModelGetIconVisibility = 0;
        int ViewModelGetHeaderVisibility = 0;
        int ViewModelGetMessageVisibility = 0;

        // Mask 0x3 covers both the new-model bit and the full-invalidation bit, so either event
        // refreshes every view below. Example: after setViewModel on a clean binding the flags are
        // 1, and 1 & 3 is non-zero, so all nine values are read and applied.
        long dirtyFlagsMask = 0x3L;
        if ((dirtyFlags & dirtyFlagsMask) != 0) {

            // With a null model, every visibility stays 0 (View.VISIBLE), every text stays null
            // and the link listener stays null. Those values are still applied below.
            if (ViewModel != null) {
                // read ViewModel.messageText
                ViewModelMessageText = ViewModel.getMessageText();
                // read ViewModel.linkText
                mboundView5AndroidStringViewModelGetLinkText1 = ViewModel.getLinkText();
                // read ViewModel.headerText
                ViewModelGetHeaderText = ViewModel.getHeaderText();
                // read ViewModel.linkVisibility
                ViewModelGetLinkVisibility = ViewModel.getLinkVisibility();
                // read ViewModel.bannerVisibility
                ViewModelGetBannerVisibility = ViewModel.getBannerVisibility();
                // read ViewModel.linkClickListener
                mboundView5AndroidViewViewOnClickListenerViewModelGetLinkClickListener = ViewModel.getLinkClickListener();
                // read ViewModel.iconVisibility
                ViewModelGetIconVisibility = ViewModel.getIconVisibility();
                // read ViewModel.headerVisibility
                ViewModelGetHeaderVisibility = ViewModel.getHeaderVisibility();
                // read ViewModel.messageVisibility
                ViewModelGetMessageVisibility = ViewModel.getMessageVisibility();
            }
        }
        if ((dirtyFlags & dirtyFlagsMask) != 0) {

            // Visibility ints from the model go straight into setVisibility, so they must be
            // View.VISIBLE, INVISIBLE or GONE. The banner visibility goes on the LinearLayout, and
            // each other visibility goes on its own view.
            this.mboundView1.setVisibility(ViewModelGetBannerVisibility);
            this.mboundView2.setVisibility(ViewModelGetIconVisibility);
            // TextViewBindingAdapter.setText skips the update when the new text matches the
            // current one, which avoids needless relayout on repeated binds.
            TextViewBindingAdapter.setText(this.mboundView3, ViewModelGetHeaderText);
            this.mboundView3.setVisibility(ViewModelGetHeaderVisibility);
            TextViewBindingAdapter.setText(this.mboundView4, ViewModelMessageText);
            this.mboundView4.setVisibility(ViewModelGetMessageVisibility);
            // The link view gets its listener, text and visibility from the model in the same
            // pass. A null listener from the model replaces any earlier one.
            this.mboundView5.setOnClickListener(mboundView5AndroidViewViewOnClickListenerViewModelGetLinkClickListener);
            TextViewBindingAdapter.setText(this.mboundView5, mboundView5AndroidStringViewModelGetLinkText1);
            this.mboundView5.setVisibility(ViewModelGetLinkVisibility);
        }
    }

}
