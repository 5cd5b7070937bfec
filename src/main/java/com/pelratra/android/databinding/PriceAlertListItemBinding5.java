/*
 * Binds a price-alert list row to a CarsExactDatesPriceAlertListItem. Eleven LiveData properties
 * of the model feed the switch, the dates, the info, price, price-change and location views, and
 * toggles of the switch and clicks on the foreground are passed back to the model. Each LiveData
 * change sets one dirty bit through onFieldChange, while setModel and invalidateAll set broader
 * bits. requestRebind then leads to executeBindings, which takes the flags under the lock,
 * re-fetches only the marked values and updates only the matching views. An included delete-search
 * binding shares this row's model, lifecycle owner, invalidation and pending-binding state.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import callbacks.IndexedCheckedChangeListener;
import callbacks.IndexedClickListener;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.R;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.pricealerts.newpricealerts.models.BasePriceAlertItem;
import com.pelratra.android.pricealerts.newpricealerts.models.CarsExactDatesPriceAlertListItem;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Implements both indexed callback interfaces and passes itself to the two listeners built in the
 * constructor, so their events arrive here and are forwarded to whatever model is set at event
 * time.
 */
public class PriceAlertListItemBinding5 extends PriceAlertListItemBindingBase3 implements IndexedClickListener.ClickCallback, IndexedCheckedChangeListener.CheckedChangeCallback {

    /**
     * Says which layout is included at which slot; it is built once in the static block and shared
     * by every instance.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have no binding expression to their slots in the mapBindings array,
     * so the base constructor can still receive them.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Binding of the included delete-search layout (slot 11); it gets the same model, lifecycle
     * owner and invalidation as this row.
     */
    private final PriceAlertDeleteSearchBinding mboundView0;
    private final FrameLayout mboundView01;
    private final IncludedLayoutBinding mboundView1;
    private final View mboundView2;
    /**
     * Click listener carrying index 1; it is installed on mboundView2 only during a full bind.
     */
    private final android.view.View.OnClickListener mCallback168;
    /**
     * Checked-change listener carrying index 2; it is installed on alertsSwitch only during a full
     * bind.
     */
    private final CompoundButton.OnCheckedChangeListener mCallback169;
    // One bit per observed LiveData (0x1-0x400), the model (0x800) and the initial full bind (0x1000).
    private long mDirtyFlags = -1L;

    static {
        // 15 is the number of slots mapBindings fills: 0–10 for bound or tagged views, 11 for the
        // include and 12–14 for the id-only views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The include sits under the root view (slot 0), and its binding is stored in slot 11.
        sIncludes.setIncludes(0, new String[] { "pricealert_listitem_deletesearch" }, new int[] { 11 }, new int[] { R.layout.pricealert_listitem_deletesearch });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail, 12);
        sViewsWithIds.put(R.id.topDivider, 13);
        sViewsWithIds.put(R.id.bottomDivider, 14);
    }

    public PriceAlertListItemBinding5(final DataBindingComponent bindingComponent, final View view) {
        // mapBindings walks the inflated view tree once and returns the views and the included
        // binding at the slots declared in the static block.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    private PriceAlertListItemBinding5(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // 11 is the number of LiveData registration slots (0–10) used by
        // updateLiveDataRegistration; each cast takes a view by its mapBindings slot, so the slot
        // numbers must match the layout.
        super(bindingComponent, view, 11, (SwitchMaterial)array[9], (View)array[14], (FitTextView)array[7], (FitTextView)array[8], (ConstraintLayout)array[1], (MaterialTextView)array[4], (MaterialTextView)array[5], (MaterialTextView)array[6], (MaterialTextView)array[3], (ImageView)array[12], (View)array[13]);
        this.mDirtyFlags = -1L;
        // The layout tags were only needed to locate the views, so they are cleared here and on
        // each bound view below.
        this.alertsSwitch.setTag((Object)null);
        this.checkinDate.setTag((Object)null);
        this.checkoutDate.setTag((Object)null);
        this.frameForeground.setTag((Object)null);
        this.info.setTag((Object)null);
        this.mboundView0 = (PriceAlertDeleteSearchBinding)array[11];
        this.setContainedBinding((ViewDataBinding)this.mboundView0);
        this.mboundView01 = (FrameLayout)array[0];
        this.mboundView01.setTag((Object)null);
        // Slot 10 can be null, and in that case no binding is created.
        this.mboundView1 = (array[10] != null) ? IncludedLayoutBinding.bind((View)array[10]) : null;
        (this.mboundView2 = (View)array[2]).setTag((Object)null);
        this.price.setTag((Object)null);
        this.priceChange.setTag((Object)null);
        this.searchLocation.setTag((Object)null);
        // Ties this binding to the root view so it can be looked up from that view later.
        this.setRootTag(view);
        this.mCallback168 = (android.view.View.OnClickListener)new IndexedClickListener(this, 1);
        this.mCallback169 = (CompoundButton.OnCheckedChangeListener)new IndexedCheckedChangeListener(this, 2);
        // Replaces the -1 set above with the full-bind bit alone and schedules the first
        // executeBindings, which also attaches the two listeners.
        this.invalidateAll();
    }

    /**
     * Each change handler below reacts only to field id 0 and ORs in its property's bit, returning
     * true so a rebind is scheduled; any other id returns false and changes nothing. Here slot 9
     * maps to bit 0x200.
     */
    private boolean onChangeModelCheckInDateText(final MutableLiveData<String> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3 maps to bit 0x8, so only the switch's checked state is reapplied.
     */
    private boolean onChangeModelCheckState(final MutableLiveData<Boolean> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5 maps to bit 0x20, which refreshes checkoutDate.
     */
    private boolean onChangeModelCheckoutDateText(final MutableLiveData<String> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 10 maps to bit 0x400, which refreshes the info text.
     */
    private boolean onChangeModelInfoText(final MutableLiveData<String> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 6 maps to bit 0x40, which refreshes only the info view's visibility.
     */
    private boolean onChangeModelInfoTextVisibility(final MutableLiveData<Boolean> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 maps to bit 0x2, which reapplies the priceChange drawable.
     */
    private boolean onChangeModelPriceChangeDrawable(final MutableLiveData<Integer> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 8 maps to bit 0x100, which reapplies the priceChange text.
     */
    private boolean onChangeModelPriceChangeText(final MutableLiveData<String> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 maps to bit 0x1, which reapplies the priceChange text color.
     */
    private boolean onChangeModelPriceChangeTextColor(final MutableLiveData<Integer> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4 maps to bit 0x10, which reapplies priceChange visibility.
     */
    private boolean onChangeModelPriceChangeVisibility(final MutableLiveData<Boolean> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 maps to bit 0x4, which refreshes the price text.
     */
    private boolean onChangeModelPriceInfo(final MutableLiveData<String> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 7 maps to bit 0x80, which refreshes searchLocation.
     */
    private boolean onChangeModelSearchLocation(final MutableLiveData<String> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(final int n, final CompoundButton compoundButton, final boolean onAlertSwitchChanged) {
        // The model is read when the event happens, so a toggle after setModel reaches the new
        // model, and a toggle with no model set is ignored.
        final BasePriceAlertItem mModel = this.mModel;
        if (mModel != null) {
            mModel.onAlertSwitchChanged(onAlertSwitchChanged);
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int n, final View view) {
        // As with the switch, a click reaches whichever model is current, and nothing happens when
        // none is set.
        final BasePriceAlertItem mModel = this.mModel;
        if (mModel != null) {
            mModel.onForegroundClicked();
        }
    }

    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        // The flags are taken and reset under the lock, so a LiveData change that arrives during
        // this pass sets its bit on the cleared field and triggers another pass instead of being
        // lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final CarsExactDatesPriceAlertListItem mModel = this.mModel;
        // This default remains if the model is null during a model change, and in that case the
        // foreground is reset to no translation.
        float foregroundTranslationX = 0.0f;
        int priceChangeTextColorValue;
        Integer priceChangeDrawableValue;
        String priceInfoValue;
        boolean checkStateValue;
        Boolean priceChangeVisibilityValue;
        String checkoutDateTextValue;
        Boolean infoTextVisibilityValue;
        String searchLocationValue;
        String priceChangeTextValue;
        String checkInDateTextValue;
        String infoTextValue;
        // 0x1FFF covers all thirteen bits; if none is set, every value keeps its default and no
        // view below is touched, since each update needs a nonzero mask.
        if ((mDirtyFlags & 0x1FFFL) != 0x0L) {
            // Each block tests its own bit together with 0x1800, so a new model or a full bind
            // re-fetches every property and re-registers every observer, while a single LiveData
            // change re-reads only that one. For example, when priceChangeText fires the flags are
            // 0x100: 0x100 & 0x1801 is 0, so this block is skipped, but 0x100 & 0x1900 is nonzero
            // further down.
            if ((mDirtyFlags & 0x1801L) != 0x0L) {
                final LiveData<Integer> priceChangeTextColor;
                if (mModel != null) {
                    priceChangeTextColor = mModel.getPriceChangeTextColor();
                }
                else {
                    priceChangeTextColor = null;
                }
                // Slot 0 now observes the current model's LiveData; passing null when there is no
                // model drops the old observer, so updates from a previous model no longer reach
                // this row.
                this.updateLiveDataRegistration(0, priceChangeTextColor);
                // safeUnbox turns a missing LiveData or a null value into 0, which as a color int
                // is fully transparent.
                priceChangeTextColorValue = ViewDataBinding.safeUnbox(priceChangeTextColor != null ? priceChangeTextColor.getValue() : null);
            }
            else {
                // This default is never applied, because setTextColor below checks the same mask.
                priceChangeTextColorValue = 0;
            }
            if ((mDirtyFlags & 0x1802L) != 0x0L) {
                final LiveData<Integer> priceChangeDrawable;
                if (mModel != null) {
                    priceChangeDrawable = mModel.getPriceChangeDrawable();
                }
                else {
                    priceChangeDrawable = null;
                }
                this.updateLiveDataRegistration(1, priceChangeDrawable);
                if (priceChangeDrawable != null) {
                    priceChangeDrawableValue = priceChangeDrawable.getValue();
                }
                else {
                    priceChangeDrawableValue = null;
                }
            }
            else {
                priceChangeDrawableValue = null;
            }
            // The translation comes from a plain getter, not from LiveData, so it is refreshed
            // only on a model change or a full bind.
            if ((mDirtyFlags & 0x1800L) != 0x0L && mModel != null) {
                foregroundTranslationX = mModel.getForegroundTranslationX();
            }
            if ((mDirtyFlags & 0x1804L) != 0x0L) {
                final LiveData<String> priceInfo;
                if (mModel != null) {
                    priceInfo = mModel.getPriceInfo();
                }
                else {
                    priceInfo = null;
                }
                this.updateLiveDataRegistration(2, priceInfo);
                if (priceInfo != null) {
                    priceInfoValue = priceInfo.getValue();
                }
                else {
                    priceInfoValue = null;
                }
            }
            else {
                priceInfoValue = null;
            }
            if ((mDirtyFlags & 0x1808L) != 0x0L) {
                final LiveData<Boolean> checkState;
                if (mModel != null) {
                    checkState = mModel.getCheckState();
                }
                else {
                    checkState = null;
                }
                this.updateLiveDataRegistration(3, checkState);
                // A missing LiveData or a null value unboxes to false, so the switch shows as
                // unchecked.
                checkStateValue = ViewDataBinding.safeUnbox(checkState != null ? checkState.getValue() : null);
            }
            else {
                checkStateValue = false;
            }
            if ((mDirtyFlags & 0x1810L) != 0x0L) {
                final LiveData<Boolean> priceChangeVisibility;
                if (mModel != null) {
                    priceChangeVisibility = mModel.getPriceChangeVisibility();
                }
                else {
                    priceChangeVisibility = null;
                }
                this.updateLiveDataRegistration(4, priceChangeVisibility);
                if (priceChangeVisibility != null) {
                    priceChangeVisibilityValue = priceChangeVisibility.getValue();
                }
                else {
                    priceChangeVisibilityValue = null;
                }
            }
            else {
                priceChangeVisibilityValue = null;
            }
            if ((mDirtyFlags & 0x1820L) != 0x0L) {
                final LiveData<String> checkoutDateText;
                if (mModel != null) {
                    checkoutDateText = mModel.getCheckoutDateText();
                }
                else {
                    checkoutDateText = null;
                }
                this.updateLiveDataRegistration(5, checkoutDateText);
                if (checkoutDateText != null) {
                    checkoutDateTextValue = checkoutDateText.getValue();
                }
                else {
                    checkoutDateTextValue = null;
                }
            }
            else {
                checkoutDateTextValue = null;
            }
            if ((mDirtyFlags & 0x1840L) != 0x0L) {
                final LiveData<Boolean> infoTextVisibility;
                if (mModel != null) {
                    infoTextVisibility = mModel.getInfoTextVisibility();
                }
                else {
                    infoTextVisibility = null;
                }
                this.updateLiveDataRegistration(6, infoTextVisibility);
                if (infoTextVisibility != null) {
                    infoTextVisibilityValue = infoTextVisibility.getValue();
                }
                else {
                    infoTextVisibilityValue = null;
                }
            }
            else {
                infoTextVisibilityValue = null;
            }
            if ((mDirtyFlags & 0x1880L) != 0x0L) {
                final LiveData<String> searchLocationData;
                if (mModel != null) {
                    searchLocationData = mModel.getSearchLocation();
                }
                else {
                    searchLocationData = null;
                }
                this.updateLiveDataRegistration(7, searchLocationData);
                if (searchLocationData != null) {
                    searchLocationValue = searchLocationData.getValue();
                }
                else {
                    searchLocationValue = null;
                }
            }
            else {
                searchLocationValue = null;
            }
            if ((mDirtyFlags & 0x1900L) != 0x0L) {
                final LiveData<String> priceChangeText;
                if (mModel != null) {
                    priceChangeText = mModel.getPriceChangeText();
                }
                else {
                    priceChangeText = null;
                }
                this.updateLiveDataRegistration(8, priceChangeText);
                if (priceChangeText != null) {
                    priceChangeTextValue = priceChangeText.getValue();
                }
                else {
                    priceChangeTextValue = null;
                }
            }
            else {
                priceChangeTextValue = null;
            }
            if ((mDirtyFlags & 0x1A00L) != 0x0L) {
                final LiveData<String> checkInDateText;
                if (mModel != null) {
                    checkInDateText = mModel.getCheckInDateText();
                }
                else {
                    checkInDateText = null;
                }
                this.updateLiveDataRegistration(9, checkInDateText);
                if (checkInDateText != null) {
                    checkInDateTextValue = checkInDateText.getValue();
                }
                else {
                    checkInDateTextValue = null;
                }
            }
            else {
                checkInDateTextValue = null;
            }
            if ((mDirtyFlags & 0x1C00L) != 0x0L) {
                final LiveData<String> infoText;
                if (mModel != null) {
                    infoText = mModel.getInfoText();
                }
                else {
                    infoText = null;
                }
                this.updateLiveDataRegistration(10, infoText);
                if (infoText != null) {
                    infoTextValue = infoText.getValue();
                }
                else {
                    infoTextValue = null;
                }
            }
            else {
                infoTextValue = null;
            }
        }
        else {
            foregroundTranslationX = 0.0f;
            checkStateValue = false;
            priceChangeTextColorValue = 0;
            priceChangeDrawableValue = null;
            priceInfoValue = null;
            priceChangeVisibilityValue = null;
            checkoutDateTextValue = null;
            infoTextVisibilityValue = null;
            searchLocationValue = null;
            priceChangeTextValue = null;
            checkInDateTextValue = null;
            infoTextValue = null;
        }
        // On the first pass this runs before the listener is attached below; the adapter only
        // changes the switch when the value differs.
        if ((mDirtyFlags & 0x1808L) != 0x0L) {
            CompoundButtonBindingAdapter.setChecked(this.alertsSwitch, checkStateValue);
        }
        if ((mDirtyFlags & 0x1000L) != 0x0L) {
            // The listeners do not depend on the model, so they are attached only under the
            // full-bind bit, that is after invalidateAll and not on each setModel; no two-way
            // binding listener is passed.
            CompoundButtonBindingAdapter.setListeners(this.alertsSwitch, this.mCallback169, null);
            this.mboundView2.setOnClickListener(this.mCallback168);
        }
        if ((mDirtyFlags & 0x1A00L) != 0x0L) {
            TextViewBindingAdapter.setText(this.checkinDate, checkInDateTextValue);
        }
        if ((mDirtyFlags & 0x1820L) != 0x0L) {
            TextViewBindingAdapter.setText(this.checkoutDate, checkoutDateTextValue);
        }
        if ((mDirtyFlags & 0x1800L) != 0x0L) {
            // setTranslationX exists only from API 11, so older builds skip it.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.frameForeground.setTranslationX(foregroundTranslationX);
            }
            // The included delete-search binding receives the same model, and only when the model
            // bit or the full-bind bit is set.
            this.mboundView0.setModel(mModel);
        }
        if ((mDirtyFlags & 0x1C00L) != 0x0L) {
            TextViewBindingAdapter.setText(this.info, infoTextValue);
        }
        if ((mDirtyFlags & 0x1840L) != 0x0L) {
            // The Boolean is passed through as it is and may be null.
            ViewVisibilityUtils.setViewVisible(this.info, infoTextVisibilityValue);
        }
        if ((mDirtyFlags & 0x1804L) != 0x0L) {
            TextViewBindingAdapter.setText(this.price, priceInfoValue);
        }
        if ((mDirtyFlags & 0x1801L) != 0x0L) {
            // priceChange gets its color, text, visibility and drawable from four separate
            // LiveData, and each one is reapplied only under its own bit (0x1, 0x100, 0x10, 0x2)
            // or a model change or full bind.
            this.priceChange.setTextColor(priceChangeTextColorValue);
        }
        if ((mDirtyFlags & 0x1900L) != 0x0L) {
            TextViewBindingAdapter.setText(this.priceChange, priceChangeTextValue);
        }
        if ((mDirtyFlags & 0x1810L) != 0x0L) {
            ViewVisibilityUtils.setViewVisible(this.priceChange, priceChangeVisibilityValue);
        }
        if ((mDirtyFlags & 0x1802L) != 0x0L) {
            // Only the drawable value comes from the model; the remaining arguments are null.
            TextViewStyler.setSvgDrawableIntoTextView(this.priceChange, priceChangeDrawableValue, null, (Integer)null, (Integer)null);
        }
        if ((mDirtyFlags & 0x1880L) != 0x0L) {
            TextViewBindingAdapter.setText(this.searchLocation, searchLocationValue);
        }
        // Runs the included binding's pending updates in this same pass, after its model was set
        // above.
        executeBindingsOn((ViewDataBinding)this.mboundView0);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any bit of this row is set or if the included binding still has
        // work of its own.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: 0x1000 alone is enough, because every update mask includes
            // it, so all values are re-fetched and the listeners are reinstalled.
            this.mDirtyFlags = 4096L;
        }
        // The include is invalidated as well, so the whole row redraws together.
        this.mboundView0.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // n is the registration slot given to updateLiveDataRegistration and n2 is the field id;
        // each slot goes to the handler that sets bit 1 << n, for example slot 10 to 0x400.
        switch (n) {
            default: {
                return false;
            }
            case 10: {
                return this.onChangeModelInfoText((MutableLiveData<String>)o, n2);
            }
            case 9: {
                return this.onChangeModelCheckInDateText((MutableLiveData<String>)o, n2);
            }
            case 8: {
                return this.onChangeModelPriceChangeText((MutableLiveData<String>)o, n2);
            }
            case 7: {
                return this.onChangeModelSearchLocation((MutableLiveData<String>)o, n2);
            }
            case 6: {
                return this.onChangeModelInfoTextVisibility((MutableLiveData<Boolean>)o, n2);
            }
            case 5: {
                return this.onChangeModelCheckoutDateText((MutableLiveData<String>)o, n2);
            }
            case 4: {
                return this.onChangeModelPriceChangeVisibility((MutableLiveData<Boolean>)o, n2);
            }
            case 3: {
                return this.onChangeModelCheckState((MutableLiveData<Boolean>)o, n2);
            }
            case 2: {
                return this.onChangeModelPriceInfo((MutableLiveData<String>)o, n2);
            }
            case 1: {
                return this.onChangeModelPriceChangeDrawable((MutableLiveData<Integer>)o, n2);
            }
            case 0: {
                return this.onChangeModelPriceChangeTextColor((MutableLiveData<Integer>)o, n2);
            }
        }
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include observes its LiveData under the same owner as this row.
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setModel(final CarsExactDatesPriceAlertListItem mModel) {
        // The field is written before the flag is set, so the next executeBindings reads the new
        // model.
        this.mModel = mModel;
        synchronized (this) {
            // Bit 0x800 makes every property block re-fetch from the new model; unlike
            // invalidateAll, it does not reinstall the listeners.
            this.mDirtyFlags |= 0x800L;
        }
        // Notifies observers of the same variable id that setVariable accepts.
        this.notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Only the model variable is handled; any other id returns false so the caller knows
        // nothing was set, and a value of the wrong type for id 27 fails with a
        // ClassCastException.
        if (27 != n) {
            return false;
        }
        this.setModel((CarsExactDatesPriceAlertListItem)o);
        return true;
    }
}
