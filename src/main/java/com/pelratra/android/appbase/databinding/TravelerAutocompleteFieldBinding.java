/*
 * Binds a labelled autocomplete text field to an options field model: a label, a mandatory marker,
 * a text input layout and its autocomplete view. Plain model properties are read only when the
 * model is set or everything is invalidated. Six LiveData values (contents, options, error
 * message, end icon resource, error content description and error drawable) are observed under
 * local ids 0 to 5. When one of them changes, onFieldChange sets its own dirty bit, and
 * executeBindings rereads and re-registers just the groups whose masks include that bit before
 * applying them to the views. Bit 0x40 marks a new model and 0x80 a full invalidation, and every
 * mask tested contains both.
 */
package com.pelratra.android.appbase.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.BR;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TravelerAutocompleteFieldBinding extends AutocompleteFieldBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private final com.google.android.material.textfield.MaterialAutoCompleteTextView autocompleteView;
    /**
     * Bits 0x1 to 0x20 match LiveData local ids 0 to 5 one for one; 0x40 is set by setModel and
     * 0x80 by invalidateAll.
     */
    private long mDirtyFlags = -1;

    public TravelerAutocompleteFieldBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots are mapped: 0 is the root layout, 1 the label, 2 the mandatory marker, 3 the
        // input layout and 4 the autocomplete view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TravelerAutocompleteFieldBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 reserves local field ids 0 to 5 for the LiveData registrations made in
        // executeBindings and dispatched by onFieldChange.
        super(bindingComponent, root, 6
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
        );
        this.autoCompleteTextInputLayout.setTag(null);
        this.autocompleteLabel.setTag(null);
        this.autocompleteMandatory.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.autocompleteView = (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[4];
        this.autocompleteView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x80 is set, but every branch in executeBindings includes that bit. A full
                // pass therefore rereads every property, re-registers all six LiveData and
                // reapplies every view.
                mDirtyFlags = 0x80L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Any other variable id returns false, so the caller can tell this binding does not
            // hold that variable.
            if (BR.model == variableId) {
                setModel((com.pelratra.android.appbase.profile.travelers.ui.OptionsTextFieldModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setModel(com.pelratra.android.appbase.profile.travelers.ui.OptionsTextFieldModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // The OR keeps any LiveData bits already pending. 0x40 alone is enough to run every
            // group, because each mask contains it.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the first argument given to updateLiveDataRegistration in
        // executeBindings; an id outside 0 to 5 returns false and asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelFieldContents((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelOptions((androidx.lifecycle.LiveData<java.util.List<java.lang.String>>) object, fieldId);
            case 2 :
                return onChangeModelErrorMessage((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 3 :
                return onChangeModelEndIconDrawableResId((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeModelErrorContentDescription((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelErrorDrawableResId((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelFieldContents(androidx.lifecycle.LiveData<java.lang.String> ModelFieldContents, int fieldId) {
        // Only a whole-value notification (BR._all) counts. Returning true lets the base class
        // request a rebind, and bit 0x1 limits that rebind to the contents group.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelOptions(androidx.lifecycle.LiveData<java.util.List<java.lang.String>> ModelOptions, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelErrorMessage(androidx.lifecycle.LiveData<java.lang.CharSequence> ModelErrorMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEndIconDrawableResId(androidx.lifecycle.LiveData<java.lang.Integer> ModelEndIconDrawableResId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelErrorContentDescription(androidx.lifecycle.LiveData<java.lang.String> ModelErrorContentDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelErrorDrawableResId(androidx.lifecycle.LiveData<java.lang.Integer> ModelErrorDrawableResId, int fieldId) {
        // This LiveData shares the 0xf0 group with the error content description, so a new
        // drawable also rereads and reapplies the description, and the reverse.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives while binding
        // sets new bits and causes another pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelIsEditable = false;
        java.lang.CharSequence modelErrorMessageGetValue = null;
        java.lang.Integer modelEndIconDrawableResIdGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelEndIconDrawableResId = null;
        java.lang.String modelStartIconContentDescription = null;
        java.lang.String modelFieldContentsGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelErrorDrawableResId = null;
        java.lang.String modelErrorContentDescriptionGetValue = null;
        com.pelratra.android.appbase.profile.travelers.ui.OptionsTextFieldModel model = mModel;
        androidx.lifecycle.LiveData<java.lang.String> modelFieldContents = null;
        java.lang.CharSequence modelHintText = null;
        int modelEndIconMode = 0;
        androidx.lifecycle.LiveData<java.lang.CharSequence> modelErrorMessage = null;
        androidx.lifecycle.LiveData<java.lang.String> modelErrorContentDescription = null;
        java.lang.CharSequence modelLabel = null;
        int modelInputType = 0;
        java.util.List modelExtraTextWatchers = null;
        java.lang.CharSequence modelPlaceholderText = null;
        boolean modelIsMandatory = false;
        com.pelratra.android.core.ui.tooling.widget.text.SimpleTextWatcher modelTextWatcher = null;
        java.lang.Integer modelErrorDrawableResIdGetValue = null;
        java.lang.String modelEndIconContentDescription = null;
        androidx.lifecycle.LiveData<java.util.List<java.lang.String>> modelOptions = null;
        java.lang.Integer modelStartIconDrawableResId = null;
        java.util.List<java.lang.String> modelOptionsGetValue = null;
        kotlin.jvm.functions.Function1<android.view.View, kotlin.Unit> endIconClickListener = null;
        kotlin.jvm.functions.Function1<android.view.View, kotlin.Unit> modelStartIconClickListener = null;

        // 0xff covers every bit; when none is set, nothing is read, and each view branch below is
        // skipped too.
        if ((dirtyFlags & 0xffL) != 0) {

            // 0xc0 means a new model or a full invalidation. The values read here are not
            // LiveData, so later changes to them show only after another setModel or
            // invalidateAll.
            if ((dirtyFlags & 0xc0L) != 0) {

                // With a null model the booleans stay false, the ints 0 and the rest null. The
                // field is then disabled, not marked mandatory and given end icon mode 0. The hint
                // text is resolved with the root view's context.
                if (model != null) {
                    // read model.isEditable
                    modelIsEditable = model.isEditable();
                    // read model.startIconContentDescription
                    modelStartIconContentDescription = model.getStartIconContentDescription();
                    // read model.isMandatory
                    modelIsMandatory = model.isMandatory();
                    // read model.textWatcher
                    modelTextWatcher = model.getTextWatcher();
                    // read model.placeholderText
                    modelPlaceholderText = model.getPlaceholderText();
                    // read model.hintText
                    modelHintText = model.getHintText(getRoot().getContext());
                    // read model.label
                    modelLabel = model.getLabel();
                    // read model.inputType
                    modelInputType = model.getInputType();
                    // read model.startIconClickListener
                    modelStartIconClickListener = model.getStartIconClickListener();
                    // read model.endIconMode
                    modelEndIconMode = model.getEndIconMode();
                    // read model.extraTextWatchers
                    modelExtraTextWatchers = model.getExtraTextWatchers();
                    // read model.startIconDrawableResId
                    modelStartIconDrawableResId = model.getStartIconDrawableResId();
                }
            }
            // The end icon click listener and content description are plain getters but sit in the
            // end icon LiveData group. Example: that LiveData emits, bit 0x8 is set, and only this
            // read and setTextDrawableEndResource run.
            if ((dirtyFlags & 0xc8L) != 0) {

                if (model != null) {
                    // read model.endIconClickListener
                    endIconClickListener = model.getEndIconClickListener();
                    // read model.endIconDrawableResId
                    modelEndIconDrawableResId = model.getEndIconDrawableResId();
                    // read model.endIconContentDescription
                    modelEndIconContentDescription = model.getEndIconContentDescription();
                }

                // Registering under id 3 routes change notifications from the LiveData the model
                // now returns to onChangeModelEndIconDrawableResId; with a null model, null is
                // passed for that id.
                updateLiveDataRegistration(3, modelEndIconDrawableResId);

                // getValue can be null before the LiveData holds a value, and that null goes on to
                // the end drawable binder unchanged.
                if (modelEndIconDrawableResId != null) {
                    // read model.endIconDrawableResId.getValue()
                    modelEndIconDrawableResIdGetValue = modelEndIconDrawableResId.getValue();
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                if (model != null) {
                    // read model.fieldContents
                    modelFieldContents = model.getFieldContents();
                }

                // Id 0 ties the contents LiveData to onChangeModelFieldContents, which sets 0x1 so
                // that only this read and the setText on the autocomplete view rerun.
                updateLiveDataRegistration(0, modelFieldContents);

                if (modelFieldContents != null) {
                    // read model.fieldContents.getValue()
                    modelFieldContentsGetValue = modelFieldContents.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                if (model != null) {
                    // read model.options
                    modelOptions = model.getOptions();
                }

                // Id 1 ties the options LiveData to onChangeModelOptions and bit 0x2, which reruns
                // this read and setAutocompleteTextOptions.
                updateLiveDataRegistration(1, modelOptions);

                if (modelOptions != null) {
                    // read model.options.getValue()
                    modelOptionsGetValue = modelOptions.getValue();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                if (model != null) {
                    // read model.errorMessage
                    modelErrorMessage = model.getErrorMessage();
                }

                // Id 2 ties the error message LiveData to bit 0x4, which reruns this read and
                // setError.
                updateLiveDataRegistration(2, modelErrorMessage);

                if (modelErrorMessage != null) {
                    // read model.errorMessage.getValue()
                    modelErrorMessageGetValue = modelErrorMessage.getValue();
                }
            }
            if ((dirtyFlags & 0xf0L) != 0) {

                if (model != null) {
                    // read model.errorContentDescription
                    modelErrorContentDescription = model.getErrorContentDescription();
                    // read model.errorDrawableResId
                    modelErrorDrawableResId = model.getErrorDrawableResId();
                }

                // Both error LiveData are registered in one branch, under ids 4 and 5, because
                // both values feed the single setTextErrorDrawable call.
                updateLiveDataRegistration(4, modelErrorContentDescription);
                updateLiveDataRegistration(5, modelErrorDrawableResId);

                if (modelErrorContentDescription != null) {
                    // read model.errorContentDescription.getValue()
                    modelErrorContentDescriptionGetValue = modelErrorContentDescription.getValue();
                }
                if (modelErrorDrawableResId != null) {
                    // read model.errorDrawableResId.getValue()
                    modelErrorDrawableResIdGetValue = modelErrorDrawableResId.getValue();
                }
            }
        }
        // These values are reapplied only on a model change or full invalidation, never because
        // one of the LiveData changed.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.autoCompleteTextInputLayout.setEnabled(modelIsEditable);
            this.autoCompleteTextInputLayout.setEndIconMode(modelEndIconMode);
            this.autoCompleteTextInputLayout.setPlaceholderText(modelPlaceholderText);
            com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils.setTextDrawableStartResource(this.autoCompleteTextInputLayout, modelStartIconDrawableResId, modelStartIconContentDescription, null, modelStartIconClickListener);
            TextViewBindingAdapter.setText(this.autocompleteLabel, modelLabel);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.autocompleteMandatory, modelIsMandatory);
            this.autocompleteView.setHint(modelHintText);
            com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils.bindTextWatcher(this.autocompleteView, modelTextWatcher);
            com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils.bindTextWatchers(this.autocompleteView, modelExtraTextWatchers);
            // setInputType is guarded by the build SDK level, so below level 3 the model's input
            // type is not applied.
            if (getBuildSdkInt() >= 3) {
                this.autocompleteView.setInputType(modelInputType);
            }
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // A null message value, from a null model, null LiveData or an unset value, goes
            // straight to setError, which clears the error shown.
            this.autoCompleteTextInputLayout.setError(modelErrorMessageGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils.setTextDrawableEndResource(this.autoCompleteTextInputLayout, modelEndIconDrawableResIdGetValue, modelEndIconContentDescription, null, endIconClickListener);
        }
        if ((dirtyFlags & 0xf0L) != 0) {

            // The drawable and its content description come from the same 0xf0 read, so the two
            // always arrive together.
            com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils.setTextErrorDrawable(this.autoCompleteTextInputLayout, modelErrorDrawableResIdGetValue, modelErrorContentDescriptionGetValue, null, null);
        }
        // This runs after the watchers were bound in the 0xc0 block. On a full or model-change
        // pass, the new text is therefore set with the model's watchers already attached.
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.autocompleteView, modelFieldContentsGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The options are applied last; the list is null when the model, its options LiveData
            // or that LiveData's value is null.
            com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils.setAutocompleteTextOptions(this.autocompleteView, modelOptionsGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.fieldContents
        flag 1 (0x2L): model.options
        flag 2 (0x4L): model.errorMessage
        flag 3 (0x8L): model.endIconDrawableResId
        flag 4 (0x10L): model.errorContentDescription
        flag 5 (0x20L): model.errorDrawableResId
        flag 6 (0x40L): model
        flag 7 (0x80L): null
    flag mapping end*/
}
