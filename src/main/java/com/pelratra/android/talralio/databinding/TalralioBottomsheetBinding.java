/*
 * Keeps eleven bottom-sheet views in step with a TalraLioViewModel: title, subtitle, height,
 * length and width texts, their three labels, an info button and a rescan button. Observers on the
 * model's six LiveData values call onFieldChange, which sets a dirty bit. setViewModel and
 * invalidateAll set wider bits, and each of these paths ends in a requested rebind.
 * executeBindings then takes and clears the bits under the object lock, re-reads and re-registers
 * only the LiveData whose masks match, and writes text, visibility and click listeners to the
 * affected views. The slot ids passed to updateLiveDataRegistration must match the cases in
 * onFieldChange.
 */
package com.pelratra.android.talralio.databinding;

import app.talralio.ui.TalraLioViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.talralio.BR;

/**
 * Binds the bottom sheet views to TalraLioViewModel. Each observed LiveData has its own dirty bit
 * (0x1 to 0x20), a new view model sets 0x40, and a full invalidate sets 0x80.
 */
public class TalralioBottomsheetBinding extends TalralioBottomsheetBindingBase  {

    /**
     * There are no included layouts and no id-only views, so mapBindings locates all eleven views
     * through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // listener
    private BaggageInfoClickListener mViewModelClickBaggageInfoButtonAndroidViewViewOnClickListener;
    /**
     * Both listener fields start null, are created on the first pass that has a view model, and
     * are then reused; each later pass only points them at the current model.
     */
    private RescanClickListener mViewModelClickRescanButtonAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the inflated tree and fills an array of eleven slots, indexed by the
     * number in each view's binding tag; the private constructor below takes that array.
     */
    public TalralioBottomsheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private TalralioBottomsheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the count of observed LiveData slots, matching ids 0 to 5 in onFieldChange; the
        // array indexes here decide which view lands in which base-class field, so they must match
        // the layout's tag numbering.
        super(bindingComponent, root, 6
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.google.android.material.textview.MaterialTextView) bindings[8]
                , (com.google.android.material.textview.MaterialTextView) bindings[5]
                , (com.google.android.material.textview.MaterialTextView) bindings[7]
                , (com.google.android.material.textview.MaterialTextView) bindings[4]
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
                , (com.google.android.material.textview.MaterialTextView) bindings[1]
                , (com.google.android.material.textview.MaterialTextView) bindings[6]
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
                , (android.widget.Button) bindings[9]
                , (android.widget.Button) bindings[10]
                );
        // Tags are cleared once the views are mapped, so the views no longer carry the binding
        // markers.
        this.talralioBottomsheet.setTag(null);
        this.talralioBottomsheetHeight.setTag(null);
        this.talralioBottomsheetHeightLabel.setTag(null);
        this.talralioBottomsheetLength.setTag(null);
        this.talralioBottomsheetLengthLabel.setTag(null);
        this.talralioBottomsheetSubtitle.setTag(null);
        this.talralioBottomsheetTitle.setTag(null);
        this.talralioBottomsheetWidth.setTag(null);
        this.talralioBottomsheetWidthLabel.setTag(null);
        this.talralioInfoButton.setTag(null);
        this.talralioRescanButton.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then replaces the
        // all-ones starting flags with 0x80, so the first pass refreshes every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR, because 0x80 alone already selects
                // every block in executeBindings: each mask there includes it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel variable is known here, and any other id returns false so the caller
        // can tell the variable was not taken; a value of another type fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((TalraLioViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TalraLioViewModel ViewModel) {
        // The field is written before the flag, so the next executeBindings pass reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is part of every mask in executeBindings, so a new model, or null, rebinds
            // every view and re-registers all six LiveData slots against it.
            mDirtyFlags |= 0x40L;
        }
        // notifyPropertyChanged tells observers of this binding that viewModel changed;
        // requestRebind schedules the pass that applies the change.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 subtitle, 1 length, 2
        // width, 3 title, 4 dimension visibility, 5 height; an unknown slot returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelResultSubTitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelResultLength((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelResultWidth((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelResultTitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelShowResultDimensions((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelResultHeight((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelResultSubTitle(androidx.lifecycle.MutableLiveData<String> ViewModelResultSubTitle, int fieldId) {
        // Only a whole-value change (BR._all) marks the slot dirty, and returning true tells the
        // base class to request a rebind; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResultLength(androidx.lifecycle.MutableLiveData<String> ViewModelResultLength, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResultWidth(androidx.lifecycle.MutableLiveData<String> ViewModelResultWidth, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResultTitle(androidx.lifecycle.MutableLiveData<String> ViewModelResultTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowResultDimensions(androidx.lifecycle.MutableLiveData<Boolean> ViewModelShowResultDimensions, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResultHeight(androidx.lifecycle.MutableLiveData<String> ViewModelResultHeight, int fieldId) {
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
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts null, so any value not read in this pass, or missing because the
        // model or its LiveData is null, is bound as null.
        java.lang.String viewModelResultSubTitleGetValue = null;
        com.pelratra.android.talralio.databinding.TalralioBottomsheetBinding.RescanClickListener viewModelClickRescanButtonAndroidViewViewOnClickListener = null;
        com.pelratra.android.talralio.databinding.TalralioBottomsheetBinding.BaggageInfoClickListener viewModelClickBaggageInfoButtonAndroidViewViewOnClickListener = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelResultTitle = null;
        java.lang.String viewModelResultHeightGetValue = null;
        java.lang.String viewModelResultLengthGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelResultWidth = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelResultLength = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelResultHeight = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelResultSubTitle = null;
        java.lang.String viewModelResultTitleGetValue = null;
        java.lang.String viewModelResultWidthGetValue = null;
        TalraLioViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowResultDimensions = null;
        java.lang.Boolean viewModelShowResultDimensionsGetValue = null;

        // 0xff covers all eight bits, so this guard skips the reads only when no bit is set.
        if ((dirtyFlags & 0xffL) != 0) {

                // 0xc0 is the view model bit plus the full-invalidate bit, so a change to a single
                // LiveData leaves the listeners alone.
                if ((dirtyFlags & 0xc0L) != 0) {
                    // With a null model both listener locals stay null, and the final block then
                    // sets null click listeners on both buttons.
                    if (viewModel != null) {
                        // read viewModel::onClickRescanButton
                        viewModelClickRescanButtonAndroidViewViewOnClickListener = (((mViewModelClickRescanButtonAndroidViewViewOnClickListener == null) ? (mViewModelClickRescanButtonAndroidViewViewOnClickListener = new com.pelratra.android.talralio.databinding.TalralioBottomsheetBinding.RescanClickListener()) : mViewModelClickRescanButtonAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onClickBaggageInfoButton
                        viewModelClickBaggageInfoButtonAndroidViewViewOnClickListener = (((mViewModelClickBaggageInfoButtonAndroidViewViewOnClickListener == null) ? (mViewModelClickBaggageInfoButtonAndroidViewViewOnClickListener = new com.pelratra.android.talralio.databinding.TalralioBottomsheetBinding.BaggageInfoClickListener()) : mViewModelClickBaggageInfoButtonAndroidViewViewOnClickListener).setValue(viewModel));
                    }
                }

                // Each block's mask is its own LiveData bit plus 0xc0; for example, dirtyFlags 0x2
                // (only length changed) enters just the 0xc2 block, and the other views keep their
                // current text.
                if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resultSubTitle
                        viewModelResultSubTitle = viewModel.getResultSubtitleLive();
                    }
                    // Re-registering on every read moves the observer to the LiveData of the
                    // current model; slot 0 here must equal case 0 in onFieldChange.
                    updateLiveDataRegistration(0, viewModelResultSubTitle);


                    if (viewModelResultSubTitle != null) {
                        // read viewModel.resultSubTitle.getValue()
                        viewModelResultSubTitleGetValue = viewModelResultSubTitle.getValue();
                    }
                }

                if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resultLength
                        viewModelResultLength = viewModel.getDepthLive();
                    }
                    updateLiveDataRegistration(1, viewModelResultLength);


                    if (viewModelResultLength != null) {
                        // read viewModel.resultLength.getValue()
                        viewModelResultLengthGetValue = viewModelResultLength.getValue();
                    }
                }

                if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resultWidth
                        viewModelResultWidth = viewModel.getWidthLive();
                    }
                    updateLiveDataRegistration(2, viewModelResultWidth);


                    if (viewModelResultWidth != null) {
                        // read viewModel.resultWidth.getValue()
                        viewModelResultWidthGetValue = viewModelResultWidth.getValue();
                    }
                }

                if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resultTitle
                        viewModelResultTitle = viewModel.getResultTitleLive();
                    }
                    updateLiveDataRegistration(3, viewModelResultTitle);


                    if (viewModelResultTitle != null) {
                        // read viewModel.resultTitle.getValue()
                        viewModelResultTitleGetValue = viewModelResultTitle.getValue();
                    }
                }

                // A single Boolean LiveData drives the visibility of all three values and their
                // labels together.
                if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showResultDimensions
                        viewModelShowResultDimensions = viewModel.getResultWithDimensions();
                    }
                    updateLiveDataRegistration(4, viewModelShowResultDimensions);


                    if (viewModelShowResultDimensions != null) {
                        // read viewModel.showResultDimensions.getValue()
                        viewModelShowResultDimensionsGetValue = viewModelShowResultDimensions.getValue();
                    }
                }

                if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resultHeight
                        viewModelResultHeight = viewModel.getHeightLive();
                    }
                    updateLiveDataRegistration(5, viewModelResultHeight);


                    if (viewModelResultHeight != null) {
                        // read viewModel.resultHeight.getValue()
                        viewModelResultHeightGetValue = viewModelResultHeight.getValue();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xe0L) != 0) {

            // The writes happen after all the reads, each guarded by the same mask as its read
            // block, so a view is touched only when its source or the model changed.
            TextViewBindingAdapter.setText(this.talralioBottomsheetHeight, viewModelResultHeightGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // The same Boolean, possibly null, is passed to all six views, so the three values and
            // their labels share one visibility.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.talralioBottomsheetHeight, viewModelShowResultDimensionsGetValue);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.talralioBottomsheetHeightLabel, viewModelShowResultDimensionsGetValue);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.talralioBottomsheetLength, viewModelShowResultDimensionsGetValue);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.talralioBottomsheetLengthLabel, viewModelShowResultDimensionsGetValue);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.talralioBottomsheetWidth, viewModelShowResultDimensionsGetValue);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.talralioBottomsheetWidthLabel, viewModelShowResultDimensionsGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            TextViewBindingAdapter.setText(this.talralioBottomsheetLength, viewModelResultLengthGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.talralioBottomsheetSubtitle, viewModelResultSubTitleGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.talralioBottomsheetTitle, viewModelResultTitleGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.talralioBottomsheetWidth, viewModelResultWidthGetValue);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // A null listener here, which happens when there is no view model, leaves both buttons
            // without a click handler.
            this.talralioInfoButton.setOnClickListener(viewModelClickBaggageInfoButtonAndroidViewViewOnClickListener);
            this.talralioRescanButton.setOnClickListener(viewModelClickRescanButtonAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class RescanClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the model that clicks are forwarded to; setValue reuses this one object across
         * rebinds.
         */
        private TalraLioViewModel value;
        public RescanClickListener setValue(TalraLioViewModel value) {
            this.value = value;
            // Returns null for a null model, so the button gets no listener rather than one with
            // nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Rescan clicks go to onScanCompleteClicked, which receives the clicked view.
            this.value.onScanCompleteClicked(arg0); 
        }
    }
    public static class BaggageInfoClickListener implements android.view.View.OnClickListener{
        private TalraLioViewModel value;
        public BaggageInfoClickListener setValue(TalraLioViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Info clicks go to onPhotoClicked, which receives the clicked view.
            this.value.onPhotoClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.resultSubTitle
        flag 1 (0x2L): viewModel.resultLength
        flag 2 (0x4L): viewModel.resultWidth
        flag 3 (0x8L): viewModel.resultTitle
        flag 4 (0x10L): viewModel.showResultDimensions
        flag 5 (0x20L): viewModel.resultHeight
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
