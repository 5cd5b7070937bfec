/*
 * Binds one selectable option row to a TransportationTypeOption. It sets the title text, the
 * checked state of the checkbox, the enabled state of the container, checkbox and title, and a
 * click handler on the container. Nothing is observed (zero local fields), so the row updates only
 * when setModel or invalidateAll sets a dirty bit and executeBindings runs. Later changes inside
 * the model are not shown until one of those is called again. Clicks go through one reused
 * OptionClickListener, which forwards them to the model's onItemClicked.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrontdoorFlightOptionBinding extends FrontdoorFlightOptionBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final androidx.constraintlayout.widget.ConstraintLayout optionContainer;
    /**
     * Created on the first binding pass with a non-null model and reused after that; setValue
     * points it at the current model.
     */
    private FrontdoorFlightOptionBinding.OptionClickListener clickListener;

    private long mDirtyFlags = -1;

    public FrontdoorFlightOptionBinding(DataBindingComponent bindingComponent, View root) {
        // Three views are mapped: the container at index 0, the checkbox at 1 and the title at 2;
        // the last two go to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FrontdoorFlightOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[2]
            );
        this.optionContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.optionContainer.setTag(null);
        this.optionTitle.setTag(null);
        this.optionCheckbox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 on its own satisfies the 0x3 mask, so a full invalidation rebinds every
                // view.
                mDirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because no field is observed, so every call returns false.
        switch(localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 27 is accepted; any other id returns false and leaves the model
        // unchanged.
        if (27 == variableId) {
            setModel((com.pelratra.android.frontdoor.searchforms.flight.parameters.TransportationTypeOption) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.pelratra.android.frontdoor.searchforms.flight.parameters.TransportationTypeOption Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 marks a new model, and it leads to the same full rebind as bit 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence modelTitle = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelIsEnabled = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelIsSelected = false;
        com.pelratra.android.frontdoor.searchforms.flight.parameters.TransportationTypeOption model = mModel;
        FrontdoorFlightOptionBinding.OptionClickListener androidOptionsBasicViewModelOnItemClickedAndroidViewViewAndroidOptionsBasicViewModel = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the title stays null and both flags stay false, so the row
                // shows empty, unchecked and disabled.
                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.isEnabled()
                    androidxDatabindingViewDataBindingSafeUnboxModelIsEnabled = model.isEnabled();
                    // read model.isSelected()
                    androidxDatabindingViewDataBindingSafeUnboxModelIsSelected = model.isSelected();
                }


                // When the model is null the listener variable stays null, so setOnClickListener
                // below removes the container's click handler.
                if (model != null) {
                    // read (model)::onItemClicked
                    androidOptionsBasicViewModelOnItemClickedAndroidViewViewAndroidOptionsBasicViewModel = (((clickListener == null) ? (clickListener = new OptionClickListener()) : clickListener).setValue(model));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.optionContainer.setOnClickListener(androidOptionsBasicViewModelOnItemClickedAndroidViewViewAndroidOptionsBasicViewModel);
            // The same enabled flag is applied to the container, checkbox and title, so all three
            // change state together.
            this.optionContainer.setEnabled(androidxDatabindingViewDataBindingSafeUnboxModelIsEnabled);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.optionCheckbox, androidxDatabindingViewDataBindingSafeUnboxModelIsSelected);
            this.optionCheckbox.setEnabled(androidxDatabindingViewDataBindingSafeUnboxModelIsEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.optionTitle, modelTitle);
            this.optionTitle.setEnabled(androidxDatabindingViewDataBindingSafeUnboxModelIsEnabled);
        }
    }
    public static class OptionClickListener implements android.view.View.OnClickListener{
        private com.pelratra.android.frontdoor.searchforms.flight.parameters.TransportationTypeOption value;
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view to the model stored by the last setValue call.
            this.value.onItemClicked(view); 
        }
        public FrontdoorFlightOptionBinding.OptionClickListener setValue(com.pelratra.android.frontdoor.searchforms.flight.parameters.TransportationTypeOption value) {
            this.value = value;
            // Returning null for a null model lets the caller install no listener at all instead
            // of one with no model to call.
            return value == null ? null : this;
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
