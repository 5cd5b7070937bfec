/*
 * Binds the full-page photo gallery screen to a HotelPhotoGalleryViewModel. The hotel name goes
 * into a title TextView and a LiveData counter string into the toolbar subtitle; the photo pager
 * is only located, not bound. setModel and a counter change each set their own dirty bit and
 * schedule a pass. executeBindings registers the counter observer every time, but rewrites the
 * title only when the model bit or full-rebind bit is set.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.BR;
import com.pelratra.android.R;
import com.pelratra.android.appbase.ui.component.R9Toolbar;
import com.pelratra.android.core.uicomponents.PhotoViewPager;
import com.pelratra.android.elvavo.results.details.hotel.photos.HotelPhotoGalleryViewModel;

/**
 * Binds the full-page hotel photos: the hotel's name and which photo of how many is shown; the
 * screen fills the pager.
 */
public class HotelPhotoFullPageFragmentBindingImpl extends HotelPhotoFullPageFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The pager has an ID but no expression, so it is mapped by ID to slot 3.
        sViewsWithIds.put(R.id.hotelImages, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: counterText 0x1L, model 0x2L, full rebind 0x4L. Every bit starts set, so the
     * first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HotelPhotoFullPageFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HotelPhotoFullPageFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the counter LiveData, registered at index 0.
        super(bindingComponent, root, 1
            , (PhotoViewPager) bindings[3]
            , (MaterialTextView) bindings[2]
            , (R9Toolbar) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Full-rebind bit only; it lies in the 0x6 mask, so the next pass sets the title too.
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
            setModel((HotelPhotoGalleryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable HotelPhotoGalleryViewModel model) {
        // Stored before marking dirty so the scheduled pass reads the new model.
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // counterText changed.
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
        HotelPhotoGalleryViewModel model = mModel;
        // Mask 0x6 is the model bit 0x2 plus the full-rebind bit 0x4. For example, a new counter
        // value sets only 0x1, and 0x1 & 0x6 is 0, so the title is left alone and just the
        // subtitle updates.
        boolean modelChanged = (dirtyFlags & 0x6L) != 0;
        LiveData<String> counterTextData = null;
        String counterText = null;

        if (model != null) {
            counterTextData = model.getCounterText();
        }
        // Registering on each pass moves the observer to the current model's LiveData; null
        // removes it and leaves the subtitle empty.
        updateLiveDataRegistration(0, counterTextData);
        if (counterTextData != null) {
            counterText = counterTextData.getValue();
        }

        if (modelChanged) {
            // A null model clears the title.
            TextViewBindingAdapter.setText(this.titleView, model != null ? model.getHotelName() : null);
        }
        // "3 / 20" under the hotel's name.
        this.toolbar.setSubtitle(counterText);
    }
}
