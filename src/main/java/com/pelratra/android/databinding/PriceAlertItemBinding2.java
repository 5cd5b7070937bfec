/*
 * Binds a LowestFaresPriceAlertModel onto a price-alert row and forwards the model to an included
 * delete-search binding. Nine LiveData properties of the model are observed under local field ids
 * 0 to 8, and each change raises its own dirty bit. Bit 0x200 marks a model swap and bit 0x400
 * marks a full invalidate. executeBindings re-reads only the LiveData whose bit is set, or all of
 * them after a swap or invalidate, and refreshes observation of each one. It then writes the
 * matching views and finally runs the child binding. Switch toggles and taps on the foreground
 * view are routed back to the current model through two listeners created once.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import callbacks.IndexedCheckedChangeListener;
import callbacks.IndexedClickListener;

import com.pelratra.android.pricealerts.newpricealerts.models.BasePriceAlertItem;

/**
 * The two callback interfaces let the listener objects built in the constructor call back into
 * this binding's _internalCallback methods.
 */
public class PriceAlertItemBinding2 extends PriceAlertListItemBindingBase4 implements IndexedClickListener.ClickCallback, IndexedCheckedChangeListener.CheckedChangeCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the 17 binding slots that mapBindings fills for this layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        // The delete-search layout is included under the root, view index 0, and its binding
        // object is stored in slot 12.
        sIncludes.setIncludes(0, 
            new String[] {"pricealert_listitem_deletesearch"},
            new int[] {12},
            new int[] {com.pelratra.android.AppResources.LayoutIds.pricealert_listitem_deletesearch});
        sViewsWithIds = new android.util.SparseIntArray();
        // The views in slots 13 to 16 carry no binding expressions and are located by id only.
        // Some are still handed to the base class.
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.thumbnail, 13);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.priceChange, 14);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.topDivider, 15);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.bottomDivider, 16);
    }
    @NonNull
    private final PriceAlertDeleteSearchBinding mboundView0;
    @Nullable
    private final com.pelratra.android.databinding.IncludedLayoutBinding mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView01;
    /**
     * Receives the foreground click listener in executeBindings.
     */
    @NonNull
    private final android.view.View mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback122;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback123;
    /**
     * Bit layout is given in the flag mapping at the end of the class. The initial value has every
     * bit set.
     */
    private long mDirtyFlags = -1L;

    public PriceAlertItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private PriceAlertItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 9 matches the LiveData registration ids 0 to 8 used in
        // executeBindings. The bindings indices map each slot to a view argument of the base
        // class.
        super(bindingComponent, root, 9
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (android.view.View) bindings[16]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[9]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[15]
        );
        this.alertsSwitch.setTag(null);
        this.departDate.setTag(null);
        this.frameForeground.setTag(null);
        this.info.setTag(null);
        this.maxPrice.setTag(null);
        this.mboundView0 = (com.pelratra.android.databinding.PriceAlertDeleteSearchBinding) bindings[12];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.FrameLayout) bindings[0];
        this.mboundView01.setTag(null);
        // Binding slot 11 is conditional, so any code using mboundView1 must allow for null.
        this.mboundView1 = (bindings[11] != null) ? com.pelratra.android.databinding.IncludedLayoutBinding.bind((android.view.View) bindings[11]) : null;
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.nonstop.setTag(null);
        this.price.setTag(null);
        this.returnDate.setTag(null);
        this.searchLocation.setTag(null);
        setRootTag(root);
        // listeners
        mCallback122 = new IndexedClickListener(this, 1);
        // Source ids 1 and 2 are passed along but ignored by the callbacks, since there is only
        // one listener of each kind.
        mCallback123 = new IndexedCheckedChangeListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x400 is the only flag that also re-attaches the listeners. Every other mask
                // in executeBindings includes it as well, so all views are refreshed.
                mDirtyFlags = 0x400L;
        }
        // The child keeps its own dirty flags, so it has to be invalidated separately.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still queued in the child counts as pending for the whole row.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the id of the model variable
        if (27 == variableId) {
            setModel((com.pelratra.android.pricealerts.newpricealerts.models.LowestFaresPriceAlertModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.pricealerts.newpricealerts.models.LowestFaresPriceAlertModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x200 is part of every property mask (0x6xx/0x7xx). For example, after setModel
            // the flags are 0x200, so all nine LiveData and the translation are re-read, while the
            // listener block gated on 0x400 alone is skipped.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes with the same lifecycle as this one.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration. For example, id 4 is
        // checkState, whose handler sets 0x10, and that bit then selects the switch block.
        switch (localFieldId) {
            case 0 :
                return onChangeModelNonStopText((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeModelPriceInfo((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeModelDepartureTimeFrameText((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeModelReturnTimeFrameText((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeModelCheckState((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeModelMaxPriceText((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeModelInfoTextVisibility((MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeModelSearchLocation((MutableLiveData<String>) object, fieldId);
            case 8 :
                return onChangeModelInfoText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with field id 0. Any other id sets no bit and returns false, so no
     * rebind is triggered.
     */
    private boolean onChangeModelCheckState(MutableLiveData<Boolean> ModelCheckState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDepartureTimeFrameText(MutableLiveData<String> ModelDepartureTimeFrameText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelInfoText(MutableLiveData<String> ModelInfoText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelInfoTextVisibility(MutableLiveData<Boolean> ModelInfoTextVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMaxPriceText(MutableLiveData<String> ModelMaxPriceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelNonStopText(MutableLiveData<String> ModelNonStopText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPriceInfo(MutableLiveData<String> ModelPriceInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelReturnTimeFrameText(MutableLiveData<String> ModelReturnTimeFrameText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSearchLocation(MutableLiveData<String> ModelSearchLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing in one locked step keeps a LiveData change that arrives
            // mid-bind for the next pass.
            mDirtyFlags = 0;
        }
        // Null defaults apply when the model or a LiveData is null: texts become null, the switch
        // unchecked, translation 0 and the visibility Boolean null.
        java.lang.String mModelMaxPriceTextGet = null;
        java.lang.String mModelGetNonStopText = null;
        float viewModelGetForegroundTranslationX = 0f;
        java.lang.Boolean mModelCheckStateValue = null;
        boolean mModelCheckStateGetValue = false;
        LiveData<java.lang.String> mModelDepartureTimeFrameText = null;
        java.lang.Boolean mModelInfoTextVisibilityGetValue = null;
        LiveData<java.lang.Boolean> mModelInfoTextVisibility = null;
        com.pelratra.android.pricealerts.newpricealerts.models.LowestFaresPriceAlertModel mModel = this.mModel;
        LiveData<java.lang.String> mModelMaxPriceText = null;
        java.lang.String mModelInfoTextGet = null;
        LiveData<java.lang.String> mModelGetPriceInfo = null;
        LiveData<java.lang.String> mModelNonStopText = null;
        LiveData<java.lang.String> mModelInfoText = null;
        java.lang.String mModelReturnTimeFrameTextGet = null;
        LiveData<java.lang.String> mModelReturnTimeFrameText = null;
        LiveData<java.lang.Boolean> mModelCheckState = null;
        java.lang.String mModelGetPriceInfoJavaLangObjectNull = null;
        java.lang.String mModelDepartureTimeFrameTextGet = null;
        java.lang.String mModelSearchLocationGet = null;
        LiveData<java.lang.String> mModelSearchLocation = null;

        // 0x7ff covers all 11 flag bits, so any pending change enters the read section.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x601 is nonStopText (0x1) plus model swap (0x200) plus full invalidate (0x400). The
            // same pattern repeats for each property below.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (mModel != null) {
                        // read model.nonStopText
                        mModelNonStopText = mModel.getNonStopText();
                    }
                    // Re-registering with the current LiveData, or with null when the model is
                    // null, moves observation off an old model's LiveData after a swap. Without
                    // it, stale objects would keep setting dirty bits.
                    updateLiveDataRegistration(0, mModelNonStopText);


                    if (mModelNonStopText != null) {
                        // read model.nonStopText.getValue()
                        mModelGetNonStopText = mModelNonStopText.getValue();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (mModel != null) {
                        // read model.priceInfo
                        mModelGetPriceInfo = mModel.getPriceInfo();
                    }
                    updateLiveDataRegistration(1, mModelGetPriceInfo);


                    if (mModelGetPriceInfo != null) {
                        // read model.priceInfo.getValue()
                        mModelGetPriceInfoJavaLangObjectNull = mModelGetPriceInfo.getValue();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (mModel != null) {
                        // read model.departureTimeFrameText
                        mModelDepartureTimeFrameText = mModel.getDepartureTimeFrameText();
                    }
                    updateLiveDataRegistration(2, mModelDepartureTimeFrameText);


                    if (mModelDepartureTimeFrameText != null) {
                        // read model.departureTimeFrameText.getValue()
                        mModelDepartureTimeFrameTextGet = mModelDepartureTimeFrameText.getValue();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (mModel != null) {
                        // read model.returnTimeFrameText
                        mModelReturnTimeFrameText = mModel.getReturnTimeFrameText();
                    }
                    updateLiveDataRegistration(3, mModelReturnTimeFrameText);


                    if (mModelReturnTimeFrameText != null) {
                        // read model.returnTimeFrameText.getValue()
                        mModelReturnTimeFrameTextGet = mModelReturnTimeFrameText.getValue();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (mModel != null) {
                        // read model.checkState
                        mModelCheckState = mModel.getCheckState();
                    }
                    updateLiveDataRegistration(4, mModelCheckState);


                    if (mModelCheckState != null) {
                        // read model.checkState.getValue()
                        mModelCheckStateValue = mModelCheckState.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.checkState.getValue())
                    mModelCheckStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(mModelCheckStateValue);
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (mModel != null) {
                        // read model.maxPriceText
                        mModelMaxPriceText = mModel.getMaxPriceText();
                    }
                    updateLiveDataRegistration(5, mModelMaxPriceText);


                    if (mModelMaxPriceText != null) {
                        // read model.maxPriceText.getValue()
                        mModelMaxPriceTextGet = mModelMaxPriceText.getValue();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (mModel != null) {
                        // read model.infoTextVisibility
                        mModelInfoTextVisibility = mModel.getInfoTextVisibility();
                    }
                    updateLiveDataRegistration(6, mModelInfoTextVisibility);


                    if (mModelInfoTextVisibility != null) {
                        // read model.infoTextVisibility.getValue()
                        mModelInfoTextVisibilityGetValue = mModelInfoTextVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (mModel != null) {
                        // read model.searchLocation
                        mModelSearchLocation = mModel.getSearchLocation();
                    }
                    updateLiveDataRegistration(7, mModelSearchLocation);


                    if (mModelSearchLocation != null) {
                        // read model.searchLocation.getValue()
                        mModelSearchLocationGet = mModelSearchLocation.getValue();
                    }
            }
            if ((dirtyFlags & 0x700L) != 0) {

                    if (mModel != null) {
                        // read model.infoText
                        mModelInfoText = mModel.getInfoText();
                    }
                    updateLiveDataRegistration(8, mModelInfoText);


                    if (mModelInfoText != null) {
                        // read model.infoText.getValue()
                        mModelInfoTextGet = mModelInfoText.getValue();
                    }
            }
        // The translation is not backed by LiveData, so it is only re-read on a model swap or full
        // invalidate. A change inside the model does not move the foreground until then.
        if ((dirtyFlags & 0x600L) != 0) {

                if (mModel != null) {
                    // read model.getForegroundTranslationX()
                    viewModelGetForegroundTranslationX = mModel.getForegroundTranslationX();
                }
        }
        }
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.alertsSwitch, mModelCheckStateGetValue);
        }
        // Only a full invalidate attaches the listeners, which happens once after construction and
        // on each invalidateAll.
        if ((dirtyFlags & 0x400L) != 0) {

            // Sets only the checked-change listener. The null second listener argument leaves
            // nothing attached in that slot.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.alertsSwitch, mCallback123, null);
            this.mboundView2.setOnClickListener(mCallback122);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departDate, mModelDepartureTimeFrameTextGet);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            // setTranslationX needs API level 11, so older builds skip the slide offset.
            if(getBuildSdkInt() >= 11) {
                this.frameForeground.setTranslationX(viewModelGetForegroundTranslationX);
            }
            // The child receives the same model under the same 0x600 condition as the translation.
            this.mboundView0.setModel(mModel);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.info, mModelInfoTextGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // Visibility and text of the info view use separate bits, so either can change without
            // rewriting the other.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.info, mModelInfoTextVisibilityGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.maxPrice, mModelMaxPriceTextGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nonstop, mModelGetNonStopText);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, mModelGetPriceInfoJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.returnDate, mModelReturnTimeFrameTextGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchLocation, mModelSearchLocationGet);
        }
        // Runs the child's pending bindings right after this pass, so both halves of the row
        // update in the same frame.
        executeBindingsOn(mboundView0);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // model
        BasePriceAlertItem mModel = this.mModel;
        // model != null
        boolean mModelJavaLangObjectNull = false;

        // A toggle made while no model is bound is dropped, and only the switch's own state
        // changes.
        mModelJavaLangObjectNull = (mModel) != (null);
        if (mModelJavaLangObjectNull) {

            // callbackArg_1 is the switch's new checked state.
            mModel.onAlertSwitchChanged(callbackArg_1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        BasePriceAlertItem mModel = this.mModel;
        // model != null
        boolean mModelJavaLangObjectNull = false;

        // Taps with no model bound are ignored.
        mModelJavaLangObjectNull = (mModel) != (null);
        if (mModelJavaLangObjectNull) {

            mModel.onForegroundClicked();
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.nonStopText
        flag 1 (0x2L): model.priceInfo
        flag 2 (0x4L): model.departureTimeFrameText
        flag 3 (0x8L): model.returnTimeFrameText
        flag 4 (0x10L): model.checkState
        flag 5 (0x20L): model.maxPriceText
        flag 6 (0x40L): model.infoTextVisibility
        flag 7 (0x80L): model.searchLocation
        flag 8 (0x100L): model.infoText
        flag 9 (0x200L): model
        flag 10 (0x400L): null
    flag mapping end*/
}
