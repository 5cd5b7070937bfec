/*
 * Data-binding implementation that pushes a HotelStaysResultItem model and a top padding value
 * onto the hotel stays badge views held by HotelStaysBadgesBindingBase. Setting either variable
 * through setModel, setBadgeContainerPaddingTop or setVariable stores it, marks a dirty bit and
 * requests a rebind. executeBindings later takes and clears the bits under the object's lock and
 * rewrites only the views tied to the bits that were set. Bit 0x1 means the model changed, 0x2 the
 * padding, and 0x4 everything, which the constructor sets through invalidateAll. Two reusable
 * click listener classes forward clicks to the current model.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.R;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.elvavo.results.list.hotel.stays.HotelStaysResultItem;

public class HotelStaysBadgesBinding extends HotelStaysBadgesBindingBase {
  /**
   * Null because this layout has no included layouts for mapBindings to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views that have ids but no binding expressions, mapped to their slots 10 and 11 in the
    // bindings array; mapBindings fills the remaining slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.logoSpace, 10);
    sViewsWithIds.put(R.id.barrier, 11);
  }

  // listeners
  @Nullable
  private BadgeContainerClickListener badgeContainerClickListener;

  /**
   * Created lazily in executeBindings the first time a non-null model is bound, then reused, with
   * setValue pointing it at the current model; badgeContainerClickListener works the same way.
   */
  @Nullable
  private BadgeInfoClickListener badgeInfoClickListener;

  // holder for flipping dirty flag per binding.
  private long mDirtyFlags = -1L;

  public HotelStaysBadgesBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 12 is the size of the bindings array, covering slots 0 to 11 that the constructor below
    // reads.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private HotelStaysBadgesBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // Each slot index must match the one assigned for that view, since the array is cast slot by
    // slot into the base-class fields. The 0 is the count of observed local fields, which is why
    // onFieldChange has nothing to react to.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (TextView) bindings[7]
        , (ImageView) bindings[6]
        , (ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (MaterialTextView) bindings[9]
        , (View) bindings[5]
        , (FitTextView) bindings[4]
        , (androidx.constraintlayout.widget.Barrier) bindings[11]
        , (android.widget.Space) bindings[3]
        , (android.widget.Space) bindings[10]
        , (ImageView) bindings[2]
        );
    // Clears the tags mapBindings used to find these views, so none of them keeps a binding tag
    // after setup.
    this.badgeContainer.setTag(null);
    this.badgeDiscount.setTag(null);
    this.badgeEndIcon.setTag(null);
    this.badgeIcon.setTag(null);
    this.badgeInfo.setTag(null);
    this.badgeInfoText.setTag(null);
    this.badgeSeparator.setTag(null);
    this.badgeText.setTag(null);
    this.barrierSpace.setTag(null);
    this.rectangularBadgeIcon.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings writes every view, even before any
    // variable is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, since 0x4 alone already selects both the 0x5 and 0x6 branches
        // in executeBindings.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero bit, including a lone 0x2 padding change, counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any id other than 27 or 4 so callers can tell the variable was not
    // applied; a value of the wrong type for either id throws a ClassCastException at the cast.
    boolean variableSet = true;
    if (27 == variableId) {
        setModel((HotelStaysResultItem) variable);
    }
    else if (4 == variableId) {
        setBadgeContainerPaddingTop((Integer) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable HotelStaysResultItem Model) {
    // The field is written before the dirty bit is set under the lock, so the next executeBindings
    // reads the new model.
    this.mModel = Model;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  public void setBadgeContainerPaddingTop(@Nullable Integer badgeContainerPaddingTop) {
    // A null value is stored as is and later passed on as the top padding.
    this.mBadgeContainerPaddingTop = badgeContainerPaddingTop;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
    }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Flags are copied and zeroed under the lock, so a setter that runs while views are being
        // written sets fresh bits and schedules another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int modelBadgeColor = 0;
    String modelBadgeIconUrl = null;
    boolean modelBadgeContainerVisible = false;
    java.lang.CharSequence modelBadgeText = null;
    boolean modelBadgeSeparatorVisible = false;
    int modelBadgeInfoBackgroundResId = 0;
    boolean modelBadgeInfoTextVisible = false;
    int modelBadgeTextColor = 0;
    int modelBadgeIconResId = 0;
    boolean modelBadgeInfoVisible = false;
    android.view.View.OnClickListener modelBadgeInfoButtonClickedAndroidViewViewOnClickListener = null;
    int modelBadgeDiscountTextColor = 0;
    java.lang.CharSequence modelBadgeInfoText = null;
    boolean modelBadgeIconVisible = false;
    int modelBadgeDiscountBackgroundResId = 0;
    int modelBadgeContainerBackgroundResId = 0;
    java.lang.CharSequence modelBadgeDiscountText = null;
    int modelBadgeEndIconResId = 0;
    boolean modelBadgeDiscountVisible = false;
    android.view.View.OnClickListener modelBadgeContainerClickedAndroidViewViewOnClickListener = null;
    boolean modelBadgeEndIconVisible = false;
    boolean modelBadgeTextVisible = false;
    boolean modelRectangularBadgeIconVisible = false;
    boolean badgeSpaceJavaLangObjectNullModelRectangularBadgeIconVisibleModelBadgeIconVisible = false;
    // Copied to a local so this pass uses one padding value throughout.
    Integer mBadgeContainerPaddingTop = this.mBadgeContainerPaddingTop;

    // 0x5 matches a model change (0x1) or a full invalidate (0x4).
    if ((dirtyFlags & 0x5L) != 0) {

        // With a null model every local keeps its default: texts and icon URL null, resource and
        // color ids 0, visibilities false and both click listeners null, and those defaults are
        // still written to the views below.
        if (mModel != null) {
            // read model.badgeColor
            modelBadgeColor = mModel.getBadgeColor();
            // read model.badgeIconUrl
            modelBadgeIconUrl = mModel.getBadgeIconUrl();
            // read model.badgeContainerVisible
            modelBadgeContainerVisible = mModel.getBadgeContainerVisible();
            // read model.badgeText
            modelBadgeText = mModel.getBadgeText();
            // read model.badgeSeparatorVisible
            modelBadgeSeparatorVisible = mModel.getBadgeSeparatorVisible();
            // read model.badgeInfoBackgroundResId
            modelBadgeInfoBackgroundResId = mModel.getBadgeInfoBackgroundResId();
            // read model.badgeInfoTextVisible
            modelBadgeInfoTextVisible = mModel.getBadgeInfoTextVisible();
            // read model.badgeTextColor
            modelBadgeTextColor = mModel.getBadgeTextColor();
            // read model.badgeIconResId
            modelBadgeIconResId = mModel.getBadgeIconResId();
            // read model.badgeInfoVisible
            modelBadgeInfoVisible = mModel.getBadgeInfoVisible();

                // read model::onBadgeInfoButtonClicked(view)
                modelBadgeInfoButtonClickedAndroidViewViewOnClickListener = (((badgeInfoClickListener == null) ? (badgeInfoClickListener = new BadgeInfoClickListener()) : badgeInfoClickListener).setValue(mModel));
            // read model.badgeDiscountTextColor
            modelBadgeDiscountTextColor = mModel.getBadgeDiscountTextColor();
            // read model.badgeInfoText
            modelBadgeInfoText = mModel.getBadgeInfoText();
            // read model.badgeIconVisible
            modelBadgeIconVisible = mModel.getBadgeIconVisible();
            // read model.badgeDiscountBackgroundResId
            modelBadgeDiscountBackgroundResId = mModel.getBadgeDiscountBackgroundResId();
            // read model.badgeContainerBackgroundResId
            modelBadgeContainerBackgroundResId = mModel.getBadgeContainerBackgroundResId();
            // read model.badgeDiscountText
            modelBadgeDiscountText = mModel.getBadgeDiscountText();
            // read model.badgeEndIconResId
            modelBadgeEndIconResId = mModel.getBadgeEndIconResId();
            // read model.badgeDiscountVisible
            modelBadgeDiscountVisible = mModel.getBadgeDiscountVisible();

                // read model::onBadgeContainerClicked(view)
                modelBadgeContainerClickedAndroidViewViewOnClickListener = (((badgeContainerClickListener == null) ? (badgeContainerClickListener = new BadgeContainerClickListener()) : badgeContainerClickListener).setValue(mModel));
            // read model.badgeEndIconVisible
            modelBadgeEndIconVisible = mModel.getBadgeEndIconVisible();
            // read model.badgeTextVisible
            modelBadgeTextVisible = mModel.getBadgeTextVisible();
            // read model.rectangularBadgeIconVisible
            modelRectangularBadgeIconVisible = mModel.getRectangularBadgeIconVisible();
        }

            if (modelBadgeIconVisible == true) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
    // barrierSpace is shown when either icon is visible: badgeIconVisible false with
    // rectangularBadgeIconVisible true gives true, and both false gives false.
    if ((dirtyFlags & 0x5L) != 0) {
        // read (model.badgeIconVisible) ? (true) : (model.rectangularBadgeIconVisible)
        badgeSpaceJavaLangObjectNullModelRectangularBadgeIconVisibleModelBadgeIconVisible = modelBadgeIconVisible ? true : modelRectangularBadgeIconVisible;
       }
    }
    if ((dirtyFlags & 0x5L) != 0) {

        // A null listener, which setValue yields for a null model, clears click handling on the
        // container.
        this.badgeContainer.setOnClickListener(modelBadgeContainerClickedAndroidViewViewOnClickListener);
        ViewVisibilityUtils.setBackgroundResource(this.badgeContainer, modelBadgeContainerBackgroundResId);
        ViewVisibilityUtils.setViewVisible(this.badgeContainer, modelBadgeContainerVisible);
        TextViewBindingAdapter.setText(this.badgeDiscount, modelBadgeDiscountText);
        ViewVisibilityUtils.setBackgroundResource(this.badgeDiscount, modelBadgeDiscountBackgroundResId);
        TextViewStyler.setTextColorId(this.badgeDiscount, modelBadgeDiscountTextColor);
        ViewVisibilityUtils.setViewVisible(this.badgeDiscount, modelBadgeDiscountVisible);
        ImageBindings.setImageBindingSource(this.badgeEndIcon, modelBadgeEndIconResId);
        ViewVisibilityUtils.setViewVisible(this.badgeEndIcon, modelBadgeEndIconVisible);
        ImageBindings.setImageTint(this.badgeIcon, modelBadgeColor);
        ViewVisibilityUtils.setViewVisible(this.badgeIcon, modelBadgeIconVisible);
        // Both icon views load the same URL with the same fallback resource id; only their
        // visibility flags decide which one appears.
        ImageBindings.setImageUrl(this.badgeIcon, modelBadgeIconUrl, null, null, null, modelBadgeIconResId, null, null, null, null, null);
        // Same null rule as the container listener, so the info view loses its click handler when
        // there is no model.
        this.badgeInfo.setOnClickListener(modelBadgeInfoButtonClickedAndroidViewViewOnClickListener);
        ViewVisibilityUtils.setBackgroundResource(this.badgeInfo, modelBadgeInfoBackgroundResId);
        ViewVisibilityUtils.setViewVisible(this.badgeInfo, modelBadgeInfoVisible);
        TextViewBindingAdapter.setText(this.badgeInfoText, modelBadgeInfoText);
        ViewVisibilityUtils.setViewVisible(this.badgeInfoText, modelBadgeInfoTextVisible);
        ViewVisibilityUtils.setViewVisible(this.badgeSeparator, modelBadgeSeparatorVisible);
        TextViewBindingAdapter.setText(this.badgeText, modelBadgeText);
        TextViewStyler.setTextColorId(this.badgeText, modelBadgeTextColor);
        ViewVisibilityUtils.setViewVisible(this.badgeText, modelBadgeTextVisible);
        ViewVisibilityUtils.setViewVisible(this.barrierSpace, badgeSpaceJavaLangObjectNullModelRectangularBadgeIconVisibleModelBadgeIconVisible);
        ViewVisibilityUtils.setViewVisible(this.rectangularBadgeIcon, modelRectangularBadgeIconVisible);
        ImageBindings.setImageUrl(this.rectangularBadgeIcon, modelBadgeIconUrl, null, null, null, modelBadgeIconResId, null, null, null, null, null);
    }
    // 0x6 matches a padding change (0x2) or a full invalidate (0x4); a model-only change leaves
    // the padding untouched.
    if ((dirtyFlags & 0x6L) != 0) {

        // Only the top padding is given; the other sides are passed as null.
        ViewVisibilityUtils.setPadding(this.badgeContainer, null, mBadgeContainerPaddingTop, null, null, null, null);
    }
  }

  // Listener Stub Implementations
  public static class BadgeInfoClickListener implements android.view.View.OnClickListener{
      /**
       * The model that clicks are forwarded to, replaced on each bind through setValue.
       */
      private HotelStaysResultItem value;
      @Override
      public void onClick(android.view.View arg0) {
          // Delegates the click, with the clicked view, to the model's info-button handler.
          this.value.onBadgeInfoButtonClicked(arg0); 
      }

      public BadgeInfoClickListener setValue(HotelStaysResultItem value) {
          this.value = value;
          // Returning null for a null model lets the caller attach null, removing the listener,
          // instead of one with no model to call.
          return value == null ? null : this;
      }
  }
  public static class BadgeContainerClickListener implements android.view.View.OnClickListener{
      private HotelStaysResultItem value;
      @Override
      public void onClick(android.view.View arg0) {
          // Delegates the click, with the clicked view, to the model's container handler.
          this.value.onBadgeContainerClicked(arg0); 
      }

      public BadgeContainerClickListener setValue(HotelStaysResultItem value) {
          this.value = value;
          // Same null rule as BadgeInfoClickListener.setValue.
          return value == null ? null : this;
      }
  }
}
