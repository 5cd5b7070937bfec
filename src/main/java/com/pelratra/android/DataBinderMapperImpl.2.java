package com.pelratra.android;

import android.util.SparseIntArray;

/**
 * Maps each layout to a fixed int code through the LAYOUT_ constants below. Every code must stay
 * unique within the class: two layouts sharing a code could not be told apart once the code is the
 * only thing left to compare. The constants are listed alphabetically by name, not in numeric
 * order, so a constant's position says nothing about its value. Find the current highest code
 * before adding a new one.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  /**
   * The price alert list items take 218 to 221 in a row. The profile constants that follow
   * continue the run at 222.
   */
  private static final int LAYOUT_PRICEALERTLISTITEMSAVEDCAR = 218;

  private static final int LAYOUT_PRICEALERTLISTITEMSAVEDFLIGHT = 219;

  private static final int LAYOUT_PRICEALERTLISTITEMSAVEDFLIGHTLEG = 220;

  private static final int LAYOUT_PRICEALERTLISTITEMSAVEDHOTEL = 221;

  /**
   * This code, 205, sits well below its alphabetical neighbours, which start at 218. It still
   * counts for uniqueness, so no other constant may reuse it.
   */
  private static final int LAYOUT_PRICEALERTSSTRONGOPTINDIALOG = 205;

  private static final int LAYOUT_PROFILEADMINSECTION = 222;

  private static final int LAYOUT_PROFILEFEATURESSECTION = 223;

  private static final int LAYOUT_PROFILEFRAGMENT = 224;

  private static final int LAYOUT_PROFILEINFOSECTION = 225;

  private static final int LAYOUT_PROFILELOGOUTSECTION = 226;

  private static final int LAYOUT_PROFILEPERSONALDETAILSSECTION = 227;

  private static final int LAYOUT_PROFILESETTINGSSECTION = 228;

  private static final int LAYOUT_PROFILESIGNINSECTION = 229;

  private static final int LAYOUT_PROFILESPLITITEM = 230;

  private static final int LAYOUT_PROVIDERREDIRECTOVERLAY = 231;

  private static final int LAYOUT_PUSHAUTHORIZATIONFRAGMENT = 232;

  private static final int LAYOUT_PUSHAUTHORIZATIONSUBSCRIPTIONLISTITEM = 233;

  private static final int LAYOUT_REGISTERFRAGMENT = 234;

  private static final int LAYOUT_REMINDERONSAVEDRESULTSBOTTOMSHEET = 235;

  private static final int LAYOUT_RESETPASSWORDCONFIRMATIONFRAGMENT = 236;

  private static final int LAYOUT_RESETPASSWORDFRAGMENT = 237;

  /**
   * The six saved streaming search constants here take 250 to 255, even though they come before
   * the save to trips group in the listing. That group holds 238 to 249, so the numbers jump back
   * down at the next constant.
   */
  private static final int LAYOUT_SAVEDSTREAMINGSEARCHFLIGHTSRESULTSLISTITEMITINERARYLEG = 250;

  private static final int LAYOUT_SAVEDSTREAMINGSEARCHFLIGHTSRESULTSLISTITEMSEARCHRESULTCONTENT = 251;

  private static final int LAYOUT_SAVEDSTREAMINGSEARCHFLIGHTSRESULTSLISTITEMTRAINCONTENT = 252;

  private static final int LAYOUT_SAVEDSTREAMINGSEARCHGROUNDTRANSFERRESULTSLISTITEM = 253;

  private static final int LAYOUT_SAVEDSTREAMINGSEARCHGROUNDTRANSFERRESULTSLISTITEMBOTTOM = 254;

  private static final int LAYOUT_SAVEDSTREAMINGSEARCHGROUNDTRANSFERRESULTSLISTITEMTOP = 255;

  /**
   * The save to trips run resumes at 238, right after 237 above, and ends at 249. This fills the
   * gap below the 250 to 255 block just listed.
   */
  private static final int LAYOUT_SAVETOTRIPSCARTITEMDIALOG = 238;

  private static final int LAYOUT_SAVETOTRIPSCARTSEARCHSHORTCUTS = 239;

  private static final int LAYOUT_SAVETOTRIPSCARTUNBOOKEDITEMGROUP = 240;

  private static final int LAYOUT_SAVETOTRIPSEMPTYSAVEDITEMDIALOG = 241;

  private static final int LAYOUT_SAVETOTRIPSSAVEDITEMDIALOG = 242;

  private static final int LAYOUT_SAVETOTRIPSSAVEDITEMGROUPDIALOG = 243;

  private static final int LAYOUT_SAVETOTRIPSSAVEDITEMOTHERSEARCHGROUP = 244;

  private static final int LAYOUT_SAVETOTRIPSSAVEDITEMSBOTTOMBAR = 245;

  private static final int LAYOUT_SAVETOTRIPSSELECTTRIPDIALOG = 246;

  private static final int LAYOUT_SAVETOTRIPSSELECTTRIPDIALOGITEM = 247;

  private static final int LAYOUT_SAVETOTRIPSSELECTTRIPERRORLOADINGITEMS = 248;

  private static final int LAYOUT_SAVETOTRIPSSELECTTRIPLOADINGITEMS = 249;

  private static final int LAYOUT_SEARCHBOOKINGSITESACTIVITY = 256;

  private static final int LAYOUT_SEARCHCARSSORTSELECTION = 257;

  private static final int LAYOUT_SEARCHDISPLAYMESSAGESTACKEDBANNERITEM = 258;

  private static final int LAYOUT_SEARCHMODALBOTTOMSHEET = 259;

  private static final int LAYOUT_SEARCHMODALITEM = 260;

  private static final int LAYOUT_SEARCHOPTIONSTEPPERVIEW = 261;

  private static final int LAYOUT_SEARCHSTAYSFILTERSFRAGMENTPROPERTYTYPES = 262;

  private static final int LAYOUT_SEARCHSTAYSFILTERSFRAGMENTPROPERTYTYPESOPTION = 263;

  private static final int LAYOUT_SEARCHSTAYSFILTERSNAVIGATIONPROPERTYTYPES = 264;

  private static final int LAYOUT_SEARCHSTAYSFILTERSNAVIGATIONPROPERTYTYPESITEM = 265;

  private static final int LAYOUT_SEARCHSTAYSLISTFRAGMENT = 266;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMCHEAPEROPTIONSFILTEREDBANNER = 267;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMEUROPEANDISCLAIMER = 268;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMFRENCHDISCLAIMER = 269;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMFRENCHDISCLAIMERFOOTER = 270;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMHSI = 271;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMINLINEAD = 272;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMINLINEADNARROWCONTENT = 273;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMK4BPOLICIESBANNER = 274;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMMULTIPLEDISPLAYMESSAGESBANNER = 275;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMMULTIPLEDISPLAYMESSAGESBANNERITEM = 276;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMNUMBEROFRESULTSBANNER = 277;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMPRIVATEDEALSTEASERIMPROVEMENT = 278;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSINGLEDISPLAYMESSAGEBANNER = 279;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSORTSELECTION = 280;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTARSCONTAINER = 281;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTARSCONTAINERWHITE = 282;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAY = 283;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYDUALPRICE = 284;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYFEATUREDAMENITY = 285;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYK4B = 286;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYMAPDUALPRICE = 287;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYMAPPRICE = 288;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYNARROWCONTENTMAIN = 289;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYPRICE = 290;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYSMARTTAG = 291;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMTOPDESTINATION = 292;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMTOPDESTINATIONS = 293;

  private static final int LAYOUT_SEARCHSTAYSRESULTSMAPITEMSTAY = 294;

  private static final int LAYOUT_SECONDARYAIRPORTADAPTERITEM = 295;

  private static final int LAYOUT_SECURITYALERTACCOUNTLOCKEDBOTTOMSHEET = 296;

  private static final int LAYOUT_SELFTRANSFERWARNINGVIEW = 297;

  private static final int LAYOUT_SOCIALCONNECTIONSACTIVITY = 298;

  private static final int LAYOUT_SOCIALCONNECTIONSHEADERITEM = 299;

  private static final int LAYOUT_SOCIALCONNECTIONSLISTITEM = 300;

  private static final int LAYOUT_SSOFRAGMENT = 301;

  private static final int LAYOUT_SSOLISTITEM = 302;

  private static final int LAYOUT_STAYDETAILSDATESPICKER = 303;

  private static final int LAYOUT_STAYDETAILSDATESPICKERWITHUNAVAILABLEHOTELDISPLAY = 304;

  private static final int LAYOUT_STAYDETAILSPRICEMODEPICKER = 305;

  private static final int LAYOUT_STAYDETAILSREVIEWSERRORMESSAGEITEM = 306;

  private static final int LAYOUT_STAYDETAILSREVIEWSFRAGMENT = 307;

  private static final int LAYOUT_STAYDETAILSREVIEWSREVIEWITEM = 308;

  private static final int LAYOUT_STAYDETAILSREVIEWSSCOREBAR = 309;

  private static final int LAYOUT_STAYDETAILSREVIEWSSCORECHART = 310;

  private static final int LAYOUT_STAYDETAILSREVIEWSSECTIONCOUNT = 311;

  private static final int LAYOUT_STAYDETAILSREVIEWSSORTBARFILTERITEM = 312;

  private static final int LAYOUT_STAYDETAILSREVIEWSSORTBARSORTITEM = 313;

  private static final int LAYOUT_STAYDETAILSREVIEWSSORTOPTIONSBOTTOMSHEET = 314;

  private static final int LAYOUT_STREAMINGSEARCHCARDETAILSPROVIDERPOLICYITEM = 315;

  private static final int LAYOUT_STREAMINGSEARCHCARDETAILSPROVIDERRATINGBOTTOMSHEET = 316;

  private static final int LAYOUT_STREAMINGSEARCHCARDETAILSPROVIDERRATINGCATEGORYITEM = 317;

  private static final int LAYOUT_STREAMINGSEARCHCARRESULTSLISTITEMSEARCHRESULTLOCATION = 318;

  private static final int LAYOUT_STREAMINGSEARCHCARRESULTSLISTITEMSEARCHRESULTLOCATIONREDESIGN = 319;

  private static final int LAYOUT_STREAMINGSEARCHCARSMAPREDUXRESULTSLIST = 320;

  private static final int LAYOUT_STREAMINGSEARCHCARSMAPREDUXRESULTSLISTHEADER = 321;

  private static final int LAYOUT_STREAMINGSEARCHCARSRESULTSLISTITEMKNINLINEAD = 322;

  private static final int LAYOUT_STREAMINGSEARCHCARSRESULTSLISTITEMSEARCHRESULT = 323;

  private static final int LAYOUT_STREAMINGSEARCHCARSRESULTSLISTITEMSEARCHRESULTBOTTOM = 324;

  private static final int LAYOUT_STREAMINGSEARCHCARSRESULTSLISTITEMSEARCHRESULTCONTENT = 325;

  private static final int LAYOUT_STREAMINGSEARCHCARSRESULTSLISTITEMSEARCHRESULTTOP = 326;

  private static final int LAYOUT_STREAMINGSEARCHDETAILSPROVIDERSV2HOTELPROVIDER = 327;

  private static final int LAYOUT_STREAMINGSEARCHDETAILSPROVIDERSV2NAVIGATIONFLIGHTSREVAMP = 328;

  private static final int LAYOUT_STREAMINGSEARCHFILTERSYOURFILTERSENTRY = 329;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSDETAILSBRANDEDFARESFEATUREROWREVAMP = 330;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSDETAILSFLIGHTLEGFLIGHTSEGMENTREVAMP = 331;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSDETAILSFLIGHTLEGLAYOVERREVAMP = 332;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSDISPLAYMESSAGEBANNER = 333;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSFILTERSEXPOSEDFLEXIBLEOPTIONITEM = 334;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSFILTERSEXPOSEDFLEXIBLEOPTIONS = 335;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSHORIZONTALFILTERSBAGSBUTTON = 336;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSHORIZONTALFILTERSBUTTON = 337;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSHORIZONTALFILTERSLAYOUT = 338;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSHORIZONTALFILTERSSORTBUTTON = 339;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSRESULTSLISTITEMKNINLINEAD = 340;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSRESULTSLISTITEMPRIVATEDEALTOUNLOCK = 341;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSRESULTSLISTITEMSEARCHRESULT = 342;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSRESULTSLISTITEMSEARCHRESULTCONTENT = 343;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSRESULTSLISTITEMSEARCHRESULTCONTENTV2 = 344;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSRESULTSLISTITEMSEARCHRESULTV2 = 345;

  private static final int LAYOUT_STREAMINGSEARCHHOTELSDETAILSLOCATIONVIEWLAYOUT = 346;

  private static final int LAYOUT_STREAMINGSEARCHHOTELSDETAILSPHOTOS = 347;

  private static final int LAYOUT_STREAMINGSEARCHHOTELSDETAILSPREFERREDINTROLAYOUT = 348;

  private static final int LAYOUT_STREAMINGSEARCHHOTELSDETAILSTOPAMENITIESLAYOUT = 349;

  private static final int LAYOUT_STREAMINGSEARCHHOTELSDETAILSTOPFEATURESCAROUSELITEM = 350;

  private static final int LAYOUT_STREAMINGSEARCHHOTELSRESULTSSEARCHTHISAREABUTTON = 351;

  private static final int LAYOUT_STREAMINGSEARCHPAYMENTFEELISTITEM = 352;

  private static final int LAYOUT_STREAMINGSEARCHPAYMENTFEELISTITEMFARESANDFEESREVAMP = 353;

  private static final int LAYOUT_STREAMINGSEARCHRESULTLISTITEMFLIGHTRESULTBADGE = 354;

  private static final int LAYOUT_STREAMINGSEARCHRESULTLISTITEMHOTELRESULTBADGEREGULAR = 355;

  private static final int LAYOUT_STREAMINGSEARCHRESULTLISTITEMHOTELRESULTBADGETRUSTYOU = 356;

  private static final int LAYOUT_STREAMINGSEARCHRESULTLISTITEMPREPAIDHOTELBADGEREGULAR = 357;

  private static final int LAYOUT_STREAMINGSEARCHRESULTSLISTITEMNOORLOWRESULTSAREAV2 = 358;

  private static final int LAYOUT_STREAMINGSEARCHRESULTSLISTITEMNOORLOWRESULTSFILTERV2 = 359;

  private static final int LAYOUT_STREAMINGSEARCHRESULTSLISTITEMSIMILARRESULTSTITLEV2 = 360;

  private static final int LAYOUT_STREAMINGSEARCHRESULTSPHOENIXSAVEDLAYOUTSAVEDVIEW = 361;

  private static final int LAYOUT_STREAMINGSEARCHRESULTSSAVEDBADGETEXT = 362;

  private static final int LAYOUT_SUBSCRIPTIONSFRAGMENT = 363;

  private static final int LAYOUT_SUGGESTEDAIRLINEADAPTERITEM = 364;

  private static final int LAYOUT_SUGGESTEDAIRPORTADAPTERITEM = 365;

  private static final int LAYOUT_SUGGESTEDHOTELCHAINADAPTERITEM = 366;

  /**
   * The traveler constants, 369 and 370, come before the travel policy constants, 367 and 368.
   * Sorting by name puts TRAVELER ahead of TRAVELPOLICY, because E sorts before P.
   */
  private static final int LAYOUT_TRAVELERADAPTERITEM = 369;

  private static final int LAYOUT_TRAVELERSFRAGMENT = 370;

  private static final int LAYOUT_TRAVELPOLICYDIALOG = 367;

  private static final int LAYOUT_TRAVELPOLICYLISTITEM = 368;

  private static final int LAYOUT_TRIPDETAILACTIVITY = 371;

  private static final int LAYOUT_TRIPDETAILSCARTCHECKOUTCARD = 372;

  private static final int LAYOUT_TRIPDETAILSCREATENOTEACTIVITY = 373;

  private static final int LAYOUT_TRIPDETAILSTRAINEVENTVIEW = 374;

  /**
   * 385 is out of step with its neighbours, which continue from 375. Codes 383 and 384 are taken
   * just below, and 386 follows.
   */
  private static final int LAYOUT_TRIPSDISPLAYMESSAGESTACKEDBANNERITEM = 385;

  private static final int LAYOUT_TRIPSHAREADAPTERFELLOWTRAVELERITEM = 375;

  private static final int LAYOUT_TRIPSHAREADAPTERTRAVELERSUGGESTIONITEM = 376;

  private static final int LAYOUT_TRIPSHAREBOTTOMSHEET = 377;

  private static final int LAYOUT_TRIPSHAREBOTTOMSHEETCHANGEACCESS = 378;

  private static final int LAYOUT_TRIPSHAREBOTTOMSHEETFELLOWTRAVELERS = 379;

  private static final int LAYOUT_TRIPSHAREBOTTOMSHEETTRAVELERACCESS = 380;

  private static final int LAYOUT_TRIPSHAREBOTTOMSHEETVIAEMAIL = 381;

  private static final int LAYOUT_TRIPSHAREEMAILFLOWLISTITEM = 382;

  private static final int LAYOUT_TRIPSHAREREQUESTACCESSTOTRIPDIALOG = 383;

  /**
   * 386 follows the 385 used above. 384, listed next, is also taken, so the whole 371 to 386 block
   * is used without gaps.
   */
  private static final int LAYOUT_TRIPSTRAINEVENTDETAILSTATION = 386;

  private static final int LAYOUT_TRIPTIMELINEDISPLAYMESSAGESTACKEDBANNERITEM = 384;

  private static final int LAYOUT_UNLOCKACCOUNTREQUESTCONFIRMATIONBOTTOMSHEET = 387;

  private static final int LAYOUT_VIEWDATEHOUR = 388;

  private static final int LAYOUT_VIEWDATEOPTION = 389;

  /**
   * 390 is the highest code in the class. It is the same number used as the initial capacity of
   * the lookup below, so the two should be kept in step when codes are added.
   */
  private static final int LAYOUT_VIEWPACKAGEOPTION = 390;

  /**
   * Sized up front for 390 entries, matching the highest code. The capacity is only a starting
   * size: SparseIntArray grows when more keys are put, so going past it costs a reallocation, not
   * a failure. Keys are kept sorted and found by binary search, so lookups cost O(log n) rather
   * than constant time. SparseIntArray.get returns 0 for a missing key unless a default is passed.
   * A code of 0 could therefore not be told apart from an absent entry; every code shown is at
   * least 205.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(390);

}
