/*
 * Binds a baggage-fees section to a FlightBaggageFeesViewModel whose reminder text, carry-on row,
 * checked-bag row and visibility are each LiveData, plus a plain movement method. Each LiveData
 * sits in its own observation slot with its own dirty bit (checked bags 0x1, reminder 0x2,
 * carry-on 0x4, visibility 0x8), while setModel sets 0x10 and invalidateAll sets 0x20.
 * executeBindings re-reads and re-registers only the pieces whose own bit, the model bit or the
 * invalidate bit is set. It then passes the row models into two included feature-row bindings and
 * runs those child bindings right away. Lifecycle owner, invalidation and pending-work checks are
 * forwarded to both children.
 */
package com.pelratra.android.databinding;

import android.text.method.MovementMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils;
import com.pelratra.android.elvavo.results.details.flight.FareRowUiModel;
import com.pelratra.android.elvavo.results.details.flight.FlightBaggageFeesViewModel;

public class BaggageInfoSectionBinding extends BaggageInfoSectionBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final LinearLayout mboundView2;
    /**
     * Two included copies of the same feature-row layout; the first receives the carry-on bags
     * model and the second the checked bags model.
     */
    private final BaggageInfoSectionFeatureRowBinding mboundView21;
    private final BaggageInfoSectionFeatureRowBinding mboundView22;
    private long mDirtyFlags = -1L;

    /**
     * The layout yields several root views; mapBindings walks all of them to fill five slots, with
     * slots 3 and 4 holding the included child bindings declared in the static block.
     */
    public BaggageInfoSectionBinding(final DataBindingComponent bindingComponent, final View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }

    private BaggageInfoSectionBinding(final DataBindingComponent bindingComponent, final View[] root, final Object[] array) {
        // The first root becomes the base class's root while setRootTag below tags the whole
        // array; 4 is the number of LiveData observation slots used in executeBindings.
        super(bindingComponent, root[0], 4);
        this.mboundView0 = (LinearLayout) array[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) array[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) array[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (BaggageInfoSectionFeatureRowBinding) array[3];
        this.setContainedBinding(this.mboundView21);
        this.mboundView22 = (BaggageInfoSectionFeatureRowBinding) array[4];
        this.setContainedBinding(this.mboundView22);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Each onChangeModel handler turns a LiveData change (field id 0) into that LiveData's own
     * bit, so only the matching view is refreshed; a new carry-on value sets 0x4, which hits mask
     * 0x34 but not 0x31, 0x32 or 0x38.
     */
    private boolean onChangeModelCarryOnBagsModel(LiveData<FareRowUiModel> liveData, final int n) {
        switch (n) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x4L;
                    return true;
                }
            }
        }
        return false;
    }

    private boolean onChangeModelCheckedBagsModel(LiveData<FareRowUiModel> liveData, final int n) {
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

    private boolean onChangeModelReminderText(LiveData<CharSequence> liveData, final int n) {
        switch (n) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Visibility changes set 0x8, the bit that mask 0x38 below picks up to recompute the root's
     * visibility.
     */
    private boolean onChangeModelVisibility(LiveData<Integer> liveData, final int n) {
        switch (n) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x8L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final FlightBaggageFeesViewModel mModel = this.mModel;
        MovementMethod movementMethod = null;
        CharSequence text = null;
        FareRowUiModel carryOnBags = null;
        Integer visibilityValue = null;
        FareRowUiModel checkedBags = null;
        boolean isNull = false;
        // 0x3f is the union of all six bits; with none set the whole read phase is skipped and
        // only the child bindings run.
        if ((mDirtyFlags & 0x3fL) != 0x0L) {
            // The movement method is not LiveData, so it is read only when the model is replaced
            // (0x10) or everything is invalidated (0x20).
            if ((mDirtyFlags & 0x30L) != 0x0L && mModel != null) {
                movementMethod = mModel.getMovementMethod();
            }
            // Each mask joins one LiveData's bit with 0x30, for example 0x31 = 0x20 | 0x10 | 0x1,
            // so that LiveData is refreshed when it changes itself, when the model is replaced, or
            // on invalidateAll.
            if ((mDirtyFlags & 0x31L) != 0x0L) {
                LiveData<FareRowUiModel> checkedBagsModel = null;
                if (mModel != null) {
                    checkedBagsModel = mModel.getCheckedBagsModel();
                }
                // Registration runs even when the model is null, so slot 0 drops the previous
                // model's LiveData; a null LiveData leaves checkedBags null.
                this.updateLiveDataRegistration(0, checkedBagsModel);
                if (checkedBagsModel != null) {
                    checkedBags = checkedBagsModel.getValue();
                }
            }
            if ((mDirtyFlags & 0x32L) != 0x0L) {
                LiveData<CharSequence> reminderText = null;
                if (mModel != null) {
                    reminderText = mModel.getReminderText();
                }
                this.updateLiveDataRegistration(1, reminderText);
                if (reminderText != null) {
                    text = reminderText.getValue();
                }
            }
            if ((mDirtyFlags & 0x34L) != 0x0L) {
                LiveData<FareRowUiModel> carryOnBagsModel = null;
                if (mModel != null) {
                    carryOnBagsModel = mModel.getCarryOnBagsModel();
                }
                this.updateLiveDataRegistration(2, carryOnBagsModel);
                if (carryOnBagsModel != null) {
                    carryOnBags = carryOnBagsModel.getValue();
                }
            }
            if ((mDirtyFlags & 0x38L) != 0x0L) {
                LiveData<Integer> visibility = null;
                if (mModel != null) {
                    visibility = mModel.getVisibility();
                }
                this.updateLiveDataRegistration(3, visibility);
                if (visibility != null) {
                    visibilityValue = visibility.getValue();
                }
                // A missing LiveData and a null value both leave isNull true; with no model after
                // invalidateAll (flags 0x20) the section is set to 8, GONE.
                isNull = visibilityValue == null;
                if ((mDirtyFlags & 0x38L) != 0x0L) {
                    mDirtyFlags |= isNull ? 128L : 64L;
                }
            }
        }
        // a missing visibility value hides the section
        final int viewVisibility = (mDirtyFlags & 0x38L) != 0x0L ? (isNull ? 8 : visibilityValue.intValue()) : 0;
        // Views are touched only for bits that are set, so the default 0 computed above is never
        // applied when visibility is untouched.
        if ((mDirtyFlags & 0x38L) != 0x0L) {
            this.mboundView0.setVisibility(viewVisibility);
        }
        if ((mDirtyFlags & 0x32L) != 0x0L) {
            TextViewBindingAdapter.setText(this.mboundView1, text);
        }
        if ((mDirtyFlags & 0x30L) != 0x0L) {
            TextViewUtils.setTextViewMovementMethod(this.mboundView1, movementMethod);
        }
        if ((mDirtyFlags & 0x34L) != 0x0L) {
            // Each row is gated by its own mask, so a row whose LiveData did not change keeps its
            // current model.
            this.mboundView21.setViewModel(carryOnBags);
        }
        if ((mDirtyFlags & 0x31L) != 0x0L) {
            this.mboundView22.setViewModel(checkedBags);
        }
        // The children run their pending bindings right after receiving new models, so both rows
        // show the values just set.
        executeBindingsOn(this.mboundView21);
        executeBindingsOn(this.mboundView22);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in this binding or in either included row counts; the lock is released
            // before the children are queried.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.mboundView21.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView22.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is bit 0x20; the children are invalidated too, so each row is fully redrawn on
            // the next pass.
            this.mDirtyFlags = 32L;
        }
        this.mboundView21.invalidateAll();
        this.mboundView22.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 3: {
                return this.onChangeModelVisibility((LiveData<Integer>) o, n2);
            }
            case 2: {
                return this.onChangeModelCarryOnBagsModel((LiveData<FareRowUiModel>) o, n2);
            }
            case 1: {
                return this.onChangeModelReminderText((LiveData<CharSequence>) o, n2);
            }
            case 0: {
                return this.onChangeModelCheckedBagsModel((LiveData<FareRowUiModel>) o, n2);
            }
        }
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        // Forwarded so both included rows use the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView21.setLifecycleOwner(lifecycleOwner);
        this.mboundView22.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setModel(final FlightBaggageFeesViewModel mModel) {
        this.mModel = mModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // 27 is the only variable id accepted; any other id returns false without touching the
        // model.
        if (27 == n) {
            this.setModel((FlightBaggageFeesViewModel) o);
            return true;
        }
        return false;
    }

    static {
        // Declares two includes inside the view at index 2, both of the same feature-row layout,
        // placed in slots 3 and 4 of the mapped array; no view is looked up by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(2,
                new String[]{"baggage_info_section_feature_row", "baggage_info_section_feature_row"},
                new int[]{3, 4},
                new int[]{AppResources.LayoutIds.baggage_info_section_feature_row, AppResources.LayoutIds.baggage_info_section_feature_row});
        sViewsWithIds = null;
    }
}
