/*
 * Base results screen shared by the search verticals: subclasses supply the vertical, the
 * interstitial type, the filter button and their reactions to saves and unsaves, while this class
 * wires the common pieces. On creation it stores the current search tab, gets the ad view models,
 * adds the headless save-for-later network fragment on a fresh start and prepares the loading
 * animation. In onPostCreate it finds the interstitial views, shows either the circular-reveal or
 * the Lottie interstitial, then builds the saved-items and select-trip view models before
 * attaching their observers. Network results come back through the callback methods into the
 * SaveForLaterPresenter and, when Save to Trips is on, into both bottom-sheet view models. The
 * hideInterstitial flag is read by the reveal timer and the animation listener, and it survives
 * recreation through the saved instance state.
 */
package com.pelratra.android.elvavo.results.list.common;

import kotlin.Lazy;
import kotlin.Unit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityOptionsCompat;

import ads.impression.AdEventListener;
import ads.impression.AdImpression;
import lottie2.LottieHandler;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.snackbar.Snackbar;
import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.BrandConfig;
import com.pelratra.android.appbase.LoginChallengeLauncher;
import com.pelratra.android.appbase.tracking.impl.AccountType;
import com.pelratra.android.common.data.legal.LegalSettings;
import com.pelratra.android.common.ui.lifecycle.CommandBinder;
import com.pelratra.android.common.view.BaseChromeTabsActivity;
import com.pelratra.android.core.util.ContextExtensionsKt;
import com.pelratra.android.core.util.PhoneUtils;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo;
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor;
import com.pelratra.android.databinding.SaveToTripsSavedItemsBottomBarBinding;
import com.pelratra.android.frontdoor.searchforms.SearchFormIntentBuilder;
import com.pelratra.android.preferences.currency.model.SimpleCurrency;
import com.pelratra.android.pricealerts.strongoptin.EmailAlertsStrongOptinDialogFragment;
import com.pelratra.android.pricealerts.strongoptin.StrongOptinDialogListener;
import com.pelratra.android.search.common.SearchVertical;
import com.pelratra.android.search.common.SearchVerticalKt;
import com.pelratra.android.search.common.ad.dralevik.DraleVikImpressionViewModel;
import com.pelratra.android.search.teldavo.DraleVikLinkViewModel;
import com.pelratra.android.elvavo.params.SearchParamsStorage;
import com.pelratra.android.elvavo.results.SessionState;
import com.pelratra.android.elvavo.results.details.common.SaveForLaterDelegate;
import com.pelratra.android.elvavo.results.details.common.SaveForLaterNetworkFragment;
import com.pelratra.android.elvavo.results.details.common.SavedResultResponse;
import com.pelratra.android.elvavo.results.list.SavedStatusProvider;
import com.pelratra.android.elvavo.results.list.SearchFormNavigator;
import com.pelratra.android.elvavo.results.list.common.branded.CircularRevealInterstitialView;
import com.pelratra.android.tracking.LannenexSearchInfoBundle;
import com.pelratra.android.trips.TripDetailsIntentBuilder;
import com.pelratra.android.trips.TripSummariesIntentFactory;
import com.pelratra.android.trips.model.responses.GetSavedResponse;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse;
import com.pelratra.android.trips.savetotrips.SaveToTripsActionType;
import com.pelratra.android.trips.savetotrips.SaveToTripsCallbacks;
import com.pelratra.android.trips.savetotrips.SaveToTripsViewModel;
import com.pelratra.android.trips.savetotrips.SavedItemsBottomSheetDialog;
import com.pelratra.android.trips.savetotrips.SelectTripBottomSheetDialog;
import com.pelratra.android.trips.savetotrips.SelectTripBottomSheetViewModel;
import com.pelratra.android.trips.savetotrips.saveditems.CartViewModel;
import com.pelratra.android.trips.savetotrips.saveditems.CarSaveToTripsViewModel;
import com.pelratra.android.trips.savetotrips.saveditems.FlightSavedItemsPresenter;
import com.pelratra.android.trips.savetotrips.saveditems.SavedItemsSearchSection;

import util.IntentUtils;
import app.currency.menu.CurrencyMenuController;
import tracking.LannenexShareMenuTracker;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.java.KoinJavaComponent;
import phone.PhoneDialer;
import app.ixmetra.card.SavedItemsBarModel;
import schedulers.SchedulersProvider;
import tracking.TrackingType;
import viewmodels.FragmentModels;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the callback target for the network fragment, the save-for-later presenter, the strong
 * opt-in dialog and the trip bottom sheets, so those components reach subclass behaviour through
 * the abstract methods declared here.
 */
public abstract class PhoenixSearchResultsActivity extends BaseChromeTabsActivity implements SearchFormNavigator, AdEventListener,
        SavedStatusProvider, SaveForLaterNetworkFragment.Callbacks, SaveForLaterDelegate.SaveForLaterActivity, StrongOptinDialogListener, SaveToTripsCallbacks {

    /**
     * Only the presence of this extra is checked, through hasExtra; its value is never read here,
     * so any value turns the default interstitial and its one-shot animation on.
     */
    public static final String EXTRA_SHOW_INTERSTITIAL = "PhoenixSearchResultsActivity.EXTRA_SHOW_INTERSTITIAL";
    /**
     * Saved-state key for hideInterstitial, so a recreated activity does not replay an
     * interstitial that was already dismissed.
     */
    private static final String KEY_HIDE_INTERSTITIAL = "PhoenixSearchResultsActivity.KEY_HIDE_INTERSTITIAL";

    private final BrandConfig.BrandAssets brandAssets;
    /**
     * True while no overflow-menu open event is waiting for its matching close event; onMenuOpened
     * clears it and onPanelClosed sets it again, so each open is paired with exactly one close
     * event.
     */
    private boolean menuClosedTracked = true;

    /**
     * Polled by the reveal timer and by the animation repeat listener to end the interstitial; in
     * this class it is only assigned from saved state in onCreate, false on a fresh start.
     */
    protected boolean hideInterstitial;

    private final SchedulersProvider schedulersProvider;
    private final LoginChallengeLauncher loginChallengeLauncher;
    private final TripDetailsIntentBuilder tripDetailsIntentBuilder;
    /**
     * Resolved on the first getValue call, and only then is the activity info extracted and passed
     * as the Koin parameter.
     */
    protected final Lazy<CurrencyMenuController> currencySelectorDelegate;
    protected final LegalSettings legalConfig;
    private final SearchFormIntentBuilder searchFormIntentsFactory;

    /**
     * Stays null when the Save to Trips flag is off or the vertical has no saved-items model;
     * isSaveToTripsEnabled checks it before the observers and login handlers use it.
     */
    protected SaveToTripsViewModel savedItemsBottomSheetViewModel;
    protected SelectTripBottomSheetViewModel selectTripBottomSheetViewModel;
    /**
     * Bound at most once by setupSaveToTripsBottomBarBinding; remains null when the layout has no
     * bottom bar container.
     */
    private SaveToTripsSavedItemsBottomBarBinding saveToTripsBottomBarBinding;

    /**
     * Assigned in onPostCreate, so any method that dereferences it, such as removeInterstitial,
     * must run after that point.
     */
    protected ViewGroup interstitial;
    private LottieAnimationView loadingAnimationView;
    protected CircularRevealInterstitialView brandedInterstitial;
    private View checkfelixAnimationOverlay;
    private LottieHandler lottieHandler;

    protected SaveForLaterPresenter sflDelegate;
    protected DraleVikImpressionViewModel draleVikImpressionViewModel;
    protected DraleVikLinkViewModel draleVikLinkViewModel;

    /**
     * Field initializers run before the constructor body, so this extractor is already set when
     * the currency controller's parameter lambda is built below.
     */
    protected final LannenexActivityInfoExtractor lannenexActivityInfoExtractor = KoinJavaComponent.get(LannenexActivityInfoExtractor.class);

    /**
     * Registered in the constructor because AndroidX only allows registerForActivityResult before
     * the activity reaches the STARTED state.
     */
    protected final ActivityResultLauncher<Unit> captchaVerificationContract;

    public PhoenixSearchResultsActivity() {
        // These Koin lookups happen at construction time, before onCreate, so the fields are final
        // and ready for every lifecycle callback.
        this.brandAssets = ((BrandConfig) KoinJavaComponent.get(BrandConfig.class)).getBrandAssets();
        this.schedulersProvider = KoinJavaComponent.get(SchedulersProvider.class);
        this.loginChallengeLauncher = KoinJavaComponent.get(LoginChallengeLauncher.class);
        this.tripDetailsIntentBuilder = KoinJavaComponent.get(TripDetailsIntentBuilder.class);

        this.currencySelectorDelegate = KoinJavaComponent.inject(CurrencyMenuController.class, null,
                () -> ParametersHolderKt.parametersOf(lannenexActivityInfoExtractor.extractActivityInfo(this)));
        this.legalConfig = KoinJavaComponent.get(LegalSettings.class);
        searchFormIntentsFactory = KoinJavaComponent.get(SearchFormIntentBuilder.class);
        // The contract yields a boolean; only a true result restarts the search, and a false one
        // leaves the current screen untouched.
        captchaVerificationContract = registerForActivityResult(CaptchaVerificationWebViewActivity.getStartForResultContract(), isVerified -> {
            if (isVerified) {
                restartSearchAfterCaptchaVerification();
            }
        });
    }

    /**
     * Showing sets the animation to alpha 0 and schedules showImage, so the animation fades in
     * only after a short delay; hiding just removes the container and releases touches.
     */
    private void displayOrHideInterstitial(final boolean show) {
        if (show) {
            interstitial.setVisibility(View.VISIBLE);
            loadingAnimationView.setAlpha(0);
            checkfelixAnimationOverlay.setVisibility(View.VISIBLE);
            // A Handler built without a looper uses the current thread's looper, the main thread
            // here; showImage runs 300 ms later and fades the animation from 0 to 1 over 100 ms.
            new Handler().postDelayed(this::showImage, 300);

            // Returning true consumes every touch, so the results list under the interstitial
            // cannot be scrolled or tapped while it shows.
            interstitial.setOnTouchListener((v, event) -> {
                //Intercept touches in the interstitial, e.g. do not handle them
                return true;
            });
        } else {
            interstitial.setVisibility(View.GONE);

            // Set a no-op touch listener so that touches are no longer intercepted
            interstitial.setOnTouchListener((v, event) -> false);
        }
    }

    /**
     * Must run before initAnimation, which dereferences loadingAnimationView when the interstitial
     * extra is present.
     */
    private void findAnimationViews() {
        loadingAnimationView = findViewById(AppResources.ViewIds.animationView);
        checkfelixAnimationOverlay = findViewById(AppResources.ViewIds.checkfelixAnimationOverlay);
    }

    /**
     * The cart setting wins over business mode: with both on the result is ENTERPRISE; with only
     * business mode on it is K4B; otherwise PERSONAL.
     */
    private AccountType getCurrentSearchType() {
        if (applicationSettings.isPwCCartEnabled()) {
            return AccountType.ENTERPRISE;
        } else {
            return applicationSettings.isBusinessTripMode() ? AccountType.K4B : AccountType.PERSONAL;
        }
    }

    protected abstract SearchVertical getCorrespondingSearchPageType();

    protected abstract SearchParamsStorage.InterstitialType getStorageKeyForInterstitial();

    /**
     * Returns null when there is no view to animate, so the caller starts the activity without a
     * shared-element transition; the name "phoenixSearchTransition" must match the transitionName
     * of the view in the target layout.
     */
    public static Bundle getSceneTransitionBundle(Activity activity, View transitionView) {
        if (transitionView != null) {
            return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, transitionView, "phoenixSearchTransition").toBundle();
        }
        return null;
    }

    /**
     * Built fresh on each call from the vertical, the fixed "results" page type and the current
     * account type, and used as the Koin parameter for the trip view models and the saved-items
     * sheet.
     */
    private LannenexSearchInfoBundle getLannenexSearchInfoBundle() {
        return new LannenexSearchInfoBundle(getCorrespondingSearchPageType(), "results", getCurrentSearchType());
    }

    /**
     * A non-empty, dialable phone number takes precedence over the URL, and only that branch
     * records an impression for the URL; any exception from dialing or opening is logged and
     * swallowed, so a failed click-out does not crash the screen.
     */
    private void launchAd(String url, String phoneNumber, String title) {
        try {
            if (!StringUtils.isEmpty(phoneNumber) && PhoneUtils.canDial(this, phoneNumber)) {
                PhoneDialer.startDialer(this, phoneNumber);

                draleVikImpressionViewModel.recordDraleVikImpression(url);
            } else if (url != null) {
                openUrl(useChromeCustomTabs(), title, url, false);
            } else {
                Logger.error(null, "Click URL is unavailable.", null);
            }
        } catch (Exception e) {
            Logger.error(null, null, e);
        }
    }

    /**
     * The overlays (results frame, toolbar, filter button) are hidden only when shouldHideOverlays
     * is true, but the completion below always restores them.
     */
    private void setupCustomRevealInterstitialView(SearchParamsStorage.InterstitialType interstitialType, int cx, int cy,
                                                   boolean shouldHideOverlays) {
        View resultsFrame = findViewById(AppResources.ViewIds.searchResultsFrame);
        if (shouldHideOverlays) {
            resultsFrame.setVisibility(View.GONE);
            getToolbarWidget().setVisibility(View.GONE);
            setFiltersFabVisible(false);
        }

        brandedInterstitial.setVisibility(View.VISIBLE);
        brandedInterstitial.setupAndShow(interstitialType, cx, cy);

        // The interval fires first at 2000 ms and then every 500 ms; takeWhile completes at the
        // first tick that sees hideInterstitial set. For example, if the flag turns true at 3.2 s,
        // ticks at 2.0, 2.5 and 3.0 s pass and the 3.5 s tick completes, so the interstitial
        // always shows for at least 2 s.
        addSubscription(
                io.reactivex.rxjava3.core.Observable.interval(2000, 500, TimeUnit.MILLISECONDS)
                        .takeWhile(aLong -> !hideInterstitial)
                        .observeOn(schedulersProvider.main())
                        .subscribe(RxErrorHandlers::doNothingWith, RxErrorHandlers.rx3LogExceptions(), () -> {
                            resultsFrame.setVisibility(View.VISIBLE);
                            // With the inline-form redesign flag on, the toolbar hidden above is
                            // left hidden.
                            if (!appConfig.Feature_InlineForm_Redesign()) {
                                getToolbarWidget().setVisibility(View.VISIBLE);
                            }
                            setFiltersFabVisible(true);
                            brandedInterstitial.setVisibility(View.INVISIBLE);
                            onHideInterstitialAnimationEnd();

                            // Same login prompt as the end of the Lottie path, so both
                            // interstitial styles show it only once the results are visible.
                            showSessionInvalidLoginPromptIfNeeded();
                        }));
    }

    /**
     * Order matters: the views must be found before initAnimation uses them, and both run before
     * the visibility decision.
     */
    private void setupDefaultAnimationAndInterstitial() {
        findAnimationViews();
        initAnimation();

        // Show the interstitial if not re-created and we have the relevant intent parameter
        boolean shouldShowInterstitial = !hideInterstitial && getIntent().hasExtra(EXTRA_SHOW_INTERSTITIAL);
        displayOrHideInterstitial(shouldShowInterstitial);
    }

    /**
     * The helper hands back the URL, phone number and title; the lambda returns Unit.INSTANCE
     * because the callback is a Kotlin function type returning Unit.
     */
    private void setupDraleVikLaunchObserver() {
        DraleVikHelper.INSTANCE.observeLaunchAd(draleVikLinkViewModel.getLaunchAd(), this, this,
                applicationSettings, (url, phoneNumber, title) -> {
                    launchAd(url, phoneNumber, title);
                    return Unit.INSTANCE;
                });
    }

    /**
     * Animates the view's alpha property from 0 to 1 in 100 ms, speeding up toward the end.
     */
    private void showImage() {
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(loadingAnimationView, "alpha", 0, 1);
        fadeIn.setDuration(100);
        fadeIn.setInterpolator(new AccelerateInterpolator());
        fadeIn.start();
    }

    /**
     * The config flag decides whether ad URLs open in a custom tab or through the other path of
     * openUrl.
     */
    private Boolean useChromeCustomTabs() {
        return appConfig.Feature_Custom_Tab_ClickOut();
    }

    /**
     * Needs sflDelegate, which createSafeForLaterDelegate sets in onCreate, before onPostCreate
     * calls this.
     */
    protected void assignSnackBarRootToSaveForLaterDelegate(View snackBarRoot) {
        sflDelegate.setSnackbarRoot(snackBarRoot);
    }

    /**
     * Called from onCreate each time the activity is created, so a recreated activity gets a fresh
     * presenter bound to the new instance.
     */
    protected void createSafeForLaterDelegate() {
        sflDelegate = new SaveForLaterPresenter(this, loginChallengeLauncher);
    }

    /**
     * Replaces the default behaviour with a plain finish, so no reverse shared-element transition
     * plays on exit.
     */
    @Override
    public void finishAfterTransition() {
        finish();
    }

    protected abstract View getFilterFabView();

    /**
     * The cast is unchecked: T is inferred at the call site, and a mismatch shows up there as a
     * ClassCastException, not here.
     */
    protected <T extends SaveToTripsViewModel> T getSavedItemsBottomSheetViewModel() {
        return (T) savedItemsBottomSheetViewModel;
    }

    protected abstract void getSavedResultsForProduct();

    @Override
    public SelectTripBottomSheetViewModel getSelectTripBottomSheetViewModel() {
        return selectTripBottomSheetViewModel;
    }

    @Override
    public abstract TrackingType getSflTrackingLabel();

    /**
     * Returns null when the layout has no results frame; onPostCreate checks for that before
     * handing it to the presenter.
     */
    public View getSnackbarRootView() {
        return findViewById(AppResources.ViewIds.searchResultsFrame);
    }

    /**
     * Opens the search form of the same vertical as this results screen; this activity stays in
     * the back stack unless finishAfterNavigation is true.
     */
    @Override
    public void goToSearchForm(final boolean finishAfterNavigation) {
        startActivity(searchFormIntentsFactory.buildIntent(this, getCorrespondingSearchPageType()));
        appConfig.Feature_AA_Android_Client();
        if (finishAfterNavigation) {
            finish();
        }
    }

    @Override
    public abstract void handleGetSavedResultsError();

    @Override
    public abstract void handleGetSavedResultsResponse(GetSavedResponse response);

    @Override
    public void handleIsResultSavedError() {
        sflDelegate.handleIsResultSavedError();
    }

    @Override
    public void handleIsResultSavedResponse(final SavedResultResponse savedResultResponse) {
        sflDelegate.handleIsResultSavedResponse(savedResultResponse);
    }

    protected abstract void handleSaveForLaterClick(final String searchId, final String resultId, final Integer itemPosition);

    /**
     * Finds the headless fragment by the tag onCreate used; after recreation the fragment manager
     * restores it, so the lookup returns the restored instance. With Save to Trips on the trip
     * models are refreshed; otherwise any save pending from before login is retried. Saved results
     * are reloaded in both cases.
     */
    protected void handleSaveForLaterOnFragmentsResume() {
        final SaveForLaterNetworkFragment saveForLaterNetworkFragment = (SaveForLaterNetworkFragment) getSupportFragmentManager()
                .findFragmentByTag("SaveForLaterNetworkFragment.TAG");
        sflDelegate.setNetworkFragment(saveForLaterNetworkFragment);
        if (isSaveToTripsEnabled()) {
            updateSaveToTripsModels();
        } else {
            sflDelegate.saveIfPostLogin();
        }
        getSavedResultsForProduct();
    }

    @Override
    public void handleSaveResultError(final Integer itemPosition) {
        // The subclass reacts to the failure first, then the presenter handles its own error state
        // for the same position.
        onSaveResultError(itemPosition);
        sflDelegate.handleSaveResultError(itemPosition);
    }

    @Override
    public void handleSaveResultResponse(final TripSummariesAndDetailsResponse resultModel, final String resultId, final Integer position) {
        sflDelegate.handleSaveResultResponse(resultModel, resultId, position);

        if (isSaveToTripsEnabled()) {
            // A response without a trip yields an empty trip id rather than null.
            String tripId = resultModel.getTrip() != null ? resultModel.getTrip().getEncodedTripId() : "";
            savedItemsBottomSheetViewModel.checkAndSetTripId(tripId);
            updateSaveToTripsModels();
        }

        // Reloads saved results after every successful save, whether or not Save to Trips is on.
        getSavedResultsForProduct();
    }

    protected abstract void handleSessionChange(final SessionState sessionState);

    @Override
    public abstract void handleUnsaveResultError(final Integer itemPosition);

    @Override
    public abstract void handleUnsaveResultResponse(final TripSummariesAndDetailsResponse resultModel, final String resultId, final Integer position);

    @Override
    public boolean hasSaved(final String resultId) {
        return sflDelegate.hasSaved(resultId);
    }

    /**
     * Starts the animation only when the interstitial extra is present; it relies on lottieHandler
     * from onCreate and on findAnimationViews having run.
     */
    protected void initAnimation() {
        // The animation is played just once when there is interstitial.
        if (getIntent().hasExtra(EXTRA_SHOW_INTERSTITIAL)) {
            // A repeat count of 0 makes the animation play once, so its end is the moment the
            // interstitial is removed.
            loadingAnimationView.setRepeatCount(0);
            loadingAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    // Removes the interstitial with its fade and resize sequence once the single
                    // play has ended, then offers the login prompt.
                    removeInterstitial();
                    showSessionInvalidLoginPromptIfNeeded();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    // Stop looping once the interstitial should be hidden
                    if (hideInterstitial) {
                        loadingAnimationView.setRepeatCount(0);
                    }
                }
            });
            lottieHandler.startAnimation(loadingAnimationView);
        }
    }

    /**
     * True when the flag was restored as set or the screen was opened without the interstitial
     * extra; the literal is the same string as EXTRA_SHOW_INTERSTITIAL.
     */
    protected final boolean interstitialHidden() {
        return hideInterstitial || !getIntent().hasExtra("PhoenixSearchResultsActivity.EXTRA_SHOW_INTERSTITIAL");
    }

    @Override
    public boolean isSaveToTripsEnabled() {
        // Both view models must also exist, so a vertical without a saved-items model, or a call
        // made before onPostCreate has built them, counts as disabled.
        return appConfig.Feature_Save_To_Trips() &&
                selectTripBottomSheetViewModel != null &&
                savedItemsBottomSheetViewModel != null;
    }

    protected abstract void onHideInterstitialAnimationEnd();

    /**
     * On success the presenter finishes the save started before login, and the strong opt-in
     * dialog follows when the legal settings require it; on failure the presenter gets its plain
     * activity-result call.
     */
    protected void notifySaveForLaterDelegateOfLoginResult(boolean loggedIn) {
        if (loggedIn) {
            sflDelegate.handleLoggingInToSaveResult();

            if (legalConfig.isStrongOptInDialogNeeded()) {
                EmailAlertsStrongOptinDialogFragment.show(false, getUserEmail(), getSupportFragmentManager());
            }
        } else {
            sflDelegate.onActivityResult();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The login result is handled only when the request code matches the login request
        // resource and freemium saving is on; RESULT_OK counts as logged in.
        if (requestCode == getIntResource(AppResources.IntegerIds.REQUEST_LOGIN_SIGNUP) && appConfig.Feature_Freemium_Saving()) {
            notifySaveForLaterDelegateOfLoginResult(resultCode == RESULT_OK);
        }

        // Currency changes need the result data; the helper decides from the request and result
        // codes whether this result is a currency change, and only then is the lazy controller
        // resolved to show its snackbar.
        if (data != null) {
            IntentUtils currencyChangeHelper = KoinJavaComponent.get(IntentUtils.class);
            if (currencyChangeHelper.isCurrencyChanged(requestCode, resultCode, data)) {
                SimpleCurrency selectedCurrency = currencyChangeHelper.getSelectedCurrency(data);
                String currencyLabel = currencyChangeHelper.getCurrencyName(data);
                currencySelectorDelegate.getValue().showSuccessSnackBar(selectedCurrency, currencyLabel);
            }
        }
    }

    @Override
    public void onAdClick(AdImpression adImpression, boolean draleVikLink) {
        // Offline clicks only show the dialog: the ad is neither opened nor tracked.
        if (networkStateManager.isDeviceOffline()) {
            showNoInternetDialog();
        } else {
            draleVikLinkViewModel.handleAdClick(adImpression, draleVikLink);
            trackAdClick(adImpression.getPosition());
        }
    }

    @Override
    public void recordImpression(AdImpression adImpression) {
        // Each tracking URL of the impression is recorded on its own; a null list records nothing.
        Iterable<String> trackingUrls = adImpression.getTrackingUrlList();
        if (trackingUrls != null) {
            trackingUrls.forEach(draleVikImpressionViewModel::recordDraleVikImpression);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The base class is created first, then the current vertical is stored as the last used
        // search tab.
        super.onCreate(savedInstanceState);
        SearchParamsStorage.saveSearchTab(this, SearchVerticalKt.getStorageKey(getCorrespondingSearchPageType()));
        draleVikImpressionViewModel = FragmentModels.get(this, DraleVikImpressionViewModel.class);
        draleVikLinkViewModel = FragmentModels.get(this, DraleVikLinkViewModel.class);

        // Added only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and adding another would leave two under the same tag.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(new SaveForLaterNetworkFragment(), "SaveForLaterNetworkFragment.TAG")
                    .commit();
        }

        createSafeForLaterDelegate();

        // False on a fresh start; true only when the previous instance had already hidden the
        // interstitial.
        hideInterstitial = savedInstanceState != null && savedInstanceState.getBoolean(KEY_HIDE_INTERSTITIAL);

        // Outside the two brand builds checked here, the config animation URL is passed to the
        // handler; for those two builds null is passed, leaving only the brand asset path.
        boolean isUsingStaticURL = !buildConfigHelper.isMomondo() && !buildConfigHelper.isHotelscombined();
        lottieHandler = new LottieHandler(brandAssets.getSearchAnimationPath(), isUsingStaticURL ? appConfig.Feature_Search_Interstitial_Lottie_URL() : null);
        lottieHandler.hotStartResources(this);
    }

    protected abstract void onCurrentSearchSavedItemDeleted(String resultID, String tripEventID, Integer itemPosition);

    @Override
    protected void onLogin() {
        super.onLogin();
        // Logging in outside the save flow also runs the login handling, so a save started before
        // login can complete.
        notifySaveForLaterDelegateOfLoginResult(true);
        if (appConfig.Feature_Price_Alert()) {
            getSavedResultsForProduct();
        }
        handleSessionChange(SessionState.SIGNED_IN);
        if (isSaveToTripsEnabled()) {
            // Freemium saving is irrelevant once signed in, so its cart container is hidden.
            getSavedItemsBottomSheetViewModel().hideFreemiumSavingContainerInCart();
        }
        // Called even when Save to Trips is off; the subclass implementation has to cope with
        // missing view models.
        updateSaveToTripsModels();
    }

    @Override
    public void onLogout() {
        super.onLogout();
        // The trip models are cleared only when they exist, since they hold data for the account
        // that just signed out.
        if (isSaveToTripsEnabled()) {
            selectTripBottomSheetViewModel.reset();
            savedItemsBottomSheetViewModel.reset();
        }
        getSavedResultsForProduct();
        handleSessionChange(SessionState.SIGNED_OUT);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (menu != null) {
            // Only a non-null menu counts as an open event; the activity info is extracted at the
            // moment of opening.
            LannenexActivityInfo activityInfo = ((LannenexActivityInfoExtractor) KoinJavaComponent.get(LannenexActivityInfoExtractor.class)).extractActivityInfo(this);
            ((LannenexShareMenuTracker) KoinJavaComponent.get(LannenexShareMenuTracker.class)).trackOverflowMenuOpened(activityInfo);
            menuClosedTracked = false;
        }

        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Home is handled as a way back to the search form: the form is started and this screen
        // finished, the same as goToSearchForm(true), and returning true stops further handling.
        if (item.getItemId() == android.R.id.home) {
            goToSearchForm(false);
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Items deleted from other searches are unsaved by trip event id through the presenter, with
     * no subclass hook, unlike deletions from the current search.
     */
    protected void onOtherSearchesSavedItemDeleted(String tripEventID, int position, Integer itemPosition) {
        sflDelegate.handleUnsaveClick(tripEventID, position, itemPosition);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        // Panel-closed callbacks without a tracked open, or repeated ones, report nothing.
        if (!menuClosedTracked) {
            LannenexActivityInfo activityInfo = ((LannenexActivityInfoExtractor) KoinJavaComponent.get(LannenexActivityInfoExtractor.class)).extractActivityInfo(this);
            ((LannenexShareMenuTracker) KoinJavaComponent.get(LannenexShareMenuTracker.class)).trackOverflowMenuClosed(activityInfo);
            menuClosedTracked = true;
        }
        super.onPanelClosed(featureId, menu);
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        // Runs after onCreate has fully returned, including the subclass part, so the layout views
        // looked up below exist.
        super.onPostCreate(savedInstanceState);
        interstitial = findViewById(AppResources.ViewIds.interstitial);
        brandedInterstitial = findViewById(AppResources.ViewIds.brandedInterstitialView);

        // One brand build uses the circular-reveal interstitial driven by its own intent extras;
        // every other build uses the Lottie interstitial.
        if(buildConfigHelper.isMomondo()) {
            showCustomInterstitialIfRequired(getIntent());
        } else {
            setupDefaultAnimationAndInterstitial();
        }

        final View snackbarRoot = getSnackbarRootView();
        if (snackbarRoot != null) {
            assignSnackBarRootToSaveForLaterDelegate(snackbarRoot);
        }
        // The saved items model is created before the select trip model, and both are created
        // before the observers. setupSaveToTripsObservers dereferences both when Save to Trips
        // is enabled, and setupSelectTripViewModel already calls updateSaveToTripsModels.
        setupSavedItemsViewModel();
        setupSelectTripViewModel();
        // Attaches observers only if both models exist, so it must come after the two setup calls.
        setupSaveToTripsObservers();
        // The ad link observer is attached for every vertical, independent of Save to Trips.
        setupDraleVikLaunchObserver();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // The save-for-later refresh needs the price-alert feature and either a signed-in user or
        // freemium saving; the trip models are refreshed on every resume anyway.
        if (appConfig.Feature_Price_Alert() && (userIsLoggedIn() || appConfig.Feature_Freemium_Saving())) {
            handleSaveForLaterOnFragmentsResume();
        }
        updateSaveToTripsModels();
    }

    /**
     * A signed-in user who still needs the strong opt-in sees the dialog first, and its result
     * returns through onStrongOptinDialogClosedWithResult. Otherwise a signed-in user, or anyone
     * with freemium saving on, saves directly; for example, a signed-out user with freemium off is
     * sent to sign-up.
     */
    public final void onSaveClicked(final String searchId, final String resultId, final Integer itemPosition) {
        if (userIsLoggedIn() && legalConfig.isStrongOptInDialogNeeded()) {
            EmailAlertsStrongOptinDialogFragment.showForSearchResult(searchId, resultId, itemPosition, getUserEmail(),
                    getSupportFragmentManager());
        } else if (appConfig.Feature_Freemium_Saving() || userIsLoggedIn()) {
            handleSaveForLaterClick(searchId, resultId, itemPosition);
        } else {
            openSaveForLaterSignUp(searchId, resultId, itemPosition);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored after the base class state, and read back in onCreate, so the interstitial is not
        // replayed after rotation.
        outState.putBoolean(KEY_HIDE_INTERSTITIAL, hideInterstitial);
    }

    protected abstract void onSaveResultCancelled(Integer itemPosition);

    protected abstract void onSaveResultError(Integer itemPosition);

    protected abstract void openSaveForLaterSignUp(final String searchId, final String resultId, final Integer itemPosition);

    public void openSavedEventsDrawer() {
        // Dereferences the saved-items model without a check, so callers need Save to Trips set
        // up.
        savedItemsBottomSheetViewModel.onSavedEventsButtonClicked();
    }

    protected abstract void restartSearchAfterCaptchaVerification();

    @Override
    public abstract void showRetrySaveResultSnackbar();

    @Override
    public abstract void onStrongOptinDialogClosed();

    @Override
    public void onStrongOptinDialogClosedWithResult(final String searchId, final String resultId, final Integer itemPosition) {
        // The dialog returns the ids the user was saving, and the save continues as if the opt-in
        // had not been needed.
        handleSaveForLaterClick(searchId, resultId, itemPosition);
    }

    @Override
    public abstract void showRemovedSuccessSnackbar(TripSummariesAndDetailsResponse tripSummariesAndDetailsResponse);

    @Override
    public abstract void showRetryRemoveResultSnackbar();

    @Override
    public abstract void showSavedSuccessSnackbar(TripSummariesAndDetailsResponse tripSummariesAndDetailsResponse);

    protected abstract void trackAdClick(int position);

    @Override
    public void onTripNameClickedInSnackbar() {
        // The select-trip model records the trip click first, then the saved-items sheet is
        // requested through its one-shot event.
        selectTripBottomSheetViewModel.onTripNameClicked();
        savedItemsBottomSheetViewModel.getShowSavedItemsBottomSheetDialog().call();
    }

    @Override
    public void onTripToSaveSelected(String searchId, String causeId, String tripId, String tripName,
                                     Integer itemPosition) {
        // Forwards the chosen trip id and name to the presenter together with the result being
        // saved.
        sflDelegate.handleSaveForLaterClick(searchId, causeId, tripId, tripName, itemPosition);
    }

    @Override
    public abstract void updateSaveToTripsModels();

    @Override
    public abstract void updateSearchParamsValueIntoSelectTripViewModel();

    protected abstract void onUnsaveResultError(Integer itemPosition);

    protected void updatedSavedEventsButton(SavedItemsBarModel model) {
        // The count and trip id from the model update the saved-events button state.
        savedItemsBottomSheetViewModel.setSavedEventsCount(model.getTripItemsCount());
        savedItemsBottomSheetViewModel.checkAndSetTripId(model.getTripId());

        // The bottom bar binding gets the model only when it exists and the cart setting is on.
        if (saveToTripsBottomBarBinding != null && applicationSettings.isPwCCartEnabled()) {
            saveToTripsBottomBarBinding.setModel(model);
        }

        // A save left pending across login resumes here once the saved-items count arrives, but
        // only with a non-empty search id and result id.
        if (sflDelegate != null && sflDelegate.shouldSaveAfterLogin() &&
                !TextUtils.isEmpty(sflDelegate.getSearchId()) && !TextUtils.isEmpty(sflDelegate.getResultId())) {
            selectTripBottomSheetViewModel.onSaveResultClicked(sflDelegate.getSearchId(), sflDelegate.getResultId(),
                    sflDelegate.getResultPosition());
        }
    }

    protected void setupSaveToTripsBottomBarBinding() {
        View saveToTripsContainer = findViewById(AppResources.ViewIds.saveToTripsBottomBar);

        // Binding happens once; later calls keep the existing binding, and a layout without the
        // container leaves it null.
        if (saveToTripsContainer != null && saveToTripsBottomBarBinding == null) {
            saveToTripsBottomBarBinding =  SaveToTripsSavedItemsBottomBarBinding.bind(saveToTripsContainer);
            // Setting the lifecycle owner lets data bound expressions update while this activity
            // is active.
            saveToTripsBottomBarBinding.setLifecycleOwner(this);
        }
    }

    @Override
    public void setupSaveToTripsObservers() {
        // Every observer uses this activity as lifecycle owner, and nothing is attached unless the
        // flag and both models are present.
        if (isSaveToTripsEnabled()) {
            selectTripBottomSheetViewModel.getOpenTripDetails().observe(this, tripDetails ->
                    startActivity(tripDetailsIntentBuilder.newIntent(this, tripDetails.getEncodedTripId(),
                            null, false, null,
                            null, null, null, false, null, null, false, false, true)));

            selectTripBottomSheetViewModel.getOpenSavedEventsDrawer().observe(this, track -> openSavedEventsDrawer());
            // Save errors from the trip sheet carry no position, so null is passed to the error
            // handlers.
            selectTripBottomSheetViewModel.getSavedErrorAction().observe(this, unused -> handleSaveResultError(null));

            selectTripBottomSheetViewModel.getOnSelectTripCancelledAction().observe(this, this::onSaveResultCancelled);

            selectTripBottomSheetViewModel.getShowBottomSheetAction().observe(this, action -> new SelectTripBottomSheetDialog().show(getSupportFragmentManager(), "Tag"));
            // A trip choice either saves the pending result into it or, for the cart move action
            // with a cart model, moves the cart items there; other action types are ignored.
            selectTripBottomSheetViewModel.getOnTripSelectedAction().observe(this, tripSelectedViewModel -> {
                if (tripSelectedViewModel.getActionType() == SaveToTripsActionType.SAVE_TO_TRIPS_TRIP_SELECTED) {
                    onTripToSaveSelected(tripSelectedViewModel.getSearchId(), tripSelectedViewModel.getResultId(), tripSelectedViewModel.getTripId(), tripSelectedViewModel.getTripName(), tripSelectedViewModel.getResultPosition());
                } else if (tripSelectedViewModel.getActionType() == SaveToTripsActionType.CART_MOVE_TRIPS &&
                        savedItemsBottomSheetViewModel instanceof CartViewModel) {
                    ((CartViewModel) savedItemsBottomSheetViewModel).moveItemsToTrip(tripSelectedViewModel.getTripId(), tripSelectedViewModel.getTripName());
                }
            });

            selectTripBottomSheetViewModel.getOnActiveTripChanged().observe(this, activeTripChangedViewModel -> {
                // The message is shown on the results frame with the snackbar duration from the
                // settings, and the saved-items model then switches to the new trip id.
                Snackbar.make(findViewById(AppResources.ViewIds.searchResultsFrame), getString(AppResources.StringResources.SAVE_TO_TRIPS_MOVED_TO, activeTripChangedViewModel.getTripName()), applicationSettings.getLongSnackbarTime()).show();
                savedItemsBottomSheetViewModel.checkAndSetTripId(activeTripChangedViewModel.getTripId());
            });

            // A null pair clears the active trip id by passing an empty string.
            selectTripBottomSheetViewModel.getOnActiveTripSelected().observe(this,
                    bottomSheetViewModelPair -> savedItemsBottomSheetViewModel.checkAndSetTripId(bottomSheetViewModelPair != null ? bottomSheetViewModelPair.getFirst() : ""));
            selectTripBottomSheetViewModel.getOnSavedItemsCountChanged().observe(this, this::updatedSavedEventsButton);

            // Pushes the search parameters once the observers are attached.
            updateSearchParamsValueIntoSelectTripViewModel();

            savedItemsBottomSheetViewModel.getShowSavedItemsBottomSheetDialog().observe(this, unused -> SavedItemsBottomSheetDialog.show(getSupportFragmentManager(), getLannenexSearchInfoBundle()));
            savedItemsBottomSheetViewModel.getManageTripAction().observe(this, trip -> startActivity(tripDetailsIntentBuilder.newIntent(this, trip.getEncodedTripId(), null, false, null, null, null, null,
                    false, null, null,
                    false, false, true)));
            // Removing an expired group changes the saved items, so the trip models are refreshed.
            savedItemsBottomSheetViewModel.getExpiredGroupRemoved().observe(this, event -> updateSaveToTripsModels());
            savedItemsBottomSheetViewModel.getLearnMoreAboutTripsAction().observe(this, unit ->
                    startActivity(((TripSummariesIntentFactory) KoinJavaComponent.get(TripSummariesIntentFactory.class)).buildIntent(this)));

            // The triple carries the result id, the trip event id and the list position, in that
            // order, matching the subclass hook.
            savedItemsBottomSheetViewModel.getDeleteSavedEventWithSearchAndResultIdAction().observe(this, resultTripPair ->
                    onCurrentSearchSavedItemDeleted(resultTripPair.getFirst(), resultTripPair.getSecond(), resultTripPair.getThird()));

            savedItemsBottomSheetViewModel.getDeleteSavedEventWithTripAndEventIdAction().observe(this, tripEventPair ->
                    onOtherSearchesSavedItemDeleted(tripEventPair.getFirst(), tripEventPair.getSecond(), tripEventPair.getThird()));

            savedItemsBottomSheetViewModel.getSaveToTripsActionEvent().observe(this, action -> action.execute(this, null));
            // Snackbar messages from the saved-items model are shown on the results frame, which
            // may be null if the layout lacks it.
            CommandBinder.bindTo(savedItemsBottomSheetViewModel.getSnackbarMessageCommand(), this, getSnackbarRootView(), null);
        }
    }

    @Override
    public void setupSavedItemsViewModel() {
        // The cart setting overrides the vertical and yields a cart model for every vertical;
        // otherwise flights, hotels and cars each get their own model.
        if (appConfig.Feature_Save_To_Trips()) {
            if (applicationSettings.isPwCCartEnabled()) {
                savedItemsBottomSheetViewModel = FragmentModels.getViewModelWithParams(this, CartViewModel.class,
                        null, null, () -> ParametersHolderKt.parametersOf(getLannenexSearchInfoBundle()));
            } else {
                switch (getCorrespondingSearchPageType()) {
                    case FLIGHTS:
                        savedItemsBottomSheetViewModel = FragmentModels.getViewModelWithParams(this, FlightSavedItemsPresenter.class,
                                null, null, () -> ParametersHolderKt.parametersOf(getLannenexSearchInfoBundle()));
                        break;
                    case HOTELS:
                        savedItemsBottomSheetViewModel = FragmentModels.getViewModelWithParams(this, SavedItemsSearchSection.class,
                                null, null, () -> ParametersHolderKt.parametersOf(getLannenexSearchInfoBundle()));
                        break;
                    case CARS:
                        savedItemsBottomSheetViewModel = FragmentModels.getViewModelWithParams(this, CarSaveToTripsViewModel.class,
                                null, null, () -> ParametersHolderKt.parametersOf(getLannenexSearchInfoBundle()));
                        break;
                    // Other verticals only log an error and leave the model null, which keeps
                    // isSaveToTripsEnabled false for the rest of the screen.
                    default:
                        Logger.error(null, SearchVerticalKt.getAsLannenexVertical(getCorrespondingSearchPageType()) +
                                " is not supported on Save to Trips feature", null);
                        break;
                }
            }
        }
    }

    @Override
    public void setupSelectTripViewModel() {
        if (appConfig.Feature_Save_To_Trips()) {
            selectTripBottomSheetViewModel = FragmentModels.getViewModelWithParams(this, SelectTripBottomSheetViewModel.class,
                    null, null, () -> ParametersHolderKt.parametersOf(getLannenexSearchInfoBundle()));

            // The model needs the vertical and the fixed "results" page type before the update
            // call below uses it.
            selectTripBottomSheetViewModel.setCurrentVertical(getCorrespondingSearchPageType());
            selectTripBottomSheetViewModel.setPageType("results");
            updateSaveToTripsModels();
        }
    }

    protected void setFiltersFabVisible(boolean isVisible) {
        // Layouts without a filter button return null here, and the call is then a no-op.
        final View filterFabView = getFilterFabView();
        if (filterFabView != null) {
            filterFabView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    protected void showCustomInterstitialIfRequired(Intent intent) {
        // A restored hidden flag wins over the intent extra, so rotation never replays the reveal;
        // missing coordinates default to -1.
        boolean interstitialRequired = !hideInterstitial &&
                intent.getBooleanExtra("BaseChromeTabsActivity.EXTRA_SHOW_CIRCULAR_REVEAL_INTERSTITIAL", false);
        int centerXRevealAnimation = intent.getIntExtra("BaseChromeTabsActivity.EXTRA_INTERSTITIAL_CENTER_X_REVEAL", -1);
        int centerYRevealAnimation = intent.getIntExtra("BaseChromeTabsActivity.EXTRA_INTERSTITIAL_CENTER_Y_REVEAL", -1);

        if (interstitialRequired) {
            setupCustomRevealInterstitialView(getStorageKeyForInterstitial(), centerXRevealAnimation, centerYRevealAnimation, true);
        } else {
            // Keeps the reveal view invisible when no interstitial is due.
            brandedInterstitial.setVisibility(View.INVISIBLE);
        }
    }

    protected void showRemoveSuccessWithSavedDrawerAction(final int itemPosition, TripSummariesAndDetailsResponse response) {
        final View snackBarRoot = findViewById(AppResources.ViewIds.searchResultsFrame);
        final TripDetails tripDetails = response.getTrip();
        // The trip from the response, possibly null, is passed to the presenter along with the
        // results frame as snackbar root.
        sflDelegate.showRemoveSuccessWithSavedDrawerAction(itemPosition, snackBarRoot, this, tripDetails);
    }

    @SuppressLint("Recycle")
    protected void removeInterstitial() {
        final AnimatorSet animatorSet = new AnimatorSet();
        final List<Animator> fadeOutAnimations = new ArrayList<>();

        // Only with both animation views present does one of them fade, the other hide when the
        // set starts, and the set get the end listener that removes the interstitial and calls
        // onHideInterstitialAnimationEnd.
        if (loadingAnimationView != null && checkfelixAnimationOverlay != null) {

            final ObjectAnimator loadingAnimationViewOut = ObjectAnimator.ofFloat(loadingAnimationView, "alpha", 1, 0);
            loadingAnimationViewOut.setDuration(100);
            loadingAnimationViewOut.setInterpolator(new AccelerateInterpolator());

            final ObjectAnimator checkfelixAnimationOverlayOut = ObjectAnimator.ofFloat(checkfelixAnimationOverlay, "alpha", 1, 0);
            checkfelixAnimationOverlayOut.setDuration(100);
            checkfelixAnimationOverlayOut.setInterpolator(new AccelerateInterpolator());

            // One brand build fades the overlay and hides the animation; every other build does
            // the reverse.
            fadeOutAnimations.add(buildConfigHelper.isCheckfelix() ? checkfelixAnimationOverlayOut : loadingAnimationViewOut);

            View hiddenView = buildConfigHelper.isCheckfelix() ? loadingAnimationView : checkfelixAnimationOverlay;

            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(final Animator animation) {
                    interstitial.setVisibility(View.GONE);
                    onHideInterstitialAnimationEnd();
                    // Set a no-op touch listener so that touches are no longer intercepted
                    interstitial.setOnTouchListener((v, event) -> false);
                }

                @Override
                public void onAnimationStart(final Animator animation) {
                    hiddenView.setVisibility(View.GONE);
                }
            });
        }

        // The height has to be set to fit the whole action bar at rest
        final int toHeight = ContextExtensionsKt.getActionBarSize(this);

        // Shrinks from the interstitial's current measured height to the action bar size, for
        // example from 1920 to 168 px over 250 ms.
        final ValueAnimator interstitialResize = ValueAnimator.ofInt(interstitial.getMeasuredHeight(), toHeight);
        interstitialResize.setDuration(250);
        interstitialResize.setInterpolator(new DecelerateInterpolator());
        interstitialResize.addUpdateListener(valueAnimator -> {
            // Each frame writes the new height into the layout params and sets them again, which
            // triggers a relayout of the container.
            final ViewGroup.LayoutParams layoutParams = interstitial.getLayoutParams();
            layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
            interstitial.setLayoutParams(layoutParams);
        });

        fadeOutAnimations.add(interstitialResize);

        final ObjectAnimator interstitialOut = ObjectAnimator.ofFloat(interstitial, "alpha", 1, 0);
        interstitialOut.setDuration(200);
        interstitialOut.setInterpolator(new AccelerateInterpolator());

        fadeOutAnimations.add(interstitialOut);

        // Make a sequence of all the animators created so that they run in sequence rather than together
        animatorSet.playSequentially(fadeOutAnimations);
        // With the two views present the sequence takes 100 + 250 + 200 = 550 ms; without them it
        // takes 450 ms.
        animatorSet.start();
    }
}
