/*
 * Binds a PriceDisplayModel to a hotel result's price area. This covers the primary, secondary,
 * strikethrough, treatment, unit and sites texts, two price containers, and an included
 * locked-price layout. setModel stores the model and sets dirty bit 0x1, and invalidateAll sets
 * 0x2. executeBindings takes and clears the bits, reads every value from the model in one pass,
 * and then writes text, colour, strikethrough and visibility to each view. No field is observed,
 * so only setModel, setVariable or invalidateAll mark this binding for a rebind. Taps on the area
 * go through a reused StayPriceAreaClickListener that forwards them to the current model.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler;
import com.pelratra.android.search.hotels.HotelsResources;
import com.pelratra.android.search.hotels.databinding.SearchStaysResultsListitemStayPvLockedPriceBinding;
import com.pelratra.android.search.hotels.model.PvLockedPriceModel;
import com.pelratra.android.elvavo.results.list.hotel.stays.item.PriceDisplayModel;

public class StaysPriceAreaBinding extends HotelDualPriceLayoutBinding {

    /**
     * There are ten binding slots; slot 8 (pvPriceContainer) hosts the locked-price include, whose
     * binding is stored in slot 9.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);

    private static final SparseIntArray sViewsWithIds = null;

    static {
        sIncludes.setIncludes(8, new String[]{"search_stays_results_listitem_stay_pv_locked_price"}, new int[]{9},
                new int[]{HotelsResources.HotelsLayoutIds.search_stays_results_listitem_stay_pv_locked_price});
    }

    private final FrameLayout priceAreaLayout;

    private final ConstraintLayout dealPriceContainer;

    private final ConstraintLayout pvPriceContainer;

    private final SearchStaysResultsListitemStayPvLockedPriceBinding pvLockedPrice;
    /**
     * Starts with all bits set; the constructor's invalidateAll then resets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * Created on the first bind with a non-null model and reused afterward; only the model it
     * forwards to changes.
     */
    private StayPriceAreaClickListener stayPriceAreaClickListener;

    public StaysPriceAreaBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private StaysPriceAreaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observable local fields, which is why onFieldChange always
        // returns false. The six text views in slots 2 to 7 are passed on to the base class
        // constructor.
        super(bindingComponent, root, 0
                , (MaterialTextView) bindings[3]
                , (MaterialTextView) bindings[5]
                , (MaterialTextView) bindings[7]
                , (MaterialTextView) bindings[4]
                , (MaterialTextView) bindings[6]
                , (MaterialTextView) bindings[2]
        );

        this.priceAreaLayout = (FrameLayout) bindings[0];
        this.priceAreaLayout.setTag(null);
        this.dealPriceContainer = (ConstraintLayout) bindings[1];
        this.dealPriceContainer.setTag(null);
        this.pvPriceContainer = (ConstraintLayout) bindings[8];
        this.pvPriceContainer.setTag(null);
        this.pvLockedPrice = (SearchStaysResultsListitemStayPvLockedPriceBinding) bindings[9];
        setContainedBinding(this.pvLockedPrice);
        // These base-class text views were located by their tags in mapBindings; clearing the tags
        // here leaves them free for other use.
        this.priceText.setTag(null);
        this.priceTreatmentText.setTag(null);
        this.priceUnitLabelText.setTag(null);
        this.secondaryPriceText.setTag(null);
        this.sitesText.setTag(null);
        this.strikethroughPriceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so a setModel that runs during this pass
        // sets its bit on the fresh zero and leads to a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final PriceDisplayModel model = this.mModel;
        // Every local starts at an empty default (null text, false visibility, 0 colour), so a
        // null model binds each view with these values and sets no click listener.
        CharSequence modelSecondaryPrice = null;
        StayPriceAreaClickListener stayPriceAreaClickListenerValue = null;
        CharSequence modelSitesText = null;
        CharSequence modelPrice = null;
        boolean modelPriceUnitTextVisible = false;
        boolean modelPriceTreatmentStrikeThroughVisible = false;
        int modelPriceTextColor = 0;
        int modelStrikeThroughPriceTextColor = 0;
        boolean modelStrikeLineVisible = false;
        CharSequence modelStrikeThroughPriceText = null;
        boolean modelDealPriceVisible = false;
        PvLockedPriceModel modelPvLockedPriceModel = null;
        int modelPriceTreatmentTextColor = 0;
        boolean modelPriceTextVisible = false;
        boolean modelSecondaryPriceVisible = false;
        CharSequence modelPriceTreatmentText = null;
        CharSequence modelPriceUnitText = null;
        boolean modelPvPriceVisible = false;
        boolean modelSitesVisibleReadModelIsSitesVisible1 = false;
        boolean modelStrikeThroughPriceVisible = false;
        boolean modelPriceTreatmentVisible = false;

        // 0x3 matches either bit: 0x1 from setModel or 0x2 from invalidateAll. For example,
        // setModel(m) leaves 0x1, 0x1 & 0x3 is 1, and every value is re-read and re-applied.
        final boolean invalidate = (dirtyFlags & 0x3L) != 0;
        if (invalidate) {

            if (model != null) {
                // read model.isSitesVisible
                modelSitesVisibleReadModelIsSitesVisible1 = model.isSitesVisible();
                // read model.isStrikeLineVisible
                modelStrikeLineVisible = model.isStrikeLineVisible();
                // read model.isDealPriceVisible
                modelDealPriceVisible = model.isDealPriceVisible();
                // read model.getPriceTextColor
                modelPriceTextColor = model.getPriceTextColor();
                // read model.isStrikeThroughPriceVisible
                modelStrikeThroughPriceVisible = model.isStrikeThroughPriceVisible();
                // read model.getSecondaryPrice
                modelSecondaryPrice = model.getSecondaryPrice();
                // read model.getPvLockedPriceModel
                modelPvLockedPriceModel = model.getPvLockedPriceModel();
                // read model.isPriceUnitTextVisible
                modelPriceUnitTextVisible = model.isPriceUnitTextVisible();
                // read model.isPriceTreatmentStrikeThroughVisible
                modelPriceTreatmentStrikeThroughVisible = model.isPriceTreatmentStrikeThroughVisible();
                // read model.getStrikeThroughPriceTextColor
                modelStrikeThroughPriceTextColor = model.getStrikeThroughPriceTextColor();
                // read model.getStrikeThroughPriceText
                modelStrikeThroughPriceText = model.getStrikeThroughPriceText();
                // read model.getPriceTreatmentTextColor()
                modelPriceTreatmentTextColor = model.getPriceTreatmentTextColor();
                // read model.isPriceTextVisible()
                modelPriceTextVisible = model.isPriceTextVisible();
                // read model.getPriceTreatmentText
                modelPriceTreatmentText = model.getPriceTreatmentText();


                // read model.onStayPriceAreaClicked(android.view.View)
                stayPriceAreaClickListenerValue = (stayPriceAreaClickListener == null) ? (stayPriceAreaClickListener = new StayPriceAreaClickListener()) : stayPriceAreaClickListener;
                // setValue points the shared listener at the current model and returns it, so
                // repeated binds install the same instance with a new target.
                stayPriceAreaClickListenerValue = stayPriceAreaClickListenerValue.setValue(model);

                modelSitesText = model.getSitesText();
                // read model.isPriceTreatmentVisible
                modelPriceTreatmentVisible = model.isPriceTreatmentVisible();
                // read model.getPrimaryPrice()
                modelPrice = model.getPrimaryPrice();
                // read model.getPriceUnitText
                modelPriceUnitText = model.getPriceUnitText();
                // read model.isSecondaryPriceVisible
                modelSecondaryPriceVisible = model.isSecondaryPriceVisible();
                // read model.isPVPriceVisible
                modelPvPriceVisible = model.isPVPriceVisible();
            }
        }
        if (invalidate) {

            // With a null model the value is still null here, which removes any earlier listener
            // from the area.
            this.priceAreaLayout.setOnClickListener(stayPriceAreaClickListenerValue);
            // The deal and locked-price containers are shown or hidden independently, each by its
            // own model flag.
            ViewVisibilityUtils.setViewVisible(this.dealPriceContainer, modelDealPriceVisible);
            ViewVisibilityUtils.setViewVisible(this.pvPriceContainer, modelPvPriceVisible);
            // Hands the locked-price model to the include; the include applies it when
            // executeBindingsOn runs at the end.
            this.pvLockedPrice.setModel(modelPvLockedPriceModel);
            TextViewBindingAdapter.setText(this.priceText, modelPrice);
            // Each text view gets its text, then its colour resource id, then its visibility;
            // strikethrough is toggled only on the treatment and strikethrough-price views.
            TextViewStyler.setTextColorId(this.priceText, modelPriceTextColor);
            ViewVisibilityUtils.setViewVisible(this.priceText, modelPriceTextVisible);
            TextViewBindingAdapter.setText(this.priceTreatmentText, modelPriceTreatmentText);
            TextViewStyler.setTextColorId(this.priceTreatmentText, modelPriceTreatmentTextColor);
            ViewVisibilityUtils.setViewVisible(this.priceTreatmentText, modelPriceTreatmentVisible);
            TextViewStyler.setStrikeThruText(this.priceTreatmentText, modelPriceTreatmentStrikeThroughVisible);
            TextViewBindingAdapter.setText(this.priceUnitLabelText, modelPriceUnitText);
            ViewVisibilityUtils.setViewVisible(this.priceUnitLabelText, modelPriceUnitTextVisible);
            TextViewBindingAdapter.setText(this.secondaryPriceText, modelSecondaryPrice);
            ViewVisibilityUtils.setViewVisible(this.secondaryPriceText, modelSecondaryPriceVisible);
            TextViewBindingAdapter.setText(this.sitesText, modelSitesText);
            ViewVisibilityUtils.setViewVisible(this.sitesText, modelSitesVisibleReadModelIsSitesVisible1);
            TextViewBindingAdapter.setText(this.strikethroughPriceText, modelStrikeThroughPriceText);
            TextViewStyler.setStrikeThruText(this.strikethroughPriceText, modelStrikeLineVisible);
            TextViewStyler.setTextColorId(this.strikethroughPriceText, modelStrikeThroughPriceTextColor);
            ViewVisibilityUtils.setViewVisible(this.strikethroughPriceText, modelStrikeThroughPriceVisible);
        }
        // Runs outside the dirty check so the include's own pending changes are applied even when
        // this binding had nothing to do.
        ViewDataBinding.executeBindingsOn(this.pvLockedPrice);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included locked-price binding also counts as pending here.
        if (this.pvLockedPrice.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the bits rather than adding to them; 0x2 alone is enough for
            // executeBindings to rebind everything.
            this.mDirtyFlags = 0x2L;
        }
        // Invalidates the include too, so a full refresh reaches the locked-price views.
        this.pvLockedPrice.invalidateAll();
        requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is observed, since there are 0 local fields, so there is no field change to
        // react to.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        pvLockedPrice.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setModel(@Nullable PriceDisplayModel Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 27 is the same id that setVariable accepts for the model, so listeners of that property
        // are told the model was replaced.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, so the caller can tell that the variable does not belong to
        // this layout.
        if (27 == variableId) {
            setModel((PriceDisplayModel) variable);
            return true;
        }
        return false;
    }

    /**
     * One OnClickListener is shared across binds; onClick forwards the clicked view to whichever
     * model setValue stored last.
     */
    public static class StayPriceAreaClickListener implements android.view.View.OnClickListener {

        private PriceDisplayModel value;

        /**
         * {@inheritDoc}
         */
        @Override
        public void onClick(android.view.View view) {
            value.onStayPriceAreaClicked(view);
        }

        public StayPriceAreaClickListener setValue(PriceDisplayModel value) {
            this.value = value;
            // Returning null for a null model lets the caller install no listener at all instead
            // of one with no model to call.
            return this.value == null ? null : this;
        }
    }
}
