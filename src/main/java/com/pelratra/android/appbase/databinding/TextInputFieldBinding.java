/*
 * Binds a FormField to a form row made of a label, a mandatory marker, a TextInputEditText and its
 * TextInputLayout. Six LiveData values of the model are observed in slots 0 to 5: contents, error
 * message, end icon drawable, helper description, error content description and error drawable. A
 * change in slot n sets dirty bit 1<<n, setModel sets 0x40 and invalidateAll sets 0x80.
 * executeBindings takes and clears the bits, then re-registers, reads and writes only the groups
 * whose bit or the model or full bits are set. Plain properties such as label, input type and
 * listeners are read only when the model changes or everything is invalidated.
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
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.pelratra.android.appbase.BR;
import com.pelratra.android.common.uicomponents.FormField;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.text.SimpleTextWatcher;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils;

import java.util.List;

public class TextInputFieldBinding extends KayakFormFieldBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits 0x1 to 0x20 follow observable slots 0 to 5, 0x40 marks a new model and 0x80 a full
     * invalidate. The starting -1 sets all of them until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout boundView0;
    @Nullable
    private TextInputFieldBinding.ItemClickListener modelItemClickListener;
    public TextInputFieldBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped. Slot 0 is the root ConstraintLayout, slots 1 and 2 are text
        // views, slot 3 is the TextInputLayout and slot 4 the TextInputEditText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TextInputFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six is the number of observable fields, one for each LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 6
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextInputEditText) bindings[4]
            , (TextInputLayout) bindings[3]
            );
        this.label.setTag(null);
        this.mandatory.setTag(null);
        this.boundView0 = (ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.textInput.setTag(null);
        this.textInputLayout.setTag(null);
        setRootTag(root);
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
            // 128 is 0x80, the full-invalidate bit. It lies inside every group mask (0xc0, 0xc1,
            // 0xc2, 0xc4, 0xc8, 0xf0), so the next bind refreshes every view.
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a LiveData was registered under in executeBindings, so each
        // case casts to the type kept in that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeModelFieldContents((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeModelErrorMessage((LiveData<CharSequence>) object, fieldId);
            case 2 :
                return onChangeModelEndIconDrawableResId((LiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeModelDescriptionLiveData((LiveData<CharSequence>) object, fieldId);
            case 4 :
                return onChangeModelErrorContentDescription((LiveData<String>) object, fieldId);
            case 5 :
                return onChangeModelErrorDrawableResId((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelFieldContents(LiveData<String> modelFieldContents, int fieldId) {
        // Only the whole-object notification BR._all counts as a change. It sets bit 0x1 so the
        // next bind re-reads the contents; any other fieldId returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelErrorMessage(LiveData<CharSequence> modelErrorMessage, int fieldId) {
        // Same pattern for slot 1; bit 0x2 drives the error text on the layout.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEndIconDrawableResId(LiveData<Integer> modelEndIconDrawableResId, int fieldId) {
        // Slot 2; bit 0x4 re-applies the end icon together with its click listener and content
        // description.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDescriptionLiveData(LiveData<CharSequence> modelDescriptionLiveData, int fieldId) {
        // Slot 3; bit 0x8 refreshes the helper text.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelErrorContentDescription(LiveData<String> modelErrorContentDescription, int fieldId) {
        // Slots 4 and 5 set bits 0x10 and 0x20, which executeBindings handles as one group under
        // mask 0xf0. A change in either one redraws the error icon with both values.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelErrorDrawableResId(LiveData<Integer> modelErrorDrawableResId, int fieldId) {
        // Slot 5; see the shared 0xf0 group in executeBindings.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable FormField Model) {
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x40 is in every group mask, so a new model re-registers all six slots against
            // its own LiveData and rewrites every view.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.model == variableId) {
            setModel((FormField) variable);
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a LiveData change during this bind sets a
        // fresh bit and gets another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FormField model = mModel;
        String modelFieldContentsGet = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelEndIconDrawableResId = null;
        int modelImportantForAutofillGet = 0;
        java.lang.CharSequence modelErrorMessageGet = null;
        java.lang.CharSequence modelLabelGet = null;
        int modelInputTypeGet = 0;
        java.lang.String modelStartIconContentDescriptionGet = null;
        boolean modelEditableGet = false;
        int modelNextFocusForwardGet = 0;
        java.lang.String[] modelCompatibleAutofillHintsGet = null;
        kotlin.jvm.functions.Function1<android.view.View,kotlin.Unit> modelEndIconClickListener = null;
        java.lang.CharSequence modelHintTextGetRootGetContext = null;
        SimpleTextWatcher modelTextWatcher = null;
        TextInputFieldBinding.ItemClickListener modelItemClickListener = null;
        java.lang.CharSequence modelDescriptionLiveDataGet = null;
        kotlin.jvm.functions.Function1<android.view.View,kotlin.Unit> modelStartIconClickListener = null;
        java.lang.String modelErrorContentDescriptionGet = null;
        java.lang.CharSequence modelPlaceholderText = null;
        TextInputFieldBinding.ItemClickListener modelItemClickListenerValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelErrorContentDescription = null;
        boolean modelMandatoryGet = false;
        List modelExtraTextWatchers = null;
        int modelEndIconModeGet = 0;
        java.lang.Integer modelStartIconDrawableResIdGet = null;
        int modelImeActionGet = 0;
        androidx.lifecycle.LiveData<java.lang.CharSequence> modelDescriptionLiveData = null;
        java.lang.Integer modelErrorDrawableResIdGet2 = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> modelErrorMessage = null;
        androidx.lifecycle.LiveData<java.lang.String> modelFieldContents = null;
        int modelMaxLines = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> modelErrorDrawableResId = null;
        java.lang.Integer modelEndIconDrawableResIdGet2 = null;
        java.lang.String modelEndIconContentDescriptionGet = null;
        java.lang.Integer importantForAutofill = null;
        java.lang.Integer nextFocusForward = null;

        // 0xff covers all eight bits, and each inner mask is one group's bit plus 0xc0 (new model
        // or full invalidate). For example, a change in slot 0 alone leaves dirtyFlags at 0x1.
        // That passes 0xc1 but fails 0xc0, so only the edit text's contents are re-read and set
        // again.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (model != null) {
                        // read model.fieldContents
                        modelFieldContents = model.getFieldContents();
                    }
                    // Points slot 0 at whichever LiveData the current model returns, so after
                    // setModel the new model's LiveData is the one watched. With a null model the
                    // slot is given null.
                    updateLiveDataRegistration(0, modelFieldContents);


                    // getValue can be null before the LiveData holds a value, and the edit text
                    // then receives null text.
                    if (modelFieldContents != null) {
                        // read model.fieldContents.getValue()
                        modelFieldContentsGet = modelFieldContents.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (model != null) {
                        // read model.errorMessage
                        modelErrorMessage = model.getErrorMessage();
                    }
                    updateLiveDataRegistration(1, modelErrorMessage);


                    if (modelErrorMessage != null) {
                        // read model.errorMessage.getValue()
                        modelErrorMessageGet = modelErrorMessage.getValue();
                    }
            }
            // The end icon's click listener and content description are not LiveData. They are
            // read in this group so a drawable change re-applies all three together.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (model != null) {
                        // read model.endIconClickListener
                        modelEndIconClickListener = model.getEndIconClickListener();
                        // read model.endIconDrawableResId
                        modelEndIconDrawableResId = model.getEndIconDrawableResId();
                        // read model.endIconContentDescription
                        modelEndIconContentDescriptionGet = model.getEndIconContentDescription();
                    }
                    updateLiveDataRegistration(2, modelEndIconDrawableResId);


                    if (modelEndIconDrawableResId != null) {
                        // read model.endIconDrawableResId.getValue()
                        modelEndIconDrawableResIdGet2 = modelEndIconDrawableResId.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (model != null) {
                        // read model.descriptionLiveData
                        modelDescriptionLiveData = model.getDescriptionLiveData();
                    }
                    updateLiveDataRegistration(3, modelDescriptionLiveData);


                    if (modelDescriptionLiveData != null) {
                        // read model.descriptionLiveData.getValue()
                        modelDescriptionLiveDataGet = modelDescriptionLiveData.getValue();
                    }
            }
            // Error content description and error drawable share one group. 0xf0 is
            // 0x80|0x40|0x20|0x10, so a change in either slot re-registers and re-reads both.
            if ((dirtyFlags & 0xf0L) != 0) {

                    if (model != null) {
                        // read model.errorContentDescription
                        modelErrorContentDescription = model.getErrorContentDescription();
                        // read model.errorDrawableResId
                        modelErrorDrawableResId = model.getErrorDrawableResId();
                    }
                    updateLiveDataRegistration(4, modelErrorContentDescription);
                    updateLiveDataRegistration(5, modelErrorDrawableResId);


                    if (modelErrorContentDescription != null) {
                        // read model.errorContentDescription.getValue()
                        modelErrorContentDescriptionGet = modelErrorContentDescription.getValue();
                    }
                    if (modelErrorDrawableResId != null) {
                        // read model.errorDrawableResId.getValue()
                        modelErrorDrawableResIdGet2 = modelErrorDrawableResId.getValue();
                    }
            }
            // These values are read, not observed. Changing them on a model that is already bound
            // shows nothing until setModel or invalidateAll sets 0x40 or 0x80.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (model != null) {
                        // read model.isEditable()
                        modelEditableGet = model.isEditable();
                        // read model.startIconContentDescription
                        modelStartIconContentDescriptionGet = model.getStartIconContentDescription();
                        // read model.mandatory
                        modelMandatoryGet = model.isMandatory();
                        // read model.textWatcher
                        modelTextWatcher = model.getTextWatcher();
                        // read model.placeholderText
                        modelPlaceholderText = model.getPlaceholderText();
                        // read model.getHintText(getRoot().getContext())
                        modelHintTextGetRootGetContext = model.getHintText(getRoot().getContext());
                        // read model.label
                        modelLabelGet = model.getLabel();
                        // read model.inputType
                        modelInputTypeGet = model.getInputType();
                        // read model.startIconClickListener
                        modelStartIconClickListener = model.getStartIconClickListener();
                        // read model.imeAction
                        modelImeActionGet = model.getImeAction();
                        // read model.endIconMode
                        modelEndIconModeGet = model.getEndIconMode();
                        // read model.importantForAutofill
                        importantForAutofill = model.getImportantForAutofill();
                        // read model.itemClickListener
                        modelItemClickListener = this.modelItemClickListener;
                        // One ItemClickListener is made on the first bind and reused, with only
                        // its model swapped by setValue.
                        if (modelItemClickListener == null) {
                            modelItemClickListener = new ItemClickListener();
                            this.modelItemClickListener = modelItemClickListener;
                        }
                        // model is non-null here, so the listener itself comes back and the edit
                        // text gets it. With a null model this local stays null and the click
                        // listener is cleared.
                        modelItemClickListenerValue = modelItemClickListener.setValue(model);
                        // read model.extraTextWatchers
                        modelExtraTextWatchers = model.getExtraTextWatchers();
                        // read model.maxLines
                        modelMaxLines = model.getMaxLines();
                        // read model.nextFocusForward
                        nextFocusForward = model.getNextFocusForward();
                        // read model.compatibleAutofillHints
                        modelCompatibleAutofillHintsGet = model.getCompatibleAutofillHints();
                        // read model.startIconDrawableResId
                        modelStartIconDrawableResIdGet = model.getStartIconDrawableResId();
                    }


                    // safeUnbox turns a null Integer into 0, so a null from the model reaches
                    // setImportantForAutofill and setNextFocusForwardId as 0.
                    modelImportantForAutofillGet = safeUnbox(importantForAutofill);
                    modelNextFocusForwardGet = safeUnbox(nextFocusForward);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc0L) != 0) {

            TextViewBindingAdapter.setText(this.label, modelLabelGet);
            ViewVisibilityUtils.setViewVisible(this.mandatory, modelMandatoryGet);
            this.textInput.setMaxLines(modelMaxLines);
            this.textInput.setHint(modelHintTextGetRootGetContext);
            // Focusability follows isEditable, so a field that is not editable cannot be focused
            // for typing, and taps go to the click listener set next.
            this.textInput.setFocusable(modelEditableGet);
            this.textInput.setOnClickListener(modelItemClickListenerValue);
            TextViewUtils.bindTextWatcher(this.textInput, modelTextWatcher);
            TextViewUtils.bindTextWatchers(this.textInput, modelExtraTextWatchers);
            this.textInputLayout.setEndIconMode(modelEndIconModeGet);
            this.textInputLayout.setPlaceholderText(modelPlaceholderText);
            TextViewUtils.setTextDrawableStartResource(this.textInputLayout, modelStartIconDrawableResIdGet, modelStartIconContentDescriptionGet, null, modelStartIconClickListener);
            // Each call is gated on the platform level that added it: autofill hints and
            // importance need 26, input type and IME options need 3, and next-focus-forward needs
            // 11.
            if(getBuildSdkInt() >= 26) {
                this.textInput.setAutofillHints(modelCompatibleAutofillHintsGet);
                this.textInput.setImportantForAutofill(modelImportantForAutofillGet);
            }
            if(getBuildSdkInt() >= 3) {
                this.textInput.setInputType(modelInputTypeGet);
                this.textInput.setImeOptions(modelImeActionGet);
            }
            if(getBuildSdkInt() >= 11) {
                this.textInput.setNextFocusForwardId(modelNextFocusForwardGet);
            }
        }
        // Runs after the 0xc0 block, so on a new model that model's text watchers are attached
        // before its contents are written.
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.textInput, modelFieldContentsGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.textInputLayout.setHelperText(modelDescriptionLiveDataGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.textInputLayout.setError(modelErrorMessageGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewUtils.setTextDrawableEndResource(this.textInputLayout, modelEndIconDrawableResIdGet2, modelEndIconContentDescriptionGet, null, modelEndIconClickListener);
        }
        if ((dirtyFlags & 0xf0L) != 0) {

            TextViewUtils.setTextErrorDrawable(this.textInputLayout, modelErrorDrawableResIdGet2, modelErrorContentDescriptionGet, null, null);
        }
    }
    // listener class


    public static class ItemClickListener implements android.view.View.OnClickListener{
        private FormField value;
        public ItemClickListener setValue(FormField value) {
            // Returns null for a null model so the result can go straight to setOnClickListener
            // and remove click handling.
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Dereferences the model stored by setValue, which hands out this listener only while
            // that model is non-null.
            this.value.onItemClick(arg0); 
        }
    }
}
