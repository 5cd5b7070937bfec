package com.pelratra.android;

import android.util.SparseArray;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  // Maps binding property ids to their property names.
  private static class BrIdStrings {
    /**
     * The initial capacity of 58 equals the number of entries put below (ids 0 to 57), so the
     * array never grows while this block runs. Adding a name without raising the capacity only
     * costs one resize.
     */
    static final SparseArray<String> propertyNames = new SparseArray<>(58);
    static {
      // Id 0 is the data binding library's reserved "_all" entry, which stands for every property
      // at once. The other ids follow the names in alphabetical order. Keys are put in increasing
      // order, so each put appends instead of shifting entries. Looking up an id not listed here
      // returns null.
      propertyNames.put(0, "_all");
      propertyNames.put(1, "anyStopsIcon");
      propertyNames.put(2, "anyStopsLayoutBackground");
      propertyNames.put(3, "anyStopsTextColor");
      propertyNames.put(4, "badgeContainerPaddingTop");
      propertyNames.put(5, "bottomSheetViewModel");
      propertyNames.put(6, "buttonText");
      propertyNames.put(7, "card");
      propertyNames.put(8, "cheapestDatesViewModel");
      propertyNames.put(9, "covidInfoViewModel");
      propertyNames.put(10, "dateRangeVisibility");
      propertyNames.put(11, "dateSubtitleText");
      propertyNames.put(12, "displaySummary");
      propertyNames.put(13, "emailAddress");
      propertyNames.put(14, "endDateTimeViewModel");
      propertyNames.put(15, "endFlexOptionsViewModel");
      propertyNames.put(16, "flexChecked");
      propertyNames.put(17, "hotelsViewModel");
      propertyNames.put(18, "iconDrawable");
      propertyNames.put(19, "iconGone");
      propertyNames.put(20, "iconTint");
      propertyNames.put(21, "inProgress");
      propertyNames.put(22, "item");
      propertyNames.put(23, "itemSize");
      propertyNames.put(24, "items");
      propertyNames.put(25, "locationModel");
      propertyNames.put(26, "message");
      propertyNames.put(27, "model");
      propertyNames.put(28, "nonStopIcon");
      propertyNames.put(29, "nonStopLayoutBackground");
      propertyNames.put(30, "nonStopTextColor");
      propertyNames.put(31, "onDoneClickListener");
      propertyNames.put(32, "oneStopIcon");
      propertyNames.put(33, "oneStopLayoutBackground");
      propertyNames.put(34, "oneStopTextColor");
      propertyNames.put(35, "packageOptionViewViewModel");
      propertyNames.put(36, "personsTitleText");
      propertyNames.put(37, "photoGalleryViewModel");
      propertyNames.put(38, "priceAlertViewModel");
      propertyNames.put(39, "priceChangeViewModel");
      propertyNames.put(40, "returnFlexOptionsVisibility");
      propertyNames.put(41, "roomCountTitleText");
      propertyNames.put(42, "scheduleInfoViewModel");
      propertyNames.put(43, "searchThisAreaModel");
      propertyNames.put(44, "selectedItemPosition");
      propertyNames.put(45, "selectorViewModel");
      propertyNames.put(46, "sharedViewModel");
      propertyNames.put(47, "showColorCodedLegend");
      propertyNames.put(48, "specialRateModel");
      propertyNames.put(49, "startDateTimeViewModel");
      propertyNames.put(50, "startFlexOptionsViewModel");
      propertyNames.put(51, "title");
      propertyNames.put(52, "titleGone");
      propertyNames.put(53, "titleText");
      propertyNames.put(54, "topCardViewModel");
      propertyNames.put(55, "upcomingDeparturesViewModel");
      propertyNames.put(56, "viewModel");
      propertyNames.put(57, "weatherViewModel");
    }
  }
}
