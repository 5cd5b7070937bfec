/*
 * Binds a tooltip layout to a TooltipViewModel, covering colors, gravity, margins, background,
 * arrow drawable, title, URL, reset-filter and close controls, plus a message taken from the
 * model's tooltipText LiveData. Two observable slots drive updates: slot 1 holds the view model
 * and is registered in setViewModel, and slot 0 holds the tooltipText LiveData and is
 * re-registered during executeBindings. Change callbacks set dirty bits under the instance lock.
 * executeBindings takes those bits and either restyles everything tied to the view model or, for a
 * text-only change, refreshes just the message. Close and URL taps go through two reusable
 * listener classes that forward to the view model.
 */
package com.pelratra.android.appbase.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.appbase.BR;
import com.pelratra.android.appbase.ui.tooltip.TooltipViewModel;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

/**
 * The views used here are the superclass fields filled by the super call in the constructor.
 */
public class TooltipViewBinding extends TooltipLayoutBinding  {

    /**
     * With no includes and no id-only views, mapBindings finds all eight views by their binding
     * tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // cached click listeners
    @Nullable
    private CloseClickListener mViewModelOnCloseAndroidViewViewOnClickListener;
    /**
     * Both cached listeners are created on first use in executeBindings and reused afterwards.
     * Only the view model they forward to is replaced.
     */
    @Nullable
    private UrlPressedListener mViewModelOnUrlPressedAndroidViewViewOnClickListener;

    public TooltipViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, one for each view passed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TooltipViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A slot count of 2 matches the two cases in onFieldChange: 0 for the tooltipText LiveData
        // and 1 for the view model.
        super(bindingComponent, root, 2
                , (MaterialTextView) bindings[5]
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[2]
                , (FrameLayout) bindings[7]
                , (ConstraintLayout) bindings[0]
                , (MaterialTextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
        );
        // Tags are cleared once mapBindings has used them to find the views.
        this.resetFilters.setTag(null);
        this.tooltipArrow.setTag(null);
        this.tooltipBox.setTag(null);
        this.tooltipCloseButton.setTag(null);
        this.tooltipContainer.setTag(null);
        this.tooltipMessage.setTag(null);
        this.tooltipTitle.setTag(null);
        this.tooltipUrl.setTag(null);
        setRootTag(root);
        // A full invalidation makes the first pass bind every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone passes both masks in executeBindings (0x7 and 0x6), so it replaces earlier
            // bits rather than adding to them.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only viewModel is accepted; any other id returns false so the caller knows nothing was
        // set.
        if (BR.viewModel == variableId) {
            setViewModel((TooltipViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TooltipViewModel ViewModel) {
        // Registering in slot 1 routes notified changes on the view model back through
        // onChangeViewModel. A null argument drops the earlier registration.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only BR._all sets a dirty bit. A notification for a single property id returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTooltipText((MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 1:
                return onChangeViewModel((TooltipViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(TooltipViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTooltipText(MutableLiveData<java.lang.CharSequence> ViewModelTooltipText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a change during this pass sets a fresh
        // bit for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxViewModelTitleGravity = 0;
        android.view.View.OnClickListener tooltipLayoutBindingsSetResetFilterClickListenerViewModelResetFilterClickListener = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> viewModelTooltipText = null;
        boolean tooltipLayoutBindingsSetTitleVisibleViewModelTitleVisible = false;
        int tooltipLayoutBindingsSetTextColorViewModelTextColor = 0;
        java.lang.Integer viewModelMarginEnd = null;
        int tooltipLayoutBindingsSetTitleColorViewModelTitleColor = 0;
        java.lang.Boolean tooltipLayoutBindingsSetTooltipUrlVisibleViewModelTooltipUrlVisible = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelTextGravity = 0;
        java.lang.Integer viewModelTextGravity = null;
        java.lang.Integer viewModelMarginStart = null;
        java.lang.CharSequence tooltipLayoutBindingsSetUrlTextViewModelTooltipUrlText = null;
        // viewModelTooltipUrlVisible holds mViewModel, read once so the whole pass uses one
        // instance.
        com.pelratra.android.appbase.ui.tooltip.TooltipViewModel viewModelTooltipUrlVisible = mViewModel;
        android.graphics.drawable.Drawable tooltipLayoutBindingsSetBackgroundViewModelBackground = null;
        java.lang.Boolean tooltipLayoutBindingsSetResetFilterVisibleViewModelResetFilterVisible = null;
        java.lang.CharSequence tooltipLayoutBindingsSetTitleTextViewModelTooltipTitle = null;
        java.lang.CharSequence tooltipLayoutBindingsSetMessageTextAndroidxDatabindingViewDataBindingSafeUnboxTooltipT = null;
        CloseClickListener tooltipLayoutBindingsSetCloseClickListenerViewModelOnClose = null;
        android.graphics.drawable.Drawable tooltipLayoutBindingsSetArrowDrawableViewModelTooltipArrow = null;
        java.lang.Integer viewModelTitleGravity = null;
        UrlPressedListener viewModelOnUrlPressedAndroidViewViewOnClickListenerValue = null;
        java.lang.Boolean tooltipLayoutBindingsSetTooltipCloseVisibleViewModelCloseButtonVisible = null;

        // 0x7 covers any bit. A tooltipText change alone gives 0x1, which passes this mask but not
        // 0x6, so only the message text is refreshed and the styling is left alone.
        if ((dirtyFlags & 0x7L) != 0) {

            // Styling, visibility and listeners depend only on the view model, so they are reread
            // only for bit 0x2 or 0x4.
            if ((dirtyFlags & 0x6L) != 0) {

                // With no view model, every value keeps its default: null texts, drawables and
                // listeners, false title visibility, and 0 colors.
                if (viewModelTooltipUrlVisible != null) {
                    tooltipLayoutBindingsSetTitleColorViewModelTitleColor = viewModelTooltipUrlVisible.getTitleColor();
                    tooltipLayoutBindingsSetTextColorViewModelTextColor = viewModelTooltipUrlVisible.getTextColor();
                    tooltipLayoutBindingsSetTitleVisibleViewModelTitleVisible = viewModelTooltipUrlVisible.getTitleVisible();
                    tooltipLayoutBindingsSetBackgroundViewModelBackground = viewModelTooltipUrlVisible.getBackground();
                    tooltipLayoutBindingsSetTooltipUrlVisibleViewModelTooltipUrlVisible = viewModelTooltipUrlVisible.getTooltipUrlVisible();

                    // One UrlPressedListener is cached and pointed at the current view model by
                    // setValue. setValue returns null only for a null model, and the check above
                    // rules that out here.
                    viewModelOnUrlPressedAndroidViewViewOnClickListenerValue = mViewModelOnUrlPressedAndroidViewViewOnClickListener;
                    if (viewModelOnUrlPressedAndroidViewViewOnClickListenerValue == null) {
                        viewModelOnUrlPressedAndroidViewViewOnClickListenerValue = new UrlPressedListener();
                        mViewModelOnUrlPressedAndroidViewViewOnClickListener = viewModelOnUrlPressedAndroidViewViewOnClickListenerValue;
                    }
                    viewModelOnUrlPressedAndroidViewViewOnClickListenerValue = viewModelOnUrlPressedAndroidViewViewOnClickListenerValue.setValue(
                            viewModelTooltipUrlVisible);

                    viewModelMarginEnd = viewModelTooltipUrlVisible.getMarginEnd();
                    viewModelTextGravity = viewModelTooltipUrlVisible.getTextGravity();
                    tooltipLayoutBindingsSetResetFilterVisibleViewModelResetFilterVisible = viewModelTooltipUrlVisible.getResetFilterVisible();
                    tooltipLayoutBindingsSetTitleTextViewModelTooltipTitle = viewModelTooltipUrlVisible.getTooltipTitle();
                    tooltipLayoutBindingsSetResetFilterClickListenerViewModelResetFilterClickListener = viewModelTooltipUrlVisible.getResetFilterClickListener();
                    tooltipLayoutBindingsSetArrowDrawableViewModelTooltipArrow = viewModelTooltipUrlVisible.getTooltipArrow();
                    tooltipLayoutBindingsSetTooltipCloseVisibleViewModelCloseButtonVisible = viewModelTooltipUrlVisible.getCloseButtonVisible();

                    // Uses the same caching as the URL listener, with one CloseClickListener
                    // instance retargeted on each pass.
                    tooltipLayoutBindingsSetCloseClickListenerViewModelOnClose = mViewModelOnCloseAndroidViewViewOnClickListener;
                    if (tooltipLayoutBindingsSetCloseClickListenerViewModelOnClose == null) {
                        tooltipLayoutBindingsSetCloseClickListenerViewModelOnClose = new CloseClickListener();
                        mViewModelOnCloseAndroidViewViewOnClickListener = tooltipLayoutBindingsSetCloseClickListenerViewModelOnClose;
                    }
                    tooltipLayoutBindingsSetCloseClickListenerViewModelOnClose = tooltipLayoutBindingsSetCloseClickListenerViewModelOnClose.setValue(
                            viewModelTooltipUrlVisible);

                    viewModelMarginStart = viewModelTooltipUrlVisible.getMarginStart();
                    tooltipLayoutBindingsSetUrlTextViewModelTooltipUrlText = viewModelTooltipUrlVisible.getTooltipUrlText();
                    viewModelTitleGravity = viewModelTooltipUrlVisible.getTitleGravity();
                }

                // A null gravity, or a missing view model, unboxes to 0.
                androidxDatabindingViewDataBindingSafeUnboxViewModelTextGravity = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTextGravity);
                androidxDatabindingViewDataBindingSafeUnboxViewModelTitleGravity = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTitleGravity);
            }

            // The LiveData is reread for any bit, because a new view model may hold a different
            // one.
            if (viewModelTooltipUrlVisible != null) {
                // read viewModel.tooltipText
                viewModelTooltipText = viewModelTooltipUrlVisible.getTooltipText();
            }
            // Registering on each pass keeps slot 0 on the current LiveData. A null argument
            // removes the previous observer.
            updateLiveDataRegistration(0, viewModelTooltipText);

            // A missing LiveData leaves the message text null.
            if (viewModelTooltipText != null) {
                // read viewModel.tooltipText.getValue()
                tooltipLayoutBindingsSetMessageTextAndroidxDatabindingViewDataBindingSafeUnboxTooltipT = viewModelTooltipText.getValue();
            }
        }
        // With no view model, the listeners passed here are null, which removes any earlier click
        // handling from the reset, close and URL views.
        if ((dirtyFlags & 0x6L) != 0) {

            this.resetFilters.setOnClickListener(tooltipLayoutBindingsSetResetFilterClickListenerViewModelResetFilterClickListener);
            ViewVisibilityUtils.setViewVisible(this.resetFilters, tooltipLayoutBindingsSetResetFilterVisibleViewModelResetFilterVisible);
            ImageViewBindingAdapter.setImageDrawable(this.tooltipArrow, tooltipLayoutBindingsSetArrowDrawableViewModelTooltipArrow);
            ViewBindingAdapter.setBackground(this.tooltipBox, tooltipLayoutBindingsSetBackgroundViewModelBackground);
            // Only the start and end margins come from the view model; the other four arguments
            // are passed as null.
            ViewVisibilityUtils.setMargins(this.tooltipBox, viewModelMarginStart, viewModelMarginEnd, null, null, null, null);
            this.tooltipCloseButton.setOnClickListener(tooltipLayoutBindingsSetCloseClickListenerViewModelOnClose);
            ViewVisibilityUtils.setViewVisible(this.tooltipCloseButton, tooltipLayoutBindingsSetTooltipCloseVisibleViewModelCloseButtonVisible);
            this.tooltipMessage.setGravity(androidxDatabindingViewDataBindingSafeUnboxViewModelTextGravity);
            this.tooltipMessage.setTextColor(tooltipLayoutBindingsSetTextColorViewModelTextColor);
            this.tooltipTitle.setGravity(androidxDatabindingViewDataBindingSafeUnboxViewModelTitleGravity);
            this.tooltipTitle.setTextColor(tooltipLayoutBindingsSetTitleColorViewModelTitleColor);
            TextViewBindingAdapter.setText(this.tooltipTitle, tooltipLayoutBindingsSetTitleTextViewModelTooltipTitle);
            ViewVisibilityUtils.setViewVisible(this.tooltipTitle, tooltipLayoutBindingsSetTitleVisibleViewModelTitleVisible);
            TextViewBindingAdapter.setText(this.tooltipUrl, tooltipLayoutBindingsSetUrlTextViewModelTooltipUrlText);
            this.tooltipUrl.setOnClickListener(viewModelOnUrlPressedAndroidViewViewOnClickListenerValue);
            ViewVisibilityUtils.setViewVisible(this.tooltipUrl, tooltipLayoutBindingsSetTooltipUrlVisibleViewModelTooltipUrlVisible);
        }
        // The message is set for every bit, so a text-only change still reaches it.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.tooltipMessage, tooltipLayoutBindingsSetMessageTextAndroidxDatabindingViewDataBindingSafeUnboxTooltipT);
        }
    }
    // Listener Stub Implementations
    public static class CloseClickListener implements android.view.View.OnClickListener{
        /**
         * The view model that taps are forwarded to, replaced on each binding pass.
         */
        @Nullable
        private TooltipViewModel value;
        /**
         * Returning null for a null model lets the caller pass the result straight to
         * setOnClickListener. That clears the tap instead of installing a listener with nothing to
         * call.
         */
        public CloseClickListener setValue(@Nullable TooltipViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Within this file the listener is installed only after setValue received a non-null
            // view model.
            value.onClose(arg0);
        }
    }
    public static class UrlPressedListener implements android.view.View.OnClickListener{
        @Nullable
        private TooltipViewModel value;
        /**
         * Mirrors CloseClickListener.setValue: it returns this for a model and null for none.
         */
        public UrlPressedListener setValue(@Nullable TooltipViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view to onUrlPressed on the current view model.
            value.onUrlPressed(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.tooltipText
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
