/*
 * Keeps the views of one result card in step with a view model. Each observable value the card
 * shows is a LiveData slot, numbered 0 to 16, with its own bit in a shared dirty mask; one more
 * bit marks a replaced view model and another marks a full invalidation. LiveData changes reach
 * onFieldChange, and setViewModel and invalidateAll also run; each sets bits under this object's
 * lock and asks for a rebind. executeBindings later takes and clears the mask, re-reads only the
 * values whose bits are set, re-registers their LiveData and pushes them into the views. A nested
 * click listener forwards wishlist taps to the current view model.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;

/**
 * Binds an explore result card, including its wishlist button, to an {@code ExploreCardViewState}.
 */
public class WishlistResultCardBindingImpl extends ExploreResultCardBinding {
    
    /**
     * Pending-work bitmask. Bits 0x1 through 0x10000 stand for LiveData slots 0 to 16, the same
     * numbers as the onFieldChange cases. Bit 0x20000 stands for a new view model and 0x40000 for
     * invalidateAll. After construction it is read and written only inside synchronized(this). The
     * starting value of -1 sets every bit, but the constructor's invalidateAll replaces it with
     * 0x40000 before any binding pass.
     */
    private long mDirtyFlags = -1L;
    
    /**
     * No layouts are included, so this stays null and is handed to mapBindings as such.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    /**
     * Maps view IDs to indexes in the bindings array for views found by their ID; the two entries
     * fill indexes 12 and 13, the header views passed first to the super constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.headerContainer, 12);
        sViewsWithIds.put(AppResources.ViewIds.headerInfo, 13);
    }

    /**
     * Root FrameLayout from bindings[0], kept here because it is not among the views passed to the
     * super constructor.
     */
    private final FrameLayout mboundView0;

    /**
     * Text view from bindings[11]. executeBindings sets its text from the availability label, its
     * compound drawable tint from the availability color and its visibility from the availability
     * flag, each through its own slot.
     */
    private final MaterialTextView mboundView11;

    /**
     * Image view from bindings[3]; it receives the same visibility value as image, so the two hide
     * and show together.
     */
    private final ImageView mboundView3;

    /**
     * Progress indicator from bindings[8], shown or hidden by the showWishlistLoading value in
     * slot 0.
     */
    private final CircularProgressIndicator mboundView8;

    /**
     * Cached click listener. It is created on the first binding pass that has a non-null view
     * model, then reused, with only its target swapped through setValue.
     */
    private WishlistClickListener mViewModelOnWishlistClickAndroidViewViewOnClickListener;

    /**
     * Resolves the 14 views of the inflated layout into an array indexed 0 to 13 and delegates to
     * the private constructor.
     */
    public WishlistResultCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private WishlistResultCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the number of LiveData slots this binding observes, matching onFieldChange cases 0
        // to 16; the array entries that follow are the views the base type keeps as named fields.
        super(bindingComponent, root, 17
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.ImageView) bindings[1]
                , (android.view.View) bindings[2]
                , (com.google.android.material.textview.MaterialTextView) bindings[4]
                , (com.google.android.material.textview.MaterialTextView) bindings[5]
                , (com.google.android.material.textview.MaterialTextView) bindings[9]
                , (com.google.android.material.textview.MaterialTextView) bindings[10]
                , (android.widget.FrameLayout) bindings[6]
                , (android.widget.ImageView) bindings[7]
                );
        // Clears the tag each bound view carried so mapBindings could locate it.
        this.image.setTag(null);
        this.imageScrim.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (com.google.android.material.textview.MaterialTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView8 = (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[8];
        this.mboundView8.setTag(null);
        this.resultAirport.setTag(null);
        this.resultDates.setTag(null);
        this.resultPrice.setTag(null);
        this.seeFlightsLabel.setTag(null);
        this.wishlistContainer.setTag(null);
        this.wishlistIcon.setTag(null);
        // Tags the root view with this binding so the binding can be reached from the view.
        setRootTag(root);
        // Sets the full-invalidate bit and requests a rebind, so the first binding pass fills
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. The 0x40000 bit is in every mask executeBindings
                // tests, so on its own it forces every read and apply block to run, and any slot
                // bits set earlier would add nothing.
                mDirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit waits for executeBindings, which resets the mask to 0 at its
            // start.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 56 is the variable id this binding routes to setViewModel. Any other id is ignored and
        // reported by returning false. An object of another type under id 56 fails the cast with a
        // ClassCastException.
        if (56 == variableId) {
            setViewModel((com.pelratra.android.explore.ExploreCardViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.pelratra.android.explore.ExploreCardViewState ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20000 is in every read and apply mask, so a new view model causes every value
            // to be re-read from it and every LiveData slot to be re-registered on the next pass.
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings.
        // Each case casts the object to that slot's LiveData type and sets the matching bit; an
        // unknown slot returns false and changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowWishlistLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelScrimDrawable((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onChangeViewModelImageVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelScrimVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelAvailabilityLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelPrice((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelAvailabilityColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelDates((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelWishListIconSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelSeeLabelColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelCardTextColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelAvailabilityVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelImageUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelWishlistIconResId((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 14 :
                return onChangeViewModelCityName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelWishlistIconVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelPriceVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only when fieldId is 0, and returns true so the caller knows a rebind is
     * needed. Any other fieldId leaves the mask untouched and returns false. The sixteen handlers
     * below follow the same pattern, each with the next higher bit, up to 0x10000 for slot 16.
     */
    private boolean onChangeViewModelShowWishlistLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowWishlistLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScrimDrawable(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> ViewModelScrimDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImageVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelImageVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScrimVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelScrimVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvailabilityLabel(androidx.lifecycle.LiveData<java.lang.String> ViewModelAvailabilityLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrice(androidx.lifecycle.LiveData<java.lang.String> ViewModelPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvailabilityColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelAvailabilityColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDates(androidx.lifecycle.LiveData<java.lang.String> ViewModelDates, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100; it drives only the selected state of wishlistIcon.
     */
    private boolean onChangeViewModelWishListIconSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelWishListIconSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSeeLabelColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSeeLabelColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardTextColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCardTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvailabilityVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelAvailabilityVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImageUrl(androidx.lifecycle.LiveData<java.lang.String> ViewModelImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, bit 0x2000; it drives only the image source of wishlistIcon.
     */
    private boolean onChangeViewModelWishlistIconResId(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelWishlistIconResId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCityName(androidx.lifecycle.LiveData<java.lang.String> ViewModelCityName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, bit 0x8000; it drives only the visibility of wishlistIcon.
     */
    private boolean onChangeViewModelWishlistIconVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelWishlistIconVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16, bit 0x10000, the highest slot bit; the view-model bit 0x20000 sits directly above
     * it.
     */
    private boolean onChangeViewModelPriceVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelPriceVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the lock, then binds from the snapshot outside it. A change
        // flagged while views are being updated sets a fresh bit in mDirtyFlags and is handled by
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals stay null, false or 0 unless their read block runs. Each apply block below tests
        // the same mask as the block that fills its locals, so a value that was skipped is never
        // pushed into a view.
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowWishlistLoading = null;
        java.lang.Boolean viewModelShowWishlistLoadingValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelCardTextColorGetValue = 0;
        java.lang.Integer viewModelAvailabilityColorValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelScrimVisibilityGetValue = 0;
        // Read once into a local so every block of this pass works from the same view model.
        com.pelratra.android.explore.ExploreCardViewState viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelScrimDrawableValue = null;
        java.lang.String viewModelCityNameValue = null;
        java.lang.String viewModelDatesValue = null;
        java.lang.Boolean viewModelWishListIconSelectedValue = null;
        java.lang.String viewModelImageUrlValue = null;
        java.lang.Integer viewModelImagePlaceholder = null;
        android.view.View.OnClickListener viewModelOnWishlistClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelAvailabilityLabelValue = null;
        java.lang.Boolean viewModelAvailabilityVisibleValue = null;
        java.lang.String viewModelPriceValue = null;
        com.squareup.picasso.Transformation viewModelImageTransformation = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelImageVisibilityGetValue = 0;
        java.lang.Integer viewModelWishlistIconResIdValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelSeeLabelColorGetValue = 0;
        java.lang.Boolean viewModelWishlistIconVisibleValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPrice = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelSeeLabelColor = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelWishListIconSelected = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAvailabilityLabel = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelWishlistIconResId = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCardTextColor = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelAvailabilityColor = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelImageUrl = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDates = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelWishlistIconVisible = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelScrimVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAvailabilityVisible = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCityName = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelPriceVisibility = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelPriceVisibilityGetValue = 0;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> viewModelScrimDrawable = null;
        boolean viewModelWishlistContainerVisible = false;
        java.lang.String viewModelWishlistContentDesc = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelImageVisibility = null;

        // 0x7ffff covers all 19 bits, so the read phase is skipped only when nothing is dirty. For
        // example, after a change to slot 14 alone dirtyFlags is 0x4000. That passes this test and
        // then only the 0x64000 block below, because 0x4000 ANDed with every other mask, such as
        // 0x60004, is 0.
        if ((dirtyFlags & 0x7ffffL) != 0) {


            // These values come from plain getters rather than LiveData. They have no slot bit, so
            // they are refreshed only when the view model is replaced or everything is
            // invalidated.
            if ((dirtyFlags & 0x60000L) != 0) {

                    // With a null view model the listener local stays null, and the apply step
                    // then clears wishlistContainer's click listener. Otherwise the cached
                    // listener is created once and pointed at the current view model.
                    if (viewModel != null) {
                        // read viewModel::onWishlistClick
                        viewModelOnWishlistClickAndroidViewViewOnClickListener = (((mViewModelOnWishlistClickAndroidViewViewOnClickListener == null) ? (mViewModelOnWishlistClickAndroidViewViewOnClickListener = new WishlistClickListener()) : mViewModelOnWishlistClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }


                    // The content description getter takes the root view's Context as its
                    // argument.
                    if (viewModel != null) {
                        // read viewModel.getWishlistContentDesc(getRoot().getContext())
                        viewModelWishlistContentDesc = viewModel.getWishlistContentDesc(getRoot().getContext());
                        // read viewModel.getWishlistContainerVisible()
                        viewModelWishlistContainerVisible = viewModel.getWishlistContainerVisible();
                    }
            }
            // Every LiveData block has the same shape. It fetches the LiveData from the view
            // model, which stays null when there is none. It re-registers that slot so the
            // observation follows the current instance. It then reads the current value, leaving
            // null when the LiveData or its value is absent.
            if ((dirtyFlags & 0x60001L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getShowWishlistLoading()
                        viewModelShowWishlistLoading = viewModel.getShowWishlistLoading();
                    }
                // The slot number here must match case 0 in onFieldChange; a different number
                // would route this LiveData's changes to the wrong bit and the wrong views.
                updateLiveDataRegistration(0, viewModelShowWishlistLoading);


                if (viewModelShowWishlistLoading != null) {
                    // read viewModel.getShowWishlistLoading().getValue()
                    viewModelShowWishlistLoadingValue = viewModelShowWishlistLoading.getValue();
                }
            }
            // The scrim drawable is its own slot (bit 0x2), separate from scrim visibility in slot
            // 3, so either can change without re-reading the other.
            if ((dirtyFlags & 0x60002L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getScrimDrawable()
                        viewModelScrimDrawable = viewModel.getScrimDrawable();
                    }
                updateLiveDataRegistration(1, viewModelScrimDrawable);


                if (viewModelScrimDrawable != null) {
                    // read viewModel.getScrimDrawable().getValue()
                    viewModelScrimDrawableValue = viewModelScrimDrawable.getValue();
                }
            }
            // Integer values are unboxed with safeUnbox, which yields 0 for null. With no view
            // model or no value yet, the visibility is therefore 0, which is View.VISIBLE, and
            // both image and mboundView3 are shown.
            if ((dirtyFlags & 0x60004L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getImageVisibility()
                        viewModelImageVisibility = viewModel.getImageVisibility();
                    }
                updateLiveDataRegistration(2, viewModelImageVisibility);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getImageVisibility().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelImageVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelImageVisibility != null ? viewModelImageVisibility.getValue() : null);
            }
            // The same 0 default, View.VISIBLE, applies to the scrim's visibility.
            if ((dirtyFlags & 0x60008L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getScrimVisibility()
                        viewModelScrimVisibility = viewModel.getScrimVisibility();
                    }
                updateLiveDataRegistration(3, viewModelScrimVisibility);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getScrimVisibility().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelScrimVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelScrimVisibility != null ? viewModelScrimVisibility.getValue() : null);
            }
            // Slot 12 re-reads the URL together with the placeholder and transformation, which are
            // plain getters. A URL change therefore also picks up their current values; on their
            // own they are read only on a view model change or an invalidation.
            if ((dirtyFlags & 0x61000L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getImagePlaceHolder()
                        viewModelImagePlaceholder = viewModel.getImagePlaceHolder();
                        // read viewModel.getImageUrl()
                        viewModelImageUrl = viewModel.getImageUrl();
                        // read viewModel.getImageTransformation()
                        viewModelImageTransformation = viewModel.getImageTransformation();
                    }
                updateLiveDataRegistration(12, viewModelImageUrl);


                if (viewModelImageUrl != null) {
                    // read viewModel.getImageUrl().getValue()
                    viewModelImageUrlValue = viewModelImageUrl.getValue();
                }
            }
            if ((dirtyFlags & 0x60010L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getAvailabilityLabel()
                        viewModelAvailabilityLabel = viewModel.getAvailabilityLabel();
                    }
                updateLiveDataRegistration(4, viewModelAvailabilityLabel);


                if (viewModelAvailabilityLabel != null) {
                    // read viewModel.getAvailabilityLabel().getValue()
                    viewModelAvailabilityLabelValue = viewModelAvailabilityLabel.getValue();
                }
            }
            if ((dirtyFlags & 0x60020L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getPrice()
                        viewModelPrice = viewModel.getPrice();
                    }
                updateLiveDataRegistration(5, viewModelPrice);


                if (viewModelPrice != null) {
                    // read viewModel.getPrice().getValue()
                    viewModelPriceValue = viewModelPrice.getValue();
                }
            }
            if ((dirtyFlags & 0x60040L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getAvailabilityColor()
                        viewModelAvailabilityColor = viewModel.getAvailabilityColor();
                    }
                updateLiveDataRegistration(6, viewModelAvailabilityColor);


                if (viewModelAvailabilityColor != null) {
                    // read viewModel.getAvailabilityColor().getValue()
                    viewModelAvailabilityColorValue = viewModelAvailabilityColor.getValue();
                }
            }
            if ((dirtyFlags & 0x60080L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getDates()
                        viewModelDates = viewModel.getDates();
                    }
                updateLiveDataRegistration(7, viewModelDates);


                if (viewModelDates != null) {
                    // read viewModel.getDates().getValue()
                    viewModelDatesValue = viewModelDates.getValue();
                }
            }
            if ((dirtyFlags & 0x60100L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getWishListIconSelected()
                        viewModelWishListIconSelected = viewModel.getWishListIconSelected();
                    }
                updateLiveDataRegistration(8, viewModelWishListIconSelected);


                if (viewModelWishListIconSelected != null) {
                    // read viewModel.getWishListIconSelected().getValue()
                    viewModelWishListIconSelectedValue = viewModelWishListIconSelected.getValue();
                }
            }
            // The unboxed color id defaults to 0 when the value is null and is passed to
            // setTextColorId unchanged.
            if ((dirtyFlags & 0x60200L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getSeeLabelColor()
                        viewModelSeeLabelColor = viewModel.getSeeLabelColor();
                    }
                updateLiveDataRegistration(9, viewModelSeeLabelColor);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getSeeLabelColor().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSeeLabelColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSeeLabelColor != null ? viewModelSeeLabelColor.getValue() : null);
            }
            if ((dirtyFlags & 0x60400L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getCardTextColor()
                        viewModelCardTextColor = viewModel.getCardTextColor();
                    }
                updateLiveDataRegistration(10, viewModelCardTextColor);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getCardTextColor().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCardTextColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCardTextColor != null ? viewModelCardTextColor.getValue() : null);
            }
            // The Boolean is kept boxed, so a null value is passed on as null to setViewVisible.
            if ((dirtyFlags & 0x60800L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getAvailabilityVisible()
                        viewModelAvailabilityVisible = viewModel.getAvailabilityVisible();
                    }
                updateLiveDataRegistration(11, viewModelAvailabilityVisible);


                if (viewModelAvailabilityVisible != null) {
                    // read viewModel.getAvailabilityVisible().getValue()
                    viewModelAvailabilityVisibleValue = viewModelAvailabilityVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x62000L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getWishlistIconResId()
                        viewModelWishlistIconResId = viewModel.getWishlistIconResId();
                    }
                updateLiveDataRegistration(13, viewModelWishlistIconResId);


                if (viewModelWishlistIconResId != null) {
                    // read viewModel.getWishlistIconResId().getValue()
                    viewModelWishlistIconResIdValue = viewModelWishlistIconResId.getValue();
                }
            }
            if ((dirtyFlags & 0x64000L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getCityName()
                        viewModelCityName = viewModel.getCityName();
                    }
                updateLiveDataRegistration(14, viewModelCityName);


                if (viewModelCityName != null) {
                    // read viewModel.getCityName().getValue()
                    viewModelCityNameValue = viewModelCityName.getValue();
                }
            }
            if ((dirtyFlags & 0x68000L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getWishlistIconVisible()
                        viewModelWishlistIconVisible = viewModel.getWishlistIconVisible();
                    }
                updateLiveDataRegistration(15, viewModelWishlistIconVisible);


                if (viewModelWishlistIconVisible != null) {
                    // read viewModel.getWishlistIconVisible().getValue()
                    viewModelWishlistIconVisibleValue = viewModelWishlistIconVisible.getValue();
                }
            }
            // Bit 0x10000 combined with 0x60000 gives 0x70000. Price visibility also defaults to
            // 0, visible, when the value is null.
            if ((dirtyFlags & 0x70000L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getPriceVisibility()
                        viewModelPriceVisibility = viewModel.getPriceVisibility();
                    }
                updateLiveDataRegistration(16, viewModelPriceVisibility);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getPriceVisibility().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelPriceVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPriceVisibility != null ? viewModelPriceVisibility.getValue() : null);
            }
        }
        // Apply phase. Each block tests the same mask as its read block, so it writes only the
        // views whose inputs were re-read in this pass.
        if ((dirtyFlags & 0x60004L) != 0) {

            this.image.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelImageVisibilityGetValue);
            this.mboundView3.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelImageVisibilityGetValue);
        }
        if ((dirtyFlags & 0x61000L) != 0) {

            // Hands the URL value, placeholder and transformation to ImageBindings.setImageUrl;
            // the remaining arguments are null.
            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setImageUrl(this.image, viewModelImageUrlValue, null, viewModelImagePlaceholder, null, null, viewModelImageTransformation, null, null, null, null);
        }
        if ((dirtyFlags & 0x60008L) != 0) {

            this.imageScrim.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelScrimVisibilityGetValue);
        }
        if ((dirtyFlags & 0x60002L) != 0) {

            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setBackgroundDrawable(this.imageScrim, viewModelScrimDrawableValue);
        }
        if ((dirtyFlags & 0x60010L) != 0) {

            // mboundView11 takes its text, tint and visibility from three separate slots (bits
            // 0x10, 0x40 and 0x800), so each is re-applied independently.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelAvailabilityLabelValue);
        }
        if ((dirtyFlags & 0x60040L) != 0) {

            // The availability color is not unboxed here, so a null value reaches
            // setCompoundDrawableTintResId as null.
            com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils.setCompoundDrawableTintResId(this.mboundView11, viewModelAvailabilityColorValue);
        }
        if ((dirtyFlags & 0x60800L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView11, viewModelAvailabilityVisibleValue);
        }
        if ((dirtyFlags & 0x60001L) != 0) {

            // A showWishlistLoading change (bit 0x1) touches only mboundView8.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView8, viewModelShowWishlistLoadingValue);
        }
        if ((dirtyFlags & 0x64000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resultAirport, viewModelCityNameValue);
        }
        if ((dirtyFlags & 0x60400L) != 0) {

            // One card text color value colors three text views: resultAirport, resultDates and
            // resultPrice.
            com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler.setTextColorId(this.resultAirport, androidxDatabindingViewDataBindingSafeUnboxViewModelCardTextColorGetValue);
            com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler.setTextColorId(this.resultDates, androidxDatabindingViewDataBindingSafeUnboxViewModelCardTextColorGetValue);
            com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler.setTextColorId(this.resultPrice, androidxDatabindingViewDataBindingSafeUnboxViewModelCardTextColorGetValue);
        }
        if ((dirtyFlags & 0x60080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resultDates, viewModelDatesValue);
        }
        if ((dirtyFlags & 0x60020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resultPrice, viewModelPriceValue);
        }
        if ((dirtyFlags & 0x70000L) != 0) {

            this.resultPrice.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelPriceVisibilityGetValue);
        }
        if ((dirtyFlags & 0x60200L) != 0) {

            com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler.setTextColorId(this.seeFlightsLabel, androidxDatabindingViewDataBindingSafeUnboxViewModelSeeLabelColorGetValue);
        }
        // Runs only for a new view model or a full invalidation. With no view model the click
        // listener is set to null and the container visibility is passed as false.
        if ((dirtyFlags & 0x60000L) != 0) {

            this.wishlistContainer.setOnClickListener(viewModelOnWishlistClickAndroidViewViewOnClickListener);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.wishlistContainer, viewModelWishlistContainerVisible);
            // wishlistIcon's content description is set in this view-model block, while the icon's
            // image, visibility and selection come from slots 13, 15 and 8.
            if(getBuildSdkInt() >= 4) {
                this.wishlistIcon.setContentDescription(viewModelWishlistContentDesc);
            }
        }
        if ((dirtyFlags & 0x62000L) != 0) {

            // The resource id is passed boxed and may be null when the LiveData or its value is
            // absent.
            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setImageBindingSource(this.wishlistIcon, viewModelWishlistIconResIdValue);
        }
        if ((dirtyFlags & 0x68000L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.wishlistIcon, viewModelWishlistIconVisibleValue);
        }
        if ((dirtyFlags & 0x60100L) != 0) {

            // The selected state comes from slot 8 alone, separate from the icon resource in slot
            // 13, so toggling selection does not re-set the image.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setSelected(this.wishlistIcon, viewModelWishListIconSelectedValue);
        }
    }

    /**
     * Holds the view model that wishlist taps are sent to. The binding keeps one instance and
     * retargets it across view models.
     */
    public static class WishlistClickListener implements android.view.View.OnClickListener {
        private com.pelratra.android.explore.ExploreCardViewState value;
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the view model's onWishlistClick. executeBindings
            // attaches this listener only after calling setValue with a non-null view model.
            this.value.onWishlistClick(arg0); 
        }

        public WishlistClickListener setValue(com.pelratra.android.explore.ExploreCardViewState value) {
            this.value = value;
            // Returning null for a null value lets the caller pass the result straight to
            // setOnClickListener and so detach the handler; otherwise it returns this.
            return value == null ? null : this;
        }
    }
}
