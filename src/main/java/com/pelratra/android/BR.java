package com.pelratra.android;

/**
 * Identifiers for bindable variables, one int per name, with the named entries in alphabetical
 * order. Values must stay unique, or two names could not be told apart. These are compile-time
 * constants, so users inline them and every user must be rebuilt after any renumbering.
 */
public class BR {
    /**
     * _all keeps 0 apart from the named entries, which run from 1 to 73 with no gaps. A new name
     * inserted alphabetically shifts every later value by one.
     */
    public static final int _all = 0;
    public static final int anyStopsIcon = 1;
    public static final int anyStopsLayoutBackground = 2;
    public static final int anyStopsTextColor = 3;
    public static final int badgeContainerPaddingTop = 4;
    public static final int bottomSheetViewModel = 5;
    public static final int buttonText = 6;
    public static final int card = 7;
    public static final int cheapestDatesViewModel = 8;
    public static final int covidInfoViewModel = 9;
    public static final int dateRangeVisibility = 10;
    public static final int dateSubtitleText = 11;
    public static final int displaySummary = 12;
    public static final int emailAddress = 13;
    public static final int endDateTimeViewModel = 14;
    public static final int endFlexOptionsViewModel = 15;
    public static final int expanded = 16;
    public static final int flexChecked = 17;
    public static final int guideLocation = 18;
    public static final int guideLocationConfirmationIcon = 19;
    public static final int guideName = 20;
    public static final int guideNameConfirmationIcon = 21;
    public static final int hotelsViewModel = 22;
    public static final int iconDrawable = 23;
    public static final int iconGone = 24;
    public static final int iconTint = 25;
    public static final int inProgress = 26;
    public static final int item = 27;
    public static final int itemSize = 28;
    public static final int items = 29;
    public static final int locationModel = 30;
    public static final int markerParams = 31;
    public static final int message = 32;
    public static final int model = 33;
    public static final int nonStopIcon = 34;
    public static final int nonStopLayoutBackground = 35;
    public static final int nonStopTextColor = 36;
    public static final int noteText = 37;
    public static final int onDoneClickListener = 38;
    public static final int oneStopIcon = 39;
    public static final int oneStopLayoutBackground = 40;
    public static final int oneStopTextColor = 41;
    public static final int packageOptionViewViewModel = 42;
    public static final int personsTitleText = 43;
    public static final int photoGalleryViewModel = 44;
    public static final int placeDescription = 45;
    public static final int placeTypesExpanderIcon = 46;
    public static final int placeTypesListVisibility = 47;
    public static final int priceAlertViewModel = 48;
    public static final int priceChangeViewModel = 49;
    public static final int returnFlexOptionsVisibility = 50;
    public static final int roomCountTitleText = 51;
    public static final int saveButtonAccessibility = 52;
    public static final int scheduleInfoViewModel = 53;
    public static final int searchThisAreaModel = 54;
    public static final int selectedItemPosition = 55;
    public static final int selectedPlaceTypeIcon = 56;
    public static final int selectedPlaceTypeIconVisibility = 57;
    public static final int selectedPlaceTypeText = 58;
    public static final int selectorViewModel = 59;
    public static final int sharedViewModel = 60;
    public static final int showColorCodedLegend = 61;
    public static final int specialRateModel = 62;
    public static final int startDateTimeViewModel = 63;
    public static final int startFlexOptionsViewModel = 64;
    public static final int title = 65;
    public static final int titleGone = 66;
    public static final int titleText = 67;
    public static final int topCardViewModel = 68;
    public static final int upcomingDeparturesViewModel = 69;
    public static final int userName = 70;
    public static final int userNameConfirmationIcon = 71;
    public static final int viewModel = 72;
    public static final int weatherViewModel = 73;
}
