/*
 * Binds a wishlist deal carousel card to a CarouselUnitItemViewModel. The constructor maps the
 * inflated view tree into fixed slots. Each rebind pass then copies text, colours, backgrounds,
 * images and visibility flags from the view model into the card's views and into two included
 * layouts. A long dirty-flag bitmask, guarded by synchronizing on the binding, records what
 * changed: setting the view model or invalidating everything schedules a pass, and executeBindings
 * reads and clears the mask before writing views. Clicks on the card root and on the wishlist
 * container come back through _internalCallbackOnClick and go to the current view model, if any.
 * The badge stack and hotel stars row are nested bindings that receive this binding's lifecycle
 * owner, invalidation and pending-state checks.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.pelratra.android.appbase.AppResources;
import com.pelratra.android.appbase.databinding.HotelStarsRowBinding;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler;
import com.pelratra.android.dynamic.units.BindingVariables;
import com.pelratra.android.dynamic.units.R;
import com.pelratra.android.lorrazo.viewmodels.CarouselUnitItemViewModel;

import callbacks.IndexedClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import stars.HotelStarsViewModel;

public class WishlistDealCardBinding extends UnitCarouselItemBinding implements IndexedClickListener.ClickCallback {
    /**
     * Include rules for the 18 binding slots: the root (slot 0) includes the badge stack layout
     * into slot 15, and the view in slot 7 includes the white hotel stars row into slot 16.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(18);

    /**
     * Maps view ids that have no binding expression to slots; the image id goes to slot 17, which
     * the constructor passes to the superclass as a CardView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[] {"front_door_carousel_badge_stack_view"}, new int[] {15}, new int[] {R.Layout2.front_door_carousel_badge_stack_view});
        sIncludes.setIncludes(7, new String[] {"hotel_stars_row_white_data_binding"}, new int[] {16}, new int[] {AppResources.LayoutIds.hotel_stars_row_white_data_binding});
        sViewsWithIds.put(R.Id.image, 17);
    }

    /**
     * Views without a superclass field, kept so executeBindings can reach them: slot 0 is the root
     * ConstraintLayout, slot 12 the wishlist FrameLayout and slot 14 the progress indicator.
     */
    private final ConstraintLayout mboundView0;
    private final FrameLayout mboundView12;
    private final CircularProgressIndicator mboundView14;
    /**
     * Created once in the constructor; their ids 1 (card root) and 2 (wishlist container) are the
     * cases handled in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback10;
    /**
     * Dirty bits: 1 = stars row changed, 2 = badge stack changed, 4 = view model set, 8 = full
     * invalidation. It starts at -1, but the constructor's invalidateAll replaces it with 8 before
     * the first pass.
     */
    private long mDirtyFlags = -1L;

    public WishlistDealCardBinding(androidx.databinding.DataBindingComponent component, View view) {
        // mapBindings walks the inflated tree once and fills an 18-element array indexed by slot,
        // using the include and id tables above; the private constructor then casts each slot to
        // its view type.
        this(component, view, mapBindings(component, view, 18, sIncludes, sViewsWithIds));
    }

    private WishlistDealCardBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // The 2 is the count of observed local fields, matching the two cases in onFieldChange;
        // the slot order here must match the superclass constructor's parameter order or views get
        // the wrong casts.
        super(component, view, 2, (com.google.android.material.textview.MaterialTextView) bindings[3], (com.google.android.material.textview.MaterialTextView) bindings[2], (FrontDoorCarouselBadgeStackViewBinding) bindings[15], (com.google.android.material.textview.MaterialTextView) bindings[5], (com.google.android.material.textview.MaterialTextView) bindings[4], (androidx.cardview.widget.CardView) bindings[17], (android.widget.ImageView) bindings[1], (com.google.android.material.textview.MaterialTextView) bindings[8], (android.widget.LinearLayout) bindings[7], (com.google.android.material.textview.MaterialTextView) bindings[9], (com.google.android.material.textview.MaterialTextView) bindings[11], (HotelStarsRowBinding) bindings[16], (com.google.android.material.textview.MaterialTextView) bindings[10], (com.google.android.material.textview.MaterialTextView) bindings[6], (android.widget.ImageView) bindings[13]);
        // Each bound view's tag is cleared once mapped, since the tag only served mapBindings in
        // locating it.
        this.badgeBottomEnd.setTag(null);
        this.badgeBottomStart.setTag(null);
        // Makes the badge stack a child of this binding so its rebind requests are routed here;
        // the stars row gets the same treatment below.
        setContainedBinding(this.badgeStack);
        this.badgeTopEnd.setTag(null);
        this.badgeTopStart.setTag(null);
        this.imageView.setTag(null);
        this.label1.setTag(null);
        this.label1Row.setTag(null);
        this.label2.setTag(null);
        ConstraintLayout root = (ConstraintLayout) bindings[0];
        this.mboundView0 = root;
        root.setTag(null);
        FrameLayout frameLayout = (FrameLayout) bindings[12];
        this.mboundView12 = frameLayout;
        frameLayout.setTag(null);
        CircularProgressIndicator progress = (CircularProgressIndicator) bindings[14];
        this.mboundView14 = progress;
        progress.setTag(null);
        this.price.setTag(null);
        setContainedBinding(this.starsContainer);
        this.strikeThroughPrice.setTag(null);
        this.title.setTag(null);
        this.wishlistIcon.setTag(null);
        // Tags the root with this binding so the binding can later be found from the view.
        setRootTag(view);
        this.mCallback9 = new IndexedClickListener(this, 1);
        this.mCallback10 = new IndexedClickListener(this, 2);
        // Marks everything dirty and schedules the first pass, which also installs the click
        // listeners and the strike-through style.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The own mask is read under the lock; the nested bindings are asked only when it is zero,
        // so a local change or a pending change in either included layout counts as pending.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return this.badgeStack.hasPendingBindings()
                || this.starsContainer.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs 8: a full pass rebinds every view-model value plus the fixed
            // listeners and style, so bits 1, 2 and 4 add nothing.
            this.mDirtyFlags = 8L;
        }

        // Nested bindings are invalidated too, because executeBindings only hands them new view
        // models and then runs their pending bindings.
        this.badgeStack.invalidateAll();
        this.starsContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        // Included layouts get the same owner so any lifecycle-aware bindings inside them follow
        // this card.
        super.setLifecycleOwner(owner);
        this.badgeStack.setLifecycleOwner(owner);
        this.starsContainer.setLifecycleOwner(owner);
    }

    /**
     * @return true if the data binding pair was handled
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the stars row and 1 the badge stack; any other id is reported as
        // unhandled.
        switch (localFieldId) {
            case 0:
                return onChangeStarsContainer((HotelStarsRowBinding) object, fieldId);
            case 1:
                return onChangeBadgeStack((FrontDoorCarouselBadgeStackViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStarsContainer(HotelStarsRowBinding hotelStarsRowBinding, int fieldId) {
        // Only a whole-binding change (_all) is recorded, as bit 1; it makes hasPendingBindings
        // true, but the 0xc mask in executeBindings ignores it, leaving the work to the nested
        // pass at the end.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBadgeStack(FrontDoorCarouselBadgeStackViewBinding frontDoorCarouselBadgeStackViewBinding, int fieldId) {
        // Same handling as the stars row, recorded as bit 2.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted, and the value is cast without a check; any
        // other id returns false so the caller knows nothing was applied.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((CarouselUnitItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(CarouselUnitItemViewModel viewModel) {
        // The field is written before the flag and the rebind request, so the scheduled pass reads
        // the new view model; null is allowed and binds every view to the default values.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        switch (sourceId) {
            case 1: {
                // The view model is read at click time, so clicks after a later setViewModel reach
                // the new one; a null view model makes the click a no-op.
                CarouselUnitItemViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onClick();
                }
                break;
            }
            case 2: {
                CarouselUnitItemViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onWishlistClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a setViewModel arriving during this pass sets bit 4
        // again and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CarouselUnitItemViewModel viewModel = this.mViewModel;
        // Defaults used when the view model is null: null text, false flags and 0 for colours and
        // resources.
        boolean showWishlistLoading = false;
        boolean titleVisible = false;
        HotelStarsViewModel hotelStarsViewModel = null;
        String badgeTopStartText = null;
        CharSequence label1 = null;
        String badgeTopEndText = null;
        String resizableImageUrl = null;
        String strikeThroughPrice = null;
        boolean hotelStarsVisible = false;
        String price = null;
        boolean label1Visible = false;
        String title = null;
        boolean label2Visible = false;
        String staticImageUrl = null;
        boolean priceVisible = false;
        boolean badgeBottomEndVisible = false;
        boolean strikeThroughPriceVisible = false;
        CharSequence label2 = null;
        boolean badgeTopStartVisible = false;
        Integer wishlistIconResId = null;
        String badgeBottomEndText = null;
        boolean badgeTopEndVisible = false;
        String wishlistContentDesc = null;
        int priceTextColor = 0;
        boolean wishlistContainerVisible = false;
        boolean wishlistIconVisible = false;
        String badgeBottomStartText = null;
        boolean badgeBottomStartVisible = false;
        int badgeBottomStartBgRes = 0;
        int badgeTopStartBgRes = 0;
        int badgeBottomStartTextColor = 0;
        int badgeTopEndTextColor = 0;
        int badgeTopEndBgRes = 0;
        int badgeBottomEndBgRes = 0;
        int badgeBottomEndTextColor = 0;
        int badgeTopStartTextColor = 0;
        // 0x4: view model changed, 0x8: full invalidation
        if ((dirtyFlags & 0xcL) != 0) {
            // Resource and colour ids come back boxed and stay null here when the view model is
            // null.
            Integer badgeBottomStartBgResId = null;
            Integer badgeTopStartBgResId = null;
            Integer badgeBottomStartTextColorId = null;
            Integer badgeTopEndTextColorId = null;
            Integer badgeTopEndBgResId = null;
            Integer badgeBottomEndBgResId = null;
            Integer badgeBottomEndTextColorId = null;
            Integer badgeTopStartTextColorId = null;
            // Every getter is called on each qualifying pass, even when only one value changed.
            if (viewModel != null) {
                showWishlistLoading = viewModel.getShowWishlistLoading();
                titleVisible = viewModel.getTitleVisible();
                hotelStarsViewModel = viewModel.getHotelStarsViewModel();
                badgeTopStartText = viewModel.getBadgeTopStartText();
                label1 = viewModel.getLabel1();
                badgeTopEndText = viewModel.getBadgeTopEndText();
                resizableImageUrl = viewModel.getResizableImageUrl();
                strikeThroughPrice = viewModel.getStrikeThroughPrice();
                badgeBottomStartBgResId = viewModel.getBadgeBottomStartBgResId();
                hotelStarsVisible = viewModel.getHotelStarsVisible();
                price = viewModel.getPrice();
                label1Visible = viewModel.getLabel1Visible();
                badgeTopStartBgResId = viewModel.getBadgeTopStartBgResId();
                badgeBottomStartTextColorId = viewModel.getBadgeBottomStartTextColorId();
                title = viewModel.getTitle();
                label2Visible = viewModel.getLabel2Visible();
                staticImageUrl = viewModel.getStaticImageUrl();
                badgeTopEndTextColorId = viewModel.getBadgeTopEndTextColorId();
                priceVisible = viewModel.getPriceVisible();
                badgeBottomEndVisible = viewModel.getBadgeBottomEndVisible();
                badgeTopEndBgResId = viewModel.getBadgeTopEndBgResId();
                strikeThroughPriceVisible = viewModel.getStrikeThroughPriceVisible();
                label2 = viewModel.getLabel2();
                badgeTopStartVisible = viewModel.getBadgeTopStartVisible();
                badgeBottomEndBgResId = viewModel.getBadgeBottomEndBgResId();
                wishlistIconResId = viewModel.getWishlistIconResId();
                badgeBottomEndText = viewModel.getBadgeBottomEndText();
                badgeTopEndVisible = viewModel.getBadgeTopEndVisible();
                // The content description needs a Context, taken from the root view.
                wishlistContentDesc = viewModel.getWishlistContentDesc(getRoot().getContext());
                badgeBottomEndTextColorId = viewModel.getBadgeBottomEndTextColorId();
                badgeTopStartTextColorId = viewModel.getBadgeTopStartTextColorId();
                priceTextColor = viewModel.getPriceTextColor();
                wishlistContainerVisible = viewModel.getWishlistContainerVisible();
                wishlistIconVisible = viewModel.getWishlistIconVisible();
                badgeBottomStartText = viewModel.getBadgeBottomStartText();
                badgeBottomStartVisible = viewModel.getBadgeBottomStartVisible();
            }
            // safeUnbox turns a null Integer into 0; for example, a null top-end background id
            // yields badgeTopEndBgRes = 0 rather than a NullPointerException.
            badgeBottomStartBgRes = ViewDataBinding.safeUnbox(badgeBottomStartBgResId);
            badgeTopStartBgRes = ViewDataBinding.safeUnbox(badgeTopStartBgResId);
            badgeBottomStartTextColor = ViewDataBinding.safeUnbox(badgeBottomStartTextColorId);
            badgeTopEndTextColor = ViewDataBinding.safeUnbox(badgeTopEndTextColorId);
            badgeTopEndBgRes = ViewDataBinding.safeUnbox(badgeTopEndBgResId);
            badgeBottomEndBgRes = ViewDataBinding.safeUnbox(badgeBottomEndBgResId);
            badgeBottomEndTextColor = ViewDataBinding.safeUnbox(badgeBottomEndTextColorId);
            badgeTopStartTextColor = ViewDataBinding.safeUnbox(badgeTopStartTextColorId);
        }

        // Same mask as the read step, so views are written only when the values above were just
        // loaded.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.badgeBottomEnd, badgeBottomEndText);
            ViewVisibilityUtils.setBackgroundResource(this.badgeBottomEnd, badgeBottomEndBgRes);
            TextViewStyler.setTextColorId(this.badgeBottomEnd, badgeBottomEndTextColor);
            ViewVisibilityUtils.setViewVisible(this.badgeBottomEnd, badgeBottomEndVisible);
            TextViewBindingAdapter.setText(this.badgeBottomStart, badgeBottomStartText);
            ViewVisibilityUtils.setBackgroundResource(this.badgeBottomStart, badgeBottomStartBgRes);
            TextViewStyler.setTextColorId(this.badgeBottomStart, badgeBottomStartTextColor);
            ViewVisibilityUtils.setViewVisible(this.badgeBottomStart, badgeBottomStartVisible);
            // The badge stack receives the whole card view model, while the stars row gets only
            // the HotelStarsViewModel taken from it.
            this.badgeStack.setViewModel(viewModel);
            TextViewBindingAdapter.setText(this.badgeTopEnd, badgeTopEndText);
            ViewVisibilityUtils.setBackgroundResource(this.badgeTopEnd, badgeTopEndBgRes);
            TextViewStyler.setTextColorId(this.badgeTopEnd, badgeTopEndTextColor);
            ViewVisibilityUtils.setViewVisible(this.badgeTopEnd, badgeTopEndVisible);
            TextViewBindingAdapter.setText(this.badgeTopStart, badgeTopStartText);
            ViewVisibilityUtils.setBackgroundResource(this.badgeTopStart, badgeTopStartBgRes);
            TextViewStyler.setTextColorId(this.badgeTopStart, badgeTopStartTextColor);
            ViewVisibilityUtils.setViewVisible(this.badgeTopStart, badgeTopStartVisible);
            // Both the static and the resizable URL are passed; every remaining option of
            // setImageUrl is left null.
            ImageBindings.setImageUrl(this.imageView, staticImageUrl, resizableImageUrl, null, null, null, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.label1, label1);
            // label1Visible toggles the whole row in slot 7, which also hosts the included stars
            // row, not only the label1 text.
            ViewVisibilityUtils.setViewVisible(this.label1Row, label1Visible);
            TextViewBindingAdapter.setText(this.label2, label2);
            ViewVisibilityUtils.setViewVisible(this.label2, label2Visible);
            ViewVisibilityUtils.setViewVisible(this.mboundView12, wishlistContainerVisible);
            ViewVisibilityUtils.setViewVisible(this.mboundView14, showWishlistLoading);
            TextViewBindingAdapter.setText(this.price, price);
            TextViewStyler.setTextColorId(this.price, priceTextColor);
            ViewVisibilityUtils.setViewVisible(this.price, priceVisible);
            this.starsContainer.setViewModel(hotelStarsViewModel);
            // Visibility of the included stars row is applied to its root view.
            ViewVisibilityUtils.setViewVisible(this.starsContainer.getRoot(), hotelStarsVisible);
            TextViewBindingAdapter.setText(this.strikeThroughPrice, strikeThroughPrice);
            ViewVisibilityUtils.setViewVisible(this.strikeThroughPrice, strikeThroughPriceVisible);
            TextViewBindingAdapter.setText(this.title, title);
            ViewVisibilityUtils.setViewVisible(this.title, titleVisible);
            ImageBindings.setImageBindingSource(this.wishlistIcon, wishlistIconResId);
            ViewVisibilityUtils.setViewVisible(this.wishlistIcon, wishlistIconVisible);
            // Compares the build SDK level with 4, the API level from which
            // View.setContentDescription is available.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.wishlistIcon.setContentDescription(wishlistContentDesc);
            }
        }

        // Bit 8 only: listeners and the strike-through style do not depend on the view model, so
        // they are set on full invalidation, first during the constructor's pass.
        if ((dirtyFlags & 8L) != 0L) {
            this.mboundView0.setOnClickListener(this.mCallback9);
            this.mboundView12.setOnClickListener(this.mCallback10);
            TextViewStyler.setStrikeThruText(this.strikeThroughPrice, true);
        }

        // Nested passes run last, after receiving their view models above, and they run even when
        // only bit 1 or 2 was set.
        ViewDataBinding.executeBindingsOn(this.badgeStack);
        ViewDataBinding.executeBindingsOn(this.starsContainer);
    }
}
