/*
 * Shows the details of one flight offer: a segment view that switches between outbound and inbound
 * legs, a sliding panel listing other booking agents, and share, fees and settings menu actions.
 * onCreate reads the offer, its result index and the search form from the launching intent, then
 * builds the views. onResume registers for bus events and gets the selected currency, either at
 * once or through an Rx fetch behind a progress overlay. The segment and agents fragments are only
 * created once a currency is known, so setCurrency is what first fills the screen. Events from the
 * fragments toggle the panel, start bookings and set the panel's collapsed height, and each Rx
 * subscription is collected so onPause can cancel them together.
 */
package com.cf.flightsearch.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ShareCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.cf.flightsearch.R;
import com.cf.flightsearch.callbacks.DetailsCallbacks;
import com.cf.flightsearch.callbacks.SegmentCallbacks;
import com.cf.flightsearch.events.EventBus;
import com.cf.flightsearch.events.MoreAgentHeightEvent;
import com.cf.flightsearch.events.OpenFlightOfferLinkEvent;
import com.cf.flightsearch.events.ToggleMoreAgentDetailsEvent;
import com.cf.flightsearch.fragments.MoreAgentsFragment;
import com.cf.flightsearch.fragments.SegmentFragment;
import com.cf.flightsearch.listeners.ActivityCallbacks;
import com.cf.flightsearch.managers.Analytics;
import com.cf.flightsearch.managers.CurrencyManager;
import com.cf.flightsearch.managers.EventBusProvider;
import com.cf.flightsearch.models.AgentOffer;
import com.cf.flightsearch.models.FlightOffer;
import com.cf.flightsearch.models.FlightOfferLink;
import com.cf.flightsearch.models.FlightOfferSegment;
import com.cf.flightsearch.models.FlightSearchFormData;
import com.cf.flightsearch.models.apis.currency.Currency;
import com.cf.flightsearch.models.apis.flightsearchresults.Airport;
import com.cf.flightsearch.presenters.FlightDetailsPresenter;
import com.cf.flightsearch.utilites.AgentOfferBooker;
import com.cf.flightsearch.utilites.SearchFormTracker;
import com.cf.flightsearch.utilites.TutorialCallbacks;
import com.cf.flightsearch.utilites.TutorialHelper;
import com.cf.flightsearch.views.ProgressOverlay;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.otto.Subscribe;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class FlightDetailsActivity extends BaseActivity implements ActivityCallbacks,
        DetailsCallbacks, SegmentCallbacks, TutorialCallbacks {

    private View tabLayout;
    private View tabInbound;
    private View tabOutbound;
    SlidingUpPanelLayout slidingPanel;
    ProgressOverlay progressOverlay;
    private LinearLayout mainPane;

    private ShareActionProvider shareActionProvider;
    private FlightDetailsPresenter presenter;

    private FlightOffer flightOffer;
    int offerIndex;
    FlightSearchFormData searchFormData;
    /**
     * Tracks which leg the presenter is showing; starts as the outbound segment in onCreate and is
     * swapped by the show*Segment methods.
     */
    private FlightOfferSegment selectedSegment;
    /**
     * Cleared in onCreate so the first segment fragment appears without a fade;
     * showSegmentFragment sets it back to true after its first commit, so later tab switches
     * animate.
     */
    private boolean canAnimate = true;
    private boolean isOneWay = false;

    private Currency currency;
    /**
     * Created lazily by the first Rx subscription and set back to null in onPause, so each resume
     * starts a fresh composite.
     */
    private CompositeSubscription subscriptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_details);

        Intent intent = getIntent();
        flightOffer = intent.getParcelableExtra("flight_offer");
        offerIndex = intent.getIntExtra("flight_offer_index", 0);
        searchFormData = intent.getParcelableExtra("flight_search_form_data");
        selectedSegment = flightOffer.outboundSegment;
        canAnimate = false;
        // A search with no return date is treated as one-way, which later hides the
        // outbound/inbound tabs.
        if (searchFormData.returnDate == null) {
            isOneWay = true;
        }

        // setupContent relies on the views that initViews looks up, so this order must hold.
        initViews();
        setupContent();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registering here and unregistering in onPause limits the bus handlers below to the time
        // the screen is in the foreground.
        EventBus.getInstance().register(this);

        Analytics.getInstance().trackScreen(this, flightOffer);
        SearchFormTracker.track(this, searchFormData);

        // This local shadows the field; setCurrency is what stores the value in the field.
        Currency currency = CurrencyManager.getInstance().getSelectedCurrency();
        if (currency != null) {
            setCurrency(currency);
        } else {
            loadCurrency();
        }
    }

    private void initSlidingPanel() {
        slidingPanel = (SlidingUpPanelLayout) findViewById(R.id.slidingUpPanelLayout);
        slidingPanel.setFadeOnClickListener(new PanelFadeClickListener(this));
        slidingPanel.a(new PanelSlideListener(this));
    }

    public void togglePanel() {
        // Only the collapsed state expands; any other state, including expanded, collapses. The
        // analytics event is sent only when opening the panel.
        if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            Analytics.getInstance().trackEvent("flight search results | details", "more booking agents");
            setPanelStateViews(SlidingUpPanelLayout.PanelState.EXPANDED);

            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        } else {
            setPanelStateViews(SlidingUpPanelLayout.PanelState.COLLAPSED);

            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    /**
     * States other than COLLAPSED and EXPANDED leave the views untouched. When expanded, the main
     * pane is made clickable, the tabs are disabled and the segment fragment stops taking input.
     * The fragment may be null because it is only created once a currency is set.
     */
    public void setPanelStateViews(SlidingUpPanelLayout.PanelState state) {
        SegmentFragment segmentFragment =
                (SegmentFragment) getSupportFragmentManager().findFragmentById(R.id.content);

        if (state == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            mainPane.setClickable(false);
            tabInbound.setEnabled(true);
            tabOutbound.setEnabled(true);

            if (segmentFragment != null) {
                segmentFragment.setInteractionEnabled(true);
            }
        } else if (state == SlidingUpPanelLayout.PanelState.EXPANDED) {
            mainPane.setClickable(true);
            tabInbound.setEnabled(false);
            tabOutbound.setEnabled(false);

            if (segmentFragment != null) {
                segmentFragment.setInteractionEnabled(false);
            }
        }
    }

    /**
     * Returns true only when an expanded panel was collapsed, letting onBackPressed treat the
     * press as handled.
     */
    public boolean collapseMoreAgents() {
        boolean result = false;
        if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            togglePanel();
            result = true;
        }
        return result;
    }

    private void loadCurrency() {
        progressOverlay.show();

        Subscription subscription = CurrencyManager.getInstance().fetchCurrency()
                .subscribe(new CurrencyLoadedAction(this), new CurrencyLoadErrorAction(this));

        // onPause nulls the composite, so a new one is built here instead of adding to a cancelled
        // one, which in RxJava would cancel the new subscription straight away.
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription(subscription);
        } else {
            subscriptions.add(subscription);
        }
    }

    private void setCurrency(Currency currency) {
        this.currency = currency;
        SegmentFragment segmentFragment =
                (SegmentFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        // On a later resume the fragment already exists and only gets the new currency; the first
        // time, nothing has been shown yet.
        if (segmentFragment != null) {
            segmentFragment.setCurrency(this.currency);
        } else {
            // No segment fragment exists yet, so focus goes to the outbound tab; the focus
            // listener set in setupContent is what reacts to it.
            tabOutbound.requestFocus();
        }

        MoreAgentsFragment moreAgentsFragment = (MoreAgentsFragment)
                getSupportFragmentManager().findFragmentById(R.id.more_agent_content);
        if (moreAgentsFragment != null) {
            moreAgentsFragment.setCurrency(this.currency);
        } else {
            // The first time a currency arrives, this creates the agents fragment, because the
            // call in setupContent did nothing while the currency field was still null.
            showMoreAgents();
        }
    }

    @Override
    protected void onPause() {
        EventBusProvider.getInstance(this).unregister(this);
        EventBus.getInstance().unregister(this);
        if (subscriptions != null) {
            // Cancels pending currency loads and bookings so their actions don't run after the
            // screen has left the foreground.
            subscriptions.unsubscribe();
            subscriptions = null;
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // An open agents panel takes the back press; only when it is not expanded does the
        // activity handle back normally.
        if (!collapseMoreAgents()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.flight_details, menu);

        TutorialHelper.showTutorial(this, this, menu, R.id.action_fees, R.drawable.ic_tab_fees,
                "fees_tutorial_shown", R.drawable.ic_arrow_oval_top, R.string.tutorial_text_fees);

        MenuItem shareItem = menu.findItem(R.id.action_share);
        // The provider may be null, which updateShareIntent checks before using it.
        shareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(shareItem);
        updateShareIntent();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        // Home and fees are tracked with the offer's result index; settings is opened without
        // tracking.
        switch (item.getItemId()) {
            case android.R.id.home:
                Analytics.getInstance()
                        .trackDetailsAction(offerIndex, "back to results arrow");
                finish();
                result = true;
                break;
            case R.id.action_fees:
                Analytics.getInstance()
                        .trackDetailsAction(offerIndex, "fee information");
                openFees();
                result = true;
                break;
            case R.id.action_settings:
                openSettings();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onTutorialDismissed() {
        // No need to do anything here.
    }

    private void updateShareIntent() {
        // Does nothing until the menu has been created and supplied a provider.
        if (shareActionProvider != null) {
            String shareText = buildShareText(flightOffer);
            String shareTitle = getString(R.string.flight_details_share_subject);

            Intent intent = ShareCompat.IntentBuilder.from(this)
                    .setType("text/plain")
                    .setText(shareText)
                    .setSubject(shareTitle)
                    .getIntent();

            shareActionProvider.setShareIntent(intent);
            shareActionProvider.setOnShareTargetSelectedListener(new ShareTargetSelectedListener(this));
        }
    }

    @Override
    protected void initViews() {
        Toolbar mainToolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(mainToolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_chevron_back);
        initActionBar();

        tabLayout = findViewById(R.id.tabLayout);
        tabInbound = findViewById(R.id.tabInbound);
        tabOutbound = findViewById(R.id.tabOutbound);
        progressOverlay = (ProgressOverlay) findViewById(R.id.flight_details_progress);
        mainPane = (LinearLayout) findViewById(R.id.main_pane);
    }

    @Override
    protected void setupContent() {
        initSlidingPanel();
        // The presenter is given the activity's root content view and later receives each selected
        // segment through bindSegment.
        presenter = new FlightDetailsPresenter(this, findViewById(android.R.id.content));

        if (isOneWay) {
            tabLayout.setVisibility(View.GONE);
        }
        tabOutbound.setOnFocusChangeListener(new OutboundFocusChangeListener(this));
        tabInbound.setOnFocusChangeListener(new InboundFocusChangeListener(this));

        // In onCreate the currency field is still null, so this commits nothing; setCurrency
        // creates the fragment later.
        showMoreAgents();
    }

    final void showOutboundSegment() {
        // The fragment is replaced before the presenter is bound, so both show the same leg.
        selectedSegment = flightOffer.outboundSegment;
        // 1 selects the outbound segment
        showSegmentFragment(1);

        presenter.bindSegment(selectedSegment);

    }

    final void showInboundSegment() {
        selectedSegment = flightOffer.inboundSegment;
        // 2 selects the inbound segment
        showSegmentFragment(2);

        presenter.bindSegment(selectedSegment);

    }

    /**
     * Does nothing while no currency is loaded. Otherwise each call builds a new fragment for the
     * given segment number and replaces whatever is in the content container. For example, the
     * first call after the currency loads appears with no fade, and a later switch to inbound (2)
     * fades.
     */
    private void showSegmentFragment(int segment) {
        if (currency != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (canAnimate) {
                ft.setCustomAnimations(R.anim.fade_in_anim, R.anim.fade_out_anim);
            }

            SegmentFragment segmentFragment = new SegmentFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("segment", segment);
            arguments.putParcelable("flight_offer", flightOffer);
            arguments.putParcelable("flight_search_form_data", searchFormData);
            arguments.putParcelable("ARG_CURRENCY", currency);
            segmentFragment.setArguments(arguments);
            ft.replace(R.id.content, segmentFragment);
            ft.commit();
            canAnimate = true;
        }
    }

    private void showMoreAgents() {
        // Like the segment fragment, this waits for a currency, since the agents fragment is built
        // with it.
        if (currency != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.more_agent_content, MoreAgentsFragment
                    .newInstance(flightOffer, searchFormData, currency));
            ft.commit();
        }
    }

    /**
     * Uses only the outbound segment, taking the origin from its first leg and the destination
     * from its last. With three legs, origin comes from index 0 and destination from index 2.
     * Needs at least one leg. The string arguments are passed destination first, then origin, then
     * the package name.
     */
    private String buildShareText(FlightOffer offer) {
        String packageName = getApplicationContext().getPackageName();
        FlightOfferSegment segment = offer.outboundSegment;
        int numberOfSegmentLegs = segment.legs.size();

        Airport origin = segment.legs.get(0).origin;
        Airport destination = segment.legs.get(numberOfSegmentLegs - 1).destination;

        return getString(R.string.flight_details_share_text,
                destination.mainCityDisplayName,
                origin.mainCityDisplayName,
                packageName);
    }

    private void openSettings() {
        Intent intent = new Intent(this, SettingsNestedActivity.class);
        startActivity(intent);
    }

    private void openFees() {
        Intent intent = new Intent(this, FeesActivity.class);

        Bundle bundle = new Bundle();
        // The fees screen receives only the main agent offer, not the full flight offer.
        bundle.putParcelable("agent_offer", flightOffer
                .mainAgentOffer);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The offerIndex parameter is the agent's position in the list and shadows the field, which is
     * the offer's position in the results. For a non-primary agent the position is reported
     * one-based: the second agent, at position 1, is sent as 2.
     */
    @Override
    public void onAgentOfferSelected(int offerIndex, AgentOffer agentOffer, boolean isPrimary) {
        // Fire analytics
        if (isPrimary) {
            Analytics.getInstance()
                    .trackPrimaryAgentBooking(this.offerIndex, searchFormData, agentOffer);
        } else {
            Analytics.getInstance()
                    .trackAgentBooking(this.offerIndex, searchFormData, agentOffer, offerIndex + 1);
        }

        // Proceed with booking
        Subscription subscription = AgentOfferBooker.book(this, flightOffer, agentOffer)
                .subscribe(new BookingResultAction(this, agentOffer));

        // Stored with the other subscriptions so onPause can cancel an unfinished booking.
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription(subscription);
        } else {
            subscriptions.add(subscription);
        }
    }

    @Override
    public void onClose() {
        finish();
    }

    /**
     * The height comes from the agents fragment and becomes the panel's collapsed height, and the
     * panel is forced collapsed. With a single agent offer there is nothing more to reveal, so
     * touch and the panel itself are disabled.
     */
    private void applyMoreAgentHeight(int height) {
        slidingPanel.setPanelHeight(height);
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        if (flightOffer.agentOffers.size() == 1) {
            slidingPanel.setTouchEnabled(false);
            slidingPanel.setEnabled(false);
        }
    }

    @Subscribe
    public void onUiEventToggleMoreAgentDetails(ToggleMoreAgentDetailsEvent event) {
        togglePanel();
    }

    @Subscribe
    public void onUiEventOpenFlightOfferLink(OpenFlightOfferLinkEvent event) {
        FlightOfferLink flightOfferLink = event.getFlightOfferLink();
        // The link's position becomes the agent position that onAgentOfferSelected uses for
        // analytics.
        onAgentOfferSelected(flightOfferLink.position, flightOfferLink.agentOffer,
                flightOfferLink.primary);
    }

    @Subscribe
    public void onUiEventMoreAgentHeight(MoreAgentHeightEvent event) {
        // Receives the agents fragment's measured height and applies it as the panel's collapsed
        // height.
        applyMoreAgentHeight(event.getHeight());
    }
}
