/*
 * Holds the six digit inputs of the verification code layout and the PhoneVerificationState they
 * show. The behaviour is in VerificationCodesBindingImpl: inflate hands the inflated view to bind,
 * and bind always builds that subclass. The subclass finds each digit view by id and passes them
 * to the constructor here. mViewModel is written by the subclass's setViewModel and read back
 * through getViewModel.
 */
package com.pelratra.android.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.R;
import com.pelratra.android.phone.PhoneVerificationState;

/**
 * Binding of view_verification_code_input_layout: the six digit inputs of a verification code,
 * bound to a PhoneVerificationState.
 */
public abstract class VerificationCodesBinding extends ViewDataBinding {

    @NonNull
    public final EditText firstDigit;
    @NonNull
    public final EditText secondDigit;
    @NonNull
    public final EditText thirdDigit;
    @NonNull
    public final EditText fourthDigit;
    @NonNull
    public final EditText fifthDigit;
    @NonNull
    public final EditText sixthDigit;

    @Nullable
    protected PhoneVerificationState mViewModel;

    /**
     * localFieldCount is the number of observable fields the subclass watches. The subclass passes
     * 6, one per digit's live data.
     */
    protected VerificationCodesBinding(Object bindingComponent, View root, int localFieldCount,
            EditText firstDigit, EditText secondDigit, EditText thirdDigit,
            EditText fourthDigit, EditText fifthDigit, EditText sixthDigit) {
        super(bindingComponent, root, localFieldCount);
        this.firstDigit = firstDigit;
        this.secondDigit = secondDigit;
        this.thirdDigit = thirdDigit;
        this.fourthDigit = fourthDigit;
        this.fifthDigit = fifthDigit;
        this.sixthDigit = sixthDigit;
    }

    /**
     * Abstract because setting the model must also mark the binding dirty and request a rebind,
     * which only the subclass's flags can track.
     */
    public abstract void setViewModel(@Nullable PhoneVerificationState viewModel);

    @Nullable
    public PhoneVerificationState getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static VerificationCodesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The inflated view goes straight to bind, so the digit inputs are then looked up from it
        // by id.
        return bind(inflater.inflate(R.layout.view_verification_code_input_layout, root, attachToRoot));
    }

    @NonNull
    public static VerificationCodesBinding bind(@NonNull View view) {
        // The cast only selects the constructor's parameter type for the null component. Every
        // binding built here is the Impl, with no binding component.
        return new VerificationCodesBindingImpl((DataBindingComponent) null, view);
    }
}
