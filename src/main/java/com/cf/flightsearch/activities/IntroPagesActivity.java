/*
 * Runs a paged intro in a ViewPager with a page indicator and previous/next buttons that are
 * hidden at the ends. Page events move the pager one step within bounds. Skip and back leave
 * through finishToTarget. Signup and login start those screens, carry on the same target activity
 * class, then finish this one.
 */
package com.cf.flightsearch.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.cf.flightsearch.R;
import com.cf.flightsearch.adapters.IntroPagerAdapter;
import com.cf.flightsearch.events.EventBus;
import com.cf.flightsearch.events.LoginEvent;
import com.cf.flightsearch.events.NextPageEvent;
import com.cf.flightsearch.events.PrevPageEvent;
import com.cf.flightsearch.events.SignupEvent;
import com.cf.flightsearch.events.SkipIntroEvent;
import com.cf.flightsearch.views.PageIndicatorView;
import com.squareup.a.l;

public class IntroPagesActivity extends BaseActivity2 {

  /** PageIndicatorView */
  private PageIndicatorView pageIndicator;

  /** ViewPager */
  private ViewPager pager;

  /** Fragment pager adapter */
  private IntroPagerAdapter pagerAdapter;

  /** Next page button */
  private ImageView nextButton;

  /** Previous page button */
  private ImageView prevButton;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_info_pages);
    initViews();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Buttons are refreshed on each resume so they match whatever page the pager is showing.
    EventBus.getInstance().register(this);

    // zero-based index of current page
    updateButtons(pager.getCurrentItem());
  }

  @Override
  protected void onPause() {
    EventBus.getInstance().unregister(this);
    super.onPause();
  }

  @Override
  public void onBackPressed() {
    exitIntroPages();
  }

  private void exitIntroPages() {
    finishToTarget();
    overridePendingTransition(R.anim.no_anim, R.anim.push_out_to_bottom_anim);
  }

  @Override
  protected void initViews() {
    pageIndicator = (PageIndicatorView) findViewById(R.id.info_page_indicator);

    pager = (ViewPager) findViewById(R.id.info_pager);
    // The listener is attached before the adapter is set.
    pager.a(new IntroPageChangeListener(this));
    pagerAdapter = new IntroPagerAdapter(this, getSupportFragmentManager());
    pager.setAdapter(pagerAdapter);

    nextButton = (ImageView) findViewById(R.id.info_button_next);
    nextButton.setOnClickListener(new IntroNextClickListener(this));

    prevButton = (ImageView) findViewById(R.id.info_button_prev);
    prevButton.setOnClickListener(new IntroPrevClickListener(this));
  }

  @Override
  protected void setupListeners() {

  }

  /**
   * The indicator gets the zero-based position. With three pages, position 0 hides previous,
   * position 2 hides next, and position 1 shows both.
   */
  private void updateButtons(int position) {
    pageIndicator.setEnabled(position);
    prevButton.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
    nextButton
      .setVisibility(position >= pagerAdapter.getCount() - 1 ? View.GONE : View.VISIBLE);
  }

///////////////////////////////////////////////////////////////////////////
// EventBus handlers
///////////////////////////////////////////////////////////////////////////

  @l
  public void onUiEventSkipIntro(SkipIntroEvent e) {
    exitIntroPages();
  }

  @l
  public void onUiEventNextPage(NextPageEvent e) {
    int index = pager.getCurrentItem();
    // Moving past the last page is ignored; the true argument is passed along with the new index.
    if (index < pagerAdapter.getCount() - 1) {
      pager.a(index + 1, true);
    }
  }

  @l
  public void onUiEventPrevPage(PrevPageEvent e) {
    int index = pager.getCurrentItem();
    // At the first page a previous event does nothing.
    if (index > 0) {
      pager.a(index - 1, true);
    }
  }

  @l
  public void onUiEventSignup(SignupEvent e) {
    // The target class received by this activity is passed on, so the sign-up screen can continue
    // to the same destination.
    BaseActivity2.startWithTarget(this, SignUpActivity.class, targetActivityClass);
    finish();
  }

  @l
  public void onUiEventLogin(LoginEvent e) {
    BaseActivity2.startWithTarget(this, LoginActivity.class, targetActivityClass);
    finish();
  }

}
