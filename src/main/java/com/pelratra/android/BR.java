package com.pelratra.android;

/**
 * Identifiers for bindable variables, one int per name, with the named entries in alphabetical
 * order. Values must stay unique, or two names could not be told apart. These are compile-time
 * constants, so users inline them and every user must be rebuilt after any renumbering.
 */
public class BR {
    /**
     * _all keeps 0 apart from the named entries, which run from 1 to 57 with no gaps. A new name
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
    public static final int flexChecked = 16;
    public static final int hotelsViewModel = 17;
    public static final int iconDrawable = 18;
    public static final int iconGone = 19;
    public static final int iconTint = 20;
    public static final int inProgress = 21;
    public static final int item = 22;
    public static final int itemSize = 23;
    public static final int items = 24;
    public static final int locationModel = 25;
    public static final int message = 26;
    public static final int model = 27;
    public static final int nonStopIcon = 28;
    public static final int nonStopLayoutBackground = 29;
    public static final int nonStopTextColor = 30;
    public static final int onDoneClickListener = 31;
    public static final int oneStopIcon = 32;
    public static final int oneStopLayoutBackground = 33;
    public static final int oneStopTextColor = 34;
    public static final int packageOptionViewViewModel = 35;
    public static final int personsTitleText = 36;
    public static final int photoGalleryViewModel = 37;
    public static final int priceAlertViewModel = 38;
    public static final int priceChangeViewModel = 39;
    public static final int returnFlexOptionsVisibility = 40;
    public static final int roomCountTitleText = 41;
    public static final int scheduleInfoViewModel = 42;
    public static final int searchThisAreaModel = 43;
    public static final int selectedItemPosition = 44;
    public static final int selectorViewModel = 45;
    public static final int sharedViewModel = 46;
    public static final int showColorCodedLegend = 47;
    public static final int specialRateModel = 48;
    public static final int startDateTimeViewModel = 49;
    public static final int startFlexOptionsViewModel = 50;
    public static final int title = 51;
    public static final int titleGone = 52;
    public static final int titleText = 53;
    public static final int topCardViewModel = 54;
    public static final int upcomingDeparturesViewModel = 55;
    public static final int viewModel = 56;
    public static final int weatherViewModel = 57;

    /**
     * Names that only the appbase and guides bindings read. They follow the 57 above, so those keep
     * the values that every module's copy of these ids (BindingVariableIds, OnboardingBr, ...) has.
     */
    public static final int expanded = 58;
    public static final int guideLocation = 59;
    public static final int guideLocationConfirmationIcon = 60;
    public static final int guideName = 61;
    public static final int guideNameConfirmationIcon = 62;
    public static final int markerParams = 63;
    public static final int noteText = 64;
    public static final int placeDescription = 65;
    public static final int placeTypesExpanderIcon = 66;
    public static final int placeTypesListVisibility = 67;
    public static final int saveButtonAccessibility = 68;
    public static final int selectedPlaceTypeIcon = 69;
    public static final int selectedPlaceTypeIconVisibility = 70;
    public static final int selectedPlaceTypeText = 71;
    public static final int userName = 72;
    public static final int userNameConfirmationIcon = 73;
}
