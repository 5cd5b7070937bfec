/*
 * Binds a bags bottom sheet to a BaggageCountViewModel. Six LiveData values (two count strings and
 * four button-enabled flags) and three plain visibility getters are pushed into views, and six
 * click listeners send taps back to view model methods. Each observed LiveData owns one bit of
 * mDirtyFlags, a new view model owns bit 64 and a full rebind owns bit 128. Change callbacks only
 * set bits; executeBindings later snapshots and clears them, then refreshes only the views whose
 * masks intersect. The constructor ends with invalidateAll, so the first pass writes every view
 * and attaches every listener.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.frontdoor.searchforms.flight.parameters.BaggageCountViewModel;
import callbacks.IndexedClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Implements the click callback so that each IndexedClickListener created in the constructor can
 * report its fixed index back to this binding.
 */
public class FlightParametersBagsBinding extends FrontDoorBagsBottomSheetBinding implements IndexedClickListener.ClickCallback {
    /**
     * No included layouts, so mapBindings has nothing to resolve for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps view ids that carry no binding tag to their slots in the mapped array; title and
     * explanation land in slots 12 and 13, which the super constructor reads.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * Each listener field is created once in the constructor with a fixed index and is attached to
     * its view only when bit 128 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener cancelClickListener;

    @Nullable
    private final TextView cancelText;

    @Nullable
    private final android.view.View.OnClickListener carryOnDecrementClickListener;

    @Nullable
    private final android.view.View.OnClickListener carryOnIncrementClickListener;

    @Nullable
    private final android.view.View.OnClickListener checkedDecrementClickListener;

    @Nullable
    private final android.view.View.OnClickListener checkedIncrementClickListener;

    @Nullable
    private final android.view.View.OnClickListener doneClickListener;

    /**
     * Slot 0 of the mapped array, the root of the layout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Pending-change bits: 1 checked count, 2 carry-on decrement enabled, 4 checked decrement
     * enabled, 8 carry-on increment enabled, 16 checked increment enabled, 32 carry-on count, 64
     * view model replaced, 128 full rebind. Read and written under synchronized(this); it starts
     * as all ones, but the constructor resets it to 128.
     */
    private long mDirtyFlags = -1L;

    static {
        // These two views are found by id rather than by tag when the layout is mapped.
        viewsWithIds.put(AppResources.ViewIds.title, 12);
        viewsWithIds.put(AppResources.ViewIds.explanation, 13);
    }

    public FlightParametersBagsBinding(DataBindingComponent dataBindingComponent, View root) {
        // 14 is the size of the mapped view array, slots 0 through 13.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 14, includes, viewsWithIds));
    }

    private FlightParametersBagsBinding(DataBindingComponent dataBindingComponent, View root, Object[] objs) {
        // 6 is the number of observable local fields, matching LiveData ids 0 to 5 used by
        // updateLiveDataRegistration and onFieldChange. Slots 0 and 1 are kept here as rootLayout
        // and cancelText; the other slots go to superclass fields.
        super(dataBindingComponent, root, 6, (ConstraintLayout) objs[2], (ConstraintLayout) objs[7], (TextView) objs[9], (TextView) objs[4], (AppCompatButton) objs[5], (AppCompatButton) objs[10], (View) objs[6], (MaterialTextView) objs[11], (TextView) objs[13], (AppCompatButton) objs[3], (AppCompatButton) objs[8], (TextView) objs[12]);
        // mapBindings located these views through their tags, so clearing the tags afterwards
        // frees them for other use.
        this.carryOnBags.setTag(null);
        this.checkedBags.setTag(null);
        this.checkedCount.setTag(null);
        this.count.setTag(null);
        this.decrementButton.setTag(null);
        this.decrementCheckedButton.setTag(null);
        this.divider.setTag(null);
        this.done.setTag(null);
        this.incrementButton.setTag(null);
        this.incrementCheckedButton.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objs[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        TextView textView = (TextView) objs[1];
        this.cancelText = textView;
        textView.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // The indices 1 to 6 given here are the cases dispatched in _internalCallbackOnClick;
        // changing one requires changing the other.
        this.cancelClickListener = new IndexedClickListener(this, 1);
        this.checkedDecrementClickListener = new IndexedClickListener(this, 5);
        this.carryOnDecrementClickListener = new IndexedClickListener(this, 3);
        this.carryOnIncrementClickListener = new IndexedClickListener(this, 2);
        this.doneClickListener = new IndexedClickListener(this, 6);
        this.checkedIncrementClickListener = new IndexedClickListener(this, 4);
        invalidateAll();
    }

    /**
     * Only field id 0 is handled; any other id returns false. The LiveData argument is not read,
     * because executeBindings fetches it again from the view model. Returning true lets the
     * framework schedule a rebind.
     */
    private boolean onChangeViewModelCarryOnBagsLiveCount(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 32 falls only in mask 224, so the next pass rewrites only the carry-on count
            // text.
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeViewModelCarryOnDecrementButtonEnabled(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 falls only in mask 194, the carry-on decrement button's enabled state.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelCarryOnIncrementButtonEnabled(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 8 falls only in mask 200, the carry-on increment button's enabled state.
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelCheckedBagsLiveCount(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 falls only in mask 193, the checked count text.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelCheckedDecrementButtonEnabled(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 4 falls only in mask 196, the checked decrement button's enabled state.
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelCheckedIncrementButtonEnabled(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 16 falls only in mask 208, the checked increment button's enabled state.
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    @Override // IndexedClickListener.ClickCallback
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Dispatches on the index passed to each IndexedClickListener. Each case reads mViewModel
        // into a local once and ignores the tap when no view model is set; unknown indices are
        // ignored too.
        switch (sourceId) {
            case 1:
                BaggageCountViewModel baggageCountViewModel2 = this.mViewModel;
                if (baggageCountViewModel2 != null) {
                    baggageCountViewModel2.onCancelButtonClicked();
                    return;
                }
                return;
            case 2:
                BaggageCountViewModel baggageCountViewModel3 = this.mViewModel;
                if (baggageCountViewModel3 != null) {
                    baggageCountViewModel3.onCarryOnIncrementButtonClick();
                    return;
                }
                return;
            case 3:
                BaggageCountViewModel baggageCountViewModel4 = this.mViewModel;
                if (baggageCountViewModel4 != null) {
                    baggageCountViewModel4.onCarryOnDecrementButtonClick();
                    return;
                }
                return;
            case 4:
                BaggageCountViewModel baggageCountViewModel5 = this.mViewModel;
                if (baggageCountViewModel5 != null) {
                    baggageCountViewModel5.onCheckedIncrementButtonClick();
                    return;
                }
                return;
            case 5:
                BaggageCountViewModel baggageCountViewModel6 = this.mViewModel;
                if (baggageCountViewModel6 != null) {
                    baggageCountViewModel6.onCheckedDecrementButtonClick();
                    return;
                }
                return;
            case 6:
                BaggageCountViewModel baggageCountViewModel7 = this.mViewModel;
                if (baggageCountViewModel7 != null) {
                    baggageCountViewModel7.onDoneButtonClicked();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        boolean carryOnIncrementEnabled;
        boolean checkedIncrementEnabled;
        String checkedCountText;
        String carryOnCountText;
        boolean checkedBagsVisible;
        boolean carryOnBagsVisible;
        boolean carryOnDecrementEnabled;
        boolean checkedDecrementEnabled;
        long dirtyFlags;
        boolean dividerVisible;
        // Taking a snapshot and clearing under the lock means that changes arriving during this
        // pass set fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // A null view model still runs the pass: LiveData registrations are updated with null,
        // texts become null and all enabled and visible flags become false.
        BaggageCountViewModel baggageCountViewModel = this.mViewModel;
        // 255 covers every bit; if nothing is dirty, all locals take defaults and every apply
        // block below is skipped.
        if ((255 & dirtyFlags) != 0) {
            // 193 = 128 | 64 | 1: a full rebind, a new view model, or a change in the checked
            // count LiveData.
            if ((dirtyFlags & 193) != 0) {
                MutableLiveData<String> checkedBagsLiveCount = baggageCountViewModel != null ? baggageCountViewModel.getCheckedBagsLiveCount() : null;
                // Registering under local id 0 observes the current LiveData in place of any
                // earlier one, so a new view model's LiveData reports to onFieldChange with id 0.
                updateLiveDataRegistration(0, checkedBagsLiveCount);
                if (checkedBagsLiveCount != null) {
                    checkedCountText = checkedBagsLiveCount.getValue();
                } else {
                    checkedCountText = null;
                }
            } else {
                checkedCountText = null;
            }
            if ((dirtyFlags & 194) != 0) {
                MutableLiveData<Boolean> carryOnDecrementButtonEnabled = baggageCountViewModel != null ? baggageCountViewModel.getCarryOnDecrementButtonEnabled() : null;
                updateLiveDataRegistration(1, carryOnDecrementButtonEnabled);
                // safeUnbox turns a null Boolean into false, so a LiveData with no value yet
                // leaves the button disabled.
                carryOnDecrementEnabled = ViewDataBinding.safeUnbox(carryOnDecrementButtonEnabled != null ? carryOnDecrementButtonEnabled.getValue() : null);
            } else {
                carryOnDecrementEnabled = false;
            }
            if ((dirtyFlags & 196) != 0) {
                MutableLiveData<Boolean> checkedDecrementButtonEnabled = baggageCountViewModel != null ? baggageCountViewModel.getCheckedDecrementButtonEnabled() : null;
                updateLiveDataRegistration(2, checkedDecrementButtonEnabled);
                checkedDecrementEnabled = ViewDataBinding.safeUnbox(checkedDecrementButtonEnabled != null ? checkedDecrementButtonEnabled.getValue() : null);
            } else {
                checkedDecrementEnabled = false;
            }
            // The visibility getters are plain values, not LiveData, so they are re-read only on
            // bit 64 or 128. A LiveData-only change leaves them false here, but the apply block
            // for mask 192 is skipped too, so the views keep their state.
            if ((dirtyFlags & 192) == 0 || baggageCountViewModel == null) {
                dividerVisible = false;
                carryOnBagsVisible = false;
                checkedBagsVisible = false;
            } else {
                dividerVisible = baggageCountViewModel.getDividerVisible();
                carryOnBagsVisible = baggageCountViewModel.getCarryOnBagsVisible();
                checkedBagsVisible = baggageCountViewModel.getCheckednBagsVisible();
            }
            if ((dirtyFlags & 200) != 0) {
                MutableLiveData<Boolean> carryOnIncrementButtonEnabled = baggageCountViewModel != null ? baggageCountViewModel.getCarryOnIncrementButtonEnabled() : null;
                updateLiveDataRegistration(3, carryOnIncrementButtonEnabled);
                carryOnIncrementEnabled = ViewDataBinding.safeUnbox(carryOnIncrementButtonEnabled != null ? carryOnIncrementButtonEnabled.getValue() : null);
            } else {
                carryOnIncrementEnabled = false;
            }
            if ((dirtyFlags & 208) != 0) {
                MutableLiveData<Boolean> checkedIncrementButtonEnabled = baggageCountViewModel != null ? baggageCountViewModel.getCheckedIncrementButtonEnabled() : null;
                updateLiveDataRegistration(4, checkedIncrementButtonEnabled);
                checkedIncrementEnabled = ViewDataBinding.safeUnbox(checkedIncrementButtonEnabled != null ? checkedIncrementButtonEnabled.getValue() : null);
            } else {
                checkedIncrementEnabled = false;
            }
            if ((dirtyFlags & 224) != 0) {
                MutableLiveData<String> carryOnBagsLiveCount = baggageCountViewModel != null ? baggageCountViewModel.getCarryOnBagsLiveCount() : null;
                updateLiveDataRegistration(5, carryOnBagsLiveCount);
                if (carryOnBagsLiveCount != null) {
                    carryOnCountText = carryOnBagsLiveCount.getValue();
                } else {
                    carryOnCountText = null;
                }
            } else {
                carryOnCountText = null;
            }
        } else {
            carryOnDecrementEnabled = false;
            carryOnBagsVisible = false;
            checkedDecrementEnabled = false;
            checkedIncrementEnabled = false;
            dividerVisible = false;
            checkedCountText = null;
            carryOnIncrementEnabled = false;
            carryOnCountText = null;
            checkedBagsVisible = false;
        }
        // Each apply block uses the same mask as its computation above, so a view is written only
        // when its value was just computed.
        if ((dirtyFlags & 192) != 0) {
            ViewVisibilityUtils.setViewVisible(this.carryOnBags, carryOnBagsVisible);
            ViewVisibilityUtils.setViewVisible(this.checkedBags, checkedBagsVisible);
            ViewVisibilityUtils.setViewVisible(this.divider, dividerVisible);
        }
        if ((dirtyFlags & 193) != 0) {
            TextViewBindingAdapter.setText(this.checkedCount, checkedCountText);
        }
        // Example: the carry-on count LiveData posts a value, onFieldChange(5, …, 0) sets bit 32,
        // and the next pass finds 32 & 224 non-zero but misses 192, 193, 194, 196, 200 and 208, so
        // only count is rewritten.
        if ((dirtyFlags & 224) != 0) {
            TextViewBindingAdapter.setText(this.count, carryOnCountText);
        }
        if ((dirtyFlags & 194) != 0) {
            this.decrementButton.setEnabled(carryOnDecrementEnabled);
        }
        // Listeners are attached only on a full rebind; they read mViewModel at click time, so a
        // new view model needs no reattachment.
        if ((128 & dirtyFlags) != 0) {
            this.decrementButton.setOnClickListener(this.carryOnDecrementClickListener);
            this.decrementCheckedButton.setOnClickListener(this.checkedDecrementClickListener);
            this.done.setOnClickListener(this.doneClickListener);
            this.incrementButton.setOnClickListener(this.carryOnIncrementClickListener);
            this.incrementCheckedButton.setOnClickListener(this.checkedIncrementClickListener);
            this.cancelText.setOnClickListener(this.cancelClickListener);
        }
        if ((dirtyFlags & 196) != 0) {
            this.decrementCheckedButton.setEnabled(checkedDecrementEnabled);
        }
        if ((dirtyFlags & 200) != 0) {
            this.incrementButton.setEnabled(carryOnIncrementEnabled);
        }
        if ((dirtyFlags & 208) != 0) {
            this.incrementCheckedButton.setEnabled(checkedIncrementEnabled);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // True while any bit is set, that is, between a change callback or setViewModel and the
        // next executeBindings.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 128 alone falls inside every mask, so any other pending
            // bits are redundant.
            this.mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match those used in the updateLiveDataRegistration calls in
        // executeBindings; ids outside 0 to 5 return false.
        if (localFieldId == 0) {
            return onChangeViewModelCheckedBagsLiveCount((MutableLiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeViewModelCarryOnDecrementButtonEnabled((MutableLiveData) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeViewModelCheckedDecrementButtonEnabled((MutableLiveData) object, fieldId);
        }
        if (localFieldId == 3) {
            return onChangeViewModelCarryOnIncrementButtonEnabled((MutableLiveData) object, fieldId);
        }
        if (localFieldId == 4) {
            return onChangeViewModelCheckedIncrementButtonEnabled((MutableLiveData) object, fieldId);
        }
        if (localFieldId == 5) {
            return onChangeViewModelCarryOnBagsLiveCount((MutableLiveData) object, fieldId);
        }
        return false;
    }

    @Override // com.pelratra.android.databinding.FrontDoorBagsBottomSheetBinding
    public void setViewModel(@Nullable BaggageCountViewModel baggageCountViewModel) {
        // Bit 64 falls inside every mask except the listener mask, so all values are re-read and
        // LiveData observation moves to the new model. notifyPropertyChanged(56) tells observers
        // of this binding that variable 56 changed.
        this.mViewModel = baggageCountViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 56 is accepted; any other id returns false so the caller knows nothing
        // was set. The cast throws if the value is not a BaggageCountViewModel.
        if (56 != variableId) {
            return false;
        }
        setViewModel((BaggageCountViewModel) variable);
        return true;
    }
}
