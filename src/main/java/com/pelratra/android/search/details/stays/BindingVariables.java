/*
 * Lists integer IDs for data-binding variables, passed as variableId to setVariable and
 * notifyPropertyChanged. The IDs run consecutively from 0x0 to 0x39 in alphabetical order of the
 * constant names, so each name has its own value. Because the numbers are dense and ordered,
 * inserting a name shifts every later value. Code that stores these numbers must read them from
 * here instead of hard-coding them.
 */
package com.pelratra.android.search.details.stays;

public class BindingVariables {
	/**
	 * In data binding, ID zero stands for every property. Notifying it refreshes all bound
	 * expressions at once.
	 */
	public static final int _all = 0x0;
	public static final int anyStopsIcon = 0x1;
	public static final int anyStopsLayoutBackground = 0x2;
	public static final int anyStopsTextColor = 0x3;
	public static final int badgeContainerPaddingTop = 0x4;
	public static final int bottomSheetViewModel = 0x5;
	public static final int buttonText = 0x6;
	public static final int card = 0x7;
	public static final int cheapestDatesViewModel = 0x8;
	public static final int covidInfoViewModel = 0x9;
	public static final int dateRangeVisibility = 0xa;
	public static final int dateSubtitleText = 0xb;
	public static final int displaySummary = 0xc;
	public static final int emailAddress = 0xd;
	public static final int endDateTimeViewModel = 0xe;
	public static final int endFlexOptionsViewModel = 0xf;
	public static final int flexChecked = 0x10;
	public static final int hotelsViewModel = 0x11;
	public static final int iconDrawable = 0x12;
	public static final int iconGone = 0x13;
	public static final int iconTint = 0x14;
	public static final int inProgress = 0x15;
	public static final int item = 0x16;
	public static final int itemSize = 0x17;
	public static final int items = 0x18;
	public static final int locationModel = 0x19;
	public static final int message = 0x1a;
	/**
	 * Declared as a blank final and assigned 0x1b in the static block, which keeps it between
	 * message (0x1a) and nonStopIcon (0x1c). Unlike the other fields it is not a compile-time
	 * constant. Callers therefore read it at run time rather than having the value inlined.
	 */
	public static final int model;
	public static final int nonStopIcon = 0x1c;
	public static final int nonStopLayoutBackground = 0x1d;
	public static final int nonStopTextColor = 0x1e;
	public static final int onDoneClickListener = 0x1f;
	public static final int oneStopIcon = 0x20;
	public static final int oneStopLayoutBackground = 0x21;
	public static final int oneStopTextColor = 0x22;
	public static final int packageOptionViewViewModel = 0x23;
	public static final int personsTitleText = 0x24;
	public static final int photoGalleryViewModel = 0x25;
	public static final int priceAlertViewModel = 0x26;
	public static final int priceChangeViewModel = 0x27;
	public static final int returnFlexOptionsVisibility = 0x28;
	public static final int roomCountTitleText = 0x29;
	public static final int scheduleInfoViewModel = 0x2a;
	public static final int searchThisAreaModel = 0x2b;
	public static final int selectedItemPosition = 0x2c;
	public static final int selectorViewModel = 0x2d;
	public static final int sharedViewModel = 0x2e;
	public static final int showColorCodedLegend = 0x2f;
	public static final int specialRateModel = 0x30;
	public static final int startDateTimeViewModel = 0x31;
	public static final int startFlexOptionsViewModel = 0x32;
	public static final int title = 0x33;
	public static final int titleGone = 0x34;
	public static final int titleText = 0x35;
	public static final int topCardViewModel = 0x36;
	public static final int upcomingDeparturesViewModel = 0x37;
	public static final int viewModel = 0x38;
	public static final int weatherViewModel = 0x39;

	static {
		// Class initialisation runs this before any outside code can read model, so callers never
		// see the default 0.
		model = 0x1b;
	}
}
