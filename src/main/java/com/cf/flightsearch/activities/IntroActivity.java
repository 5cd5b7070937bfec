/*
 * Shows one intro page with learn and start buttons, started only through launchIntro. Both back
 * and exitIntro leave through finishToTarget with a slide-down animation, so the activity class
 * passed at launch is what follows the intro.
 */
package com.cf.flightsearch.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.cf.flightsearch.CheapFlightsApplication;
import com.cf.flightsearch.R;
import com.cf.flightsearch.fragments.IntroPageFragment;
import com.cf.flightsearch.managers.Analytics;

public class IntroActivity extends BaseActivity2 {

  public static void launchIntro(Activity activity, Class<?> targetActivityClass) {
    // The intro opens only when the application's isVersionUpdated check for "4.0.0" returns true;
    // otherwise the call does nothing.
    if (CheapFlightsApplication.getInstance().isVersionUpdated("4.0.0")) {
      BaseActivity2.startWithTarget(activity, IntroActivity.class, targetActivityClass);
      activity.overridePendingTransition(R.anim.pull_up_from_bottom_anim, R.anim.no_anim);
    }
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_intro);
    // On recreation the fragment manager restores the existing page, so the page is added only on
    // a fresh start to avoid a second copy.
    if (savedInstanceState == null) {
      FragmentManager fragmentManager = getSupportFragmentManager();
      IntroPageFragment fragment1 = IntroPageFragment.newInstance(
        "",
        getString(R.string.intro_title1),
        getString(R.string.intro_content1),
        R.drawable.image_intro1);
      fragmentManager.beginTransaction().add(R.id.intro_fragment_container, fragment1).commit();
    }
    initViews();
  }

  @Override
  protected void onResume() {
    super.onResume();
    Analytics.getInstance().trackScreen("guided intro");
  }

  @Override
  public void onBackPressed() {
    // Back leaves through finishToTarget instead of the default back behaviour.
    exitIntro();
  }

  @Override
  protected void initViews() {
    findViewById(R.id.intro_button_learn).setOnClickListener(new IntroLearnClickListener(this));

    findViewById(R.id.intro_button_start).setOnClickListener(new IntroStartClickListener(this));
  }

  @Override
  protected void setupListeners() {

  }

  final void exitIntro() {
    finishToTarget();
    overridePendingTransition(R.anim.no_anim, R.anim.push_out_to_bottom_anim);
  }
}
