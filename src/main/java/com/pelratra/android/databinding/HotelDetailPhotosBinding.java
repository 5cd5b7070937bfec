/*
 * Drives a stay's photo screen from a HotelPhotoGridViewModel. setModel and the model's two
 * LiveData values each set a dirty bit and ask for a rebind, and executeBindings later takes and
 * clears the bits under the lock and redoes only what they name. A new model gets a fresh grid
 * layout and fresh decorations, the photo items are rebound on every pass that has a model, and
 * the chips are rebuilt when the model or the tags' visibility changes. LiveData updates reach
 * this binding only while a lifecycle owner is set on it.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.pelratra.android.BR;
import com.pelratra.android.R;
import com.pelratra.android.appbase.ui.component.RecyclerViewBindings;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem;
import com.pelratra.android.elvavo.results.details.hotel.photos.AmenitiesSectionData;
import com.pelratra.android.elvavo.results.details.hotel.photos.HotelPhotoGridViewModel;

import java.util.List;

/**
 * Binding for hotel_detail_photos: a stay's photo grid under its toolbar, with one chip a photo tag
 * when the photos have more than one tag. The grid goes one wide photo then two side by side, as
 * the model's span lookup says.
 */
public class HotelDetailPhotosBinding extends ViewDataBinding {

    /**
     * These are slots in the array that mapBindings returns. The constructor reads slots 1 to 3,
     * so the count of 4 passed to mapBindings must stay above the highest slot.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tags, 2);
        sViewsWithIds.put(R.id.photoGrid, 3);
    }

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ChipGroup tags;
    @NonNull
    public final RecyclerView photoGrid;

    @Nullable
    protected HotelPhotoGridViewModel mModel;

    /** 0x1: photos changed, 0x2: tags shown or hidden, 0x4: model changed. */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HotelDetailPhotosBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private HotelDetailPhotosBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: 0 the photo items, 1 whether the tags show.
        super(bindingComponent, root, 2);
        this.toolbar = (Toolbar) bindings[1];
        this.tags = (ChipGroup) bindings[2];
        this.photoGrid = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static HotelDetailPhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflating without attaching makes the returned view the layout's own root rather than
        // the parent. The view is then added by hand when attachToRoot asks for it.
        final View view = inflater.inflate(R.layout.hotel_detail_photos, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new HotelDetailPhotosBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x7L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.model == variableId) {
            setModel((HotelPhotoGridViewModel) variable);
            return true;
        }
        return false;
    }

    public void setModel(@Nullable HotelPhotoGridViewModel model) {
        // The field is written before the bit is set, so the pass that the bit triggers sees the
        // new model. A null model leaves the grid's layout manager and items as they were, drops
        // both LiveData observations and hides the chips.
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Nullable
    public HotelPhotoGridViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slots 0 and 1 are observed, and returning true makes the base class schedule a
        // rebind.
        if (localFieldId != 0 && localFieldId != 1) {
            return false;
        }
        synchronized (this) {
            // For example, a new photo list in slot 0 sets 0x1, which rebinds the items but leaves
            // the chips alone, while a tags-visibility change sets 0x2 and rebuilds them.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and gets a pass of its own instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final HotelPhotoGridViewModel model = mModel;
        LiveData<List<AdapterItem>> itemsData = model == null ? null : model.getItems();
        LiveData<Boolean> tagsVisibleData = model == null ? null : model.getAreTagsVisible();
        // Both LiveData values are registered again on every pass, so a new model's values replace
        // the old ones in their slots, and null drops the observation.
        updateLiveDataRegistration(0, itemsData);
        updateLiveDataRegistration(1, tagsVisibleData);

        if (model != null && (dirtyFlags & 0x4L) != 0) {
            // The grid has two spans per row, so a lookup that returns 2 for a position makes that
            // photo fill the row and 1 makes it half. Sizes 2, 1, 1 give one wide photo and then a
            // pair.
            GridLayoutManager layoutManager = new GridLayoutManager(photoGrid.getContext(), 2);
            layoutManager.setSpanSizeLookup(model.getSpanSizeLookup());
            photoGrid.setLayoutManager(layoutManager);
            // Old decorations come off first, because otherwise each new model would add its
            // decorations on top of the last model's and the spacing would keep growing.
            while (photoGrid.getItemDecorationCount() > 0) {
                photoGrid.removeItemDecorationAt(0);
            }
            for (RecyclerView.ItemDecoration decoration : model.getItemDecorations()) {
                photoGrid.addItemDecoration(decoration);
            }
        }
        if (model != null) {
            // This runs on every pass that has a model, not only when 0x1 is set. Until the items
            // LiveData has a value, the list passed here is null.
            RecyclerViewBindings.bindAdapterItems(photoGrid, itemsData == null ? null : itemsData.getValue(), model.getDiffBuilder(), null, null);
        }

        // The chips are built when the model or their visibility changes (the model hands out new
        // chip data whenever the photos are set); a tap checks or unchecks its chip and tells the
        // model, which refilters the photos.
        if ((dirtyFlags & 0x6L) != 0) {
            tags.removeAllViews();
            // A missing LiveData or a null or false value counts as hidden, which sets the group
            // to GONE.
            boolean tagsVisible = tagsVisibleData != null && Boolean.TRUE.equals(tagsVisibleData.getValue());
            tags.setVisibility(tagsVisible ? View.VISIBLE : View.GONE);
            if (model != null && tagsVisible) {
                for (AmenitiesSectionData tag : model.getTags()) {
                    Chip chip = new Chip(tags.getContext());
                    chip.setText(tag.getText());
                    chip.setCheckable(true);
                    chip.setChecked(tag.isSelected());
                    chip.setOnClickListener(v -> tag.getOnClick().invoke());
                    tags.addView(chip);
                }
            }
        }
    }
}
