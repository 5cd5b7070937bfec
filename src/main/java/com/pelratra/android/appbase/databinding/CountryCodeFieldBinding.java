/*
 * Binds a CountryCodeItemModel to a ConstraintLayout root that holds four TextViews: code, flag,
 * name and region code. setModel stores the model, raises a dirty bit and asks for a rebind.
 * executeBindings later takes and clears the bits under the lock, reads the model's values and
 * writes them to the views. A click on the root is passed to the model through one
 * CountryCodeClickListener that is reused across binds. No observable fields are tracked, so only
 * setModel and invalidateAll start a rebind.
 */
package com.pelratra.android.appbase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.BR;
import com.pelratra.android.appbase.profile.travelers.ui.CountryCodeItemModel;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils;

public class CountryCodeFieldBinding extends CountryCodeFieldBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 marks a new model and 0x2 a full invalidate, and executeBindings acts when either is
     * set (mask 0x3). The starting -1 has every bit set until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout boundView0;
    @Nullable
    private CountryCodeFieldBinding.CountryCodeClickListener modelClickListener;
    public CountryCodeFieldBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers five views from the root into slots: slot 0 is the root
        // ConstraintLayout and slots 1 to 4 are the text views handed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CountryCodeFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields this binding watches, which matches the empty
        // switch in onFieldChange.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.code.setTag(null);
        this.flag.setTag(null);
        this.boundView0 = (ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.name.setTag(null);
        this.regionCode.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and schedules the first bind, so the views are filled even before setModel
        // (with null values in that case).
        invalidateAll();
    }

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
            // Assignment replaces the starting -1 with only the full-rebind bit, and that bit
            // alone still passes the 0x3 test in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setModel(@Nullable CountryCodeItemModel Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.model == variableId) {
            setModel((CountryCodeItemModel) variable);
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setModel during this bind raises a fresh
            // bit and gets another pass. With a null model every local stays null, so the views
            // get null text and the root loses its click listener.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CountryCodeItemModel model = mModel;
        java.lang.CharSequence modelName = null;
        CountryCodeFieldBinding.CountryCodeClickListener modelClickListenerValue = null;
        java.lang.CharSequence modelRegionCode = null;
        java.lang.String modelFlag = null;
        java.lang.CharSequence modelCode = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                // read model.name
                modelName = model.getName();
                // read model.countryCodeClickListener
                CountryCodeFieldBinding.CountryCodeClickListener modelClickListener = this.modelClickListener;
                if (modelClickListener == null) {
                    modelClickListener = new CountryCodeClickListener();
                    this.modelClickListener = modelClickListener;
                }
                // model is non-null here, so setValue returns the listener itself.
                modelClickListenerValue = modelClickListener.setValue(model);
                // read model.regionCode
                modelRegionCode = model.getRegionCode();
                // read model.flag
                modelFlag = model.getFlag();
                // read model.code
                modelCode = model.getCode();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.code, modelCode);
            TextViewUtils.setTextWithUnicode(this.flag, modelFlag);
            this.boundView0.setOnClickListener(modelClickListenerValue);
            TextViewBindingAdapter.setText(this.name, modelName);
            TextViewBindingAdapter.setText(this.regionCode, modelRegionCode);
        }
    }

    // listener class


    public static class CountryCodeClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the last bound model, which onClick dereferences. setValue hands out the listener
         * only when this is non-null.
         */
        private CountryCodeItemModel value;
        public CountryCodeFieldBinding.CountryCodeClickListener setValue(CountryCodeItemModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCountryCodeClick(arg0); 
        }
    }
}
