/*
 * Maps data-binding layout resource ids and view tags to the binding classes of this module's
 * twelve layouts, and names its binding variable ids. A layout id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP into a small internal number. The view's tag must then equal the
 * expected "layout/<name>_0" string before the matching binding is constructed; otherwise an
 * exception is thrown. getLayoutId goes the other way, turning such a tag back into a layout id
 * through LayoutTagMap, so the two tables must list the same layouts. Unknown layouts yield null
 * or 0, and collectDependencies returns two further mappers.
 */
package com.pelratra.android.discoverui;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.pelratra.android.discoverui.databinding.FragmentArticleBinding;
import com.pelratra.android.discoverui.databinding.LayoutArticleViewBinding;
import com.pelratra.android.discoverui.databinding.LayoutCommonHeaderBinding;
import com.pelratra.android.discoverui.databinding.LayoutLatestArticlesViewItemBinding;
import com.pelratra.android.discoverui.databinding.LayoutListingViewItemBinding;
import com.pelratra.android.discoverui.databinding.LayoutPublishDateBinding;
import com.pelratra.android.discoverui.databinding.ViewArticleCardBinding2;
import com.pelratra.android.discoverui.databinding.ViewAuthorBinding2;
import com.pelratra.android.discoverui.databinding.ViewLatestArticlesBinding2;
import com.pelratra.android.discoverui.databinding.ViewListingBinding2;
import com.pelratra.android.discoverui.databinding.ViewMedallionBinding;
import com.pelratra.android.discoverui.databinding.ViewScrimCardBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * only mean "not one of these layouts". Each value is a case label in the getDataBinder
   * switches.
   */
  private static final int LAYOUT_FRAGMENTARTICLE = 1;

  private static final int LAYOUT_LAYOUTARTICLEVIEW = 2;

  private static final int LAYOUT_LAYOUTCOMMONHEADER = 3;

  private static final int LAYOUT_LAYOUTLATESTARTICLESVIEWITEM = 4;

  private static final int LAYOUT_LAYOUTLISTINGVIEWITEM = 5;

  private static final int LAYOUT_LAYOUTPUBLISHDATE = 6;

  private static final int LAYOUT_VIEWARTICLECARD = 7;

  private static final int LAYOUT_VIEWAUTHOR = 8;

  private static final int LAYOUT_VIEWLATESTARTICLES = 9;

  private static final int LAYOUT_VIEWLISTING = 10;

  private static final int LAYOUT_VIEWMEDALLION = 11;

  private static final int LAYOUT_VIEWSCRIMCARD = 12;

  /**
   * Keyed by R.layout id. Adding a layout needs an entry here, a constant above, a case in
   * getDataBinder and a tag in LayoutTagMap, or one of the lookups will miss it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_article, LAYOUT_FRAGMENTARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_article_view, LAYOUT_LAYOUTARTICLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_header, LAYOUT_LAYOUTCOMMONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_latest_articles_view_item, LAYOUT_LAYOUTLATESTARTICLESVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_listing_view_item, LAYOUT_LAYOUTLISTINGVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_publish_date, LAYOUT_LAYOUTPUBLISHDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_article_card, LAYOUT_VIEWARTICLECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_author, LAYOUT_VIEWAUTHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_latest_articles, LAYOUT_VIEWLATESTARTICLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_listing, LAYOUT_VIEWLISTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_medallion, LAYOUT_VIEWMEDALLION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_scrim_card, LAYOUT_VIEWSCRIMCARD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id this table lacks, the lookup gives 0, the check below fails and the method
    // returns null without reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A tagged root is required, so an untagged view fails here before any case is tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTARTICLE: {
          // The tag must match exactly, including the _0 suffix. A tag belonging to a different
          // layout is rejected with an exception rather than redirected to that layout's binding.
          if("layout/fragment_article_0".equals(tag)) {
            return new FragmentArticleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_article is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTARTICLEVIEW: {
          if("layout/layout_article_view_0".equals(tag)) {
            return new LayoutArticleViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_article_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONHEADER: {
          if("layout/layout_common_header_0".equals(tag)) {
            return new LayoutCommonHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLATESTARTICLESVIEWITEM: {
          if("layout/layout_latest_articles_view_item_0".equals(tag)) {
            return new LayoutLatestArticlesViewItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_latest_articles_view_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLISTINGVIEWITEM: {
          if("layout/layout_listing_view_item_0".equals(tag)) {
            return new LayoutListingViewItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_listing_view_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPUBLISHDATE: {
          if("layout/layout_publish_date_0".equals(tag)) {
            return new LayoutPublishDateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_publish_date is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWARTICLECARD: {
          if("layout/view_article_card_0".equals(tag)) {
            return new ViewArticleCardBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for view_article_card is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAUTHOR: {
          if("layout/view_author_0".equals(tag)) {
            // The view_author and view_medallion bindings take a View array, so the single view is
            // wrapped in a one-element array. The array overload below builds the same two
            // bindings from several views.
            return new ViewAuthorBinding2(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_author is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLATESTARTICLES: {
          if("layout/view_latest_articles_0".equals(tag)) {
            return new ViewLatestArticlesBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for view_latest_articles is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLISTING: {
          // Worked example: R.layout.view_listing maps to 10, which selects this case; a view
          // tagged "layout/view_listing_0" yields ViewListingBinding2, while any other tag throws.
          if("layout/view_listing_0".equals(tag)) {
            return new ViewListingBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for view_listing is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMEDALLION: {
          if("layout/view_medallion_0".equals(tag)) {
            return new ViewMedallionBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_medallion is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSCRIMCARD: {
          if("layout/view_scrim_card_0".equals(tag)) {
            return new ViewScrimCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_scrim_card is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, because the tag is read from the first
    // element.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and the rest of the array is passed to the binding
      // as given.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only the two layouts whose bindings take a View array are handled. Any other known layout
      // falls through the switch and returns null, as do unknown ones.
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWAUTHOR: {
          if("layout/view_author_0".equals(tag)) {
            return new ViewAuthorBinding2(component, views);
          }
          throw new IllegalArgumentException("The tag for view_author is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMEDALLION: {
          if("layout/view_medallion_0".equals(tag)) {
            return new ViewMedallionBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_medallion is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the same value the internal lookup uses for "not found".
    if (tag == null) {
      return 0;
    }
    // Example: "layout/view_author_0" returns R.layout.view_author, while "layout/view_author_1"
    // has no entry and returns 0.
    Integer tmpVal = LayoutTagMap.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int mArtId) {
    // Returns null for an id without an entry, for example 24 or any negative id. Id 9 gives
    // "viewModel".
    String tmpVal = BrIdNameMap.brIdNames.get(mArtId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns two mappers, the base-adapters one and the appbase one, newly created on each call.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelratra.android.appbase.DataBinderMapperImpl());
    return result;
  }

  private static class BrIdNameMap {
    /**
     * Ids run contiguously from 0 to 23, so a name is found by its number alone. Because the table
     * sits in a nested class, it is built only when convertBrIdToString first touches it.
     */
    final static SparseArray<String> brIdNames = new SparseArray<String>(25);
    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "backgroundColor");
      brIdNames.put(2, "bodyColor");
      brIdNames.put(3, "bodyVisibility");
      brIdNames.put(4, "title");
      brIdNames.put(5, "body");
      brIdNames.put(6, "expanded");
      brIdNames.put(7, "iconDrawable");
      brIdNames.put(8, "titleColor");
      brIdNames.put(9, "viewModel");
      brIdNames.put(10, "titleTextSize");
      brIdNames.put(11, "titleVisibility");
      brIdNames.put(12, "iconVisibility");
      brIdNames.put(13, "height");
      brIdNames.put(14, "contentsInvisible");
      brIdNames.put(15, "authorViewModel");
      brIdNames.put(16, "publishDateViewModel");
      brIdNames.put(17, "visible");
      brIdNames.put(18, "contentVisible");
      brIdNames.put(19, "loadingVisible");
      brIdNames.put(20, "latestArticlesListingViewModel");
      brIdNames.put(21, "headerViewModel");
      brIdNames.put(22, "items");
      brIdNames.put(23, "contributorViewModel");
    }
  }

  private static class LayoutTagMap {
    /**
     * Each tag here is the one getDataBinder expects for the same layout, so a tag changed in one
     * place must be changed in the other. Like BrIdNameMap, this map is filled when getLayoutId
     * first uses it.
     */
    final static HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(12);
    static {
      layoutIdsByTag.put("layout/fragment_article_0", R.layout.fragment_article);
      layoutIdsByTag.put("layout/layout_article_view_0", R.layout.layout_article_view);
      layoutIdsByTag.put("layout/layout_common_header_0", R.layout.layout_common_header);
      layoutIdsByTag.put("layout/layout_latest_articles_view_item_0", R.layout.layout_latest_articles_view_item);
      layoutIdsByTag.put("layout/layout_listing_view_item_0", R.layout.layout_listing_view_item);
      layoutIdsByTag.put("layout/layout_publish_date_0", R.layout.layout_publish_date);
      layoutIdsByTag.put("layout/view_article_card_0", R.layout.view_article_card);
      layoutIdsByTag.put("layout/view_author_0", R.layout.view_author);
      layoutIdsByTag.put("layout/view_latest_articles_0", R.layout.view_latest_articles);
      layoutIdsByTag.put("layout/view_listing_0", R.layout.view_listing);
      layoutIdsByTag.put("layout/view_medallion_0", R.layout.view_medallion);
      layoutIdsByTag.put("layout/view_scrim_card_0", R.layout.view_scrim_card);
    }
  }
}
