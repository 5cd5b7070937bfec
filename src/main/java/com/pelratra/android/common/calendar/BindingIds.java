/*
 * Defines one int constant per data-binding variable name, numbered densely from 0 to 57 in
 * case-sensitive alphabetical order with _all first. Callers use these ids wherever a binding
 * variable has to be named by number. Each field is a static final int set from a literal, so Java
 * copies its value into every class that reads it, and a renumbering reaches those classes only
 * after they are recompiled.
 */
package com.pelratra.android.common.calendar;

/**
 * Provides binding ids for binding variables.
 */
public class BindingIds {
  /**
   * Id 0 is reserved for _all, ahead of every named variable; the mappers' name table also maps 0
   * to "_all".
   */
  public final static int _all = 0;

  public final static int anyStopsIcon = 1;

  public final static int anyStopsLayoutBackground = 2;

  public final static int anyStopsTextColor = 3;

  public final static int badgeContainerPaddingTop = 4;

  public final static int bottomSheetViewModel = 5;

  public final static int buttonText = 6;

  public final static int card = 7;

  public final static int cheapestDatesViewModel = 8;

  public final static int covidInfoViewModel = 9;

  public final static int dateRangeVisibility = 10;

  public final static int dateSubtitleText = 11;

  public final static int displaySummary = 12;

  public final static int emailAddress = 13;

  public final static int endDateTimeViewModel = 14;

  public final static int endFlexOptionsViewModel = 15;

  public final static int flexChecked = 16;

  public final static int hotelsViewModel = 17;

  public final static int iconDrawable = 18;

  public final static int iconGone = 19;

  public final static int iconTint = 20;

  public final static int inProgress = 21;

  public final static int item = 22;

  public final static int itemSize = 23;

  /**
   * Character-code ordering puts uppercase before lowercase, which is why item (22) and itemSize
   * (23) come before items (24).
   */
  public final static int items = 24;

  public final static int locationModel = 25;

  public final static int message = 26;

  public final static int model = 27;

  public final static int nonStopIcon = 28;

  public final static int nonStopLayoutBackground = 29;

  public final static int nonStopTextColor = 30;

  public final static int onDoneClickListener = 31;

  public final static int oneStopIcon = 32;

  public final static int oneStopLayoutBackground = 33;

  public final static int oneStopTextColor = 34;

  public final static int packageOptionViewViewModel = 35;

  public final static int personsTitleText = 36;

  public final static int photoGalleryViewModel = 37;

  public final static int priceAlertViewModel = 38;

  public final static int priceChangeViewModel = 39;

  public final static int returnFlexOptionsVisibility = 40;

  public final static int roomCountTitleText = 41;

  public final static int scheduleInfoViewModel = 42;

  public final static int searchThisAreaModel = 43;

  public final static int selectedItemPosition = 44;

  public final static int selectorViewModel = 45;

  public final static int sharedViewModel = 46;

  public final static int showColorCodedLegend = 47;

  public final static int specialRateModel = 48;

  public final static int startDateTimeViewModel = 49;

  public final static int startFlexOptionsViewModel = 50;

  public final static int title = 51;

  public final static int titleGone = 52;

  public final static int titleText = 53;

  public final static int topCardViewModel = 54;

  public final static int upcomingDeparturesViewModel = 55;

  public final static int viewModel = 56;

  /**
   * Last id, so there are 58 values in all; inserting a name in its sorted place moves every later
   * id up by one.
   */
  public final static int weatherViewModel = 57;
}
