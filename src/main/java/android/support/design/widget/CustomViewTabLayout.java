/*
 * Extends the support TabLayout so that tabs built from a pager adapter can show custom views
 * supplied by that adapter. When an adapter is attached, it is remembered only if it also
 * implements PageTitleViewProvider. After the base class has rebuilt its tabs, each tab up to the
 * provider's count receives the view the provider builds for that position. Adapters without the
 * interface get the plain base behaviour.
 */
package android.support.design.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;

public class CustomViewTabLayout extends TabLayout {
    /**
     * Optional capability an adapter can add to supply one tab view per page index, from 0 to
     * getCount() - 1.
     */
    public interface PageTitleViewProvider {
        int getCount();
        View getPageTitleView(int position, Context context, TabLayout tabLayout);
    }

    private PageTitleViewProvider pagerAdapter = null;

    public CustomViewTabLayout(final Context context) {
        super(context);
    }

    public CustomViewTabLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomViewTabLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Remembers the adapter when it can provide custom tab views.
     */
    @Override
    void setPagerAdapter(final PagerAdapter adapter, final boolean addObserver) {
        if (adapter != null && adapter instanceof PageTitleViewProvider) {
            pagerAdapter = (PageTitleViewProvider) adapter;
        } else {
            pagerAdapter = null;
        }

        super.setPagerAdapter(adapter, addObserver);
    }

    @Override
    void populateFromPagerAdapter() {
        // The base population runs first so the tabs exist before custom views are attached to
        // them.
        super.populateFromPagerAdapter();

        PageTitleViewProvider pagerAdapter = this.pagerAdapter;
        if (pagerAdapter == null) {
            return;
        }

        final int adapterCount = pagerAdapter.getCount();

        for (int i = 0; i < adapterCount; i++) {
            final TabLayout.Tab currentTab = getTabAt(i);
            // getTabAt returns null for indexes the base class did not create; those positions are
            // skipped.
            if (currentTab != null) {
                currentTab.setCustomView(this.pagerAdapter.getPageTitleView(i, getContext(), this));
            }
        }
    }
}
