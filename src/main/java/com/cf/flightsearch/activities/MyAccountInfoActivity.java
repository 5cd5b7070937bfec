/*
 * Shows paged account information with arrows, a page indicator and log-in and sign-up buttons for
 * users who are not logged in. Clicks and page changes go to listener classes that receive this
 * activity. NextPageEvent and PrevPageEvent handlers move the pager one page within bounds.
 * onStart forwards to MyAccountActivity and finishes this screen once a login exists.
 */
package com.cf.flightsearch.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.cf.flightsearch.R;
import com.cf.flightsearch.adapters.InfoPagerAdapter;
import com.cf.flightsearch.auth.SessionManager;
import com.cf.flightsearch.events.NextPageEvent;
import com.cf.flightsearch.events.PrevPageEvent;
import com.cf.flightsearch.views.PageIndicatorView;
import com.squareup.otto.Subscribe;

public class MyAccountInfoActivity extends ToolbarActivity
{
    private PageIndicatorView pageIndicator;
    private ViewPager infoPager;
    private InfoPagerAdapter infoAdapter;
    private ImageView nextButton;
    private ImageView prevButton;

    @Override
    protected void initViews()
    {
        setToolbarTitle(R.string.my_account);
        getLayoutInflater().inflate(R.layout.activity_my_account_info, contentContainer);

        pageIndicator = (PageIndicatorView) findViewById(R.id.info_page_indicator);

        infoPager = (ViewPager) findViewById(R.id.info_pager);
        infoPager.a(new InfoPageChangeListener(this));

        infoAdapter = new InfoPagerAdapter(this, getSupportFragmentManager(), false);
        infoPager.setAdapter(infoAdapter);

        nextButton = (ImageView) findViewById(R.id.info_button_next);
        nextButton.setOnClickListener(new NextButtonClickListener(this));

        prevButton = (ImageView) findViewById(R.id.info_button_prev);
        prevButton.setOnClickListener(new PrevButtonClickListener(this));

        findViewById(R.id.myaccount_info_button_login).setOnClickListener(new LoginButtonClickListener(this));
        findViewById(R.id.myaccount_info_button_signup).setOnClickListener(new SignupButtonClickListener(this));
    }

    @Override
    protected void onLayoutReady()
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        initViews();
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // This is checked on every start, so coming back here after logging in forwards straight
        // to the account screen.
        if (SessionManager.getInstance().isLoggedIn())
        {
            startActivity(new Intent(this, MyAccountActivity.class));
            finish();
        }

        // Sets the arrows for the current page whenever the screen starts, even right after finish
        // was called.
        updateNavigation(infoPager.getCurrentItem());
    }

    /**
     * Position 0 hides the previous arrow, and the last index, getCount() - 1, hides the next
     * arrow. For example, with 3 pages, position 2 shows only the previous arrow.
     */
    private void updateNavigation(int position)
    {
        pageIndicator.setEnabled(position);

        prevButton.setVisibility((position > 0) ?
                View.VISIBLE : View.GONE);
        nextButton.setVisibility((position < infoAdapter.getCount() - 1) ?
                View.VISIBLE : View.GONE);
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onUiEventNextPage(NextPageEvent event)
    {
        int position = infoPager.getCurrentItem();
        // Moves forward one page with animation unless the pager is on the last page, where the
        // event is ignored.
        if (position < infoAdapter.getCount() - 1)
        {
            infoPager.setCurrentItem(position + 1, true);
        }
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onUiEventPrevPage(PrevPageEvent event)
    {
        int position = infoPager.getCurrentItem();
        // Moves back one page with animation unless the pager is on page 0, where the event is
        // ignored.
        if (position > 0)
        {
            infoPager.setCurrentItem(position - 1, true);
        }
    }
}
