/*
 * Shows a stay's star rating as five ImageViews inside a LinearLayout, driven by a
 * StarRatingViewModel. Setting the model marks bit 0x2, and each pass redraws the star images only
 * when that bit or the full-rebind bit 0x4 is set. The content description comes from a LiveData
 * in the model. Each pass registers that LiveData in observed slot 0, and onFieldChange marks bit
 * 0x1 when it emits, so a new description refreshes without touching the stars. As with any
 * LiveData binding in androidx, those updates are delivered only while a lifecycle owner is set on
 * the binding.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.pelratra.android.BR;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StarRatingViewModel;

/**
 * Binds the stars of a stay result: as many stars as the stay has, in the model's star image, read
 * out as one description.
 */
public class SearchStaysResultsListitemStarsContainerBinding extends StarsContainerBinding {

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
    private final ImageView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final ImageView mboundView5;
    /**
     * Dirty bits: starsContentDescription 0x1L, model 0x2L, full rebind 0x4L. Every bit starts
     * set, so the first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SearchStaysResultsListitemStarsContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six tagged views are mapped: index 0 is the container and 1 to 5 are the stars in order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SearchStaysResultsListitemStarsContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 reserves observed slot 0 for the content-description LiveData.
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The full-rebind bit 0x4 falls inside the 0x6 mask that redraws the stars.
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
        // Only BR.model is taken. Other ids return false.
        if (BR.model == variableId) {
            setModel((StarRatingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable StarRatingViewModel model) {
        this.mModel = model;
        synchronized(this) {
            // This is the model bit. Bit 0x1 is set only by onFieldChange.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one updateLiveDataRegistration fills. A LiveData emission reports fieldId
        // 0, and any other id is ignored.
        switch (localFieldId) {
            case 0:
                // starsContentDescription changed.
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
        StarRatingViewModel model = mModel;
        // The mask 0x6 covers a new model or a full rebind. A pass triggered only by a description
        // change (0x1) skips the star block.
        boolean modelChanged = (dirtyFlags & 0x6L) != 0;
        LiveData<CharSequence> starsContentDescriptionData = null;
        CharSequence starsContentDescription = null;

        // The description is read on every pass, whatever the flags are.
        if (model != null) {
            starsContentDescriptionData = model.getStarsContentDescription();
        }
        // This points slot 0 at the current model's LiveData and drops any earlier one. A null
        // model leaves the slot empty.
        updateLiveDataRegistration(0, starsContentDescriptionData);
        if (starsContentDescriptionData != null) {
            // Until the LiveData holds a value this stays null, and so does the description.
            starsContentDescription = starsContentDescriptionData.getValue();
        }

        if (modelChanged) {
            // A null model leads to a hidden container, image 0 and all five stars hidden.
            int starsVisibility = View.GONE;
            int starImage = 0;
            int[] visibilities = new int[] {View.GONE, View.GONE, View.GONE, View.GONE, View.GONE};
            if (model != null) {
                starsVisibility = model.getStarsVisibility();
                starImage = model.getStarImage();
                // The first star shares the container's visibility. For example, VISIBLE from
                // getStarsVisibility and stars 2 to 3, with GONE for stars 4 to 5, shows three
                // images and hides the last two.
                visibilities = new int[] {starsVisibility, model.getStar2Visibility(), model.getStar3Visibility(),
                        model.getStar4Visibility(), model.getStar5Visibility()};
            }
            this.mboundView0.setVisibility(starsVisibility);
            android.widget.ImageView[] stars = new android.widget.ImageView[] {this.mboundView1, this.mboundView2, this.mboundView3, this.mboundView4, this.mboundView5};
            for (int i = 0; i < stars.length; i++) {
                // Every star gets the same image, hidden ones included, so only visibility varies
                // between them.
                ImageBindings.setAndroidImageSource(stars[i], starImage);
                stars[i].setVisibility(visibilities[i]);
            }
        }
        // Read out as "n stars".
        this.mboundView0.setContentDescription(starsContentDescription);
    }
}
