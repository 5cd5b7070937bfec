/*
 * Keeps a hotel stays sort bar in step with a StaysSortViewModel. Six sort buttons get their click
 * listeners, prices, selected states and sort names, and the bar and the closest button get their
 * visibility. The shared state is a 17-bit dirty mask: setModel and the onChange handlers set bits
 * under the object lock, and requestRebind schedules a pass. executeBindings then takes and clears
 * the mask, re-reads only the values whose own bit, the model bit or the invalidate-all bit is
 * set, and pushes them into the views. The model is observed in slot 0 and each of its LiveData
 * values in its own slot from 1 to 15, so onFieldChange can map a change back to its bit.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysSortViewModel;

/**
 * Binds the sort buttons held by SortSelectionBinding (cheapest, closest, deals, featured,
 * reviews, stars) and the root ConstraintLayout, which is kept only here; mModel, the buttons and
 * the two id-mapped views come from that superclass.
 */
public class HotelStaysSortBarBinding extends SortSelectionBinding {

    /**
     * No included layouts, so mapBindings finds views only by their binding tags and by the two
     * ids registered below.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots in the bindings array; the scroll view lands in slot 7 and the
     * options container in slot 8, which the constructor casts from bindings[7] and bindings[8].
     */
    private static final android.util.SparseIntArray viewsWithIds;
    static
    {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(AppResources.ViewIds.scrollViewTabs, 7);
        viewsWithIds.put(AppResources.ViewIds.sortOptionsContainer, 8);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout sortBarLayout;

    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.isCheapestSelected()
        flag 2 (0x4L): model.reviewsMinPrice
        flag 3 (0x8L): model.isReviewsSelected()
        flag 4 (0x10L): model.isClosestSelected()
        flag 5 (0x20L): model.closestVisible
        flag 6 (0x40L): model.dealsMinPrice
        flag 7 (0x80L): model.isDealsSelected()
        flag 8 (0x100L): model.closestMinPrice
        flag 9 (0x200L): model.sortBarVisible
        flag 10 (0x400L): model.isFeaturedSelected()
        flag 11 (0x800L): model.starsText
        flag 12 (0x1000L): model.starsMinPrice
        flag 13 (0x2000L): model.cheapestMinPrice
        flag 14 (0x4000L): model.isStarsSelected()
        flag 15 (0x8000L): model.featuredMinPrice
        flag 16 (0x10000L): null
    flag mapping end*/
    
    public HotelStaysSortBarBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 9 views, indices 0 to 8: index 0 is the root layout, 1 to
        // 6 are the sort buttons and 7 and 8 are the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    private HotelStaysSortBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 16 is the number of observable slots, matching localFieldId 0 to 15 in onFieldChange;
        // the button arguments follow the superclass constructor's parameter order, not array
        // index order.
        super(bindingComponent, root, 16
            , (com.pelratra.android.search.common.sort.SearchResultsSortButton) bindings[2]
            , (com.pelratra.android.search.common.sort.SearchResultsSortButton) bindings[3]
            , (com.pelratra.android.search.common.sort.SearchResultsSortButton) bindings[4]
            , (com.pelratra.android.search.common.sort.SearchResultsSortButton) bindings[1]
            , (com.pelratra.android.search.common.sort.SearchResultsSortButton) bindings[5]
            , (com.pelratra.android.common.ui.widget.KayakHorizontalScroll) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (com.pelratra.android.search.common.sort.SearchResultsSortButton) bindings[6]
            );
        // Each sort button gets a fixed string tag, while the root's tag is cleared below.
        this.cheapest.setTag("CHEAPEST");
        this.closest.setTag("CLOSEST");
        this.deals.setTag("DEALS");
        this.featured.setTag("FEATURED");
        this.sortBarLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.sortBarLayout.setTag(null);
        this.reviews.setTag("REVIEWS");
        this.stars.setTag("STARS");
        // Links the root view to this binding so the binding can be found again from its root.
        setRootTag(root);
        // The dirty mask starts as all ones; this narrows it to bit 16 and schedules the first
        // pass, and every block in executeBindings tests bit 16, so all views get bound once even
        // before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough here, because 0x10000 is part of every mask
                // in executeBindings and so already forces a full re-read and re-apply.
                dirtyFlags = 0x10000L;
        }
        // Called after the lock is released; the scheduled pass ends in executeBindings, which
        // clears the mask.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bit 16 left by invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the only variable id this binding accepts, the same id setModel reports through
        // notifyPropertyChanged; any other id leaves all state unchanged and returns false.
        if (27 == variableId) {
            setModel((StaysSortViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the model and queues a rebind; the model may be null, in which case the next pass
     * binds null listeners, null prices and states, a label of 0 and null visibility.
     */
    @Override
    public void setModel(@Nullable StaysSortViewModel Model) {
        // Slot 0 now observes the new model, or nothing when it is null; this must precede the bit
        // update so later change reports come from the current model.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0 is part of every group mask in executeBindings, so every LiveData is fetched
            // again from the new model and its slot registration moves over to it.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        // Bits only accumulate until executeBindings clears them, so several calls before a pass
        // runs are applied together.
        super.requestRebind();
    }

    /**
     * Called when an observed slot reports a change, and the slot number picks the handler and its
     * dirty bit. Slot n maps to bit 1 << n; for example, slot 9 (sortBarVisible) maps to 0x200 and
     * slot 13 (cheapestMinPrice) to 0x2000. A true result asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((StaysSortViewModel) object, fieldId);
            case 1 :
                return onChangeModelIsCheapestSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelReviewsMinPrice((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelIsReviewsSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeModelIsClosestSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeModelClosestVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeModelDealsMinPrice((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeModelIsDealsSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeModelClosestMinPrice((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeModelSortBarVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeModelIsFeaturedSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeModelStarsText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeModelStarsMinPrice((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeModelCheapestMinPrice((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeModelIsStarsSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeModelFeaturedMinPrice((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        // Only slots 0 to 15 are ever registered by this class, so any other id marks nothing and
        // asks for no rebind.
        return false;
    }
    /**
     * fieldId 0 is the catch-all change id; a report naming one specific property of the model
     * returns false and marks nothing.
     */
    private boolean onChangeModel(StaysSortViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 sets bit 0x2, so the next pass re-reads only the cheapest selected state and
     * re-applies it, leaving the other buttons untouched.
     */
    private boolean onChangeModelIsCheapestSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ModelIsCheapestSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 leads only to reviews.setPrice being called again with the current value.
     */
    private boolean onChangeModelReviewsMinPrice(androidx.lifecycle.LiveData<java.lang.String> ModelReviewsMinPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 leads only to the reviews button's selected state being re-applied.
     */
    private boolean onChangeModelIsReviewsSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ModelIsReviewsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 re-applies only the closest button's selected state.
     */
    private boolean onChangeModelIsClosestSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ModelIsClosestSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 re-applies only the closest button's visibility.
     */
    private boolean onChangeModelClosestVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ModelClosestVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 re-applies only the deals price.
     */
    private boolean onChangeModelDealsMinPrice(androidx.lifecycle.LiveData<java.lang.String> ModelDealsMinPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 re-applies only the deals selected state.
     */
    private boolean onChangeModelIsDealsSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ModelIsDealsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 re-applies only the closest price.
     */
    private boolean onChangeModelClosestMinPrice(androidx.lifecycle.LiveData<java.lang.String> ModelClosestMinPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 re-applies only the visibility of the root layout, which hides or shows the bar as
     * a whole.
     */
    private boolean onChangeModelSortBarVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ModelSortBarVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 re-applies only the featured selected state.
     */
    private boolean onChangeModelIsFeaturedSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ModelIsFeaturedSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 re-applies only the stars button's sort name, which comes from a String value,
     * unlike featured's int label.
     */
    private boolean onChangeModelStarsText(androidx.lifecycle.LiveData<java.lang.String> ModelStarsText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 re-applies only the stars price.
     */
    private boolean onChangeModelStarsMinPrice(androidx.lifecycle.LiveData<java.lang.String> ModelStarsMinPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 re-applies only the cheapest price.
     */
    private boolean onChangeModelCheapestMinPrice(androidx.lifecycle.LiveData<java.lang.String> ModelCheapestMinPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 re-applies only the stars selected state.
     */
    private boolean onChangeModelIsStarsSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ModelIsStarsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 re-applies only the featured price; it is the highest per-value bit, below the
     * invalidate bit 0x10000.
     */
    private boolean onChangeModelFeaturedMinPrice(androidx.lifecycle.LiveData<java.lang.String> ModelFeaturedMinPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: it reads every value whose group is dirty, then writes those values to
     * the views. Each group mask is its own bit ORed with bit 0 (model) and bit 16 (invalidate
     * all). For example, 0x10003 = 0x10000 | 0x2 | 0x1, so the cheapest selection is re-read when
     * its LiveData changes, when the model is replaced, or when everything is invalidated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the lock, before any work, means a change arriving during this pass
            // sets a fresh bit for a later pass instead of being lost.
            this.dirtyFlags = 0;
        }
        // Locals default to null, and the label to 0, so when the model or a LiveData is null the
        // views receive null or 0 rather than a value left over from an earlier pass.
        androidx.lifecycle.LiveData<java.lang.Boolean> modelIsCheapestSelected = null;
        java.lang.Boolean modelIsCheapestSelectedGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelReviewsMinPrice = null;
        java.lang.String modelReviewsMinPriceGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelIsReviewsSelected = null;
        java.lang.Boolean modelIsReviewsSelectedGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelIsClosestSelected = null;
        java.lang.Boolean modelIsClosestSelectedGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelClosestVisible = null;
        java.lang.Boolean modelClosestVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelDealsMinPrice = null;
        java.lang.String modelDealsMinPriceGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelIsDealsSelected = null;
        java.lang.Boolean modelIsDealsSelectedGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelClosestMinPrice = null;
        java.lang.String modelClosestMinPriceGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelSortBarVisible = null;
        java.lang.Boolean modelSortBarVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelIsFeaturedSelected = null;
        java.lang.Boolean modelIsFeaturedSelectedGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelStarsText = null;
        java.lang.String modelStarsTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelStarsMinPrice = null;
        java.lang.String modelStarsMinPriceGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelCheapestMinPrice = null;
        java.lang.String modelCheapestMinPriceGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelIsStarsSelected = null;
        java.lang.Boolean modelIsStarsSelectedGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelFeaturedMinPrice = null;
        java.lang.String modelFeaturedMinPriceGetValue = null;
        android.view.View.OnClickListener modelCheapestClickListener = null;
        android.view.View.OnClickListener modelClosestClickListener = null;
        android.view.View.OnClickListener modelDealsClickListener = null;
        android.view.View.OnClickListener modelFeaturedClickListener = null;
        android.view.View.OnClickListener modelReviewsClickListener = null;
        android.view.View.OnClickListener modelStarsClickListener = null;
        int modelRecommendedSortLabel = 0;
        // Read once, so every group in this pass works from the same model reference.
        StaysSortViewModel model = mModel;

        // 0x1ffff covers bits 0 to 16; with no bit set, every read is skipped, and so is every
        // write, because the write masks are subsets of this one.
        if ((dirtyFlags & 0x1ffffL) != 0) {
            if ((dirtyFlags & 0x10003L) != 0) {

                    // read model.isCheapestSelected()
                    modelIsCheapestSelected = model != null ? model.isCheapestSelected() : null;
                    // Registering slot 1 with the LiveData just fetched keeps observation on the
                    // current model's instance, and the slot gets null when the model is null.
                    updateLiveDataRegistration(1, modelIsCheapestSelected);
                    // read model.isCheapestSelected().getValue()
                    modelIsCheapestSelectedGetValue = modelIsCheapestSelected != null ? modelIsCheapestSelected.getValue() : null;
            }
            // Listeners and the recommended label are read through plain getters with no
            // observation. They refresh only when the model is replaced or everything is
            // invalidated, not when the model changes them later, and with a null model they keep
            // their null and 0 defaults.
            if ((dirtyFlags & 0x10001L) != 0 && model != null) {

                    // read model.featuredClickListener
                    modelFeaturedClickListener = model.getFeaturedClickListener();
                    // read model.reviewsClickListener
                    modelReviewsClickListener = model.getReviewsClickListener();
                    // read model.cheapestClickListener
                    modelCheapestClickListener = model.getCheapestClickListener();
                    // read model.recommendedSortLabel
                    modelRecommendedSortLabel = model.getRecommendedSortLabel();
                    // read model.dealsClickListener
                    modelDealsClickListener = model.getDealsClickListener();
                    // read model.closestClickListener
                    modelClosestClickListener = model.getClosestClickListener();
                    // read model.starsClickListener
                    modelStarsClickListener = model.getStarsClickListener();
            }
            // The same read-register-getValue pattern repeats below, each group using its own bit;
            // here 0x10005 = 0x10000 | 0x4 | 0x1 for the reviews price.
            if ((dirtyFlags & 0x10005L) != 0) {

                    // read model.reviewsMinPrice
                    modelReviewsMinPrice = model != null ? model.getReviewsMinPrice() : null;
                    updateLiveDataRegistration(2, modelReviewsMinPrice);
                    // read model.reviewsMinPrice.getValue()
                    modelReviewsMinPriceGetValue = modelReviewsMinPrice != null ? modelReviewsMinPrice.getValue() : null;
            }
            if ((dirtyFlags & 0x10009L) != 0) {

                    // read model.isReviewsSelected()
                    modelIsReviewsSelected = model != null ? model.isReviewsSelected() : null;
                    updateLiveDataRegistration(3, modelIsReviewsSelected);
                    // read model.isReviewsSelected().getValue()
                    modelIsReviewsSelectedGetValue = modelIsReviewsSelected != null ? modelIsReviewsSelected.getValue() : null;
            }
            if ((dirtyFlags & 0x10011L) != 0) {

                    // read model.isClosestSelected()
                    modelIsClosestSelected = model != null ? model.isClosestSelected() : null;
                    updateLiveDataRegistration(4, modelIsClosestSelected);
                    // read model.isClosestSelected().getValue()
                    modelIsClosestSelectedGetValue = modelIsClosestSelected != null ? modelIsClosestSelected.getValue() : null;
            }
            if ((dirtyFlags & 0x10021L) != 0) {

                    // read model.closestVisible
                    modelClosestVisible = model != null ? model.getClosestVisible() : null;
                    // Slot 5 follows the closest button's visibility, the only per-button
                    // visibility this binding drives.
                    updateLiveDataRegistration(5, modelClosestVisible);
                    // read model.closestVisible.getValue()
                    modelClosestVisibleGetValue = modelClosestVisible != null ? modelClosestVisible.getValue() : null;
            }
            if ((dirtyFlags & 0x10041L) != 0) {

                    // read model.dealsMinPrice
                    modelDealsMinPrice = model != null ? model.getDealsMinPrice() : null;
                    updateLiveDataRegistration(6, modelDealsMinPrice);
                    // read model.dealsMinPrice.getValue()
                    modelDealsMinPriceGetValue = modelDealsMinPrice != null ? modelDealsMinPrice.getValue() : null;
            }
            if ((dirtyFlags & 0x10081L) != 0) {

                    // read model.isDealsSelected()
                    modelIsDealsSelected = model != null ? model.isDealsSelected() : null;
                    updateLiveDataRegistration(7, modelIsDealsSelected);
                    // read model.isDealsSelected().getValue()
                    modelIsDealsSelectedGetValue = modelIsDealsSelected != null ? modelIsDealsSelected.getValue() : null;
            }
            if ((dirtyFlags & 0x10101L) != 0) {

                    // read model.closestMinPrice
                    modelClosestMinPrice = model != null ? model.getClosestMinPrice() : null;
                    updateLiveDataRegistration(8, modelClosestMinPrice);
                    // read model.closestMinPrice.getValue()
                    modelClosestMinPriceGetValue = modelClosestMinPrice != null ? modelClosestMinPrice.getValue() : null;
            }
            if ((dirtyFlags & 0x10201L) != 0) {

                    // read model.sortBarVisible
                    modelSortBarVisible = model != null ? model.getSortBarVisible() : null;
                    // Slot 9 follows the visibility of the whole bar.
                    updateLiveDataRegistration(9, modelSortBarVisible);
                    // read model.sortBarVisible.getValue()
                    modelSortBarVisibleGetValue = modelSortBarVisible != null ? modelSortBarVisible.getValue() : null;
            }
            if ((dirtyFlags & 0x10401L) != 0) {

                    // read model.isFeaturedSelected()
                    modelIsFeaturedSelected = model != null ? model.isFeaturedSelected() : null;
                    updateLiveDataRegistration(10, modelIsFeaturedSelected);
                    // read model.isFeaturedSelected().getValue()
                    modelIsFeaturedSelectedGetValue = modelIsFeaturedSelected != null ? modelIsFeaturedSelected.getValue() : null;
            }
            if ((dirtyFlags & 0x10801L) != 0) {

                    // read model.starsText
                    modelStarsText = model != null ? model.getStarsText() : null;
                    updateLiveDataRegistration(11, modelStarsText);
                    // read model.starsText.getValue()
                    modelStarsTextGetValue = modelStarsText != null ? modelStarsText.getValue() : null;
            }
            // 0x11001 combines bit 12 (0x1000, stars price) with the model and invalidate bits.
            if ((dirtyFlags & 0x11001L) != 0) {

                    // read model.starsMinPrice
                    modelStarsMinPrice = model != null ? model.getStarsMinPrice() : null;
                    updateLiveDataRegistration(12, modelStarsMinPrice);
                    // read model.starsMinPrice.getValue()
                    modelStarsMinPriceGetValue = modelStarsMinPrice != null ? modelStarsMinPrice.getValue() : null;
            }
            if ((dirtyFlags & 0x12001L) != 0) {

                    // read model.cheapestMinPrice
                    modelCheapestMinPrice = model != null ? model.getCheapestMinPrice() : null;
                    updateLiveDataRegistration(13, modelCheapestMinPrice);
                    // read model.cheapestMinPrice.getValue()
                    modelCheapestMinPriceGetValue = modelCheapestMinPrice != null ? modelCheapestMinPrice.getValue() : null;
            }
            // 0x14001 combines bit 14 (0x4000, stars selected) with the model and invalidate bits.
            if ((dirtyFlags & 0x14001L) != 0) {

                    // read model.isStarsSelected()
                    modelIsStarsSelected = model != null ? model.isStarsSelected() : null;
                    updateLiveDataRegistration(14, modelIsStarsSelected);
                    // read model.isStarsSelected().getValue()
                    modelIsStarsSelectedGetValue = modelIsStarsSelected != null ? modelIsStarsSelected.getValue() : null;
            }
            // 0x18001 combines bit 15 (0x8000, featured price) with the model and invalidate bits.
            if ((dirtyFlags & 0x18001L) != 0) {

                    // read model.featuredMinPrice
                    modelFeaturedMinPrice = model != null ? model.getFeaturedMinPrice() : null;
                    updateLiveDataRegistration(15, modelFeaturedMinPrice);
                    // read model.featuredMinPrice.getValue()
                    modelFeaturedMinPriceGetValue = modelFeaturedMinPrice != null ? modelFeaturedMinPrice.getValue() : null;
            }
        }
        // Write phase: each block uses the same mask as its read block, so a view is touched only
        // when its value was just read in this pass.
        if ((dirtyFlags & 0x10001L) != 0) {

            this.cheapest.setOnClickListener(modelCheapestClickListener);
            this.closest.setOnClickListener(modelClosestClickListener);
            this.deals.setOnClickListener(modelDealsClickListener);
            this.featured.setOnClickListener(modelFeaturedClickListener);
            // featured takes its sort name from the int label here, while stars takes a String at
            // the end of this method, so setSortName is called with two different argument types.
            this.featured.setSortName(modelRecommendedSortLabel);
            this.reviews.setOnClickListener(modelReviewsClickListener);
            this.stars.setOnClickListener(modelStarsClickListener);
        }
        if ((dirtyFlags & 0x12001L) != 0) {

            // Prices are passed as the LiveData's current String, which is null when there is no
            // model, no LiveData or no value yet.
            this.cheapest.setPrice(modelCheapestMinPriceGetValue);
        }
        if ((dirtyFlags & 0x10003L) != 0) {

            // Selection values are passed to the helper as Boolean objects, null included, for the
            // same reasons as the prices.
            ViewVisibilityUtils.setSelected(this.cheapest, modelIsCheapestSelectedGetValue);
        }
        if ((dirtyFlags & 0x10101L) != 0) {

            this.closest.setPrice(modelClosestMinPriceGetValue);
        }
        if ((dirtyFlags & 0x10011L) != 0) {

            ViewVisibilityUtils.setSelected(this.closest, modelIsClosestSelectedGetValue);
        }
        if ((dirtyFlags & 0x10021L) != 0) {

            // closest is the only button whose visibility this binding sets.
            ViewVisibilityUtils.setViewVisible(this.closest, modelClosestVisibleGetValue);
        }
        if ((dirtyFlags & 0x10041L) != 0) {

            this.deals.setPrice(modelDealsMinPriceGetValue);
        }
        if ((dirtyFlags & 0x10081L) != 0) {

            ViewVisibilityUtils.setSelected(this.deals, modelIsDealsSelectedGetValue);
        }
        if ((dirtyFlags & 0x18001L) != 0) {

            this.featured.setPrice(modelFeaturedMinPriceGetValue);
        }
        if ((dirtyFlags & 0x10401L) != 0) {

            ViewVisibilityUtils.setSelected(this.featured, modelIsFeaturedSelectedGetValue);
        }
        if ((dirtyFlags & 0x10201L) != 0) {

            // Applying visibility to the root layout hides or shows the entire bar, buttons
            // included, regardless of their own states.
            ViewVisibilityUtils.setViewVisible(this.sortBarLayout, modelSortBarVisibleGetValue);
        }
        if ((dirtyFlags & 0x10005L) != 0) {

            this.reviews.setPrice(modelReviewsMinPriceGetValue);
        }
        if ((dirtyFlags & 0x10009L) != 0) {

            ViewVisibilityUtils.setSelected(this.reviews, modelIsReviewsSelectedGetValue);
        }
        if ((dirtyFlags & 0x11001L) != 0) {

            this.stars.setPrice(modelStarsMinPriceGetValue);
        }
        if ((dirtyFlags & 0x14001L) != 0) {

            ViewVisibilityUtils.setSelected(this.stars, modelIsStarsSelectedGetValue);
        }
        if ((dirtyFlags & 0x10801L) != 0) {

            // The stars sort name follows the starsText LiveData, so it can change without
            // replacing the model, unlike featured's label.
            this.stars.setSortName(modelStarsTextGetValue);
        }
    }

}
