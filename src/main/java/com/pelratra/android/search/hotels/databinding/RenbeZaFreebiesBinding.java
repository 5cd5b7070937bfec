/*
 * Binds five freebie chips to a FreebiesViewModel. Two LiveData fields are observed: the picked
 * freebies as local field 0 and the offered ones as field 1. A change to either, or a call to
 * setModel, sets a dirty bit and schedules a rebind. executeBindings clears the bits, re-registers
 * both observers against the current model and reads their values. It then passes each chip's
 * offered flag, picked flag and toggle call to bindChip, so every pass sets each chip's checked
 * state to the model's picked value.
 */
package com.pelratra.android.search.hotels.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.pelratra.android.search.hotels.BR;

import freebies.Freebies;
import freebies.FreebiesViewModel;

/**
 * Binding for stay_details_freebies: one chip a freebie above a stay's deals. A chip shows when
 * some rate offers its freebie, is checked while the freebie is picked, and a tap picks or drops
 * it through the model.
 */
public class RenbeZaFreebiesBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelratra.android.R.id.freeBreakfastChip, 1);
        sViewsWithIds.put(com.pelratra.android.R.id.freeCancellationChip, 2);
        sViewsWithIds.put(com.pelratra.android.R.id.freeParkingChip, 3);
        sViewsWithIds.put(com.pelratra.android.R.id.freeInternetChip, 4);
        // Slots 1 to 5 must match the order the constructor reads them: breakfast, cancellation,
        // parking, internet, post-pay.
        sViewsWithIds.put(com.pelratra.android.R.id.postPayChip, 5);
    }

    @NonNull
    public final Chip freeBreakfastChip;
    @NonNull
    public final Chip freeCancellationChip;
    @NonNull
    public final Chip freeParkingChip;
    @NonNull
    public final Chip freeInternetChip;
    @NonNull
    public final Chip postPayChip;

    @Nullable
    protected FreebiesViewModel mModel;

    /** 0x1: picked freebies changed, 0x2: offered freebies changed, 0x4: model changed. */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RenbeZaFreebiesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the ChipGroup root at 0 and the five chips.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private RenbeZaFreebiesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: 0 the picked freebies, 1 the offered ones.
        super(bindingComponent, root, 2);
        this.freeBreakfastChip = (Chip) bindings[1];
        this.freeCancellationChip = (Chip) bindings[2];
        this.freeParkingChip = (Chip) bindings[3];
        this.freeInternetChip = (Chip) bindings[4];
        this.postPayChip = (Chip) bindings[5];
        ((ChipGroup) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x7 sets all three bits, for the first pass and for any full invalidation.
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
            setModel((FreebiesViewModel) variable);
            return true;
        }
        return false;
    }

    public void setModel(@Nullable FreebiesViewModel model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Nullable
    public FreebiesViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fields 0 and 1 exist; any other id returns false and schedules nothing.
        if (localFieldId != 0 && localFieldId != 1) {
            return false;
        }
        synchronized (this) {
            // Field 0, the picked freebies, sets 0x1, and field 1, the offered ones, sets 0x2.
            // Returning true makes the binding schedule a rebind.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The bits are cleared unread, so every pass rebinds all five chips whatever changed.
            mDirtyFlags = 0;
        }
        final FreebiesViewModel model = mModel;
        LiveData<Freebies> selectedData = model == null ? null : model.getSelectedFreebies();
        LiveData<Freebies> availableData = model == null ? null : model.getAvailableFreebies();
        // Re-registering on each pass makes the observers follow a model swap. With a null model,
        // both observers are dropped.
        updateLiveDataRegistration(0, selectedData);
        updateLiveDataRegistration(1, availableData);
        // When a LiveData is missing or holds no value yet, a new Freebies() is used, so the
        // getters below always have an object to read.
        Freebies selected = selectedData == null || selectedData.getValue() == null ? new Freebies() : selectedData.getValue();
        Freebies available = availableData == null || availableData.getValue() == null ? new Freebies() : availableData.getValue();

        // Example: breakfast offered true and picked false gives a visible, unchecked chip whose
        // tap calls toggleFreeBreakfast. If the model then posts picked breakfast true, field 0
        // fires, 0x1 is set, and the next pass checks the chip.
        bindChip(freeBreakfastChip, available.getFreeBreakfast(), selected.getFreeBreakfast(), model == null ? null : v -> model.toggleFreeBreakfast());
        bindChip(freeCancellationChip, available.getFreeCancellation(), selected.getFreeCancellation(), model == null ? null : v -> model.toggleFreeCancellation());
        bindChip(freeParkingChip, available.getFreeParking(), selected.getFreeParking(), model == null ? null : v -> model.toggleFreeParking());
        bindChip(freeInternetChip, available.getFreeInternet(), selected.getFreeInternet(), model == null ? null : v -> model.toggleFreeInternet());
        bindChip(postPayChip, available.getPostPay(), selected.getPostPay(), model == null ? null : v -> model.togglePostPay());
    }

    /**
     * A freebie that is not offered means GONE, so the chip leaves the group's layout. A null
     * listener clears any earlier one.
     */
    private static void bindChip(Chip chip, boolean offered, boolean picked, @Nullable View.OnClickListener onClick) {
        chip.setVisibility(offered ? View.VISIBLE : View.GONE);
        chip.setChecked(picked);
        chip.setOnClickListener(onClick);
    }
}
