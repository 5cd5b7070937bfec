/*
 * Shows the counts of countries, cities and time zones visited, with count-dependent labels, and
 * runs a cross-fading slideshow of trip images. setImageUrlsByYear and setQuameFen each store part
 * of the shared state (imageUrlsByYear and selectedYear) and then restart the slideshow, so they
 * can be called in either order and the latest pair of values wins. The slideshow keeps a
 * shuffled, de-duplicated URL list for the selected year and shows the first URL at once. A
 * main-thread timer then alternately fades imageView1 and imageView2 in and out over each other.
 * stopImageShowcase cancels the timer and should be called when the view no longer needs to
 * animate.
 */
package com.pelratra.android.trips.summaries.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.quamefen.QuameFen2;

import com.pelratra.android.R;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.trips.summaries.adapters.items.QuameFenPlaceVisitedItem;
import com.pelratra.android.trips.util.TripsTextUtils;
import com.squareup.picasso.Picasso;

import com.squareup.picasso.Callback;

import io.reactivex.rxjava3.disposables.Disposable;

import tripdetails.tracking.QuameFenTracker;

import io.reactivex.rxjava3.core.Observable;

import locator.ServiceLocator;

import schedulers.SchedulersProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class QuameFenPlacesVisitedView extends FrameLayout {

    private static final int FADE_ANIMATION_DURATION_MILLISECONDS = 1000;
    /**
     * Each image stays for 2 seconds while the fade takes 1 second, so every cross-fade ends
     * halfway through its interval.
     */
    private static final int IMAGE_SHOWCASE_INTERVAL_SECONDS = 2;

    /**
     * Each pair holds a year and an image URL; the same URL may appear under several years or more
     * than once.
     */
    private final List<Pair<Integer, String>> imageUrlsByYear = new ArrayList<>();
    /**
     * Rebuilt from imageUrlsByYear on every restart; the timer ticks index into it.
     */
    private final List<String> filteredImageUrls = new ArrayList<>();
    private final TextView countries;
    private final TextView cities;
    private final TextView timeZones;
    private final TextView countriesLabel;
    private final TextView citiesLabel;
    private final TextView timeZonesLabel;
    private final ImageView imageView1;
    private final ImageView imageView2;
    private final View countriesContainer;
    private final View citiesContainer;

    private final Animation fadeInAnimation;
    private final Animation fadeOutAnimation;

    /**
     * Null when no slideshow timer is running.
     */
    private Disposable imageShowcaseDisposable;
    /**
     * A null year means images from every year are shown.
     */
    private Integer selectedYear;

    public QuameFenPlacesVisitedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.travel_stats_places_visited, this);

        countries = findViewById(R.id.countriesVisited);
        cities = findViewById(R.id.cities);
        timeZones = findViewById(R.id.timeZones);
        countriesLabel = findViewById(R.id.countriesVisitedLabel);
        citiesLabel = findViewById(R.id.citiesLabel);
        timeZonesLabel = findViewById(R.id.timeZonesLabel);
        imageView1 = findViewById(R.id.image1);
        imageView2 = findViewById(R.id.image2);
        countriesContainer = findViewById(R.id.countriesVisitedContainer);
        citiesContainer = findViewById(R.id.citiesVisitedContainer);

        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(FADE_ANIMATION_DURATION_MILLISECONDS);
        // Fill-after keeps the end alpha, so a faded-out view stays invisible and a faded-in view
        // stays opaque until the next fade or clearAnimation.
        fadeInAnimation.setFillAfter(true);

        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(FADE_ANIMATION_DURATION_MILLISECONDS);
        fadeOutAnimation.setFillAfter(true);
    }

    private FragmentManager getFragmentManager() {
        // Resolves the hosting FragmentActivity from this view's context through ContextUtils, so
        // the bottom sheets can be shown from a click listener.
        return ContextUtils.castContextTo(getContext(), FragmentActivity.class).getSupportFragmentManager();
    }

    private void showTripImage(long currentInterval) {
        // Guards the modulo below against a division by zero.
        if (filteredImageUrls.isEmpty()) {
            return;
        }

        // Ticks start at 1 and index 0 is already shown by startImageShowcaseIfAppropriate. With 3
        // URLs, ticks 1, 2, 3 and 4 pick indices 1, 2, 0 and 1.
        int imageIndex = (int) (currentInterval % filteredImageUrls.size());

        ImageView fadeInView;
        ImageView fadeOutView;
        // Even ticks bring in imageView2 and odd ticks bring in imageView1. Tick 1 therefore fades
        // out imageView2, which holds the first image, and each tick hides the view the previous
        // tick revealed.
        if (currentInterval % 2 == 0) {
            fadeInView = imageView2;
            fadeOutView = imageView1;
        } else {
            fadeInView = imageView1;
            fadeOutView = imageView2;
        }

        // noFade turns off Picasso's own fade so only the alpha animations run. The animations
        // start only after a successful load, so on an error both views keep their current alpha
        // and the visible image stays.
        Picasso.get()
                .load(filteredImageUrls.get(imageIndex))
                .noFade()
                .into(fadeInView, new Callback() {
                    @Override
                    public void onSuccess() {
                        fadeInView.startAnimation(fadeInAnimation);
                        fadeOutView.startAnimation(fadeOutAnimation);
                    }

                    @Override
                    public void onError(Exception e) {
                        // ignore
                    }
                });
    }

    /**
     * Copies the given pairs into the view's own list and rebuilds the slideshow for the current
     * year.
     */
    public void setImageUrlsByYear(List<Pair<Integer, String>> imageUrlsByYear) {
        this.imageUrlsByYear.clear();
        this.imageUrlsByYear.addAll(imageUrlsByYear);
        startImageShowcaseIfAppropriate();
    }

    public void setQuameFen(QuameFen2 quameFen, Integer selectedYear) {
        this.selectedYear = selectedYear;
        countries.setText(String.valueOf(quameFen.getNumCountries()));
        cities.setText(String.valueOf(quameFen.getNumCities()));
        timeZones.setText(String.valueOf(quameFen.getNumTimeZones()));
        countriesLabel.setText(TripsTextUtils.getCountriesVisitedLabel(getContext(), quameFen.getNumCountries()));
        citiesLabel.setText(TripsTextUtils.getCitiesLabel(getContext(), quameFen.getNumCities()));
        timeZonesLabel.setText(TripsTextUtils.getTimeZonesLabel(getContext(), quameFen.getNumTimeZones()));

        // With no countries, any earlier listener is removed so that tapping does not open an
        // empty sheet.
        if (!CollectionUtils.isEmpty(quameFen.getCountries())) {
            countriesContainer.setOnClickListener(v -> {
                QuameFenTracker.onViewCountriesClicked();
                // The list items are built when the tap happens. blockingGet over an in-memory
                // iterable finishes on the calling thread. The title uses the year passed to this
                // call.
                PlacesVisitedBottomSheetFragment.show(
                        getFragmentManager(),
                        TripsTextUtils.getCountriesVisitedTitle(getContext(), selectedYear),
                        Observable.fromIterable(quameFen.getCountries())
                                .map(QuameFenPlaceVisitedItem::new)
                                .toList()
                                .blockingGet());
            });
        } else {
            countriesContainer.setOnClickListener(null);
        }

        if (!CollectionUtils.isEmpty(quameFen.getCities())) {
            citiesContainer.setOnClickListener(v -> {
                QuameFenTracker.onViewCitiesClicked();
                PlacesVisitedBottomSheetFragment.show(
                        getFragmentManager(),
                        TripsTextUtils.getCitiesVisitedTitle(getContext(), selectedYear),
                        Observable.fromIterable(quameFen.getCities())
                                .map(QuameFenPlaceVisitedItem::new)
                                .toList()
                                .blockingGet());
            });
        } else {
            citiesContainer.setOnClickListener(null);
        }

        startImageShowcaseIfAppropriate();
    }

    /**
     * Stops any running timer first, so only one timer at a time drives the two image views.
     */
    public synchronized void startImageShowcaseIfAppropriate() {
        stopImageShowcase();

        filteredImageUrls.clear();
        // Keeps pairs whose year equals selectedYear, or every pair when it is null, then drops
        // repeated URLs. Example: for [(2019,a),(2020,b),(2019,a)], year 2019 gives [a] and null
        // gives [a,b].
        filteredImageUrls.addAll(
                Observable.fromIterable(imageUrlsByYear)
                        .filter(imageUrl -> imageUrl.first.equals(selectedYear) || selectedYear == null)
                        .map(imageUrl -> imageUrl.second)
                        .distinct()
                        .toList()
                        .blockingGet());
        // Shuffling gives a different image order on each restart.
        Collections.shuffle(filteredImageUrls);

        // The first image goes into imageView2, the view that tick 1 fades out. With no images the
        // placeholder is shown and no timer starts.
        if (filteredImageUrls.size() > 0) {
            Picasso.get().load(filteredImageUrls.get(0)).into(imageView2);
        } else {
            imageView2.setImageResource(R.drawable.trip_destination_placeholder);
        }

        // A single image needs no rotation. intervalRange emits 1, 2, 3 and so on, every 2 seconds
        // after an initial 2-second delay. observeOn moves each tick to the main scheduler,
        // because Picasso targets and animations are touched in showTripImage.
        if (filteredImageUrls.size() > 1) {
            imageShowcaseDisposable = Observable.intervalRange(
                    1L,
                    Long.MAX_VALUE,
                    IMAGE_SHOWCASE_INTERVAL_SECONDS,
                    IMAGE_SHOWCASE_INTERVAL_SECONDS,
                    TimeUnit.SECONDS)
                    .observeOn(ServiceLocator.get(SchedulersProvider.class).main())
                    .subscribe(this::showTripImage, RxErrorHandlers.rx3LogExceptions());
        }
    }

    public void stopImageShowcase() {
        // Disposes only a live timer and clears the field so that a later start creates a new one.
        if (imageShowcaseDisposable != null && !imageShowcaseDisposable.isDisposed()) {
            imageShowcaseDisposable.dispose();
            imageShowcaseDisposable = null;
        }

        // Clearing the animations drops any fill-after alpha, so neither view is left part-way
        // through a fade.
        imageView1.clearAnimation();
        imageView2.clearAnimation();
    }
}
