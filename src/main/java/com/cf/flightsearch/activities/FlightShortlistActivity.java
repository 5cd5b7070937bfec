/*
 * Shows the offers shortlisted in the shared session store as a list over a background image of
 * the destination city, and opens details for a tapped offer. The list is built only once a
 * currency is known. onResume uses a cached currency right away; otherwise it shows a progress
 * overlay and subscribes, and onPause releases that subscription. The activity itself handles row
 * clicks, shortlist toggles and photo taps.
 */
package com.cf.flightsearch.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cf.flightsearch.CheapFlightsApplication;
import com.cf.flightsearch.R;
import com.cf.flightsearch.adapters.FlightOfferAdapter;
import com.cf.flightsearch.adapters.ShortlistAdapterListener;
import com.cf.flightsearch.listeners.OfferActionListener;
import com.cf.flightsearch.listeners.OfferSelectionListener;
import com.cf.flightsearch.managers.Analytics;
import com.cf.flightsearch.managers.CurrencyManager;
import com.cf.flightsearch.managers.FeeRepository;
import com.cf.flightsearch.models.FlightOffer;
import com.cf.flightsearch.models.FlightSearchFormData;
import com.cf.flightsearch.models.apis.currency.Currency;
import com.cf.flightsearch.views.ProgressOverlay;

public class FlightShortlistActivity extends BaseActivity implements ShortlistAdapterListener,
        OfferSelectionListener, OfferActionListener {

    ImageView cityBackgroundImageView;
    ImageView defaultBackgroundImageView;

    private TextView emptyTextView;
    private ListView offersListView;
    ProgressOverlay progressOverlay;

    private FlightSearchFormData formData;
    private FeeRepository flightSearchService;
    /**
     * Package-visible so listener objects outside this class can set it before calling showOffers.
     */
    Currency currency;
    private FlightOfferAdapter offersAdapter;
    private g.ab currencySubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_shortlist);

        // Precondition: the launching intent carries the form data under this key.
        formData = getIntent().getExtras().getParcelable("flight_search_form_data");
        flightSearchService = CheapFlightsApplication.getInstance().getSessionStore();

        setupViews();
        bindData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Analytics.getInstance().trackPageView("flight search - shortlisted flights");

        final CurrencyManager currencyManager = CurrencyManager.getInstance();
        final Currency cachedCurrency = currencyManager.getCachedCurrency();
        // A cached currency lets the list be built right away, without the overlay.
        if (cachedCurrency != null) {
            currency = cachedCurrency;
            showOffers();
        } else {
            // The overlay is shown while waiting; listener objects bound to this activity handle
            // the arriving currency or the error.
            progressOverlay.show();
            currencySubscription = currencyManager.observeCurrency()
                    .a(new ShortlistCurrencyLoadedAction(this), new ShortlistCurrencyErrorAction(this));
        }
    }

    @Override
    protected void onPause() {
        if (currencySubscription != null) {
            // Released and nulled, so a resume that used the cached currency leaves nothing for
            // this pause to release.
            currencySubscription.g_();
            currencySubscription = null;
        }
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final boolean didProcess;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home just finishes, returning to whichever screen opened this one.
                finish();
                didProcess = true;
                break;
            default:
                didProcess = super.onOptionsItemSelected(item);
        }
        return didProcess;
    }

    @Override
    protected void setupViews() {
        h();
        offersListView = (ListView) findViewById(R.id.flightOffersListView);
        emptyTextView = (TextView) findViewById(R.id.noPinnedFlightOffersTextView);
        cityBackgroundImageView = (ImageView) findViewById(R.id.cityBackgroundImageView);
        defaultBackgroundImageView = (ImageView) findViewById(R.id.defaultBackgroundImageView);

        progressOverlay = (ProgressOverlay) findViewById(R.id.shortlist_progress);
    }

    @Override
    protected void bindData() {
        // The list shows the empty text view whenever its adapter has no rows.
        offersListView.setEmptyView(emptyTextView);
        // The background image address is built from the destination's main city code, and the
        // load is posted to run after the views are attached.
        final String bgUrl = String.format("http://appimages.travelfinder.example/iata/%s-1080x1920.jpg",
                formData.destinationAirport.mainCityCode);
        final com.f.a.b.d_2 options = CheapFlightsApplication.getInstance().getDisplayOptions()
                .a(R.drawable.img_bg_default)
                .c(R.drawable.img_bg_default)
                .a(new com.f.a.b.c.b_2(600))
                .a();
        cityBackgroundImageView.post(new ShortlistBackgroundRunnable(this, bgUrl, options));
    }

    public void showOffers() {
        // The adapter gets the shortlisted offers, the ticket count, a one-way flag from the
        // missing return date and the current currency; this activity is passed three times as its
        // listeners.
        offersAdapter = new FlightOfferAdapter(this,
                flightSearchService.getShortlistedOffers(),
                formData.passengerSelection.getTicketCount(),
                formData.returnDate == null,
                offersListView,
                this,
                this,
                this,
                currency);

        final com.d.a.b.a.a_2 animationAdapter = new com.d.a.b.a.a_2(offersAdapter);
        animationAdapter.a(offersListView);
        // A new adapter replaces the old one on each call, so the list reflects the shortlist at
        // that moment.
        offersListView.setAdapter(animationAdapter);
    }

    private void openOfferDetails(final FlightOffer offer) {
        final Intent intent = new Intent(this, FlightDetailsActivity.class);
        final Bundle bundle = new Bundle();
        // Details receive both the offer and the form data, under the same keys this screen uses.
        bundle.putParcelable("flight_offer", offer);
        bundle.putParcelable("flight_search_form_data", formData);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onOfferShortlistClick(int position, FlightOffer offer, View clickedView) {
        final FeeRepository service = FeeRepository.from(this);
        // The toggle uses both the row position and the offer id, through a store obtained from
        // this context.
        service.toggleShortlist(this, position, offer.offerId);
    }

    @Override
    public void onOfferClick(final int position, final FlightOffer item) {
        openOfferDetails(item);
    }

    @Override
    public void onOfferPhotoClick(int position, View clickedView, FlightOffer item) {
        // Photo taps are handled only for offers that have an expiry date.
        if (item.expiryDate != null) {
            offersAdapter.showPhoto(position, clickedView);
        }
    }

}
