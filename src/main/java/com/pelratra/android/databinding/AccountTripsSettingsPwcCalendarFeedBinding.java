/*
 * Abstract base for the calendar-feed section binding. It keeps typed references to the title and
 * subtitle, the link box with its icon and URL text, and the instructions and reset buttons. It
 * also holds the bindable model field that a concrete binding fills through setModel.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the account_trips_settings_pwc_calendar_feed layout.
 * CalendarFeedBinding binds them.
 */
public abstract class AccountTripsSettingsPwcCalendarFeedBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView calendarFeedSubtitle;

  @NonNull
  public final android.widget.TextView calendarFeedTitle;

  /**
   * A ConstraintLayout container, separate from the icon and URL text views declared next to it.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linkBox;

  @NonNull
  public final android.widget.ImageView linkIcon;

  @NonNull
  public final android.widget.Button readInstructions;

  @NonNull
  public final android.widget.Button resetLink;

  @NonNull
  public final android.widget.TextView webcalUrl;

  @Bindable
  protected com.pelratra.android.account.trips.pwc.CalendarFeedModel mModel;

  /**
   * References are stored by position. Three parameters are TextViews and two are Buttons, so a
   * swapped pair would still compile, and callers must keep the order exactly.
   */
  protected AccountTripsSettingsPwcCalendarFeedBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView calendarFeedSubtitle, android.widget.TextView calendarFeedTitle, androidx.constraintlayout.widget.ConstraintLayout linkBox, android.widget.ImageView linkIcon, android.widget.Button readInstructions, android.widget.Button resetLink, android.widget.TextView webcalUrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarFeedSubtitle = calendarFeedSubtitle;
    this.calendarFeedTitle = calendarFeedTitle;
    this.linkBox = linkBox;
    this.linkIcon = linkIcon;
    this.readInstructions = readInstructions;
    this.resetLink = resetLink;
    this.webcalUrl = webcalUrl;
  }

  public abstract void setModel(@Nullable com.pelratra.android.account.trips.pwc.CalendarFeedModel Model);
}
