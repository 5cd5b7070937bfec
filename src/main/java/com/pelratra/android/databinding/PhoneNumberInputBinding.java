/*
 * Binds a phone number entry screen to a PhoneNumberEditViewModel: title and explanation texts
 * from the edit type, a country spinner, the number field, an error line, a delete label, a
 * current-number label and a loading layout. Five LiveData values of the model are observed, and
 * when one changes, onFieldChange sets its own bit in mDirtyFlags. executeBindings later reads and
 * clears the bits and refreshes only the views tied to them. Plain getters are read only when the
 * model is replaced or all bindings are invalidated. Text typed into the number field flows back
 * into the phoneNumberText LiveData, and a tap on the delete label reaches onDeleteClick through
 * the IndexedClickListener callback.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.R;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.spinner.SpinnerBindingAdapters;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler;
import com.pelratra.android.login.phone.PhoneEditType;
import com.pelratra.android.login.phone.PhoneNumberEditViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedClickListener;

public class PhoneNumberInputBinding extends BasePhoneNumberInputBinding implements IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views listed here have ids but no bound expressions; mapBindings puts them at slots 9 to 12
     * of the bindings array so they can be passed to the base class.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 9);
        sViewsWithIds.put(R.id.phoneInputContainer, 10);
        sViewsWithIds.put(R.id.sendCodeButton, 11);
        sViewsWithIds.put(R.id.extraExplanation, 12);
    }

    private final FrameLayout rootFrame;
    private final LoadingLayout loadingLayout;

    /**
     * Created in the constructor with source id 1; its clicks come back through
     * _internalCallbackOnClick.
     */
    private final View.OnClickListener callback;

    /**
     * Each bit is one entry of the flag mapping at the end of the class; -1 keeps every bit set
     * until the constructor's invalidateAll narrows it to 0x40.
     */
    private long mDirtyFlags = -1;

    public PhoneNumberInputBinding(DataBindingComponent bindingComponent, View root) {
        // 13 slots: 0 to 8 for views with binding expressions, 9 to 12 for the id-only views
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private PhoneNumberInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData slots; indices 0 to 4 match the updateLiveDataRegistration
        // calls and the cases of onFieldChange.
        super(bindingComponent, root, 5
                , (MaterialTextView) bindings[4]
                , (MaterialTextView) bindings[5]
                , (MaterialTextView) bindings[2]
                , (MaterialTextView) bindings[12]
                , (MaterialTextView) bindings[3]
                , (TextInputEditText) bindings[7]
                , (LinearLayout) bindings[10]
                , (MaterialTextView) bindings[11]
                , (AppCompatSpinner) bindings[6]
                , (MaterialTextView) bindings[1]
                , (View) bindings[9]
        );
        // Clearing these tags removes the markers mapBindings used to locate the bound views.
        this.deletePhoneTv.setTag(null);
        this.error.setTag(null);
        this.explanation.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.loadingLayout = (LoadingLayout) bindings[8];
        this.loadingLayout.setTag(null);
        this.phoneDetails.setTag(null);
        this.phoneInput.setTag(null);
        this.spinner.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        callback = new IndexedClickListener(this, 1);
        // The callback is assigned before this call because the rebind it requests attaches that
        // callback to the delete label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x40 is set, yet every branch of executeBindings tests a mask that contains it,
            // so all views are rebound; the listener block tests 0x40 alone and runs only after
            // this call.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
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

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 56 is this layout's id for the view model variable; other ids return false.
        if (56 == variableId) {
            setViewModel((PhoneNumberEditViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PhoneNumberEditViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x20 is part of every data mask (0x60 through 0x70), so a new model rereads all
            // getters and re-registers all five LiveData, but the listener block under 0x40 does
            // not run again.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; a true result asks the
        // framework to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDefaultCountryIndex((MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelLoadingVisible((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelErrorVisible((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelPhoneNumberText((MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeViewModelErrorText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelDefaultCountryIndex(MutableLiveData<Integer> ViewModelDefaultCountryIndex, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; any other id is ignored and reported
        // as no change, and the four handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoadingVisible(MutableLiveData<Boolean> ViewModelLoadingVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelErrorVisible(MutableLiveData<Boolean> ViewModelErrorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPhoneNumberText(MutableLiveData<String> ViewModelPhoneNumberText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelErrorText(MutableLiveData<String> ViewModelErrorText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes that arrive during the update set new
            // bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelErrorVisibleGetViewModelDeletePhoneNumberLabelVisible = false;
        android.widget.AdapterView.OnItemSelectedListener viewModelOnCountrySelected = null;
        Boolean viewModelErrorVisibleRead = null;
        LiveData<String> viewModelPhoneNumberText = null;
        int viewModelEditTypeGetTitle = 0;
        int viewModelEditTypeGetLabel = 0;
        boolean viewModelErrorVisibleGetViewModelCurrentPhoneNumberLabelVisible = false;
        boolean viewModelVerified = false;
        LiveData<Boolean> viewModelErrorVisible = null;
        LiveData<Integer> viewModelDefaultCountryIndex = null;
        String viewModelCurrentPhoneNumberLabel = null;
        LiveData<String> viewModelErrorText = null;
        Integer viewModelDefaultCountryIndexRead = null;
        String viewModelPhoneNumberTextRead = null;
        String viewModelErrorTextRead = null;
        PhoneEditType viewModelEditType = null;
        LiveData<Boolean> viewModelLoadingVisibleRead = null;
        int viewModelDeleteTextColor = 0;
        Boolean viewModelLoadingVisibleReadBoxing = null;
        PhoneNumberEditViewModel viewModel = mViewModel;

        // 0x7f is all seven flags; with none set, nothing is read here.
        if ((dirtyFlags & 0x7fL) != 0) {
            // These getters are not observed, so their values refresh only on a new model (0x20)
            // or a full invalidation (0x40).
            if ((dirtyFlags & 0x60L) != 0) {

                // With a null model every local keeps its default: null texts and listener, false
                // flags, color 0 and resource ids 0.
                if (viewModel != null) {
                    // read viewModel.onCountrySelected
                    viewModelOnCountrySelected = viewModel.getOnCountrySelected();
                    // read viewModel.editType
                    viewModelEditType = viewModel.getEditType();
                    // read viewModel.currentPhoneNumberLabel
                    viewModelCurrentPhoneNumberLabel = viewModel.getCurrentPhoneNumberLabel();
                    // read viewModel.deletePhoneNumberLabelVisible
                    viewModelErrorVisibleGetViewModelDeletePhoneNumberLabelVisible = viewModel.getDeletePhoneNumberLabelVisible();
                    // read viewModel.currentPhoneNumberLabelVisible
                    viewModelErrorVisibleGetViewModelCurrentPhoneNumberLabelVisible = viewModel.getCurrentPhoneNumberLabelVisible();
                    // read viewModel.deleteTextColor
                    viewModelDeleteTextColor = viewModel.getDeleteTextColor();
                    // read viewModel.verified
                    viewModelVerified = viewModel.isVerified();
                }

                // A null edit type leaves the title and label resource ids at 0.
                if (viewModelEditType != null) {
                    // read viewModel.editType.title
                    viewModelEditTypeGetTitle = viewModelEditType.getTitle();
                    // read viewModel.editType.label
                    viewModelEditTypeGetLabel = viewModelEditType.getLabel();
                }
            }
            // 0x61 means the country index LiveData fired, or the model was replaced or
            // invalidated.
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.defaultCountryIndex
                    viewModelDefaultCountryIndex = viewModel.getDefaultCountryIndex();
                }
                // Registration moves the observer in slot 0 to the current LiveData, or drops it
                // when that is null, so a replaced model's old LiveData stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelDefaultCountryIndex);

                if (viewModelDefaultCountryIndex != null) {
                    // read viewModel.defaultCountryIndex.getValue()
                    viewModelDefaultCountryIndexRead = viewModelDefaultCountryIndex.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loadingVisible
                    viewModelLoadingVisibleRead = viewModel.getLoadingVisible();
                }
                updateLiveDataRegistration(1, viewModelLoadingVisibleRead);

                // The Boolean stays boxed, so a null value is passed to setViewVisible as null
                // rather than unboxed.
                if (viewModelLoadingVisibleRead != null) {
                    // read viewModel.loadingVisible.getValue()
                    viewModelLoadingVisibleReadBoxing = viewModelLoadingVisibleRead.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.errorVisible
                    viewModelErrorVisible = viewModel.getErrorVisible();
                }
                updateLiveDataRegistration(2, viewModelErrorVisible);

                if (viewModelErrorVisible != null) {
                    // read viewModel.errorVisible.getValue()
                    viewModelErrorVisibleRead = viewModelErrorVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.phoneNumberText
                    viewModelPhoneNumberText = viewModel.getPhoneNumberText();
                }
                updateLiveDataRegistration(3, viewModelPhoneNumberText);

                if (viewModelPhoneNumberText != null) {
                    // read viewModel.phoneNumberText.getValue()
                    viewModelPhoneNumberTextRead = viewModelPhoneNumberText.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.errorText
                    viewModelErrorText = viewModel.getErrorText();
                }
                updateLiveDataRegistration(4, viewModelErrorText);

                if (viewModelErrorText != null) {
                    // read viewModel.errorText.getValue()
                    viewModelErrorTextRead = viewModelErrorText.getValue();
                }
            }
        }
        // Applied under the same 0x60 mask used for reading, so these views change only with a new
        // model or a full invalidation.
        if ((dirtyFlags & 0x60L) != 0) {
            this.deletePhoneTv.setTextColor(viewModelDeleteTextColor);
            this.deletePhoneTv.setEnabled(viewModelVerified);
            ViewVisibilityUtils.setViewVisible(this.deletePhoneTv, viewModelErrorVisibleGetViewModelDeletePhoneNumberLabelVisible);
            TextViewStyler.setTextResId(this.explanation, viewModelEditTypeGetLabel);
            TextViewBindingAdapter.setText(this.phoneDetails, viewModelCurrentPhoneNumberLabel);
            ViewVisibilityUtils.setViewVisible(this.phoneDetails, viewModelErrorVisibleGetViewModelCurrentPhoneNumberLabelVisible);
            com.pelratra.android.core.ui.tooling.widget.spinner.SpinnerBindingAdapters.setOnItemSelectedListener(this.spinner, viewModelOnCountrySelected);
            TextViewStyler.setTextResId(this.title, viewModelEditTypeGetTitle);
        }
        // Listeners are attached only on a full invalidation; a new model keeps them, and they
        // read mViewModel when they fire.
        if ((dirtyFlags & 0x40L) != 0) {
            this.deletePhoneTv.setOnClickListener(callback);
            // Each edit in phoneInput writes back to phoneNumberText, which then sets 0x8 and
            // reaches the setText below with the same text; TextViewBindingAdapter.setText skips
            // text that is unchanged.
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, phoneInputTextChangeListener);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.error, viewModelErrorTextRead);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // errorVisible goes to the view boxed and may be null when the LiveData or its value
            // is missing.
            ViewVisibilityUtils.setViewVisible(this.error, viewModelErrorVisibleRead);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.loadingLayout, viewModelLoadingVisibleReadBoxing);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.phoneInput, viewModelPhoneNumberTextRead);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The spinner gets the new country index on index changes, new models and
            // invalidation, with null as the second argument.
            com.pelratra.android.core.ui.tooling.widget.spinner.SpinnerBindingAdapters.setupSpinner(this.spinner, null, viewModelDefaultCountryIndexRead);
        }
    }
    /**
     * sourceId is not checked because callback, with id 1, is the only IndexedClickListener here;
     * with no model the tap does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        PhoneNumberEditViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onDeleteClick();
        }
    }
    // Writes the text typed into phoneInput back to viewModel.phoneNumberText
    private InverseBindingListener phoneInputTextChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // mViewModel is read on every change, so the text goes to whichever model is current
            // at that moment.
            PhoneNumberEditViewModel viewModel = mViewModel;
            MutableLiveData<String> viewModelPhoneNumberText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phoneNumberText == null
            boolean viewModelPhoneNumberTextJavaLangObjectNull = false;
            java.lang.String callbackArg0 = null;

            // The text is read before the model check, so with no model or no phoneNumberText it
            // is simply dropped.
            callbackArg0 = TextViewBindingAdapter.getTextString(phoneInput);

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // read viewModel.phoneNumberText
                viewModelPhoneNumberText = viewModel.getPhoneNumberText();

                viewModelPhoneNumberTextJavaLangObjectNull = (viewModelPhoneNumberText) == (null);
                if (!viewModelPhoneNumberTextJavaLangObjectNull) {
                    // Called from the text watcher on the main thread, as LiveData.setValue
                    // requires.
                    viewModelPhoneNumberText.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    /* flag mapping
        flag 0 (0x1L): viewModel.defaultCountryIndex
        flag 1 (0x2L): viewModel.loadingVisible
        flag 2 (0x4L): viewModel.errorVisible
        flag 3 (0x8L): viewModel.phoneNumberText
        flag 4 (0x10L): viewModel.errorText
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag mapping end*/
}
