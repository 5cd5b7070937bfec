/*
 * Keeps six digit inputs and the view model's list of per-digit MutableLiveData in step in both
 * directions. Typing goes through a TextWatcher into the matching live data. A change in a watched
 * live data marks the binding dirty, and executeBindings copies each value back into its input.
 * Both directions write only when the values differ, so an edit does not bounce between them.
 * mDirtyFlags, read and written under synchronized blocks, records pending work between
 * setViewModel, onFieldChange and executeBindings.
 */
package com.pelratra.android.appbase.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.BR;
import com.pelratra.android.appbase.R;
import com.pelratra.android.core.viewmodel.SingleLiveEvent;
import com.pelratra.android.phone.PhoneVerificationListenersKt;
import com.pelratra.android.phone.PhoneVerificationState;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;

/**
 * Shows each digit of the view model's code in its input and writes what is typed back to it;
 * focus moves from digit to digit (and a paste fills them all) through the shared listeners.
 */
public class VerificationCodesBindingImpl extends VerificationCodesBinding {

    /**
     * Same order as the view model's digit list: input i pairs with live data i from
     * getVerificationCodeDigits.
     */
    private final EditText[] digits;
    /** The last digit entered calls this, which tells the view model's code-complete listener. */
    private final SingleLiveEvent<Unit> codeComplete = new SingleLiveEvent<Unit>() {
        @Override
        public void setValue(Unit value) {
            // setValue is overridden, so nothing is stored; each call only forwards to the model's
            // event, and with no model yet it is dropped.
            if (mViewModel != null) {
                mViewModel.getOnCodeComplete().call();
            }
        }
    };
    /**
     * Overwritten by invalidateAll at the end of the constructor, so the first bind always runs.
     */
    private long mDirtyFlags = -1L;

    public VerificationCodesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 6 reserves one observed field per digit; executeBindings registers digit i's
        // live data as field i.
        super(bindingComponent, root, 6,
                root.findViewById(R.id.firstDigit), root.findViewById(R.id.secondDigit),
                root.findViewById(R.id.thirdDigit), root.findViewById(R.id.fourthDigit),
                root.findViewById(R.id.fifthDigit), root.findViewById(R.id.sixthDigit));
        digits = new EditText[]{firstDigit, secondDigit, thirdDigit, fourthDigit, fifthDigit, sixthDigit};
        for (int i = 0; i < digits.length; i++) {
            // Copied per pass so that each watcher writes to its own digit's live data.
            final int index = i;
            digits[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    MutableLiveData<String> digit = digitOf(index);
                    String text = s.toString();
                    // Skips the write when no model is set, when the list is too short, or when
                    // the text already matches. The last case is what executeBindings' own setText
                    // produces, so that write does not travel back.
                    if (digit != null && !Objects.equals(digit.getValue(), text)) {
                        digit.setValue(text);
                    }
                }
            });
            // Each input gets listeners that know all six inputs and the completion event above.
            PhoneVerificationListenersKt.setVerificationCodeListeners(digits[i], codeComplete,
                    firstDigit, secondDigit, thirdDigit, fourthDigit, fifthDigit, sixthDigit);
        }
        setRootTag(root);
        // Marks everything dirty and schedules the first bind; this must come after setRootTag.
        invalidateAll();
    }

    /**
     * Returns null when no model is set or the list is shorter than index. For example, with a
     * four-entry list the fifth and sixth inputs stay unbound and are cleared on the next bind.
     */
    private MutableLiveData<String> digitOf(int index) {
        PhoneVerificationState viewModel = mViewModel;
        if (viewModel == null) {
            return null;
        }
        List<MutableLiveData<String>> list = viewModel.getVerificationCodeDigits();
        return index < list.size() ? list.get(index) : null;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 7 lies above the six field bits (0 to 5) and the view-model bit (6), so it
            // stands for a full rebind.
            mDirtyFlags = 1L << 7;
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
    public boolean setVariable(int variableId, Object variable) {
        // viewModel is the only variable this layout accepts; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((PhoneVerificationState) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PhoneVerificationState viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // Bit 6 marks a model change; digitOf reads mViewModel, which is already assigned
            // above.
            mDirtyFlags |= 1L << 6;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // localFieldId 0 to 5 is the digit whose live data changed; a change in the third
            // digit sets bit 2. Returning true asks for a rebind.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before reading, so a change that arrives during the loop sets a new bit and
            // schedules another pass.
            mDirtyFlags = 0;
        }
        PhoneVerificationState viewModel = mViewModel;
        for (int i = 0; i < digits.length; i++) {
            MutableLiveData<String> digit = digitOf(i);
            // Each digit's live data is watched, so a reset of the code empties the inputs.
            updateLiveDataRegistration(i, digit);
            String value = digit != null ? digit.getValue() : null;
            String shown = digits[i].getText().toString();
            // Value "4" with shown "" sets "4". Null with shown "7" clears the input. Null with
            // shown "" leaves it alone. The watcher then finds the live data already equal and
            // does not write it back.
            if (value != null && !value.equals(shown) || value == null && !shown.isEmpty()) {
                digits[i].setText(value);
            }
            // Replaced on every bind; with no model the focus listener is removed.
            digits[i].setOnFocusChangeListener(viewModel != null ? viewModel.getOnFocusChange() : null);
        }
    }
}
