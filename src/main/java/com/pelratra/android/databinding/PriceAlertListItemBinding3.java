/*
 * Binds a price-alert list row to a saved-flight model. The constructor maps the layout's views
 * and an included delete-search layout. setModel and twelve observed LiveData values each set a
 * bit in mDirtyFlags. executeBindings later reads only the values whose bits are set and pushes
 * them into the views. Clicks on the foreground and on the trip shortcut, and toggles of the alert
 * switch, come back through indexed callbacks and are forwarded to the current model when one is
 * set. The included binding shares this row's model, lifecycle owner, invalidation and
 * pending-binding state.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.pelratra.android.AppResources;
import com.pelratra.android.BR;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler;
import com.pelratra.android.pricealerts.newpricealerts.models.BasePriceAlertItem2;
import com.pelratra.android.pricealerts.newpricealerts.models.SavedFlightViewModel;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedCheckedChangeListener;
import callbacks.IndexedClickListener;

/**
 * Implements both callback interfaces so the three listeners built in the constructor call back
 * into this object, passing their index (1, 2 or 3) to choose the action.
 */
public class PriceAlertListItemBinding3 extends PriceAlertListItemBindingBase2 implements IndexedClickListener.ClickCallback, IndexedCheckedChangeListener.CheckedChangeCallback {

    /**
     * Describes one include under slot 0 (the root) of a 15-slot bindings array: the delete-search
     * layout is bound and its binding is stored at index 12.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have ids but no bindings; the two dividers are placed at indices 13 and 14
     * so the base constructor can receive them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[] {"pricealert_listitem_deletesearch"}, new int[] {12}, new int[] {AppResources.LayoutIds.pricealert_listitem_deletesearch});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.topDivider, 13);
        sViewsWithIds.put(AppResources.ViewIds.bottomDivider, 14);
    }

    /**
     * Included delete-search binding. It receives the same model, lifecycle owner and invalidation
     * as this row, and its pending bindings run at the end of executeBindings.
     */
    @NonNull
    private final com.pelratra.android.databinding.PriceAlertDeleteSearchBinding mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView01;
    @Nullable
    private final com.pelratra.android.databinding.IncludedLayoutBinding mboundView1;
    /**
     * View whose clicks go to callback 1, which calls onForegroundClicked on the model.
     */
    @NonNull
    private final android.view.View mboundView2;
    /**
     * Click listener with id 1 (foreground, attached to mboundView2); mCallback102 has id 2
     * (viewTrip) and mCallback103 has id 3 (alert switch).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback101;
    @Nullable
    private final android.view.View.OnClickListener mCallback102;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback103;

    /**
     * mapBindings walks the root view and fills a 15-entry array, using sIncludes and
     * sViewsWithIds to place the include and the dividers. The private constructor then casts each
     * entry to its view type.
     */
    public PriceAlertListItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private PriceAlertListItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is the number of observable local fields. It matches localFieldId 0 to 11 in
        // onFieldChange and the registration slots used in executeBindings.
        super(bindingComponent, root, 12
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (android.view.View) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.pelratra.android.common.uicomponents.StackImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[13]
            , (android.widget.Button) bindings[9]
            );
        // Clears the tags that mapBindings used to find each bound view, so binding markers stay
        // out of the views' tags.
        this.airline.setTag(null);
        this.alertsSwitch.setTag(null);
        this.frameForeground.setTag(null);
        this.info.setTag(null);
        this.legsWrapper.setTag(null);
        this.logos.setTag(null);
        this.mboundView0 = (com.pelratra.android.databinding.PriceAlertDeleteSearchBinding) bindings[12];
        // Registers the include as a contained binding, so rebind requests from it go through this
        // binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.FrameLayout) bindings[0];
        this.mboundView01.setTag(null);
        // the included layout at index 11 is optional
        this.mboundView1 = (bindings[11] != null) ? com.pelratra.android.databinding.IncludedLayoutBinding.bind((android.view.View) bindings[11]) : null;
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.price.setTag(null);
        this.priceChange.setTag(null);
        this.viewTrip.setTag(null);
        // Associates this binding with the root view, so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // listeners
        this.mCallback101 = new IndexedClickListener(this, 1);
        this.mCallback102 = new IndexedClickListener(this, 2);
        this.mCallback103 = new IndexedCheckedChangeListener(this, 3);
        // Replaces the all-ones initial flags with 0x2000, so the first pass runs every read block
        // and also attaches the listeners.
        invalidateAll();
    }

    /**
     * Forwards the owner to the include, so the LiveData observed there follows the same lifecycle
     * as this row.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        mboundView0.setLifecycleOwner(owner);
    }

    /**
     * Reports pending work if any of this row's dirty bits are set or if the include has its own;
     * the flags are read under the same lock that the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets only bit 13 (0x2000), not all bits. Every read and apply mask in executeBindings
     * contains 0x2000, so all values refresh, and this bit alone also triggers the listener
     * wiring. Overwriting the flags instead of OR-ing them loses nothing, because 0x2000 already
     * covers every other block.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    /**
     * Only variable id 27 (the model) is accepted, and any other id returns false. A non-null
     * value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            if (27 == variableId) {
                setModel((com.pelratra.android.pricealerts.newpricealerts.models.SavedFlightViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Bit 12 (0x1000) is in every value mask but not in the listener mask. A new model, or null,
     * therefore refreshes all views and LiveData registrations without reattaching the listeners.
     */
    @Override
    public void setModel(@Nullable com.pelratra.android.pricealerts.newpricealerts.models.SavedFlightViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Notifies observers of this binding that variable 27 changed; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration, and each handler sets bit 1
     * << localFieldId. For example, slot 7 (alertCheckState) sets 0x80. Returning true asks the
     * base class to schedule a rebind; an unknown id returns false and nothing is marked.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelPriceChangeTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeModelPriceText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelAlertSwitchVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelInfoTextVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeModelPriceChangeText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelInfoText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelPriceTextVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeModelAlertCheckState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeModelPriceChangeDrawable((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeModelTripShortcutTextVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeModelPriceChangeVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeModelTripShortcutText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all is acted on; any other fieldId leaves the flags unchanged and returns false.
     * Each of the eleven handlers below follows the same pattern with its own bit.
     */
    private boolean onChangeModelPriceChangeTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelPriceChangeTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPriceText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelPriceText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAlertSwitchVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelAlertSwitchVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelInfoTextVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelInfoTextVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPriceChangeText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelPriceChangeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelInfoText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelInfoText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPriceTextVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelPriceTextVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 leads to a new setChecked call on the alert switch in the next executeBindings
     * pass.
     */
    private boolean onChangeModelAlertCheckState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelAlertCheckState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPriceChangeDrawable(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelPriceChangeDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTripShortcutTextVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelTripShortcutTextVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPriceChangeVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelPriceChangeVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTripShortcutText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelTripShortcutText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works on a local copy of mModel, so a concurrent setModel cannot null it between the check
     * and the call. Source 1 is the foreground view and source 2 is viewTrip. With no model the
     * click is dropped, and any other sourceId falls through with no action.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        BasePriceAlertItem2 model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            switch(sourceId) {
                case 1: {
                    model.onForegroundClicked();
                    break;
                }
                case 2: {
                    model.onViewTripShortcutClicked();
                    break;
                }
            }
        }
    }
    /**
     * sourceId is not checked because mCallback103 is the only checked-change listener.
     * callbackArg_1 is the switch's new checked state, and it is passed on to the model only when
     * a model is set.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // model
        BasePriceAlertItem2 model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            model.onAlertSwitchChanged(callbackArg_1);
        }
    }

    /**
     * Runs on the rebind request. It copies and clears the dirty bits, re-reads only the model
     * values whose bits are set, keeps the LiveData observer for each slot current, and then
     * writes those values into the views. Finally it runs the include's bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during this pass sets a
        // fresh bit and schedules another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        androidx.lifecycle.LiveData<java.lang.Boolean> modelPriceTextVisibility = null;
        java.lang.Boolean modelPriceTextVisibilityGet = null;
        java.lang.String airlineNameText = null;
        androidx.lifecycle.LiveData<java.lang.String> modelPriceText = null;
        java.lang.Integer modelPriceChangeTextColorGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelInfoTextVisibility = null;
        java.lang.Boolean modelInfoTextVisibilityGet = null;
        com.pelratra.android.pricealerts.newpricealerts.models.SavedFlightViewModel model = mModel;
        java.lang.String stringValueOfInfoText = null;
        androidx.lifecycle.LiveData<java.lang.String> modelTripShortcutText = null;
        androidx.lifecycle.LiveData<java.lang.String> modelPriceChangeText = null;
        java.lang.String stringValueOfModelPriceChangeText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelPriceChangeVisibility = null;
        java.lang.Boolean modelPriceChangeVisibilityGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelAlertSwitchVisibility = null;
        java.lang.Boolean modelAlertSwitchVisibilityGet = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelPriceChangeDrawable = null;
        java.lang.Integer modelPriceChangeDrawableGet = null;
        com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.ListAnyAdapter<AdapterItem> modelLegsAdapter = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelAlertCheckState = null;
        java.lang.Boolean modelAlertCheckStateGet = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelPriceChangeTextColor = null;
        float modelForegroundTranslationX = 0.0f;
        androidx.lifecycle.LiveData<java.lang.String> modelInfoText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelTripShortcutTextVisibility = null;
        java.lang.Boolean modelTripShortcutTextVisibilityGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelAlertCheckStateGet = false;
        java.lang.String stringValueOfModelTripShortcutText = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelPriceChangeTextColorModelPriceChangeTextColorGet = 0;
        java.util.List<String> modelAirlineLogos = null;
        java.lang.String stringValueOfModelPriceText = null;

        // 0x3fff covers all 14 bits (0 to 13), so the reads are skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Each read block runs when its own bit is set or when bit 12 or bit 13 is set. It
            // fetches the LiveData, registers it at the slot whose number equals that bit's
            // position, and reads the current value.
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (model != null) {
                        // read model.priceChangeTextColor
                        modelPriceChangeTextColor = model.getPriceChangeTextColor();
                    }
                    // With no model the LiveData is null, so the observer at slot 0 is dropped and
                    // no LiveData feeds this slot until a model is set again.
                    updateLiveDataRegistration(0, modelPriceChangeTextColor);


                    if (modelPriceChangeTextColor != null) {
                        // read model.priceChangeTextColor.getValue()
                        modelPriceChangeTextColorGet = modelPriceChangeTextColor.getValue();
                    }


                    // safeUnbox turns a null Integer into 0, so a missing color becomes 0 when
                    // setTextColor is applied.
                    androidxDatabindingViewDataBindingSafeUnboxModelPriceChangeTextColorModelPriceChangeTextColorGet = androidx.databinding.ViewDataBinding.safeUnbox(modelPriceChangeTextColorGet);
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (model != null) {
                        // read model.priceText
                        modelPriceText = model.getPriceText();
                    }
                    updateLiveDataRegistration(1, modelPriceText);


                    if (modelPriceText != null) {
                        // read model.priceText.getValue()
                        stringValueOfModelPriceText = modelPriceText.getValue();
                    }
            }
            // These four values are plain getters rather than LiveData, so nothing observes them.
            // They refresh only when the model is set (bit 12) or everything is invalidated (bit
            // 13).
            if ((dirtyFlags & 0x3000L) != 0) {

                    if (model != null) {
                        // read model.airlineNameText
                        airlineNameText = model.getAirlineNameText();
                        // read model.legsAdapter
                        modelLegsAdapter = model.getLegsAdapter();
                        // read model.foregroundTranslationX
                        modelForegroundTranslationX = model.getForegroundTranslationX();
                        // read model.airlineLogos
                        modelAirlineLogos = model.getAirlineLogos();
                    }
            }
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (model != null) {
                        // read model.alertSwitchVisibility
                        modelAlertSwitchVisibility = model.getAlertSwitchVisibility();
                    }
                    updateLiveDataRegistration(2, modelAlertSwitchVisibility);


                    if (modelAlertSwitchVisibility != null) {
                        // read model.alertSwitchVisibility.getValue()
                        modelAlertSwitchVisibilityGet = modelAlertSwitchVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (model != null) {
                        // read model.infoTextVisibility
                        modelInfoTextVisibility = model.getInfoTextVisibility();
                    }
                    updateLiveDataRegistration(3, modelInfoTextVisibility);


                    if (modelInfoTextVisibility != null) {
                        // read model.infoTextVisibility.getValue()
                        modelInfoTextVisibilityGet = modelInfoTextVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (model != null) {
                        // read model.priceChangeText
                        modelPriceChangeText = model.getPriceChangeText();
                    }
                    updateLiveDataRegistration(4, modelPriceChangeText);


                    if (modelPriceChangeText != null) {
                        // read model.priceChangeText.getValue()
                        stringValueOfModelPriceChangeText = modelPriceChangeText.getValue();
                    }
            }
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (model != null) {
                        // read model.infoText
                        modelInfoText = model.getInfoText();
                    }
                    updateLiveDataRegistration(5, modelInfoText);


                    if (modelInfoText != null) {
                        // read model.infoText.getValue()
                        stringValueOfInfoText = modelInfoText.getValue();
                    }
            }
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (model != null) {
                        // read model.priceTextVisibility
                        modelPriceTextVisibility = model.getPriceTextVisibility();
                    }
                    updateLiveDataRegistration(6, modelPriceTextVisibility);


                    if (modelPriceTextVisibility != null) {
                        // read model.priceTextVisibility.getValue()
                        modelPriceTextVisibilityGet = modelPriceTextVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (model != null) {
                        // read model.alertCheckState
                        modelAlertCheckState = model.getAlertCheckState();
                    }
                    updateLiveDataRegistration(7, modelAlertCheckState);


                    if (modelAlertCheckState != null) {
                        // read model.alertCheckState.getValue()
                        modelAlertCheckStateGet = modelAlertCheckState.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.alertCheckState.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxModelAlertCheckStateGet = androidx.databinding.ViewDataBinding.safeUnbox(modelAlertCheckStateGet);
            }
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (model != null) {
                        // read model.priceChangeDrawable
                        modelPriceChangeDrawable = model.getPriceChangeDrawable();
                    }
                    updateLiveDataRegistration(8, modelPriceChangeDrawable);


                    if (modelPriceChangeDrawable != null) {
                        // read model.priceChangeDrawable.getValue()
                        modelPriceChangeDrawableGet = modelPriceChangeDrawable.getValue();
                    }
            }
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (model != null) {
                        // read model.tripShortcutTextVisibility
                        modelTripShortcutTextVisibility = model.getTripShortcutTextVisibility();
                    }
                    updateLiveDataRegistration(9, modelTripShortcutTextVisibility);


                    if (modelTripShortcutTextVisibility != null) {
                        // read model.tripShortcutTextVisibility.getValue()
                        modelTripShortcutTextVisibilityGet = modelTripShortcutTextVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (model != null) {
                        // read model.priceChangeVisibility
                        modelPriceChangeVisibility = model.getPriceChangeVisibility();
                    }
                    updateLiveDataRegistration(10, modelPriceChangeVisibility);


                    if (modelPriceChangeVisibility != null) {
                        // read model.priceChangeVisibility.getValue()
                        modelPriceChangeVisibilityGet = modelPriceChangeVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x3800L) != 0) {

                    if (model != null) {
                        // read model.tripShortcutText
                        modelTripShortcutText = model.getTripShortcutText();
                    }
                    updateLiveDataRegistration(11, modelTripShortcutText);


                    if (modelTripShortcutText != null) {
                        // read model.tripShortcutText.getValue()
                        stringValueOfModelTripShortcutText = modelTripShortcutText.getValue();
                    }
            }
        }
        // Each apply block uses the same mask as its read block, so locals left null by a skipped
        // read never reach a view. For example, a price-text change gives dirty = 0x2: only the
        // 0x3002 read and the price setText run.
        if ((dirtyFlags & 0x3000L) != 0) {

            TextViewBindingAdapter.setText(this.airline, airlineNameText);
            this.legsWrapper.setAdapter(modelLegsAdapter);
            SavedFlightViewModel.loadImagesIntoStackView(this.logos, modelAirlineLogos);
            // Hands the current model, or null, to the include; it is bound later by
            // executeBindingsOn.
            this.mboundView0.setModel(model);
        // getBuildSdkInt is the device's API level; setTranslationX is applied only on API 11 and
        // above.
        if (getBuildSdkInt() >= 11) {

            this.frameForeground.setTranslationX(modelForegroundTranslationX);
        }
        }
        // On the first pass after construction the checked state is applied before the listener is
        // attached in the 0x2000 block. That initial value therefore does not reach
        // onAlertSwitchChanged.
        if ((dirtyFlags & 0x3080L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.alertsSwitch, androidxDatabindingViewDataBindingSafeUnboxModelAlertCheckStateGet);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            ViewVisibilityUtils.setViewVisible(this.alertsSwitch, modelAlertSwitchVisibilityGet);
        }
        // Runs only when bit 13 is set, meaning after invalidateAll. The null passed as the last
        // argument attaches no inverse-binding listener, so switch toggles reach the model only
        // through mCallback103.
        if ((dirtyFlags & 0x2000L) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.alertsSwitch, mCallback103, null);
            this.mboundView2.setOnClickListener(mCallback101);
            this.viewTrip.setOnClickListener(mCallback102);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            TextViewBindingAdapter.setText(this.info, stringValueOfInfoText);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            ViewVisibilityUtils.setViewVisible(this.info, modelInfoTextVisibilityGet);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            TextViewBindingAdapter.setText(this.price, stringValueOfModelPriceText);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            ViewVisibilityUtils.setViewVisible(this.price, modelPriceTextVisibilityGet);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            TextViewBindingAdapter.setText(this.priceChange, stringValueOfModelPriceChangeText);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            this.priceChange.setTextColor(androidxDatabindingViewDataBindingSafeUnboxModelPriceChangeTextColorModelPriceChangeTextColorGet);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            ViewVisibilityUtils.setViewVisible(this.priceChange, modelPriceChangeVisibilityGet);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            TextViewStyler.setSvgDrawableIntoTextView(this.priceChange, modelPriceChangeDrawableGet, null, null, null);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            TextViewBindingAdapter.setText(this.viewTrip, stringValueOfModelTripShortcutText);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            ViewVisibilityUtils.setViewVisible(this.viewTrip, modelTripShortcutTextVisibilityGet);
        }
        // Runs the include's pending bindings in the same pass, after it has received the model.
        executeBindingsOn(mboundView0);
    }
    /**
     * One bit per flag in the map below, always read and written under this object's lock. Setters
     * and LiveData observers OR bits in, and executeBindings reads and clears them; the all-ones
     * start value is replaced by invalidateAll at the end of construction.
     */
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.priceChangeTextColor
        flag 1 (0x2L): model.priceText
        flag 2 (0x4L): model.alertSwitchVisibility
        flag 3 (0x8L): model.infoTextVisibility
        flag 4 (0x10L): model.priceChangeText
        flag 5 (0x20L): model.infoText
        flag 6 (0x40L): model.priceTextVisibility
        flag 7 (0x80L): model.alertCheckState
        flag 8 (0x100L): model.priceChangeDrawable
        flag 9 (0x200L): model.tripShortcutTextVisibility
        flag 10 (0x400L): model.priceChangeVisibility
        flag 11 (0x800L): model.tripShortcutText
        flag 12 (0x1000L): model
        flag 13 (0x2000L): null
    flag mapping end*/
}
