/*
 * Binds a card layout holding an image, an overlay image, a title, a description, a loading
 * spinner and an action button to a ButtonUnitViewModel. setViewModel, the two LiveData change
 * hooks and invalidateAll each set bits in mDirtyFlags under this object's lock and ask for a
 * rebind. executeBindings later takes and clears those bits and refreshes only the view groups
 * whose bits are set. The loading flag and the button text are observed LiveData registered in
 * slots 0 and 1, so their changes arrive through onFieldChange, while clicks on the button and the
 * overlay image both end in onButtonClick.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler;
import com.pelratra.android.dynamic.units.BindingVariables;
import com.pelratra.android.dynamic.units.R;
import com.pelratra.android.lorrazo.viewmodels.ButtonUnitViewModel;

import callbacks.IndexedClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Implements ClickCallback so each IndexedClickListener created here reports its fixed id back to
 * _internalCallbackOnClick.
 */
@SuppressWarnings("unchecked")
public class ButtonUnitBinding extends AbstractButtonUnitBinding implements IndexedClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the textScroll id to slot 8 of the mapped-view array, the slot the private constructor
     * casts to ScrollView; it is the only view located by id here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Listener with id 1, attached to overlayImageView; mCallback18 carries id 2 and goes on the
     * button.
     */
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback18;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final MaterialTextView mboundView3;
    @NonNull
    private final MaterialTextView mboundView4;
    @NonNull
    private final Group mboundView7;
    /**
     * Pending-change bits, read and written only inside synchronized (this); zero means the views
     * already show the last bound state.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textScroll, 8);
    }

    /**
     * Collects the nine bound views from the inflated hierarchy into an array whose indexes match
     * the casts in the private constructor.
     */
    public ButtonUnitBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private ButtonUnitBinding(DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] objArr) {
        // The 2 is the count of observed local fields, matching the two LiveData slots passed to
        // updateLiveDataRegistration.
        super(bindingComponent, view, 2, (MaterialTextView) objArr[5], (ImageView) objArr[1], (CircularProgressIndicator) objArr[6], (ImageView) objArr[2], (ScrollView) objArr[8]);
        // Overwritten by invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1;
        this.button.setTag(null);
        this.imageView.setTag(null);
        this.loadingProgress.setTag(null);
        this.mboundView0 = (CardView) objArr[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (MaterialTextView) objArr[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (MaterialTextView) objArr[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (Group) objArr[7];
        this.mboundView7.setTag(null);
        this.overlayImageView.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(view);
        // Both callbacks are created before invalidateAll, so they exist when the first pass
        // attaches them under bit 8.
        this.mCallback17 = new IndexedClickListener(this, 1);
        this.mCallback18 = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Called for slot 0; a change reported with BindingVariables._all marks bit 1 and returns true
     * to request a rebind, while any other id returns false and marks nothing.
     */
    private boolean onChangeViewModelButtonLoadingVisible(MutableLiveData<Boolean> mutableLiveData, int i) {
        if (i != BindingVariables._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Same rule for slot 1, marking bit 2 so only the button text is re-read.
     */
    private boolean onChangeViewModelFinalButtonText(LiveData<CharSequence> liveData, int i) {
        if (i != BindingVariables._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Id 1 comes from the overlay image listener and id 2 from the button listener; both call
     * onButtonClick, and any other id or a null view model does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        ButtonUnitViewModel buttonUnitViewModel;
        if (i != 1) {
            if (i == 2 && (buttonUnitViewModel = this.mViewModel) != null) {
                buttonUnitViewModel.onButtonClick();
                return;
            }
            return;
        }
        ButtonUnitViewModel buttonUnitViewModel2 = this.mViewModel;
        if (buttonUnitViewModel2 != null) {
            buttonUnitViewModel2.onButtonClick();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        CharSequence charSequence;
        CharSequence charSequence2;
        int i;
        MutableLiveData<Boolean> mutableLiveData;
        String str;
        boolean z;
        String str2;
        boolean z2;
        int i2;
        boolean z3;
        Boolean bool;
        boolean z4;
        String str3;
        int i3;
        String str4;
        boolean z5;
        int i4;
        boolean z6;
        // Takes and clears the bits in one locked step, so a change arriving during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once; with a null view model every value below stays at its null, false or 0
        // default.
        ButtonUnitViewModel buttonUnitViewModel = this.mViewModel;
        boolean z7 = false;
        CharSequence charSequence3 = null;
        // Dirty bits: 1 = loading state, 2 = button text, 4 = view model, 8 = click listeners
        if ((j & 15) != 0) {
            // Bits 4 and 8 re-read every plain property. Example: a loading change alone gives j =
            // 1, so this block is skipped, and its defaults are never applied because the 12 mask
            // further down also fails.
            if ((j & 12) != 0) {
                Integer num;
                Integer num2;
                if (buttonUnitViewModel != null) {
                    i4 = buttonUnitViewModel.getPlaceHolderResource();
                    z6 = buttonUnitViewModel.isTitleVisible();
                    z = buttonUnitViewModel.isCardViewEnabled();
                    z5 = buttonUnitViewModel.isButtonVisible();
                    num = buttonUnitViewModel.getButtonTextColorResId();
                    str2 = buttonUnitViewModel.getResizableImageUrl();
                    str4 = buttonUnitViewModel.getOverlayStaticImageUrl();
                    z2 = buttonUnitViewModel.getShouldHideButton();
                    z3 = buttonUnitViewModel.isDescriptionVisible();
                    str3 = buttonUnitViewModel.getOverlayResizableImageUrl();
                    i2 = buttonUnitViewModel.getForeground();
                    num2 = buttonUnitViewModel.getButtonBgResId();
                    charSequence2 = buttonUnitViewModel.getTitle();
                    charSequence = buttonUnitViewModel.getDescription();
                    str = buttonUnitViewModel.getStaticImageUrl();
                    z4 = buttonUnitViewModel.isOverlayVisible();
                } else {
                    num = null;
                    num2 = null;
                    charSequence = null;
                    charSequence2 = null;
                    z = false;
                    z5 = false;
                    z4 = false;
                    i2 = 0;
                    z2 = false;
                    z3 = false;
                    i4 = 0;
                    z6 = false;
                    str = null;
                    str2 = null;
                    str3 = null;
                    str4 = null;
                }
                // safeUnbox turns a null resource id into 0.
                i3 = safeUnbox(num);
                i = safeUnbox(num2);
            } else {
                z = false;
                z5 = false;
                z2 = false;
                z3 = false;
                charSequence = null;
                str = null;
                str2 = null;
                str3 = null;
                str4 = null;
                charSequence2 = null;
                z4 = false;
                z6 = false;
                i3 = 0;
                i2 = 0;
                i = 0;
                i4 = 0;
            }
            // Bits 1, 4 or 8 re-read the loading LiveData; updateLiveDataRegistration moves the
            // slot 0 observation to the current view model's LiveData, so a replaced view model
            // stops reporting through the old one.
            if ((j & 13) != 0) {
                mutableLiveData = buttonUnitViewModel != null ? buttonUnitViewModel.getButtonLoadingVisible() : null;
                updateLiveDataRegistration(0, (LiveData<?>) mutableLiveData);
                if (mutableLiveData != null) {
                    bool = mutableLiveData.getValue();
                } else {
                    bool = null;
                }
                // A null or false loading value leaves the button enabled; only true disables it.
                z7 = !safeUnbox(bool);
            } else {
                bool = null;
            }
            // Bits 2, 4 or 8 do the same for the button text in slot 1; with no view model or no
            // value the text stays null.
            if ((j & 14) != 0) {
                LiveData<CharSequence> finalButtonText = buttonUnitViewModel != null ? buttonUnitViewModel.getFinalButtonText() : null;
                updateLiveDataRegistration(1, (LiveData<?>) finalButtonText);
                if (finalButtonText != null) {
                    charSequence3 = finalButtonText.getValue();
                }
            }
        } else {
            charSequence = null;
            charSequence2 = null;
            bool = null;
            str4 = null;
            str = null;
            str2 = null;
            str3 = null;
            i = 0;
            i3 = 0;
            z = false;
            z6 = false;
            z2 = false;
            z5 = false;
            i4 = 0;
            i2 = 0;
            z3 = false;
            z4 = false;
        }
        if ((j & 14) != 0) {
            TextViewBindingAdapter.setText(this.button, charSequence3);
        }
        // Listeners attach only on bit 8; setViewModel does not reattach them, and the callbacks
        // read mViewModel at click time.
        if ((j & 8) != 0) {
            this.button.setOnClickListener(this.mCallback18);
            this.overlayImageView.setOnClickListener(this.mCallback17);
        }
        if ((j & 13) != 0) {
            this.button.setEnabled(z7);
            // The spinner takes the raw Boolean, which may be null, while the button uses the
            // unboxed negation.
            ViewVisibilityUtils.setViewVisible(this.loadingProgress, bool);
        }
        if ((12 & j) != 0) {
            ViewVisibilityUtils.setBackgroundResource(this.button, i);
            TextViewStyler.setTextColorId(this.button, i3);
            ViewVisibilityUtils.setViewVisible(this.button, z5);
            // Both images use the same placeholder resource i4; the overlay gets its own pair of
            // URLs, str4 and str3.
            ImageBindings.setImageUrl(this.imageView, str, str2, i4, null, null, null, null, null, null, null);
            ViewVisibilityUtils.setViewColors(this.mboundView0, i2);
            this.mboundView0.setEnabled(z);
            TextViewBindingAdapter.setText(this.mboundView3, charSequence2);
            ViewVisibilityUtils.setViewVisible(this.mboundView3, z6);
            TextViewBindingAdapter.setText(this.mboundView4, charSequence);
            ViewVisibilityUtils.setViewVisible(this.mboundView4, z3);
            // The group is gone when getShouldHideButton is true, the inverse sense of the
            // setViewVisible calls around it.
            ViewVisibilityUtils.setViewGone(this.mboundView7, z2);
            ViewVisibilityUtils.setViewVisible(this.overlayImageView, z4);
            ImageBindings.setImageUrl(this.overlayImageView, str4, str3, i4, null, null, null, null, null, null, null);
            // Both images take the title as content description, only when the build SDK level is
            // at least 4.
            if (getBuildSdkInt() >= 4) {
                this.imageView.setContentDescription(charSequence2);
                this.overlayImageView.setContentDescription(charSequence2);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Replaces the bits instead of ORing them; 8 alone still refreshes everything, because each
     * mask tested in executeBindings (12, 13, 14 and 8) includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * Routes by observed slot: 0 to the loading flag, 1 to the button text; other slots return
     * false.
     */
    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i == 0) {
            return onChangeViewModelButtonLoadingVisible((MutableLiveData) obj, i2);
        }
        if (i != 1) {
            return false;
        }
        return onChangeViewModelFinalButtonText((LiveData) obj, i2);
    }

    /**
     * Accepts only BindingVariables.viewModel; the cast throws ClassCastException for a value of
     * another type.
     */
    @Override
    public boolean setVariable(int i, Object obj) {
        if (BindingVariables.viewModel != i) {
            return false;
        }
        setViewModel((ButtonUnitViewModel) obj);
        return true;
    }

    /**
     * Bit 4 re-reads every view model property and both LiveData, but leaves the listeners alone;
     * notifyPropertyChanged tells observers of this binding that the variable changed.
     */
    @Override
    public void setViewModel(@Nullable ButtonUnitViewModel buttonUnitViewModel) {
        this.mViewModel = buttonUnitViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }
}
