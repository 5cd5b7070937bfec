/*
 * Maps this module's layout resources to their binding classes for the androidx data binding
 * library. A static table turns each R.layout id into a small internal code, and getDataBinder
 * switches on that code, checks the root view's tag against the expected "layout/<name>_0" string,
 * and builds the matching binding. getLayoutId runs the other way, from such a tag string back to
 * the R.layout id, through a separate lazily built map. convertBrIdToString turns a variable id
 * into its name, and collectDependencies lists two further mappers. Adding a layout means updating
 * the constants, both tables and the switch together.
 */
package com.pelratra.android.dynamic.units;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.dynamic.units.databinding.BulletListItemBindingImpl;
import com.pelratra.android.dynamic.units.databinding.ButtonUnitBinding;
import com.pelratra.android.dynamic.units.databinding.CarouselItemBinding;
import com.pelratra.android.dynamic.units.databinding.CarouselUnitBindingImpl;
import com.pelratra.android.dynamic.units.databinding.FrontDoorCarouselBadgeStackViewBindingImpl;
import com.pelratra.android.dynamic.units.databinding.LinkCarouselUnitBindingImpl;
import com.pelratra.android.dynamic.units.databinding.LoadingListBindingImpl;
import com.pelratra.android.dynamic.units.databinding.NameValueListItemBindingImpl;
import com.pelratra.android.dynamic.units.databinding.NotificationButtonBindingImpl;
import com.pelratra.android.dynamic.units.databinding.NotificationButtonItemBindingImpl;
import com.pelratra.android.dynamic.units.databinding.PromoCardBindingImpl;
import com.pelratra.android.dynamic.units.databinding.ToggleListItemBindingImpl;
import com.pelratra.android.dynamic.units.databinding.UnitActionMessageBindingImpl;
import com.pelratra.android.dynamic.units.databinding.UnitClicksCarouselBindingImpl;
import com.pelratra.android.dynamic.units.databinding.UnitEmptyBinding;
import com.pelratra.android.dynamic.units.databinding.UnitGenericLoadingViewBinding;
import com.pelratra.android.dynamic.units.databinding.UnitHalfImageTileCarouselBinding;
import com.pelratra.android.dynamic.units.databinding.UnitIconValueListItemBindingImpl;
import com.pelratra.android.dynamic.units.databinding.UnitIllustrationTileCarouselBindingImpl;
import com.pelratra.android.dynamic.units.databinding.UnitImagePanelBindingImpl;
import com.pelratra.android.dynamic.units.databinding.UnitInfoBindingImpl;
import com.pelratra.android.dynamic.units.databinding.UnitSectionListBindingImpl;
import com.pelratra.android.dynamic.units.databinding.UnitTextContainerBindingImpl;
import com.pelratra.android.dynamic.units.databinding.UnitTextContainerScreenMessageBindingImpl;
import com.pelratra.android.dynamic.units.databinding.UnitUpcomingTripBindingImpl;
import com.pelratra.android.dynamic.units.databinding.WishlistDealCardBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every table is static and filled once when its class is initialized, so
 * one instance or many behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Internal codes start at 1 because SparseIntArray.get returns 0 for a key it lacks, and
     * getDataBinder reads 0 as a layout from outside this module; a code of 0 here would make that
     * layout unreachable.
     */
    private static final int LAYOUT_FRONTDOORCAROUSELBADGESTACKVIEW = 1;

    private static final int LAYOUT_UNITACTIONMESSAGE = 2;

    private static final int LAYOUT_UNITALERTMESSAGECONTAINER = 3;

    private static final int LAYOUT_UNITBUBBLESCAROUSEL = 4;

    private static final int LAYOUT_UNITBULLETLISTITEM = 5;

    private static final int LAYOUT_UNITCAROUSEL = 6;

    private static final int LAYOUT_UNITCAROUSELITEM = 7;

    private static final int LAYOUT_UNITCAROUSELITEMBUTTON = 8;

    private static final int LAYOUT_UNITCAROUSELITEMTALL = 9;

    private static final int LAYOUT_UNITCLICKSCAROUSEL = 10;

    private static final int LAYOUT_UNITEMPTY = 11;

    private static final int LAYOUT_UNITGENERICLOADINGVIEW = 12;

    private static final int LAYOUT_UNITHALFIMAGETILECAROUSEL = 13;

    private static final int LAYOUT_UNITICONVALUELISTITEM = 14;

    private static final int LAYOUT_UNITILLUSTRATIONTILECAROUSEL = 15;

    private static final int LAYOUT_UNITIMAGEPANEL = 16;

    private static final int LAYOUT_UNITLISTITEM = 17;

    private static final int LAYOUT_UNITLOADINGLIST = 18;

    private static final int LAYOUT_UNITNAMEVALUELISTITEM = 19;

    private static final int LAYOUT_UNITNOTIFICATIONBUTTON = 20;

    private static final int LAYOUT_UNITNOTIFICATIONBUTTONITEM = 21;

    private static final int LAYOUT_UNITPROMOCARD = 22;

    private static final int LAYOUT_UNITSECTIONLIST = 23;

    private static final int LAYOUT_UNITTEXTCONTAINER = 24;

    private static final int LAYOUT_UNITTEXTCONTAINERSCREENMESSAGE = 25;

    /**
     * The last code, 26, is also the number of layouts, which is the initial capacity given to
     * both lookup tables; codes must stay unique, since a shared code would send two layouts into
     * one switch case.
     */
    private static final int LAYOUT_UNITUPCOMINGTRIP = 26;

    /**
     * Resource layout ids are large, scattered integers, so this table reduces each to its dense
     * internal code for the switch; its keys are the only layout ids getDataBinder will ever build
     * a binding for.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

    static {
        // A layout left out here gets null from getDataBinder even if it has a switch case, and
        // one entered here without a case falls through the switch to the same null.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.R.layout.front_door_carousel_badge_stack_view, LAYOUT_FRONTDOORCAROUSELBADGESTACKVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.R.layout.unit_action_message, LAYOUT_UNITACTIONMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.R.layout.unit_alert_message_container, LAYOUT_UNITALERTMESSAGECONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.R.layout.unit_bubbles_carousel, LAYOUT_UNITBUBBLESCAROUSEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.R.layout.unit_bullet_list_item, LAYOUT_UNITBULLETLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.R.layout.unit_carousel, LAYOUT_UNITCAROUSEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.R.layout.unit_carousel_item, LAYOUT_UNITCAROUSELITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.R.layout.unit_carousel_item_button, LAYOUT_UNITCAROUSELITEMBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.R.layout.unit_carousel_item_tall, LAYOUT_UNITCAROUSELITEMTALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.R.layout.unit_clicks_carousel, LAYOUT_UNITCLICKSCAROUSEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.R.layout.unit_empty, LAYOUT_UNITEMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.R.layout.unit_generic_loading_view, LAYOUT_UNITGENERICLOADINGVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.R.layout.unit_half_image_tile_carousel, LAYOUT_UNITHALFIMAGETILECAROUSEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.R.layout.unit_icon_value_list_item, LAYOUT_UNITICONVALUELISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.R.layout.unit_illustration_tile_carousel, LAYOUT_UNITILLUSTRATIONTILECAROUSEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.R.layout.unit_image_panel, LAYOUT_UNITIMAGEPANEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.R.layout.unit_list_item, LAYOUT_UNITLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.R.layout.unit_loading_list, LAYOUT_UNITLOADINGLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.R.layout.unit_name_value_list_item, LAYOUT_UNITNAMEVALUELISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.R.layout.unit_notification_button, LAYOUT_UNITNOTIFICATIONBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.R.layout.unit_notification_button_item, LAYOUT_UNITNOTIFICATIONBUTTONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.R.layout.unit_promo_card, LAYOUT_UNITPROMOCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.R.layout.unit_section_list, LAYOUT_UNITSECTIONLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.R.layout.unit_text_container, LAYOUT_UNITTEXTCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.R.layout.unit_text_container_screen_message, LAYOUT_UNITTEXTCONTAINERSCREENMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.R.layout.unit_upcoming_trip, LAYOUT_UNITUPCOMINGTRIP);
    }

    /**
     * Builds the binding for a single root view: layout id to internal code, then a tag check,
     * then the case for that code. For example, R.layout.unit_empty gives code 11, and a view
     * tagged "layout/unit_empty_0" yields a new UnitEmptyBinding, while any other tag throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A result of 0 means the id is not one of this module's layouts; the method then returns
        // null without reading the view's tag.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // Every case compares the tag to a string, so a missing tag is rejected up front with
            // a RuntimeException instead of a null result.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag, the layout name wrapped as "layout/<name>_0",
            // compared with equals on the tag object; any other value, including the tag of a
            // different layout, throws IllegalArgumentException naming the layout and the tag
            // received, so a mismatched view fails at once rather than being bound to the wrong
            // class.
            switch(localizedLayoutId) {
                case  LAYOUT_FRONTDOORCAROUSELBADGESTACKVIEW: {
                    if ("layout/front_door_carousel_badge_stack_view_0".equals(tag)) {
                        return new FrontDoorCarouselBadgeStackViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for front_door_carousel_badge_stack_view is invalid. Received: " + tag);
                }
                case  LAYOUT_UNITACTIONMESSAGE: {
                    if ("layout/unit_action_message_0".equals(tag)) {
                        return new UnitActionMessageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for unit_action_message is invalid. Received: " + tag);
                }
                // The binding class chosen for a code is fixed by its case and need not share the
                // layout's name: this layout yields UnitInfoBindingImpl, and unit_bubbles_carousel
                // below yields LinkCarouselUnitBindingImpl.
                case  LAYOUT_UNITALERTMESSAGECONTAINER: {
                    if ("layout/unit_alert_message_container_0".equals(tag)) {
                        return new UnitInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for unit_alert_message_container is invalid. Received: " + tag);
                }
                case  LAYOUT_UNITBUBBLESCAROUSEL: {
                    if ("layout/unit_bubbles_carousel_0".equals(tag)) {
                        return new LinkCarouselUnitBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for unit_bubbles_carousel is invalid. Received: " + tag);
                }
                case  LAYOUT_UNITBULLETLISTITEM: {
                    if ("layout/unit_bullet_list_item_0".equals(tag)) {
                        return new BulletListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for unit_bullet_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_UNITCAROUSEL: {
                    if ("layout/unit_carousel_0".equals(tag)) {
                        return new CarouselUnitBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for unit_carousel is invalid. Received: " + tag);
                }
                // Here too the class name differs from the layout: unit_carousel_item builds
                // WishlistDealCardBinding, and unit_carousel_item_tall builds CarouselItemBinding,
                // so a search by layout name will not find these classes.
                case  LAYOUT_UNITCAROUSELITEM: {
                    if ("layout/unit_carousel_item_0".equals(tag)) {
                        return new WishlistDealCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for unit_carousel_item is invalid. Received: " + tag);
                }
                case  LAYOUT_UNITCAROUSELITEMBUTTON: {
                    if ("layout/unit_carousel_item_button_0".equals(tag)) {
                        return new ButtonUnitBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for unit_carousel_item_button is invalid. Received: " + tag);
                }
                case  LAYOUT_UNITCAROUSELITEMTALL: {
                    if ("layout/unit_carousel_item_tall_0".equals(tag)) {
                        return new CarouselItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for unit_carousel_item_tall is invalid. Received: " + tag);
                }
                case  LAYOUT_UNITCLICKSCAROUSEL: {
                    if ("layout/unit_clicks_carousel_0".equals(tag)) {
                        return new UnitClicksCarouselBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for unit_clicks_carousel is invalid. Received: " + tag);
                }
                case  LAYOUT_UNITEMPTY: {
                    if ("layout/unit_empty_0".equals(tag)) {
                        return new UnitEmptyBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for unit_empty is invalid. Received: " + tag);
                }
                case  LAYOUT_UNITGENERICLOADINGVIEW: {
                    if ("layout/unit_generic_loading_view_0".equals(tag)) {
                        return new UnitGenericLoadingViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for unit_generic_loading_view is invalid. Received: " + tag);
                }
                case  LAYOUT_UNITHALFIMAGETILECAROUSEL: {
                    if ("layout/unit_half_image_tile_carousel_0".equals(tag)) {
                        return new UnitHalfImageTileCarouselBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for unit_half_image_tile_carousel is invalid. Received: " + tag);
                }
                case  LAYOUT_UNITICONVALUELISTITEM: {
                    if ("layout/unit_icon_value_list_item_0".equals(tag)) {
                        return new UnitIconValueListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for unit_icon_value_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_UNITILLUSTRATIONTILECAROUSEL: {
                    if ("layout/unit_illustration_tile_carousel_0".equals(tag)) {
                        return new UnitIllustrationTileCarouselBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for unit_illustration_tile_carousel is invalid. Received: " + tag);
                }
                case  LAYOUT_UNITIMAGEPANEL: {
                    if ("layout/unit_image_panel_0".equals(tag)) {
                        return new UnitImagePanelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for unit_image_panel is invalid. Received: " + tag);
                }
                // unit_list_item maps to ToggleListItemBindingImpl, and unit_loading_list to
                // LoadingListBindingImpl; changing the class in a case changes what every binding
                // of that layout returns.
                case  LAYOUT_UNITLISTITEM: {
                    if ("layout/unit_list_item_0".equals(tag)) {
                        return new ToggleListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for unit_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_UNITLOADINGLIST: {
                    if ("layout/unit_loading_list_0".equals(tag)) {
                        return new LoadingListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for unit_loading_list is invalid. Received: " + tag);
                }
                case  LAYOUT_UNITNAMEVALUELISTITEM: {
                    if ("layout/unit_name_value_list_item_0".equals(tag)) {
                        return new NameValueListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for unit_name_value_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_UNITNOTIFICATIONBUTTON: {
                    if ("layout/unit_notification_button_0".equals(tag)) {
                        return new NotificationButtonBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for unit_notification_button is invalid. Received: " + tag);
                }
                case  LAYOUT_UNITNOTIFICATIONBUTTONITEM: {
                    if ("layout/unit_notification_button_item_0".equals(tag)) {
                        return new NotificationButtonItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for unit_notification_button_item is invalid. Received: " + tag);
                }
                case  LAYOUT_UNITPROMOCARD: {
                    if ("layout/unit_promo_card_0".equals(tag)) {
                        return new PromoCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for unit_promo_card is invalid. Received: " + tag);
                }
                case  LAYOUT_UNITSECTIONLIST: {
                    if ("layout/unit_section_list_0".equals(tag)) {
                        return new UnitSectionListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for unit_section_list is invalid. Received: " + tag);
                }
                case  LAYOUT_UNITTEXTCONTAINER: {
                    if ("layout/unit_text_container_0".equals(tag)) {
                        return new UnitTextContainerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for unit_text_container is invalid. Received: " + tag);
                }
                case  LAYOUT_UNITTEXTCONTAINERSCREENMESSAGE: {
                    if ("layout/unit_text_container_screen_message_0".equals(tag)) {
                        return new UnitTextContainerScreenMessageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for unit_text_container_screen_message is invalid. Received: " + tag);
                }
                // The final case; the switch has one case per constant from 1 to 26 and no
                // default, so a code outside that range would skip every case.
                case  LAYOUT_UNITUPCOMINGTRIP: {
                    if ("layout/unit_upcoming_trip_0".equals(tag)) {
                        return new UnitUpcomingTripBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for unit_upcoming_trip is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids absent from INTERNAL_LAYOUT_ID_LOOKUP or for a code with no case;
        // every known code with a matching tag has returned and every other tag has thrown.
        return null;
    }

    /**
     * Variant for a layout whose root is several views. A null or empty array gives null; for a
     * known layout a null tag on the first view throws, and no case here builds a binding, so
     * every path that does not throw returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as the single-view method; an unknown id skips the tag check entirely.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only views[0] is read; tags on the other views in the array are never checked.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse of the switch in getDataBinder: turns a tag string such as "layout/unit_empty_0"
     * into R.layout.unit_empty. A null tag, or one not in InnerLayoutIdLookup, gives 0, the same
     * not-found value used for internal codes.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The map holds boxed Integers and returns null for an unknown key, so the null check must
        // come before unboxing; returning tmpVal directly as an int would throw a
        // NullPointerException for unknown tags.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * SparseArray.get returns null for a key it lacks, so only ids 0, 1 and 2 have names here; any
     * other id comes back as null and the caller must allow for that.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Builds a new list on every call, holding the base adapters mapper from the androidx data
     * binding library and the mapper of the com.pelratra.android.appbase package, whose layouts
     * are not in this class's tables.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // The list keeps the order the two mappers are added in; adding a third mapper means
        // adding a line here and raising the capacity above to match.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.pelratra.android.appbase.DataBinderMapperImpl());
        return result;
    }

    /**
     * Static holder: its table is built when the nested class is first used, which is the first
     * call to convertBrIdToString, not when the outer class loads.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(3);

        static {
            // Keys are variable ids and values their names; each id must map to one name, since a
            // second put with the same key replaces the first.
            sKeys.put(0, "_all");
            sKeys.put(1, "model");
            sKeys.put(2, "viewModel");
        }
    }

    /**
     * Also a static holder, built on the first getLayoutId call. Its keys must match, character
     * for character, the tag strings compared in getDataBinder, and its values are the keys of
     * INTERNAL_LAYOUT_ID_LOOKUP, so getLayoutId(tag) followed by getDataBinder with the result
     * reaches the case that accepts that same tag.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Capacity 26 matches the layout count; with HashMap's default load factor of 0.75 a
         * 32-slot table holds 24 entries before growing, so it still resizes once while the 26
         * entries go in, which affects speed only, not results.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

        static {
            sKeys.put("layout/front_door_carousel_badge_stack_view_0", com.pelratra.android.dynamic.units.R.layout.front_door_carousel_badge_stack_view);
            sKeys.put("layout/unit_action_message_0", com.pelratra.android.dynamic.units.R.layout.unit_action_message);
            sKeys.put("layout/unit_alert_message_container_0", com.pelratra.android.dynamic.units.R.layout.unit_alert_message_container);
            sKeys.put("layout/unit_bubbles_carousel_0", com.pelratra.android.dynamic.units.R.layout.unit_bubbles_carousel);
            sKeys.put("layout/unit_bullet_list_item_0", com.pelratra.android.dynamic.units.R.layout.unit_bullet_list_item);
            sKeys.put("layout/unit_carousel_0", com.pelratra.android.dynamic.units.R.layout.unit_carousel);
            sKeys.put("layout/unit_carousel_item_0", com.pelratra.android.dynamic.units.R.layout.unit_carousel_item);
            sKeys.put("layout/unit_carousel_item_button_0", com.pelratra.android.dynamic.units.R.layout.unit_carousel_item_button);
            sKeys.put("layout/unit_carousel_item_tall_0", com.pelratra.android.dynamic.units.R.layout.unit_carousel_item_tall);
            sKeys.put("layout/unit_clicks_carousel_0", com.pelratra.android.dynamic.units.R.layout.unit_clicks_carousel);
            sKeys.put("layout/unit_empty_0", com.pelratra.android.dynamic.units.R.layout.unit_empty);
            sKeys.put("layout/unit_generic_loading_view_0", com.pelratra.android.dynamic.units.R.layout.unit_generic_loading_view);
            sKeys.put("layout/unit_half_image_tile_carousel_0", com.pelratra.android.dynamic.units.R.layout.unit_half_image_tile_carousel);
            sKeys.put("layout/unit_icon_value_list_item_0", com.pelratra.android.dynamic.units.R.layout.unit_icon_value_list_item);
            sKeys.put("layout/unit_illustration_tile_carousel_0", com.pelratra.android.dynamic.units.R.layout.unit_illustration_tile_carousel);
            sKeys.put("layout/unit_image_panel_0", com.pelratra.android.dynamic.units.R.layout.unit_image_panel);
            sKeys.put("layout/unit_list_item_0", com.pelratra.android.dynamic.units.R.layout.unit_list_item);
            sKeys.put("layout/unit_loading_list_0", com.pelratra.android.dynamic.units.R.layout.unit_loading_list);
            sKeys.put("layout/unit_name_value_list_item_0", com.pelratra.android.dynamic.units.R.layout.unit_name_value_list_item);
            sKeys.put("layout/unit_notification_button_0", com.pelratra.android.dynamic.units.R.layout.unit_notification_button);
            sKeys.put("layout/unit_notification_button_item_0", com.pelratra.android.dynamic.units.R.layout.unit_notification_button_item);
            sKeys.put("layout/unit_promo_card_0", com.pelratra.android.dynamic.units.R.layout.unit_promo_card);
            sKeys.put("layout/unit_section_list_0", com.pelratra.android.dynamic.units.R.layout.unit_section_list);
            sKeys.put("layout/unit_text_container_0", com.pelratra.android.dynamic.units.R.layout.unit_text_container);
            sKeys.put("layout/unit_text_container_screen_message_0", com.pelratra.android.dynamic.units.R.layout.unit_text_container_screen_message);
            // For example, "layout/unit_upcoming_trip_0" maps to R.layout.unit_upcoming_trip,
            // whose internal code in INTERNAL_LAYOUT_ID_LOOKUP is 26.
            sKeys.put("layout/unit_upcoming_trip_0", com.pelratra.android.dynamic.units.R.layout.unit_upcoming_trip);
        }
    }
}
