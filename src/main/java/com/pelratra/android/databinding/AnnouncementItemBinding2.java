/*
 * Binds an announcement card layout to an AnnouncementItem view model. The constructor maps six
 * views out of the inflated root, hands four to the base class and keeps the root and the image
 * view itself. setViewModel and change notifications from the model set bit 0x1 in mDirtyFlags,
 * invalidateAll sets bit 0x2, and each path requests a rebind. executeBindings then snapshots and
 * clears the flags under the lock, reads every display value from the model once, and pushes them
 * into the button, texts and image together.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.featureannouncement.AnnouncementItem;

public class AnnouncementItemBinding2 extends FrontDoorAnnouncementItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout mboundView0;
    private final ImageView mboundView2;
    private long mDirtyFlags = -1L;

    public AnnouncementItemBinding2(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings fills a six-slot array in the order the private constructor reads it: 0 the
        // root, 1 and 3 the two FitTextViews, 2 the image, 4 the button text and 5 the card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AnnouncementItemBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, 1, (TextView) array[4], (FitTextView) array[3], (CardView) array[5], (FitTextView) array[1]);
        this.announcementButton.setTag(null);
        this.announcementDescription.setTag(null);
        this.announcementTitle.setTag(null);
        this.mboundView0 = (ConstraintLayout) array[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) array[2];
        this.mboundView2.setTag(null);
        this.setRootTag(root);
        // invalidateAll replaces the field's initial value with bit 0x2 alone, so the first
        // executeBindings pushes every value even before any view model is set.
        this.invalidateAll();
    }

    /**
     * Only a notification with field id 0 marks the binding dirty; any other id returns false and
     * schedules no rebind.
     */
    private boolean onChangeViewModel(final AnnouncementItem announcementItem, final int n) {
        switch (n) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags = 0;
        View.OnClickListener onClickListener = null;
        int buttonText = 0;
        int title = 0;
        int description = 0;
        boolean buttonVisible;
        int image;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final AnnouncementItem mViewModel = this.mViewModel;
        // A null model still reaches the setters when bits are set: after setViewModel(null)
        // leaves flags at 0x1, the button gets a null listener and is hidden, and the text and
        // image ids passed on are 0.
        if ((mDirtyFlags & 0x3L) == 0x0L || mViewModel == null) {
            buttonVisible = false;
            image = 0;
        }
        else {
            onClickListener = mViewModel.getOnButtonClicked();
            buttonText = mViewModel.getButtonText();
            title = mViewModel.getTitle();
            description = mViewModel.getDescription();
            buttonVisible = mViewModel.getOnButtonVisibility();
            image = mViewModel.getImage();
        }
        // Mask 0x3 covers both the model bit and the invalidate bit, so either one rewrites all
        // six view properties at once; nothing tracks individual properties.
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            this.announcementButton.setOnClickListener(onClickListener);
            TextViewStyler.setTextResId(this.announcementButton, buttonText);
            ViewVisibilityUtils.setViewVisible(this.announcementButton, buttonVisible);
            TextViewStyler.setTextResId(this.announcementDescription, description);
            TextViewStyler.setTextResId(this.announcementTitle, title);
            ImageBindings.setAndroidImageSource(this.mboundView2, image);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR, since a full invalidation already covers any
            // earlier pending bit.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                // Slot 0 is the registration made in setViewModel, so the object here is the view
                // model currently bound.
                return this.onChangeViewModel((AnnouncementItem) o, n2);
            }
        }
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // 56 is the only variable id this binding accepts; any other id returns false and leaves
        // the binding unchanged.
        if (56 == n) {
            this.setViewModel((AnnouncementItem) o);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(final AnnouncementItem mViewModel) {
        // Registering before storing moves the change listener from the previous model to the new
        // one, so its later notifications arrive through onFieldChange slot 0.
        this.updateRegistration(0, mViewModel);
        this.mViewModel = mViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(56);
        super.requestRebind();
    }

    static {
        // No bound layouts are included; sViewsWithIds maps the announcementImage view id to slot
        // 5, the CardView passed to the base class.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(AppResources.ViewIds.announcementImage, 5);
    }
}
