/*
 * Connects a form of four text rows, a same-drop-off switch and an add button to a
 * PriceAlertAddCarAlertViewModel through Android data binding. Each of the view model's seven
 * LiveData values is observed under a local field id from 0 to 6. A change sets one bit in
 * mDirtyFlags and requests a rebind; executeBindings later reads only the values whose bits are
 * set and writes them into the views. Setting a view model or calling invalidateAll sets bits that
 * make every value be read again. Clicks flow the other way: nine indexed listeners call back into
 * _internalCallbackOnClick, which calls the matching view model handler.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler;
import com.pelratra.android.pricealerts.params.PriceAlertAddCarAlertViewModel;
import callbacks.IndexedClickListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The view fields and mViewModel are not declared here but are written through this, so they come
 * from BaseParamsBinding; this class adds observation, rebinding and click dispatch.
 */
public class PriceAlertParamsBinding extends BaseParamsBinding implements IndexedClickListener.ClickCallback {
    /**
     * The layout has no included layouts and no views bound only by id, so mapBindings gets null
     * for both tables.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Root LinearLayout at bindings index 0, kept here because the parent constructor does not
     * take it.
     */
    private final LinearLayout mboundView0;

    /**
     * Each listener carries an index from 1 to 9 that _internalCallbackOnClick switches on; the
     * number in a field's name is not that index, e.g. mCallback219 carries 1 and mCallback227
     * carries 9.
     */
    private final View.OnClickListener mCallback227;
    private final View.OnClickListener mCallback225;
    private final View.OnClickListener mCallback223;
    private final View.OnClickListener mCallback221;
    private final View.OnClickListener mCallback219;
    private final View.OnClickListener mCallback226;
    private final View.OnClickListener mCallback224;
    private final View.OnClickListener mCallback222;
    private final View.OnClickListener mCallback220;

    /**
     * Bits of pending work: 0x1 to 0x40 are the seven LiveData values in local field id order,
     * 0x80 is a new view model and 0x100 is a full invalidation, which also attaches the click
     * listeners. It starts at -1, but the constructor's invalidateAll replaces that with 0x100. It
     * is read and written only under synchronized (this).
     */
    private long mDirtyFlags = -1;

    public PriceAlertParamsBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects the layout's 11 views into an array whose indexes match the casts
        // in the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private PriceAlertParamsBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 7 is the count of observed fields and matches the local field ids 0 to 6 used by
        // onFieldChange and executeBindings.
        super(bindingComponent, root, 7
                , (Button) bindings[10]
                , (TextInputLayout) bindings[8]
                , (TextInputEditText) bindings[9]
                , (TextInputLayout) bindings[6]
                , (TextInputEditText) bindings[7]
                , (TextInputLayout) bindings[4]
                , (TextInputEditText) bindings[5]
                , (TextInputLayout) bindings[1]
                , (TextInputEditText) bindings[2]
                , (SwitchMaterial) bindings[3]
        );
        // Clearing the tags removes the markers that mapBindings used to locate the views, so they
        // do not stay in the view tags.
        this.addButton.setTag(null);
        this.carTypesRow.setTag(null);
        this.carTypesText.setTag(null);
        this.datesRow.setTag(null);
        this.datesText.setTag(null);
        this.dropOffRow.setTag(null);
        this.dropOffText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pickupRow.setTag(null);
        this.pickupText.setTag(null);
        this.sameDropOffSwitch.setTag(null);
        // Stores this binding on the root view so that the binding can be found from the view.
        setRootTag(root);
        // listeners
        mCallback227 = new IndexedClickListener(this, 9);
        mCallback225 = new IndexedClickListener(this, 7);
        mCallback223 = new IndexedClickListener(this, 5);
        mCallback221 = new IndexedClickListener(this, 3);
        mCallback219 = new IndexedClickListener(this, 1);
        mCallback226 = new IndexedClickListener(this, 8);
        mCallback224 = new IndexedClickListener(this, 6);
        mCallback222 = new IndexedClickListener(this, 4);
        mCallback220 = new IndexedClickListener(this, 2);
        // Schedules the first full pass with bit 0x100, so the listeners are attached and every
        // value is read.
        invalidateAll();
    }

    /**
     * True while any bit is set, which includes the state right after construction.
     */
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
            // Replaces the flags rather than ORing into them: 0x100 is part of every mask that
            // executeBindings tests, so this bit alone forces all values to be read again and the
            // listeners to be set again.
            mDirtyFlags = 256;
        }
        // Queues the binding pass rather than running it at once.
        requestRebind();
    }

    /**
     * Called by the LiveData observers. localFieldId is the slot that was passed to
     * updateLiveDataRegistration, and the return value tells whether a rebind is needed; an
     * unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSameDropOffChecked((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSaveEnabled((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelCarTypesText((LiveData<CharSequence>) object, fieldId);
            case 3 :
                return onChangeViewModelDatesText((LiveData<CharSequence>) object, fieldId);
            case 4 :
                return onChangeViewModelDropOffVisible((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelDropOffText((LiveData<CharSequence>) object, fieldId);
            case 6 :
                return onChangeViewModelPickupText((LiveData<CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSameDropOffChecked(LiveData<Boolean> ViewModelSameDropOffChecked, int fieldId) {
        // Only fieldId 0, a change of the observed object as a whole, marks the binding dirty; any
        // other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                    // Bit 0x1 is matched only by mask 0x181 in executeBindings, so only the
                    // switch's checked state is refreshed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSaveEnabled(LiveData<Boolean> ViewModelSaveEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // Bit 0x2 is matched only by mask 0x182, so only the add button's enabled
                    // state is refreshed.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each of the handlers below sets its own bit: 0x4 car types text, 0x8 dates text, 0x10
     * drop-off visibility, 0x20 drop-off text and 0x40 pickup text.
     */
    private boolean onChangeViewModelCarTypesText(LiveData<CharSequence> ViewModelCarTypesText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDatesText(LiveData<CharSequence> ViewModelDatesText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDropOffVisible(LiveData<Boolean> ViewModelDropOffVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDropOffText(LiveData<CharSequence> ViewModelDropOffText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPickupText(LiveData<CharSequence> ViewModelPickupText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 56, the view model. Any other id changes nothing and returns false,
     * so the caller can tell the variable was not set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (56 == variableId) {
            setViewModel((com.pelratra.android.pricealerts.params.PriceAlertAddCarAlertViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.pelratra.android.pricealerts.params.PriceAlertAddCarAlertViewModel ViewModel) {
        // The field is written before the lock is taken. Bit 0x80 then makes executeBindings read
        // every value from the new view model and move each observer registration to that view
        // model's LiveData.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that variable 56 changed, then queues a rebind.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * Runs the rebind pass: the pending bits choose which view model values to read, re-register
     * and write into the views.
     */
    @Override
    protected void executeBindings() {
        // Takes the flags and clears them in one locked step, so a change that arrives during this
        // pass sets new bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals default to null, false or 0, and those defaults are what the views receive when
        // the view model or a LiveData is null.
        java.lang.CharSequence writeViewModelCarTypesText = null;
        java.lang.CharSequence writeViewModelDatesText = null;
        boolean readViewModelSaveEnabled = false;
        com.pelratra.android.pricealerts.params.PriceAlertAddCarAlertViewModel ViewModel = mViewModel;
        java.lang.CharSequence readViewModelDropOffText = null;
        int readViewModelSaveText = 0;
        java.lang.CharSequence readViewModelPickupText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSameDropOffChecked = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> ViewModelCarTypesText = null;
        java.lang.Boolean ViewModelDropOffVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSaveEnabled = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> ViewModelDatesText = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> ViewModelDropOffText2 = null;
        boolean readViewModelSameDropOffChecked = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelDropOffVisible = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelPickupText = null;

        // 0x1ff covers all nine bits. Each inner mask is one value bit plus 0x180, so a new view
        // model or a full invalidation reads every value again. Example: if only the drop-off text
        // changed, dirtyFlags is 0x20 and only the 0x1a0 block runs.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.sameDropOffChecked
                    ViewModelSameDropOffChecked = ViewModel.getSameDropOffChecked();
                }
                // Registering under slot 0 routes later changes to case 0 of onFieldChange. With a
                // null LiveData, the previous observer for that slot is dropped.
                updateLiveDataRegistration(0, ViewModelSameDropOffChecked);
                // safeUnbox turns a missing value into false, so the switch is unchecked when no
                // value is available.
                readViewModelSameDropOffChecked = ViewDataBinding.safeUnbox(ViewModelSameDropOffChecked != null ? ViewModelSameDropOffChecked.getValue() : null);
            }
            if ((dirtyFlags & 0x182L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.saveEnabled
                    ViewModelSaveEnabled = ViewModel.getSaveEnabled();
                }
                updateLiveDataRegistration(1, ViewModelSaveEnabled);
                readViewModelSaveEnabled = ViewDataBinding.safeUnbox(ViewModelSaveEnabled != null ? ViewModelSaveEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x184L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.carTypesText
                    ViewModelCarTypesText = ViewModel.getCarTypesText();
                }
                updateLiveDataRegistration(2, ViewModelCarTypesText);
                if (ViewModelCarTypesText != null) {
                    writeViewModelCarTypesText = ViewModelCarTypesText.getValue();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.datesText
                    ViewModelDatesText = ViewModel.getDatesText();
                }
                updateLiveDataRegistration(3, ViewModelDatesText);
                if (ViewModelDatesText != null) {
                    writeViewModelDatesText = ViewModelDatesText.getValue();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.dropOffVisible
                    ViewModelDropOffVisible = ViewModel.getDropOffVisible();
                }
                updateLiveDataRegistration(4, ViewModelDropOffVisible);
                if (ViewModelDropOffVisible != null) {
                    ViewModelDropOffVisibleGetValue = ViewModelDropOffVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.dropOffText
                    ViewModelDropOffText2 = ViewModel.getDropOffText();
                }
                updateLiveDataRegistration(5, ViewModelDropOffText2);
                if (ViewModelDropOffText2 != null) {
                    readViewModelDropOffText = ViewModelDropOffText2.getValue();
                }
            }
            // saveText comes from a plain getter, not from LiveData, so it is read only on the
            // 0x80 or 0x100 bits; a later change reaches the button only on such a pass.
            if ((dirtyFlags & 0x180L) != 0 && ViewModel != null) {
                // read viewModel.saveText
                readViewModelSaveText = ViewModel.getSaveText();
            }
            // Mask 0x1c0 is the pickup bit 0x40 plus 0x180.
            if ((dirtyFlags & 0x1c0L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.pickupText
                    ViewModelPickupText = ViewModel.getPickupText();
                }
                updateLiveDataRegistration(6, ViewModelPickupText);
                if (ViewModelPickupText != null) {
                    readViewModelPickupText = ViewModelPickupText.getValue();
                }
            }
        }
        // Views are written only for the bits that are set, using the values gathered above.
        if ((dirtyFlags & 0x182L) != 0) {
            this.addButton.setEnabled(readViewModelSaveEnabled);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // When there is no view model, readViewModelSaveText is still 0 at this point.
            TextViewStyler.setTextResId(this.addButton, readViewModelSaveText);
        }
        // Listeners are attached only on a full invalidation. They read mViewModel when clicked,
        // so a new view model needs no new listeners.
        if ((dirtyFlags & 0x100L) != 0) {
            // The row and the text of each field get separate listeners whose indexes lead to the
            // same handler, e.g. indexes 8 and 9 both call onCarTypesClicked.
            this.carTypesRow.setOnClickListener(mCallback226);
            this.carTypesText.setOnClickListener(mCallback227);
            this.datesRow.setOnClickListener(mCallback224);
            this.datesText.setOnClickListener(mCallback225);
            this.dropOffRow.setOnClickListener(mCallback222);
            this.dropOffText.setOnClickListener(mCallback223);
            this.pickupRow.setOnClickListener(mCallback219);
            this.pickupText.setOnClickListener(mCallback220);
            this.sameDropOffSwitch.setOnClickListener(mCallback221);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.carTypesText, writeViewModelCarTypesText);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.datesText, writeViewModelDatesText);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // Gets the boxed value, which is null when there is no view model or the LiveData
            // holds no value.
            ViewVisibilityUtils.setViewVisible(this.dropOffRow, ViewModelDropOffVisibleGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            TextViewBindingAdapter.setText(this.dropOffText, readViewModelDropOffText);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            TextViewBindingAdapter.setText(this.pickupText, readViewModelPickupText);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // The switch is set here from sameDropOffChecked and is also wired above, through
            // index 3, to onSameDropOffClicked.
            CompoundButtonBindingAdapter.setChecked(this.sameDropOffSwitch, readViewModelSameDropOffChecked);
        }
    }

    /**
     * sourceId is the index given to each IndexedClickListener in the constructor. Every case
     * reads mViewModel at click time and does nothing when it is null, so clicks before
     * setViewModel have no effect. Indexes 1 and 2 go to pickup, 3 to the switch, 4 and 5 to
     * drop-off, 6 and 7 to dates, and 8 and 9 to car types.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        switch(sourceId) {
            case 1: {
                // viewModel
                com.pelratra.android.pricealerts.params.PriceAlertAddCarAlertViewModel ViewModel = mViewModel;
                // viewModel.onPickupClicked()
                if (ViewModel != null) {
                    ViewModel.onPickupClicked();
                }
                break;
            }
            case 2: {
                // viewModel
                com.pelratra.android.pricealerts.params.PriceAlertAddCarAlertViewModel ViewModel = mViewModel;
                // viewModel.onPickupClicked()
                if (ViewModel != null) {
                    ViewModel.onPickupClicked();
                }
                break;
            }
            case 3: {
                // viewModel
                com.pelratra.android.pricealerts.params.PriceAlertAddCarAlertViewModel ViewModel = mViewModel;
                // viewModel.onSameDropOffClicked()
                if (ViewModel != null) {
                    ViewModel.onSameDropOffClicked();
                }
                break;
            }
            case 4: {
                // viewModel
                com.pelratra.android.pricealerts.params.PriceAlertAddCarAlertViewModel ViewModel = mViewModel;
                // viewModel.onDropOffClicked()
                if (ViewModel != null) {
                    ViewModel.onDropOffClicked();
                }
                break;
            }
            case 5: {
                // viewModel
                com.pelratra.android.pricealerts.params.PriceAlertAddCarAlertViewModel ViewModel = mViewModel;
                // viewModel.onDropOffClicked()
                if (ViewModel != null) {
                    ViewModel.onDropOffClicked();
                }
                break;
            }
            case 6: {
                // viewModel
                com.pelratra.android.pricealerts.params.PriceAlertAddCarAlertViewModel ViewModel = mViewModel;
                // viewModel.onDatesClicked()
                if (ViewModel != null) {
                    ViewModel.onDatesClicked();
                }
                break;
            }
            case 7: {
                // viewModel
                com.pelratra.android.pricealerts.params.PriceAlertAddCarAlertViewModel ViewModel = mViewModel;
                // viewModel.onDatesClicked()
                if (ViewModel != null) {
                    ViewModel.onDatesClicked();
                }
                break;
            }
            case 8: {
                // viewModel
                com.pelratra.android.pricealerts.params.PriceAlertAddCarAlertViewModel ViewModel = mViewModel;
                // viewModel.onCarTypesClicked()
                if (ViewModel != null) {
                    ViewModel.onCarTypesClicked();
                }
                break;
            }
            case 9: {
                // viewModel
                com.pelratra.android.pricealerts.params.PriceAlertAddCarAlertViewModel ViewModel = mViewModel;
                // viewModel.onCarTypesClicked()
                if (ViewModel != null) {
                    ViewModel.onCarTypesClicked();
                }
                break;
            }
        }
    }
}
