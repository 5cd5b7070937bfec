/*
 * Pager of sign-up info pages, opened over another screen with a slide-up animation and closed
 * with the reverse slide on back or skip. Next and previous requests arrive as bus events while
 * resumed, and the adjacent index reaches the pager only when it lies within 0..getCount()-1.
 * updateNavigation shows the previous button except on the first page and the next button except
 * on the last. start overrides the calling activity's transition right after launching.
 */
package com.cf.flightsearch.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.cf.flightsearch.R;
import com.cf.flightsearch.adapters.InfoPagerAdapter;
import com.cf.flightsearch.analytics.Analytics;
import com.cf.flightsearch.events.EventBus;
import com.cf.flightsearch.events.NextPageEvent;
import com.cf.flightsearch.events.PrevPageEvent;
import com.cf.flightsearch.events.SkipInfoEvent;
import com.cf.flightsearch.views.PageIndicatorView;
import com.squareup.otto.Subscribe;

public class WhySignUpPagesActivity extends BaseActivity2
{
	private ViewPager pager;
	private InfoPagerAdapter pagerAdapter;
	private PageIndicatorView pageIndicator;
	private ImageView nextButton;
	private ImageView prevButton;
	
	public static void start(Activity fromActivity, Class<?> navigateUpClass) {
		BaseActivity2.launch(fromActivity, WhySignUpPagesActivity.class, navigateUpClass);
		fromActivity.overridePendingTransition(R.anim.pull_up_from_bottom_anim, R.anim.no_anim);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info_pages);
		
		setupViews();	
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Analytics.getInstance().trackPage("sign up - why sign up");
		EventBus.getInstance().register(this);
		// Resyncs the indicator and buttons with the pager's current page each time the screen
		// resumes.
		updateNavigation(pager.getCurrentItem());
	}
	
	@Override
	protected void onPause() {
		EventBus.getInstance().unregister(this);
		super.onPause();
	}
	
	@Override
	public void onBackPressed() {
		finishWithTransition();
	}
	
	/**
	 * overridePendingTransition follows navigateUp so the slide-out animation applies to this
	 * closing.
	 */
	private void finishWithTransition() {
		navigateUp();
		overridePendingTransition(R.anim.no_anim, R.anim.push_out_to_bottom_anim);
	}

	@Override protected void setupViews() {
		// Page indicator
		pageIndicator = (PageIndicatorView) findViewById(R.id.info_page_indicator);
		
		// Viewpager & adapter
		pager = (ViewPager) findViewById(R.id.info_pager);
		pager.a(new PageChangeListener(this));
		pagerAdapter = new InfoPagerAdapter(this, getSupportFragmentManager(), true);
		pager.setAdapter(pagerAdapter);
		
		// Button clicks
		nextButton = (ImageView) findViewById(R.id.info_button_next);
		nextButton.setOnClickListener(new NextClickListener(this));
		
		prevButton = (ImageView) findViewById(R.id.info_button_prev);
		prevButton.setOnClickListener(new PrevClickListener(this));

	}
	
	@Override protected void setupDefaults() {}
	
	/**
	 * With three pages (getCount 3): position 0 hides prev and shows next, position 1 shows both,
	 * and position 2 hides next because 2 >= 3 - 1.
	 */
	private void updateNavigation(int position) {
		// Page indicators
		pageIndicator.setEnabled(position);
		
		// Slider buttons
		prevButton.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
		nextButton.setVisibility(position >= pagerAdapter.getCount() - 1 ? View.GONE : View.VISIBLE);
	}
	
	@Subscribe
	public void onUiEventSkipInfo(SkipInfoEvent event)
	{
		finishWithTransition();
	}
	
	@Subscribe
	public void onUiEventNextPage(NextPageEvent event)
	{
		int currentPage = pager.getCurrentItem();
		// Ignored on the last page, so the requested index never exceeds getCount() - 1; the
		// previous-page handler likewise stops at 0.
		if (currentPage < (pagerAdapter.getCount() - 1))
			pager.a(currentPage + 1, true);
	}
	
	@Subscribe
	public void onUiEventPrevPage(PrevPageEvent event)
	{
		int currentPage = pager.getCurrentItem();
		if (currentPage > 0)
			pager.a(currentPage - 1, true);
	}
}
