package com.pelratra.android;

import androidx.databinding.DataBinderMapper;

// Integer layout IDs that the binder mapper uses to identify each generated layout.
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Each of these is a compile-time constant, so it can serve as a switch case label and is
   * inlined wherever this class uses it. Values must stay distinct, because two layouts sharing a
   * number could no longer be told apart. The declarations are sorted by name, but the numbers
   * follow their own order, so a constant's value cannot be predicted from its position.
   */
  private static final int LAYOUT_ACCOUNTACCOUNTFRAGMENT = 1;

  private static final int LAYOUT_ACCOUNTACCOUNTPWCFRAGMENT = 2;

  private static final int LAYOUT_ACCOUNTACCOUNTPWCTRAVELARRANGERADDFRAGMENT = 3;

  private static final int LAYOUT_ACCOUNTACCOUNTPWCTRAVELARRANGERDELETEFRAGMENT = 4;

  private static final int LAYOUT_ACCOUNTACCOUNTPWCTRAVELARRANGERITEM = 5;

  private static final int LAYOUT_ACCOUNTACCOUNTPWCTRAVELARRANGERITEMBORDERLESS = 6;

  private static final int LAYOUT_ACCOUNTACCOUNTPWCTRAVELARRANGERITEMWITHBORDER = 7;

  private static final int LAYOUT_ACCOUNTTRIPSSETTINGSCONTENTS = 8;

  private static final int LAYOUT_ACCOUNTTRIPSSETTINGSFRAGMENT = 9;

  private static final int LAYOUT_ACCOUNTTRIPSSETTINGSLISTEMAILSYNCENROLLEDLAYOUT = 10;

  private static final int LAYOUT_ACCOUNTTRIPSSETTINGSLISTEMAILSYNCENROLLEDLAYOUTSYNCEMAIL = 11;

  private static final int LAYOUT_ACCOUNTTRIPSSETTINGSLISTEMAILSYNCLAYOUT = 12;

  private static final int LAYOUT_ACCOUNTTRIPSSETTINGSLISTEMAILSYNCNOTENROLLEDLAYOUT = 13;

  private static final int LAYOUT_ACCOUNTTRIPSSETTINGSPWCAUTOSHARE = 14;

  private static final int LAYOUT_ACCOUNTTRIPSSETTINGSPWCAUTOSHAREADDEDITFRAGMENT = 15;

  private static final int LAYOUT_ACCOUNTTRIPSSETTINGSPWCAUTOSHAREDELETEFRAGMENT = 16;

  private static final int LAYOUT_ACCOUNTTRIPSSETTINGSPWCAUTOSHAREITEM = 17;

  private static final int LAYOUT_ACCOUNTTRIPSSETTINGSPWCCALENDARFEED = 18;

  private static final int LAYOUT_ACCOUNTTRIPSSETTINGSPWCFRAGMENT = 19;

  private static final int LAYOUT_ACCOUNTTRIPSSETTINGSPWCSHAREDWITHYOU = 20;

  private static final int LAYOUT_ACCOUNTTRIPSSETTINGSPWCSHAREDWITHYOUITEM = 21;

  private static final int LAYOUT_ACCOUNTTRIPSSETTINGSPWCSYNC = 22;

  private static final int LAYOUT_ACCOUNTTRIPSSETTINGSPWCSYNCDELETEFRAGMENT = 23;

  private static final int LAYOUT_ACCOUNTTRIPSSETTINGSPWCSYNCITEM = 24;

  private static final int LAYOUT_ACTIVITYDATESELECTOR = 25;

  private static final int LAYOUT_ADDEDITPLACEACTIVITY = 26;

  private static final int LAYOUT_ADDEDITPLACEFRAGMENT = 27;

  private static final int LAYOUT_AIRLINEPOLICIESVIEWREVAMP = 28;

  private static final int LAYOUT_AIRLINEPOLICYITEMVIEWREVAMP = 29;

  private static final int LAYOUT_AIRLINEPOLICYVIEWREVAMP = 30;

  private static final int LAYOUT_AIRLINESFRAGMENT = 31;

  private static final int LAYOUT_AIRPORTSFRAGMENT = 32;

  private static final int LAYOUT_AVOIDAIRLINEADAPTERITEM = 33;

  private static final int LAYOUT_AVOIDEDBOOKINGPROVIDERADAPTERITEM = 34;

  private static final int LAYOUT_AVOIDEDHOTELCHAINADAPTERITEM = 35;

  private static final int LAYOUT_BAGGAGEFEECALCULATORBOTTOMSHEETFARESANDFEESHORIZONTALFILTER = 36;

  private static final int LAYOUT_BAGGAGEINFOSECTION = 37;

  private static final int LAYOUT_BAGGAGEINFOSECTIONFEATUREROW = 38;

  private static final int LAYOUT_BOOKINGSITEADAPTERITEM = 39;

  private static final int LAYOUT_BOOKINGSITESFRAGMENT = 40;

  private static final int LAYOUT_BRANDEDFARESPAGEREVAMP = 41;

  private static final int LAYOUT_CARDETAILLSAGENCYRATINGCATEGORYITEM = 42;

  private static final int LAYOUT_CARDETAILSAGENCYRATINGBREAKDOWNBOTTOMSHEET = 43;

  private static final int LAYOUT_CARSEARCHFORMFRAGMENTEMBEDDED = 44;

  private static final int LAYOUT_CARSPECIALRATE = 45;

  private static final int LAYOUT_CHANGEDISPLAYNAMEACTIVITY = 46;

  private static final int LAYOUT_CHANGENAMEACTIVITYNAMES = 47;

  private static final int LAYOUT_CHANGENAMEACTIVITYNAMESCJK = 48;

  private static final int LAYOUT_CHANGENAMEFRAGMENT = 49;

  private static final int LAYOUT_COMPOUNDSUBSCRIPTIONCHILDVIEWLAYOUT = 50;

  private static final int LAYOUT_COMPOUNDSUBSCRIPTIONVIEWLAYOUT = 51;

  private static final int LAYOUT_CURRENCIESFRAGMENT = 52;

  private static final int LAYOUT_CURRENCIESHEADER = 53;

  private static final int LAYOUT_CURRENCIESITEM = 54;

  private static final int LAYOUT_CUSTOMTOOLBARSEARCHHOTELRESULTSACTIVITY = 55;

  private static final int LAYOUT_DELETEACCOUNTCONFIRMATIONFRAGMENT = 56;

  private static final int LAYOUT_DELETEACCOUNTFRAGMENT = 57;

  private static final int LAYOUT_DELETEPHONENUMBERBOTTOMSHEET = 58;

  private static final int LAYOUT_DETAILSPRIVATEDEALSBANNER = 59;

  private static final int LAYOUT_DONOTSELLMYINFORMATIONFRAGMENT = 60;

  private static final int LAYOUT_DRIVERAGEBOTTOMSHEET = 61;

  private static final int LAYOUT_ENTEREMAILFRAGMENT = 62;

  private static final int LAYOUT_ENTERPASSWORDFRAGMENT = 63;

  private static final int LAYOUT_ENTERPHONENUMBERFRAGMENT = 64;

  private static final int LAYOUT_EXPLOREAIRPORTLISTITEMCONTENT = 65;

  private static final int LAYOUT_EXPLORECOUNTRYDESTINATIONSFRAGMENT = 66;

  private static final int LAYOUT_EXPLORECOVIDINFOLAYOUT = 67;

  private static final int LAYOUT_EXPLORECOVIDINFOLISTITEM = 68;

  private static final int LAYOUT_EXPLOREDESTINATIONADAPTERITEM = 69;

  private static final int LAYOUT_EXPLOREDESTINATIONSADAPTERITEM = 70;

  private static final int LAYOUT_EXPLOREDESTINATIONSTITLEADAPTERITEM = 71;

  private static final int LAYOUT_EXPLOREDETAILSBARCHARTITEM = 72;

  private static final int LAYOUT_EXPLOREDETAILSBARCHARTLINE = 73;

  private static final int LAYOUT_EXPLOREDETAILSBARCHARTLINETITLE = 74;

  private static final int LAYOUT_EXPLOREDISCOVERYCARDADAPTERITEM = 75;

  private static final int LAYOUT_EXPLOREHORIZONTALDATESFILTER = 76;

  private static final int LAYOUT_EXPLOREHORIZONTALDISTANCEFILTER = 77;

  private static final int LAYOUT_EXPLOREHORIZONTALEMPTYSPACEADAPTERITEM = 78;

  /**
   * This constant holds 80 even though it is declared before the one holding 79, because name
   * order and numeric order disagree here. Renumbering either one to match the declaration order
   * would change which layout each number stands for.
   */
  private static final int LAYOUT_EXPLOREHORIZONTALFILTERSFRAGMENT = 80;

  /**
   * This takes 79, one below the constant declared just above it. Keep both values as they are
   * rather than reordering them into sequence.
   */
  private static final int LAYOUT_EXPLOREHORIZONTALFILTERVIEW = 79;

  private static final int LAYOUT_EXPLOREHORIZONTALPRICEFILTER = 81;

  private static final int LAYOUT_EXPLOREHORIZONTALTHEMESFILTER = 82;

  private static final int LAYOUT_EXPLORELISTVIEWFRAGMENT = 83;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETCHEAPESTDATES = 84;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETCHEAPESTDATESCHART = 85;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETCHEAPESTDATESCHARTITEM = 86;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETCHEAPESTDATESITEM = 87;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETCHEAPESTDATESMONTHFILTER = 88;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETCHEAPESTDATESSORTING = 89;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETCITYIMAGEGALLERY = 90;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETHOTEL = 91;

  /**
   * 93 is declared ahead of 92 on the next line. The numbers identify the layouts, not the order
   * of the declarations.
   */
  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETHOTELS = 93;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETHOTELSPACE = 92;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETPRICEALERT = 94;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETVIEW = 95;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETWEATHER = 96;

  private static final int LAYOUT_EXPLOREMAPFRAGMENT = 97;

  private static final int LAYOUT_EXPLOREMAPLEGENDBOTTOMSHEET = 98;

  private static final int LAYOUT_EXPLOREMAPLEGENDLISTITEM = 99;

  private static final int LAYOUT_EXPLOREPRICECHANGELAYOUT = 100;

  private static final int LAYOUT_EXPLOREPRICEDISCLAIMERADAPTERITEM = 101;

  private static final int LAYOUT_EXPLORESCHEDULEINFOLAYOUT = 102;

  private static final int LAYOUT_EXPLOREUPCOMINGDEPARTURESLAYOUT = 103;

  private static final int LAYOUT_EXPLOREUPCOMINGDEPARTURESLISTITEM = 104;

  private static final int LAYOUT_EXPLOREVERTICALEMPTYSPACEADAPTERITEM = 105;

  private static final int LAYOUT_FLIGHTLEGCONTAINERREVAMPVIEW = 106;

  private static final int LAYOUT_FLIGHTPROVIDERBADGEADAPTERITEM = 107;

  private static final int LAYOUT_FLIGHTSEARCHEMBEDDEDPARAMS = 108;

  private static final int LAYOUT_FLIGHTSEARCHFORMFRAGMENTEMBEDDED = 109;

  private static final int LAYOUT_FLIGHTSEARCHPARAMS = 110;

  private static final int LAYOUT_FLIGHTSEARCHRESULTSNAVIGATIONBUTTONS = 111;

  private static final int LAYOUT_FLIGHTSFILTERSSTOPSVIEW = 112;

  private static final int LAYOUT_FLIGHTSHORIZONTALFILTERBOTTOMSHEET = 113;

  private static final int LAYOUT_FLIGHTSHORIZONTALFILTERBUTTONS = 114;

  private static final int LAYOUT_FLIGHTSHORIZONTALFILTERSORTBOTTOMSHEET = 115;

  private static final int LAYOUT_FLIGHTSHORIZONTALFILTERSTOPSBOTTOMSHEET = 116;

  private static final int LAYOUT_FRAGMENTCALENDAR = 117;

  private static final int LAYOUT_FRAGMENTINFODIALOG = 118;

  private static final int LAYOUT_FRAGMENTSTAYDEALS = 119;

  private static final int LAYOUT_FRONTDOORBAGSBOTTOMSHEET = 120;

  private static final int LAYOUT_FRONTDOORCABINCLASSBOTTOMSHEET = 121;

  private static final int LAYOUT_FRONTDOORCARTYPEOPTION = 122;

  private static final int LAYOUT_FRONTDOORCARTYPEOPTIONSBOTTOMSHEET = 123;

  private static final int LAYOUT_FRONTDOOREXPLOREDISCOVERY = 124;

  private static final int LAYOUT_FRONTDOORFARETYPEBOTTOMSHEET = 125;

  private static final int LAYOUT_FRONTDOORFEATUREANNOUNCEMENT = 126;

  private static final int LAYOUT_FRONTDOORFEATUREANNOUNCEMENTITEM = 127;

  private static final int LAYOUT_FRONTDOORFLIGHTTRANSPORTATIONTYPEBOTTOMSHEET = 128;

  private static final int LAYOUT_FRONTDOORFLIGHTTRANSPORTATIONTYPEOPTION = 129;

  private static final int LAYOUT_FRONTDOORGUESTSBOTTOMSHEET = 130;

  private static final int LAYOUT_FRONTDOORGUESTSCHILDAGEVIEW = 131;

  private static final int LAYOUT_FRONTDOORPROPERTYTYPEOPTION = 132;

  private static final int LAYOUT_FRONTDOORPROPERTYTYPEOPTIONSBOTTOMSHEET = 133;

  private static final int LAYOUT_FRONTDOORPTCVIEW = 134;

  private static final int LAYOUT_FRONTDOORRECENTSEARCHES = 135;

  private static final int LAYOUT_FRONTDOORRECENTSEARCHESITEM = 136;

  private static final int LAYOUT_FRONTDOORSTOPSBOTTOMSHEET = 137;

  /**
   * 140 comes before 138 and 139 in the next two declarations. When adding a constant, check the
   * highest number in use rather than adding one to the previous line's value, or a duplicate can
   * slip in. For example, adding one to 139 two lines down gives 140, which is already taken here.
   */
  private static final int LAYOUT_FRONTDOORTRAVELERSBOTTOMSHEET = 140;

  private static final int LAYOUT_FRONTDOORTRAVELTOOLITEMVIEW = 138;

  private static final int LAYOUT_FRONTDOORTRAVELTOOLSPROMO = 139;

  private static final int LAYOUT_FRONTDOORTRIPS = 141;

  private static final int LAYOUT_FRONTDOORTRIPSADAPTERITEM = 142;

  private static final int LAYOUT_GROUNDTRANSFERSEARCHFORMFRAGMENT = 143;

  private static final int LAYOUT_GROUNDTRANSPORTATIONTRAVELERSBOTTOMSHEET = 144;

  private static final int LAYOUT_HELPANDFEEDBACKACTIVITY = 145;

  private static final int LAYOUT_HORIZONTALFILTERSORTITEM = 146;

  private static final int LAYOUT_HORIZONTALFILTERSTOPITEM = 147;

  private static final int LAYOUT_HOTELCHAINSFRAGMENT = 148;

  private static final int LAYOUT_HOTELDETAILSLOCATIONNEARBYLANDMARK = 149;

  private static final int LAYOUT_HOTELDETAILSMEMBERRATE = 150;

  private static final int LAYOUT_HOTELDETAILSMEMBERRATEDIALOG = 151;

  private static final int LAYOUT_HOTELDETAILSMEMBERRATES = 152;

  private static final int LAYOUT_HOTELDETAILSNEARBYBOTTOMSHEET = 153;

  private static final int LAYOUT_HOTELDETAILSNEARBYLANDMARKS = 154;

  private static final int LAYOUT_HOTELDETAILSPRICEALERTTOGGLE = 155;

  private static final int LAYOUT_HOTELDETAILSREVIEWDETAILS = 156;

  private static final int LAYOUT_HOTELDETAILSROOMSDETAILS = 157;

  /**
   * 159 is declared before 158 on the next line. Swapping the values to follow the lines would
   * reassign both layouts.
   */
  private static final int LAYOUT_HOTELDETAILSSLEEPINGARRANGEMENTS = 159;

  private static final int LAYOUT_HOTELDETAILSSLEEPINGARRANGEMENTSPACE = 158;

  private static final int LAYOUT_HOTELDETAILSSLEEPINGBEDARRANGEMENT = 160;

  private static final int LAYOUT_HOTELDETAILSSLEEPINGBEDICON = 161;

  private static final int LAYOUT_HOTELPHOTOFULLPAGEFRAGMENT = 162;

  private static final int LAYOUT_HOTELPREFERREDBADGE = 163;

  private static final int LAYOUT_HOTELPROPERTYTYPEBADGE = 164;

  /**
   * 167 is declared before 165 and 166. Any lookup keyed by these numbers depends only on the
   * values, so the declaration order can be rearranged freely, but the numbers cannot.
   */
  private static final int LAYOUT_HOTELSEARCHDETAILSPHOTOSFRAGMENT = 167;

  private static final int LAYOUT_HOTELSEARCHFORMFRAGMENTEMBEDDED = 165;

  private static final int LAYOUT_HOTELSEARCHRESULTSMAPFRAGMENT = 166;

  private static final int LAYOUT_LAYOUTCALENDARCOLORCODEDLEGENDS = 168;

  private static final int LAYOUT_LAYOUTCALENDARLEGACYCOLORCODEDLEGENDS = 169;

  private static final int LAYOUT_LAYOUTCALENDAROPTIONSFLEXHOURS = 170;

  private static final int LAYOUT_LAYOUTCALENDAROPTIONSPACKAGESFLEXOPTIONS = 171;

  private static final int LAYOUT_LAYOUTCALENDAROPTIONSTIMERANGESELECTOR = 172;

  private static final int LAYOUT_LAYOUTCALENDAROPTIONSTIMESELECTOR = 173;

  private static final int LAYOUT_LAYOUTCALENDARWEEKDAYS = 174;

  private static final int LAYOUT_LAYOUTHOTELDEALSCASHBACKITEM = 175;

  private static final int LAYOUT_LAYOUTHOTELDEALSDISCLAIMER = 176;

  private static final int LAYOUT_LAYOUTHOTELDEALSDISCOUNTPROMOITEM = 177;

  private static final int LAYOUT_LAYOUTHOTELDEALSFRENCHDISCLAIMER = 178;

  private static final int LAYOUT_LAYOUTHOTELDEALSNORESULTS = 179;

  private static final int LAYOUT_LAYOUTHOTELDEALSROOM = 180;

  private static final int LAYOUT_LAYOUTHOTELSECRETDEALSROOMPVIMPROVEMENT = 181;

  private static final int LAYOUT_LAYOUTHOTELSUMMARYNAVIGATION = 182;

  private static final int LAYOUT_LAYOUTROOMDETAILS = 183;

  private static final int LAYOUT_LAYOUTROOMDETAILSPWC = 184;

  private static final int LAYOUT_LAYOUTSUBSCRIPTIONSLIST = 185;

  private static final int LAYOUT_MAGICCODECONFIRMATIONFRAGMENT = 186;

  private static final int LAYOUT_NEARBYHOTELITEMPRICE = 187;

  private static final int LAYOUT_NEARBYHOTELITEMPRICEPV = 188;

  private static final int LAYOUT_NOMATCHINGADAPTERITEM = 189;

  private static final int LAYOUT_NOTIFICATIONSFRAGMENT = 190;

  private static final int LAYOUT_NOTIFICATIONSFRAGMENTPWC = 191;

  private static final int LAYOUT_NOTIFICATIONSPUSHLISTITEM = 192;

  private static final int LAYOUT_PACKAGETRAVELERSBOTTOMSHEET = 193;

  private static final int LAYOUT_PAYMENTMETHODSADAPTERITEM = 194;

  private static final int LAYOUT_PAYMENTMETHODSFRAGMENT = 195;

  private static final int LAYOUT_PHONECONFIRMATIONFRAGMENT = 196;

  private static final int LAYOUT_PHOTOADAPTERITEM = 197;

  private static final int LAYOUT_PHOTOADAPTERTAGITEM = 198;

  private static final int LAYOUT_PLACEADAPTERITEM = 199;

  private static final int LAYOUT_PLACESFRAGMENT = 200;

  private static final int LAYOUT_PREFERENCESFRAGMENT = 201;

  private static final int LAYOUT_PREFERREDAIRLINEADAPTERITEM = 202;

  private static final int LAYOUT_PREFERREDBOOKINGPROVIDERADAPTERITEM = 203;

  private static final int LAYOUT_PREFERREDHOTELCHAINADAPTERITEM = 204;

  private static final int LAYOUT_PRICEALERTADDALERTCARFRAGMENT = 206;

  private static final int LAYOUT_PRICEALERTLISTITEMCARSEARCH = 207;

  private static final int LAYOUT_PRICEALERTLISTITEMCREATEALERT = 208;

  private static final int LAYOUT_PRICEALERTLISTITEMDELETESEARCH = 209;

  private static final int LAYOUT_PRICEALERTLISTITEMEMPTY = 210;

  private static final int LAYOUT_PRICEALERTLISTITEMERROR = 211;

  private static final int LAYOUT_PRICEALERTLISTITEMFLIGHTSEARCHEXACTDATES = 212;

  private static final int LAYOUT_PRICEALERTLISTITEMFLIGHTSEARCHLFTC = 213;

  private static final int LAYOUT_PRICEALERTLISTITEMFLIGHTSEARCHLOWESTFARES = 214;

  private static final int LAYOUT_PRICEALERTLISTITEMFLIGHTSEARCHTOPCITIES = 215;

  private static final int LAYOUT_PRICEALERTLISTITEMHOTELSEARCH = 216;

  /**
   * 217 is the largest value in this list. A new constant needs a number no declaration here
   * already uses, not merely the value of the line above plus one.
   */
  private static final int LAYOUT_PRICEALERTLISTITEMMORELESS = 217;
}
