/*
 * Shows a tabbed screen for adding a price alert, with one fragment per tab (flights, hotels,
 * cars), and each tab shown only when its feature check passes against AppFeatureConfig. A
 * finished add can be reported in two ways: a local broadcast from the price alerts service,
 * received only while the activity is resumed, or a result emitted by PriceAlertViewModel. Both
 * lead to onAddPriceAlertSuccess. That method marks the activity result for a refresh, then either
 * shows the strong opt-in dialog or finishes. Failures from the view model become error dialogs,
 * and fatal service states are deferred through addPendingAction.
 */
package com.pelratra.android.pricealerts.params;

import kotlin.Unit;

import app.functions.Func0;
import app.functions.Func1;
import app.pricealerts.bridge.PriceAlertIntentType;
import locator.ServiceLocator;
import viewmodels.FragmentModels;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelratra.android.R;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.common.BaseAppConfig;
import com.pelratra.android.common.data.legal.LegalSettings;
import com.pelratra.android.common.uicomponents.SimpleDialog;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.errors.NoInternetDialog;
import com.pelratra.android.pricealerts.model.PriceAlertErrorMapper;
import com.pelratra.android.pricealerts.model.PriceAlertErrorType;
import com.pelratra.android.pricealerts.model.PriceAlertException;
import com.pelratra.android.pricealerts.model.PriceAlertResult;
import com.pelratra.android.pricealerts.service.PriceAlertsState;
import com.pelratra.android.pricealerts.strongoptin.EmailAlertsStrongOptinDialogFragment;
import com.pelratra.android.pricealerts.strongoptin.StrongOptinDialogListener;
import com.pelratra.android.pricealerts.ui.PriceAlertViewModel;
import com.pelratra.core.coroutines.CoroutineFlowsKt;

import java.util.ArrayList;

public class PriceAlertAddAlertActivity extends BaseActivity implements StrongOptinDialogListener {

    private final LegalSettings legalConfig = ServiceLocator.get(LegalSettings.class);

    /**
     * Each constant bundles a fragment factory, a title lookup, a tab icon and a visibility
     * predicate. The order of the constants fixes the order of the tabs.
     */
    private enum PriceAlertTab {

        FLIGHTS(PriceAlertAddFlightAlertFragment::new, config -> R.string.MAIN_SCREEN_TILE_FLIGHT_OPTION_LABEL,
                R.drawable.smarty_airport, BaseAppConfig::Feature_Flights_Search),
        HOTELS(PriceAlertAddHotelAlertFragment::new, config -> R.string.MAIN_SCREEN_TILE_STAY_OPTION_LABEL, R.drawable.smarty_hotel,
                BaseAppConfig::Feature_Hotels_Search),
        CARS(PriceAlertAddCarAlertFragment::new, config -> R.string.MAIN_SCREEN_TILE_CAR_OPTION_LABEL, R.drawable.smarty_car,
                config -> config.Feature_Cars_Search() && config.Feature_Email_Car_Alerts());

        private final Func0<Fragment> constructor;
        private final Func1<AppFeatureConfig, Integer> titleId;
        private final int tabIcon;
        private final Func1<AppFeatureConfig, Boolean> canDisplay;

        PriceAlertTab(Func0<Fragment> constructor, Func1<AppFeatureConfig, Integer> titleId, int tabIcon,
                      Func1<AppFeatureConfig, Boolean> canDisplay) {
            this.constructor = constructor;
            this.titleId = titleId;
            this.tabIcon = tabIcon;
            this.canDisplay = canDisplay;
        }

        /**
         * Builds a new list on each call, reading the feature config at that moment. For example,
         * with hotels disabled the list is [FLIGHTS, CARS], so position 1 maps to CARS.
         */
        public static ArrayList<PriceAlertTab> getDisplayableItems() {
            ArrayList<PriceAlertTab> displayableItems = new ArrayList<>();
            AppFeatureConfig featureConfig = ServiceLocator.get(AppFeatureConfig.class);
            for (PriceAlertTab tab : PriceAlertTab.values()) {
                if (tab.canDisplay.call(featureConfig)) {
                    displayableItems.add(tab);
                }
            }
            return displayableItems;
        }

        private static Func0<Fragment> getConstructor(PriceAlertTab tab) {
            return tab.constructor;
        }

        private static int getTabIcon(PriceAlertTab tab) {
            return tab.tabIcon;
        }

        /**
         * The title is resolved through the config on each call, although the current lambdas
         * ignore it and return a fixed string id.
         */
        public int getTitleId() {
            final AppFeatureConfig featureConfig = ServiceLocator.get(AppFeatureConfig.class);
            return titleId.call(featureConfig);
        }
    }
            
    /**
     * Created lazily in onResume and then reused across each pause and resume pair.
     */
    private PriceAlertBroadcastReceiver receiver;
    private PriceAlertViewModel priceAlertV2ViewModel;

    private class PriceAlertTabsAdapter extends FragmentPagerAdapter {

        /**
         * Captured once when the adapter is built, so the set of tabs stays fixed for this adapter
         * even if features change later.
         */
        private ArrayList<PriceAlertTab> displayableItems = PriceAlertTab.getDisplayableItems();

        private PriceAlertTabsAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            return displayableItems.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Creates a new fragment instance. FragmentPagerAdapter asks for one only when no
            // fragment exists yet for that position.
            return PriceAlertTab.getConstructor(displayableItems.get(position)).call();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(displayableItems.get(position).getTitleId());
        }
    }

    private class PriceAlertBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Other broadcast types on the same action are ignored.
            if (PriceAlertIntentType.ADDEDIT.matches(intent)) {
                // The state extra is read without a null check, so ADDEDIT broadcasts are expected
                // to carry it.
                final PriceAlertsState priceAlertsState = intent.getParcelableExtra("PriceAlertsService.EXTRA_STATE");
                // On a fatal state the error dialog is queued through addPendingAction, and the
                // success check below is skipped.
                if (priceAlertsState.isFatalError()) {
                    addPendingAction(() -> priceAlertsState.showErrorDialog(PriceAlertAddAlertActivity.this,
                            getSupportFragmentManager()));
                    return;
                }

                // Success is reported only when the added-or-edited alert extra is present. A
                // non-fatal state without that extra does nothing.
                if (intent.hasExtra("PriceAlertsService.EXTRA_ADDED_OR_EDITED_ALERT")) {
                    onAddPriceAlertSuccess();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pricealert_addalert_activity);

        setupInsets();

        priceAlertV2ViewModel = FragmentModels.get(this, PriceAlertViewModel.class);

        final ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // The adapter is set before setupWithViewPager, so the tabs are built from its page
        // titles.
        pager.setAdapter(new PriceAlertTabsAdapter());
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(pager);

        if (buildConfigHelper.isMomondo()) {
            int paddingBottom = getResources().getDimensionPixelSize(R.dimen.watchlist_tabs_bottom_padding);
            // A second call to getDisplayableItems. Index i matches tab i only because it yields
            // the same order as the adapter's list, assuming the config is unchanged.
            ArrayList<PriceAlertTab> displayableItems = PriceAlertTab.getDisplayableItems();
            tabLayout.setTabIconTint(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.brand_white)));
            for (int i = 0; i < displayableItems.size(); i++) {
                Drawable tabIcon = ContextCompat.getDrawable(this, PriceAlertTab.getTabIcon(displayableItems.get(i)));
                tabLayout.getTabAt(i).setIcon(tabIcon);
                // Relies on the TabLayout's first child being a LinearLayout whose children are
                // the tab views, in order.
                View tab = (LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(i);
                tab.setPadding(tab.getPaddingLeft(), tab.getPaddingTop(), tab.getPaddingRight(), paddingBottom);
            }
            makeStatusBarTransparent();
        }


        // Collection is tied to the lifecycle. Null results, and result types other than Success
        // and Failure, are ignored. Unit is returned because the callback is a Kotlin function.
        CoroutineFlowsKt.collectLatest(priceAlertV2ViewModel.getCreatePriceAlertResult(), getLifecycle(), result -> {
            if (result != null) {
                if (result instanceof PriceAlertResult.Success) {
                    onAddPriceAlertSuccess();
                } else if (result instanceof PriceAlertResult.Failure) {
                    onAddPriceAlertV2Failure(((PriceAlertResult.Failure) result).getException());
                }
            }
            return Unit.INSTANCE;
        });
    }

    private void setupInsets() {
        // Applies the system bar insets as left, right and bottom margins on the pager, leaving
        // the top unchanged. Returning CONSUMED stops the insets from reaching the pager's
        // children.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.pager), (v, windowInsets) -> {
            androidx.core.graphics.Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());

            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            mlp.leftMargin = insets.left;
            mlp.bottomMargin = insets.bottom;
            mlp.rightMargin = insets.right;

            v.setLayoutParams(mlp);

            return WindowInsetsCompat.CONSUMED;
        });
    }

    @Override
    public void onFeaturesChanged() {
        super.onFeaturesChanged();

        // When authentication becomes disabled after a feature change, the screen closes.
        if (applicationSettings.isAuthDisabled()) {
            finish();
        }
    }

    public void onAddPriceAlertSuccess() {
        // The refresh extra and RESULT_OK are set before the branch, so the caller sees them
        // whether the activity finishes now or after the opt-in dialog closes.
        Intent result = new Intent();
        result.putExtra("com.pelratra.android.pricealert.PriceAlertExtras.EXTRA_SHOULD_REFRESH", true);
        setResult(RESULT_OK, result);

        // When the dialog is shown, finishing is left to onStrongOptinDialogClosed.
        if (userIsLoggedIn() && legalConfig.isStrongOptInDialogNeeded()) {
            EmailAlertsStrongOptinDialogFragment.show(true, getUserEmail(), getSupportFragmentManager());
        } else {
            finish();
        }
    }

    public void onAddPriceAlertV2Failure(PriceAlertException brokenCause) {
        // A null exception is silently ignored.
        if (brokenCause == null) {
            return;
        }

        if (brokenCause.getType() == PriceAlertErrorType.NETWORK_ERROR) {
            NoInternetDialog.showWith(getSupportFragmentManager());
        } else if (brokenCause.getCause() != null) {
            final int title = PriceAlertErrorMapper.getTitleResId(brokenCause.getApi());
            final int errorMessage = PriceAlertErrorMapper.getErrorMessage(brokenCause);
            SimpleDialog.showDialog(getSupportFragmentManager(), getString(title), getString(errorMessage));
        } else {
            Logger.error(null, "There is no error message to display...cleared already?", null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Paired with the registration in onResume, so broadcasts are only handled while the
        // activity is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (receiver == null) {
            receiver = new PriceAlertBroadcastReceiver();
        }
        // Only this action reaches the receiver, which further filters on the intent type.
        IntentFilter filter = new IntentFilter("PriceAlertsService.ACTION_PRICE_ALERTS_BROADCAST");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    @Override
    public void onStrongOptinDialogClosed() {
        finish();
    }

    @Override
    public void onStrongOptinDialogClosedWithResult(String resultCode, String externalTouchpointOrigin, Integer strEmail) {

    }
}
