package android.support.design.widget

import android.content.Context
import android.support.v4.view.ViewCompat
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.cf.flightsearch.R

/**
 * A bottom sheet behavior which can find a ViewPager nested inside of the sheet, and programatically
 * find the scrolling child of it.
 */
class ViewPagerBottomSheetBehavior : BottomSheetBehavior<View> {

  /**
   * Default constructor for instantiating BottomSheetBehaviors.
   */
  constructor() : super()

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

  /**
   * Find the first scrollable child even when it is buried in the current page of the ViewPager.
   */
  internal override fun findScrollingChild(view: View): View? {
    var rtn: View? = null
    // A view that passes this check is returned as is, without searching its children.
    if (ViewCompat.w(view)) {
      rtn = view
    } else if (view is ViewGroup) {
      // Only the page at the ViewPager's current item index is searched, so a scrolling child on
      // any other page is never found. No child at that index means no scrolling child.
      val group: ViewPager = view.findViewById(R.id.scrollableViewPager)
      val currentFragment = group.getChildAt(group.currentItem)
      rtn = currentFragment?.let { findScrollingChildRecursive(it) }
    }
    return rtn
  }

  /**
   * Depth-first, in child order. The first match wins, and null means no descendant matched.
   */
  private fun findScrollingChildRecursive(view: View): View? {
    if (ViewCompat.w(view)) {
      return view
    } else if (view is ViewGroup) {
      val group = view
      val count = group.childCount
      for (i in 0..count - 1) {
        val result = findScrollingChildRecursive(group.getChildAt(i))
        if (result != null) {
          return result
        }
      }
    }
    return null
  }

}
