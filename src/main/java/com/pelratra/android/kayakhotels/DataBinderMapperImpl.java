/*
 * Maps data-binding layouts of this module to their generated binding classes in package d,
 * covering sixteen layouts. getLayoutId turns a root view tag such as
 * "layout/view_kayak_hotels_chat_input_0" into a layout resource id through LayoutIds.
 * getDataBinder turns a resource id into a local constant 1–16 through INTERNAL_LAYOUT_ID_LOOKUP,
 * checks the root view's tag against that layout's expected tag and builds the binding. Resource
 * ids and tags outside the tables give null or 0 rather than an exception, and BrIds backs
 * convertBrIdToString with four variable names.
 */
package com.pelratra.android.kayakhotels;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.d_2;
import androidx.databinding.e_2;

import com.pelratra.android.kayakhotels.d.b0;
import com.pelratra.android.kayakhotels.d.d0;
import com.pelratra.android.kayakhotels.d.f0;
import com.pelratra.android.kayakhotels.d.f_2;
import com.pelratra.android.kayakhotels.d.h_2;
import com.pelratra.android.kayakhotels.d.j_2;
import com.pelratra.android.kayakhotels.d.l_2;
import com.pelratra.android.kayakhotels.d.n;
import com.pelratra.android.kayakhotels.d.p;
import com.pelratra.android.kayakhotels.d.r;
import com.pelratra.android.kayakhotels.d.t;
import com.pelratra.android.kayakhotels.d.v;
import com.pelratra.android.kayakhotels.d.x;
import com.pelratra.android.kayakhotels.d.z;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends d_2 {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so
   * getDataBinder can treat 0 as "not one of this module's layouts"; they only need to be distinct
   * and must match the switch cases.
   */
  private static final int LAYOUT_FRAGMENTKAYAKHOTELSCHAT = 1;

  private static final int LAYOUT_FRAGMENTMANAGEYOURSTAYDASHBOARD = 2;

  private static final int LAYOUT_VIEWKAYAKHOTELSCHATINBOUNDAUTOMATEDMESSAGE = 3;

  private static final int LAYOUT_VIEWKAYAKHOTELSCHATINBOUNDMESSAGE = 4;

  private static final int LAYOUT_VIEWKAYAKHOTELSCHATINPUT = 5;

  private static final int LAYOUT_VIEWKAYAKHOTELSCHATINPUTPICTUREPREVIEW = 6;

  private static final int LAYOUT_VIEWKAYAKHOTELSCHATNOTIFICATIONCTAMESSAGE = 7;

  private static final int LAYOUT_VIEWKAYAKHOTELSCHATOUTBOUNDMESSAGE = 8;

  private static final int LAYOUT_VIEWKAYAKHOTELSCHATOUTBOUNDMESSAGEONLYIMAGE = 9;

  private static final int LAYOUT_VIEWKAYAKHOTELSCHATSUGGESTIONMESSAGE = 10;

  private static final int LAYOUT_VIEWKAYAKHOTELSCHATSUGGESTIONMESSAGES = 11;

  private static final int LAYOUT_VIEWKAYAKHOTELSCHATTRIPINDICATION = 12;

  private static final int LAYOUT_VIEWKAYAKHOTELSCHATTYPINGMESSAGE = 13;

  private static final int LAYOUT_VIEWKAYAKHOTELSCHATUNREADMESSAGESBANNER = 14;

  private static final int LAYOUT_VIEWKAYAKHOTELSFRONTDOOR = 15;

  private static final int LAYOUT_VIEWKAYAKHOTELSUPLOADMEDIALAYOUT = 16;

  /**
   * Keys are layout resource ids from c_2.n and values are the local constants above; the initial
   * capacity of 16 matches the sixteen entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Each entry here needs a matching case in getDataBinder and a matching tag in LayoutIds; an
    // entry whose case is missing would make getDataBinder return null for a layout that
    // getLayoutId still recognises.
    INTERNAL_LAYOUT_ID_LOOKUP.put(c_2.n.fragment_kayak_hotels_chat, LAYOUT_FRAGMENTKAYAKHOTELSCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(c_2.n.fragment_manage_your_stay_dashboard, LAYOUT_FRAGMENTMANAGEYOURSTAYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(c_2.n.view_kayak_hotels_chat_inbound_automated_message, LAYOUT_VIEWKAYAKHOTELSCHATINBOUNDAUTOMATEDMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(c_2.n.view_kayak_hotels_chat_inbound_message, LAYOUT_VIEWKAYAKHOTELSCHATINBOUNDMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(c_2.n.view_kayak_hotels_chat_input, LAYOUT_VIEWKAYAKHOTELSCHATINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(c_2.n.view_kayak_hotels_chat_input_picture_preview, LAYOUT_VIEWKAYAKHOTELSCHATINPUTPICTUREPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(c_2.n.view_kayak_hotels_chat_notification_cta_message, LAYOUT_VIEWKAYAKHOTELSCHATNOTIFICATIONCTAMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(c_2.n.view_kayak_hotels_chat_outbound_message, LAYOUT_VIEWKAYAKHOTELSCHATOUTBOUNDMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(c_2.n.view_kayak_hotels_chat_outbound_message_only_image, LAYOUT_VIEWKAYAKHOTELSCHATOUTBOUNDMESSAGEONLYIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(c_2.n.view_kayak_hotels_chat_suggestion_message, LAYOUT_VIEWKAYAKHOTELSCHATSUGGESTIONMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(c_2.n.view_kayak_hotels_chat_suggestion_messages, LAYOUT_VIEWKAYAKHOTELSCHATSUGGESTIONMESSAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(c_2.n.view_kayak_hotels_chat_trip_indication, LAYOUT_VIEWKAYAKHOTELSCHATTRIPINDICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(c_2.n.view_kayak_hotels_chat_typing_message, LAYOUT_VIEWKAYAKHOTELSCHATTYPINGMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(c_2.n.view_kayak_hotels_chat_unread_messages_banner, LAYOUT_VIEWKAYAKHOTELSCHATUNREADMESSAGESBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(c_2.n.view_kayak_hotels_front_door, LAYOUT_VIEWKAYAKHOTELSFRONTDOOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(c_2.n.view_kayak_hotels_upload_media_layout, LAYOUT_VIEWKAYAKHOTELSUPLOADMEDIALAYOUT);
  }

  @Override
  public List<d_2> collectDependencies() {
    // A new list with fresh mapper instances is built on each call; the capacity 4 matches the
    // four entries added below.
    ArrayList<d_2> result = new ArrayList<d_2>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelratra.android.appbase.DataBinderMapperImpl());
    result.add(new com.pelratra.android.dynamic.units.DataBinderMapperImpl());
    result.add(new com.pelratra.android.tripsbase.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 to 3 are present in BrIds, and SparseArray.get returns null for anything else, so
    // for example convertBrIdToString(4) yields null.
    return BrIds.idToName.get(localId);
  }

  /**
   * For a layout in INTERNAL_LAYOUT_ID_LOOKUP the result is a new binding when the view's tag is
   * exactly that layout's "_0" tag and an exception otherwise; layouts outside the table give null
   * without the view being read at all.
   */
  @Override
  public ViewDataBinding getDataBinder(e_2 component, View view, int layoutId) {
    // For a resource id this module does not own, the lookup yields 0, the if below is skipped and
    // the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is an error here, so the method throws rather
      // than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: only the tag ending in "_0" is accepted, and any other
      // value, e.g. "layout/view_kayak_hotels_chat_input_1" for case 5, throws
      // IllegalArgumentException naming the layout and the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTKAYAKHOTELSCHAT: {
          // equals is called on the string literal, so a tag that is not a String simply fails the
          // comparison and reaches the throw instead of causing a ClassCastException.
          if ("layout/fragment_kayak_hotels_chat_0".equals(tag)) {
            return new com.pelratra.android.kayakhotels.d.b_2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kayak_hotels_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANAGEYOURSTAYDASHBOARD: {
          if ("layout/fragment_manage_your_stay_dashboard_0".equals(tag)) {
            // Fully qualified because the simple name d_2 already refers to the imported
            // androidx.databinding.d_2 superclass.
            return new com.pelratra.android.kayakhotels.d.d_2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manage_your_stay_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWKAYAKHOTELSCHATINBOUNDAUTOMATEDMESSAGE: {
          if ("layout/view_kayak_hotels_chat_inbound_automated_message_0".equals(tag)) {
            return new f_2(component, view);
          }
          throw new IllegalArgumentException("The tag for view_kayak_hotels_chat_inbound_automated_message is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWKAYAKHOTELSCHATINBOUNDMESSAGE: {
          if ("layout/view_kayak_hotels_chat_inbound_message_0".equals(tag)) {
            return new h_2(component, view);
          }
          throw new IllegalArgumentException("The tag for view_kayak_hotels_chat_inbound_message is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWKAYAKHOTELSCHATINPUT: {
          if ("layout/view_kayak_hotels_chat_input_0".equals(tag)) {
            return new j_2(component, view);
          }
          throw new IllegalArgumentException("The tag for view_kayak_hotels_chat_input is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWKAYAKHOTELSCHATINPUTPICTUREPREVIEW: {
          if ("layout/view_kayak_hotels_chat_input_picture_preview_0".equals(tag)) {
            return new l_2(component, view);
          }
          throw new IllegalArgumentException("The tag for view_kayak_hotels_chat_input_picture_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWKAYAKHOTELSCHATNOTIFICATIONCTAMESSAGE: {
          if ("layout/view_kayak_hotels_chat_notification_cta_message_0".equals(tag)) {
            return new n(component, view);
          }
          throw new IllegalArgumentException("The tag for view_kayak_hotels_chat_notification_cta_message is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWKAYAKHOTELSCHATOUTBOUNDMESSAGE: {
          if ("layout/view_kayak_hotels_chat_outbound_message_0".equals(tag)) {
            return new p(component, view);
          }
          throw new IllegalArgumentException("The tag for view_kayak_hotels_chat_outbound_message is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWKAYAKHOTELSCHATOUTBOUNDMESSAGEONLYIMAGE: {
          if ("layout/view_kayak_hotels_chat_outbound_message_only_image_0".equals(tag)) {
            return new r(component, view);
          }
          throw new IllegalArgumentException("The tag for view_kayak_hotels_chat_outbound_message_only_image is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWKAYAKHOTELSCHATSUGGESTIONMESSAGE: {
          if ("layout/view_kayak_hotels_chat_suggestion_message_0".equals(tag)) {
            return new t(component, view);
          }
          throw new IllegalArgumentException("The tag for view_kayak_hotels_chat_suggestion_message is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWKAYAKHOTELSCHATSUGGESTIONMESSAGES: {
          if ("layout/view_kayak_hotels_chat_suggestion_messages_0".equals(tag)) {
            return new v(component, view);
          }
          throw new IllegalArgumentException("The tag for view_kayak_hotels_chat_suggestion_messages is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWKAYAKHOTELSCHATTRIPINDICATION: {
          if ("layout/view_kayak_hotels_chat_trip_indication_0".equals(tag)) {
            return new x(component, view);
          }
          throw new IllegalArgumentException("The tag for view_kayak_hotels_chat_trip_indication is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWKAYAKHOTELSCHATTYPINGMESSAGE: {
          if ("layout/view_kayak_hotels_chat_typing_message_0".equals(tag)) {
            return new z(component, view);
          }
          throw new IllegalArgumentException("The tag for view_kayak_hotels_chat_typing_message is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWKAYAKHOTELSCHATUNREADMESSAGESBANNER: {
          if ("layout/view_kayak_hotels_chat_unread_messages_banner_0".equals(tag)) {
            return new b0(component, view);
          }
          throw new IllegalArgumentException("The tag for view_kayak_hotels_chat_unread_messages_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWKAYAKHOTELSFRONTDOOR: {
          if ("layout/view_kayak_hotels_front_door_0".equals(tag)) {
            return new d0(component, view);
          }
          throw new IllegalArgumentException("The tag for view_kayak_hotels_front_door is invalid. Received: " + tag);
        }
        // Case 16 is the last local constant; a new layout needs a new constant, an entry in both
        // lookup tables and a case here.
        case  LAYOUT_VIEWKAYAKHOTELSUPLOADMEDIALAYOUT: {
          if ("layout/view_kayak_hotels_upload_media_layout_0".equals(tag)) {
            return new f0(component, view);
          }
          throw new IllegalArgumentException("The tag for view_kayak_hotels_upload_media_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from INTERNAL_LAYOUT_ID_LOOKUP, since every case for a local
    // constant 1–16 either returns a binding or throws.
    return null;
  }

  /**
   * Null and unknown tags both return 0; for example "layout/fragment_kayak_hotels_chat_1" is not
   * a key and gives 0, while "layout/fragment_kayak_hotels_chat_0" returns
   * c_2.n.fragment_kayak_hotels_chat.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.tagToId.get(tag);
    // Assigning a null Integer straight to int would throw NullPointerException on unboxing, so a
    // missing key is mapped to 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns null for every input; for a layout in the table it still throws first if views[0] has
   * no tag, so only the first view's tag is checked and the other views are never read.
   */
  @Override
  public ViewDataBinding getDataBinder(e_2 component, View[] views, int layoutId) {
    // Null or empty arrays return before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Nested holder: Java initialises it, and so fills tagToId, on first use of LayoutIds rather
   * than when DataBinderMapperImpl itself loads; the private constructor keeps it from being
   * instantiated.
   */
  private static class LayoutIds {
    private LayoutIds() {
    }

    /**
     * Keys must equal the tag literals compared in getDataBinder and values must be keys of
     * INTERNAL_LAYOUT_ID_LOOKUP, so a tag resolved here leads to the same layout's case.
     */
    static final HashMap<String, Integer> tagToId = new HashMap<String, Integer>(16);

    static {
      tagToId.put("layout/fragment_kayak_hotels_chat_0", c_2.n.fragment_kayak_hotels_chat);
      tagToId.put("layout/fragment_manage_your_stay_dashboard_0", c_2.n.fragment_manage_your_stay_dashboard);
      tagToId.put("layout/view_kayak_hotels_chat_inbound_automated_message_0", c_2.n.view_kayak_hotels_chat_inbound_automated_message);
      tagToId.put("layout/view_kayak_hotels_chat_inbound_message_0", c_2.n.view_kayak_hotels_chat_inbound_message);
      tagToId.put("layout/view_kayak_hotels_chat_input_0", c_2.n.view_kayak_hotels_chat_input);
      tagToId.put("layout/view_kayak_hotels_chat_input_picture_preview_0", c_2.n.view_kayak_hotels_chat_input_picture_preview);
      tagToId.put("layout/view_kayak_hotels_chat_notification_cta_message_0", c_2.n.view_kayak_hotels_chat_notification_cta_message);
      tagToId.put("layout/view_kayak_hotels_chat_outbound_message_0", c_2.n.view_kayak_hotels_chat_outbound_message);
      tagToId.put("layout/view_kayak_hotels_chat_outbound_message_only_image_0", c_2.n.view_kayak_hotels_chat_outbound_message_only_image);
      tagToId.put("layout/view_kayak_hotels_chat_suggestion_message_0", c_2.n.view_kayak_hotels_chat_suggestion_message);
      tagToId.put("layout/view_kayak_hotels_chat_suggestion_messages_0", c_2.n.view_kayak_hotels_chat_suggestion_messages);
      tagToId.put("layout/view_kayak_hotels_chat_trip_indication_0", c_2.n.view_kayak_hotels_chat_trip_indication);
      tagToId.put("layout/view_kayak_hotels_chat_typing_message_0", c_2.n.view_kayak_hotels_chat_typing_message);
      tagToId.put("layout/view_kayak_hotels_chat_unread_messages_banner_0", c_2.n.view_kayak_hotels_chat_unread_messages_banner);
      tagToId.put("layout/view_kayak_hotels_front_door_0", c_2.n.view_kayak_hotels_front_door);
      tagToId.put("layout/view_kayak_hotels_upload_media_layout_0", c_2.n.view_kayak_hotels_upload_media_layout);
    }
  }
  /**
   * Same holder pattern as LayoutIds, so idToName is filled only when convertBrIdToString first
   * touches it.
   */
  private static class BrIds {
    private BrIds() {
    }

    static final SparseArray<String> idToName = new SparseArray<String>(4);

    static {
      // Ids are consecutive from 0; convertBrIdToString returns the name for these four and null
      // for any other id.
      idToName.put(0, "_all");
      idToName.put(1, "card");
      idToName.put(2, "model");
      idToName.put(3, "viewModel");
    }
  }
}
