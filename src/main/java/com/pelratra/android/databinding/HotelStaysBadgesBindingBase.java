/*
 * Abstract data binding for a regular hotel result badge. It exposes the badge container and info
 * ConstraintLayouts, the text, discount and info texts, the start, end and rectangular icons, a
 * separator, a barrier and two spacers. Two variables drive it: the HotelStaysResultItem model and
 * a nullable top padding for the container. Subclasses implement both setters, and the getters
 * here return what those setters stored; inflate creates a detached instance from the layout.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.R;

/**
 * The views and variables of the elvavo_result_listitem_hotelresult_badge_regular layout.
 * HotelStaysBadgesBinding binds them.
 */
public abstract class HotelStaysBadgesBindingBase extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout badgeContainer;

  @NonNull
  public final android.widget.TextView badgeDiscount;

  @NonNull
  public final android.widget.ImageView badgeEndIcon;

  @NonNull
  public final android.widget.ImageView badgeIcon;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout badgeInfo;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView badgeInfoText;

  @NonNull
  public final android.view.View badgeSeparator;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView badgeText;

  @NonNull
  public final androidx.constraintlayout.widget.Barrier barrier;

  @NonNull
  public final android.widget.Space barrierSpace;

  @NonNull
  public final android.widget.Space logoSpace;

  @NonNull
  public final android.widget.ImageView rectangularBadgeIcon;

  /**
   * Boxed, so it stays null until setBadgeContainerPaddingTop stores a value.
   */
  @Bindable
  protected Integer mBadgeContainerPaddingTop;

  @Bindable
  protected com.pelratra.android.elvavo.results.list.hotel.stays.HotelStaysResultItem mModel;

  /**
   * Hands the root and observed-field count to ViewDataBinding, then stores the twelve views as
   * given, in parameter order.
   */
  protected HotelStaysBadgesBindingBase(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout badgeContainer, android.widget.TextView badgeDiscount, android.widget.ImageView badgeEndIcon, android.widget.ImageView badgeIcon, androidx.constraintlayout.widget.ConstraintLayout badgeInfo, com.google.android.material.textview.MaterialTextView badgeInfoText, android.view.View badgeSeparator, com.pelratra.android.core.uicomponents.FitTextView badgeText, androidx.constraintlayout.widget.Barrier barrier, android.widget.Space barrierSpace, android.widget.Space logoSpace, android.widget.ImageView rectangularBadgeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeContainer = badgeContainer;
    this.badgeDiscount = badgeDiscount;
    this.badgeEndIcon = badgeEndIcon;
    this.badgeIcon = badgeIcon;
    this.badgeInfo = badgeInfo;
    this.badgeInfoText = badgeInfoText;
    this.badgeSeparator = badgeSeparator;
    this.badgeText = badgeText;
    this.barrier = barrier;
    this.barrierSpace = barrierSpace;
    this.logoSpace = logoSpace;
    this.rectangularBadgeIcon = rectangularBadgeIcon;
  }

  public abstract void setBadgeContainerPaddingTop(@Nullable Integer badgeContainerPaddingTop);

  @Nullable
  public Integer getBadgeContainerPaddingTop() {
    return mBadgeContainerPaddingTop;
  }

  public abstract void setModel(@Nullable com.pelratra.android.elvavo.results.list.hotel.stays.HotelStaysResultItem Model);

  @Nullable
  public com.pelratra.android.elvavo.results.list.hotel.stays.HotelStaysResultItem getModel() {
    return mModel;
  }

  @NonNull
  public static HotelStaysBadgesBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToParent false, so the caller must add the root to a
    // container, and the XML layout params of the root are not applied. The cast to this type
    // holds only if the layout's binding extends this class.
    return DataBindingUtil.inflate(inflater, R.layout.elvavo_result_listitem_hotelresult_badge_regular, null, false);
  }
}
