/*
 * Turns inflated hotel-search layouts into their generated binding objects for Android data
 * binding. A layout resource id from AppConfig.HotelsLayoutIds is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP into a small local number, which picks a switch case. That case checks
 * the root view's tag string before constructing the matching binding. getLayoutId runs the other
 * way, from a tag string to the AppConfig id, and collectDependencies returns the mappers of other
 * packages for layouts not listed here. The lookup tables are static, filled once in static
 * initialisers and then only read.
 */
package com.pelratra.android.search.hotels;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.search.hotels.databinding.BannerAuAdscoreBinding;
import com.pelratra.android.search.hotels.databinding.BannerPvLockedBinding;
import com.pelratra.android.search.hotels.databinding.BannerPvUnlockedBinding;
import com.pelratra.android.search.hotels.databinding.DealsGroupBindingImpl;
import com.pelratra.android.search.hotels.databinding.DealsListBindingImpl;
import com.pelratra.android.search.hotels.databinding.HotelDiscountCouponBindingImpl;
import com.pelratra.android.search.hotels.databinding.SdpPriceModeDisclaimerBindingImpl;
import com.pelratra.android.search.hotels.databinding.SearchStaysResultsListitemStayPvLockedPriceBindingImpl;
import com.pelratra.android.search.hotels.databinding.StayDealsPriceBindingImpl;
import com.pelratra.android.search.hotels.databinding.RenbeZaExplodedGroupedDealsListBinding;
import com.pelratra.android.search.hotels.databinding.RenbeZaFilteredNoDealsBinding;
import com.pelratra.android.search.hotels.databinding.RenbeZaFreebieItemBinding;
import com.pelratra.android.search.hotels.databinding.RenbeZaFreebiesBinding;
import com.pelratra.android.search.hotels.databinding.ElvavoStaysDetailsFreebyBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Covers fourteen layouts. For any other layout id, both getDataBinder overloads return null
 * rather than failing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local numbers start at 1 and must stay positive and distinct, because getDataBinder reads
   * a looked-up value of 0 as meaning "not a layout of this class".
   */
  private static final int LAYOUT_BANNERAUADSCORE = 1;

  private static final int LAYOUT_BANNERPVLOCKED = 2;

  private static final int LAYOUT_BANNERPVUNLOCKED = 3;

  private static final int LAYOUT_LAYOUTHOTELDISCOUNTCOUPON = 4;

  private static final int LAYOUT_LAYOUTSDPPRICEMODEDISCLAIMER = 5;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYPVLOCKEDPRICE = 6;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYPVLOCKEDPRICEMAP = 7;

  private static final int LAYOUT_STAYDEALSROOMGROUP = 8;

  private static final int LAYOUT_STAYDETAILSEXPLODEDDEALSCARDVIEWLIST = 9;

  private static final int LAYOUT_STAYDETAILSEXPLODEDGROUPEDDEALSLIST = 10;

  private static final int LAYOUT_STAYDETAILSFILTEREDNODEALS = 11;

  private static final int LAYOUT_STAYDETAILSFREEBIEITEM = 12;

  private static final int LAYOUT_STAYDETAILSFREEBIES = 13;

  private static final int LAYOUT_STREAMINGSEARCHSTAYSDETAILSFREEBY = 14;

  /**
   * Sized for the fourteen entries put below. Keys are the AppConfig layout ids and values are the
   * local numbers above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Each AppConfig id put here must be distinct. Putting the same key twice keeps only the later
    // local number, which would send one of the layouts to the wrong switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppConfig.HotelsLayoutIds.banner_au_adscore, LAYOUT_BANNERAUADSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppConfig.HotelsLayoutIds.banner_pv_locked, LAYOUT_BANNERPVLOCKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppConfig.HotelsLayoutIds.banner_pv_unlocked, LAYOUT_BANNERPVUNLOCKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppConfig.HotelsLayoutIds.layout_hotel_discount_coupon, LAYOUT_LAYOUTHOTELDISCOUNTCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppConfig.HotelsLayoutIds.layout_sdp_price_mode_disclaimer, LAYOUT_LAYOUTSDPPRICEMODEDISCLAIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppConfig.HotelsLayoutIds.search_stays_results_listitem_stay_pv_locked_price, LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYPVLOCKEDPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppConfig.HotelsLayoutIds.search_stays_results_listitem_stay_pv_locked_price_map, LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYPVLOCKEDPRICEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppConfig.HotelsLayoutIds.stay_deals_room_group, LAYOUT_STAYDEALSROOMGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppConfig.HotelsLayoutIds.stay_details_exploded_deals_cardview_list, LAYOUT_STAYDETAILSEXPLODEDDEALSCARDVIEWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppConfig.HotelsLayoutIds.stay_details_exploded_grouped_deals_list, LAYOUT_STAYDETAILSEXPLODEDGROUPEDDEALSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppConfig.HotelsLayoutIds.stay_details_filtered_no_deals, LAYOUT_STAYDETAILSFILTEREDNODEALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppConfig.HotelsLayoutIds.stay_details_freebie_item, LAYOUT_STAYDETAILSFREEBIEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppConfig.HotelsLayoutIds.stay_details_freebies, LAYOUT_STAYDETAILSFREEBIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppConfig.HotelsLayoutIds.elvavo_stays_details_freeby, LAYOUT_STREAMINGSEARCHSTAYSDETAILSFREEBY);
  }

  /**
   * Example: for AppConfig.HotelsLayoutIds.banner_pv_locked the lookup yields 2 and case
   * LAYOUT_BANNERPVLOCKED runs. If the view's tag is the string layout/banner_pv_locked_0, a new
   * BannerPvLockedBinding for that view is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an id that was never put. Such ids skip straight to the final
    // return without touching the view, so views of unknown layouts need no tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout id is known to belong here. A missing tag then throws
      // instead of producing a null result.
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws. Control leaves the switch only for a
      // local number with no case, and the table above never produces one.
      switch(localizedLayoutId) {
        case  LAYOUT_BANNERAUADSCORE: {
          // Calling equals on the literal keeps the comparison valid for a tag of any type. Any
          // tag that is not exactly this String throws IllegalArgumentException, with the received
          // tag in the message.
          if ("layout/banner_au_adscore_0".equals(tag)) {
            return new BannerAuAdscoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_au_adscore is invalid. Received: " + tag);
        }
        case  LAYOUT_BANNERPVLOCKED: {
          if ("layout/banner_pv_locked_0".equals(tag)) {
            return new BannerPvLockedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_pv_locked is invalid. Received: " + tag);
        }
        case  LAYOUT_BANNERPVUNLOCKED: {
          if ("layout/banner_pv_unlocked_0".equals(tag)) {
            return new BannerPvUnlockedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_pv_unlocked is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOTELDISCOUNTCOUPON: {
          if ("layout/layout_hotel_discount_coupon_0".equals(tag)) {
            return new HotelDiscountCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_hotel_discount_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSDPPRICEMODEDISCLAIMER: {
          if ("layout/layout_sdp_price_mode_disclaimer_0".equals(tag)) {
            return new SdpPriceModeDisclaimerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_sdp_price_mode_disclaimer is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYPVLOCKEDPRICE: {
          if ("layout/search_stays_results_listitem_stay_pv_locked_price_0".equals(tag)) {
            return new SearchStaysResultsListitemStayPvLockedPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_stays_results_listitem_stay_pv_locked_price is invalid. Received: " + tag);
        }
        // The map variant of the locked-price list item is bound with StayDealsPriceBindingImpl,
        // not the class used in the case above, so the two layouts get different binding types.
        case  LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYPVLOCKEDPRICEMAP: {
          if ("layout/search_stays_results_listitem_stay_pv_locked_price_map_0".equals(tag)) {
            return new StayDealsPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_stays_results_listitem_stay_pv_locked_price_map is invalid. Received: " + tag);
        }
        case  LAYOUT_STAYDEALSROOMGROUP: {
          if ("layout/stay_deals_room_group_0".equals(tag)) {
            return new DealsGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stay_deals_room_group is invalid. Received: " + tag);
        }
        case  LAYOUT_STAYDETAILSEXPLODEDDEALSCARDVIEWLIST: {
          if ("layout/stay_details_exploded_deals_cardview_list_0".equals(tag)) {
            return new DealsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stay_details_exploded_deals_cardview_list is invalid. Received: " + tag);
        }
        case  LAYOUT_STAYDETAILSEXPLODEDGROUPEDDEALSLIST: {
          if ("layout/stay_details_exploded_grouped_deals_list_0".equals(tag)) {
            return new RenbeZaExplodedGroupedDealsListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for stay_details_exploded_grouped_deals_list is invalid. Received: " + tag);
        }
        case  LAYOUT_STAYDETAILSFILTEREDNODEALS: {
          if ("layout/stay_details_filtered_no_deals_0".equals(tag)) {
            return new RenbeZaFilteredNoDealsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for stay_details_filtered_no_deals is invalid. Received: " + tag);
        }
        case  LAYOUT_STAYDETAILSFREEBIEITEM: {
          if ("layout/stay_details_freebie_item_0".equals(tag)) {
            return new RenbeZaFreebieItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for stay_details_freebie_item is invalid. Received: " + tag);
        }
        case  LAYOUT_STAYDETAILSFREEBIES: {
          if ("layout/stay_details_freebies_0".equals(tag)) {
            return new RenbeZaFreebiesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for stay_details_freebies is invalid. Received: " + tag);
        }
        case  LAYOUT_STREAMINGSEARCHSTAYSDETAILSFREEBY: {
          if ("layout/elvavo_stays_details_freeby_0".equals(tag)) {
            return new ElvavoStaysDetailsFreebyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for elvavo_stays_details_freeby is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP. The null tells the caller
    // that this mapper does not handle the layout.
    return null;
  }

  /**
   * This multi-root overload never builds a binding. It returns null for a null or empty array,
   * for unknown layouts, and for known ones once the first view's tag is present.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked; the other views in the array are never read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Builds a new list on every call. It holds the base data-binding adapters' mapper and the
   * mappers of four other application packages.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelratra.android.appbase.DataBinderMapperImpl());
    result.add(new com.pelratra.android.search.common.DataBinderMapperImpl());
    result.add(new com.pelratra.android.search.stays.common.DataBinderMapperImpl());
    result.add(new com.pelratra.android.tripsbase.DataBinderMapperImpl());
    return result;
  }

  /**
   * SparseArray.get returns null for an id with no entry, so any id outside 0 to 4 gives null.
   */
  @Override
  public String convertBrIdToString(int id) {
    return BrIdNameLookup.brIdNames.get(id);
  }

  /**
   * For a known tag such as layout/stay_details_freebies_0, the result is
   * AppConfig.HotelsLayoutIds.stay_details_freebies, the same key getDataBinder feeds into
   * INTERNAL_LAYOUT_ID_LOOKUP. Null or unknown tags give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The Integer is checked before unboxing, because unboxing a null map result would throw
    // NullPointerException.
    final Integer tmpVal = LayoutIdLookup.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * As a nested static class it is initialised on first use, so the name table is only built when
   * convertBrIdToString is first called.
   */
  private static class BrIdNameLookup {

    /**
     * A capacity of 5 matches the five ids put below. convertBrIdToString answers only from these
     * entries.
     */
    static final SparseArray<String> brIdNames = new SparseArray<String>(5);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "card");
      brIdNames.put(2, "item");
      brIdNames.put(3, "model");
      brIdNames.put(4, "viewModel");
    }
  }

  /**
   * Also loaded lazily, on the first getLayoutId call with a non-null tag. The null check there
   * returns before this class is touched.
   */
  private static class LayoutIdLookup {

    /**
     * Keys are the same tag strings that getDataBinder compares against. A layout added here must
     * also go into INTERNAL_LAYOUT_ID_LOOKUP and the switch for the round trip to work.
     */
    static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(14);

    static {
      layoutIdMap.put("layout/banner_au_adscore_0", com.pelratra.android.search.hotels.AppConfig.HotelsLayoutIds.banner_au_adscore);
      layoutIdMap.put("layout/banner_pv_locked_0", com.pelratra.android.search.hotels.AppConfig.HotelsLayoutIds.banner_pv_locked);
      layoutIdMap.put("layout/banner_pv_unlocked_0", com.pelratra.android.search.hotels.AppConfig.HotelsLayoutIds.banner_pv_unlocked);
      layoutIdMap.put("layout/layout_hotel_discount_coupon_0", com.pelratra.android.search.hotels.AppConfig.HotelsLayoutIds.layout_hotel_discount_coupon);
      layoutIdMap.put("layout/layout_sdp_price_mode_disclaimer_0", com.pelratra.android.search.hotels.AppConfig.HotelsLayoutIds.layout_sdp_price_mode_disclaimer);
      layoutIdMap.put("layout/search_stays_results_listitem_stay_pv_locked_price_0", com.pelratra.android.search.hotels.AppConfig.HotelsLayoutIds.search_stays_results_listitem_stay_pv_locked_price);
      layoutIdMap.put("layout/search_stays_results_listitem_stay_pv_locked_price_map_0", com.pelratra.android.search.hotels.AppConfig.HotelsLayoutIds.search_stays_results_listitem_stay_pv_locked_price_map);
      layoutIdMap.put("layout/stay_deals_room_group_0", com.pelratra.android.search.hotels.AppConfig.HotelsLayoutIds.stay_deals_room_group);
      layoutIdMap.put("layout/stay_details_exploded_deals_cardview_list_0", com.pelratra.android.search.hotels.AppConfig.HotelsLayoutIds.stay_details_exploded_deals_cardview_list);
      layoutIdMap.put("layout/stay_details_exploded_grouped_deals_list_0", com.pelratra.android.search.hotels.AppConfig.HotelsLayoutIds.stay_details_exploded_grouped_deals_list);
      layoutIdMap.put("layout/stay_details_filtered_no_deals_0", com.pelratra.android.search.hotels.AppConfig.HotelsLayoutIds.stay_details_filtered_no_deals);
      layoutIdMap.put("layout/stay_details_freebie_item_0", com.pelratra.android.search.hotels.AppConfig.HotelsLayoutIds.stay_details_freebie_item);
      layoutIdMap.put("layout/stay_details_freebies_0", com.pelratra.android.search.hotels.AppConfig.HotelsLayoutIds.stay_details_freebies);
      layoutIdMap.put("layout/elvavo_stays_details_freeby_0", com.pelratra.android.search.hotels.AppConfig.HotelsLayoutIds.elvavo_stays_details_freeby);
    }
  }
}
