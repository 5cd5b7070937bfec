/*
 * Shows a hotel's address, an optional travel duration with a directions link, one contact line
 * (phone or website) and a tappable static map thumbnail. readModularResponse fills the address
 * and contact fields, and fills the coordinates only when none are held; setDuration supplies the
 * duration. Each of these refreshes only the sections it affects. All display fields are saved and
 * restored through SavedState, after which updateUi redraws every section; reinitialize nulls them
 * and redraws to an empty state. Map clicks need the hosting context to be a BaseActivity, and
 * phone and website clicks need it to be a WhiskyPaymentWidget.
 */
package com.pelratra.android.elvavo.results.details.packages;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.google.android.gms.maps.model.LatLng;
import com.pelratra.android.appbase.MapLauncher;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.UrlUtils;
import com.pelratra.android.maps.googlenative.HotelNativeMapActivity;
import com.pelratra.android.maps.googlestatic.HotelStaticMapActivity;
import com.pelratra.android.maps.googlestatic.StaticMapLayoutListener;
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularResponse;
import com.pelratra.android.elvavo.results.details.hotel.WhiskyPaymentWidget;
import com.pelratra.android.tracking.hotel.ReviewTracking;

public class PackageHotelDetailsLocationView extends LinearLayout {

    private final TextView addressText;
    private final View directionsLayout;
    private final TextView durationText;
    private final TextView phoneText;
    private final TextView websiteText;
    private final ImageView mapThumbnail;

    /**
     * Display data is held apart from the views so it can be saved, restored and reapplied by
     * updateUi.
     */
    private String name;
    private String address;
    private String duration;
    private String phone;
    private String url;
    private String urlHash;
    private LatLng latLng;
    /**
     * Three states: null means not known, and contact details are shown only when this is
     * explicitly false.
     */
    private Boolean hasProviders;

    public PackageHotelDetailsLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(context, R.layout.elvavo_hotels_details_location_view_layout, this);
        setOrientation(VERTICAL);

        addressText = (TextView) view.findViewById(R.id.hotelAddress);
        directionsLayout = view.findViewById(R.id.directionsLayout);
        durationText = (TextView) view.findViewById(R.id.duration);
        phoneText = (TextView) view.findViewById(R.id.hotelPhone);
        websiteText = (TextView) view.findViewById(R.id.hotelWebsite);
        mapThumbnail = (ImageView) view.findViewById(R.id.mapThumbnail);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, this);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            name = savedState.name;
            address = savedState.address;
            duration = savedState.duration;
            phone = savedState.phone;
            url = savedState.url;
            urlHash = savedState.urlHash;
            latLng = savedState.latLng;
            hasProviders = savedState.hasProviders;
            // Every section is redrawn because restore replaces all fields at once.
            updateUi();
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    public void reinitialize() {
        name = null;
        address = null;
        duration = null;
        phone = null;
        url = null;
        urlHash = null;
        latLng = null;
        hasProviders = null;
        updateUi();
    }

    public void readModularResponse(HotelModularResponse modularResponse) {
        // A null or unsuccessful response leaves all fields and views unchanged.
        if (modularResponse != null && modularResponse.isSuccessful()) {
            address = modularResponse.getOverview().getDisplayAddress();

            phone = modularResponse.getOverview().getPhone();
            url = modularResponse.getOverview().getUrl();
            urlHash = modularResponse.getOverview().getUrlHash();

            updateAddressView();
            updateContactViews();

            // Coordinates are taken only when none are held, so repeated responses do not reset
            // the map. reinitialize sets latLng back to null so the next response can fill it.
            if (latLng == null) {
                latLng = modularResponse.getOverview().getLatLng();
                updateMapView();
            }
        }
    }

    public void setDuration(String duration) {
        this.duration = duration;
        // Only the directions row depends on duration, so the other sections are left as they are.
        updateDurationView();
    }

    private void updateUi() {
        updateAddressView();
        updateDurationView();
        updateContactViews();
        updateMapView();
    }

    private void updateAddressView() {
        addressText.setText(address);
    }

    private void updateDurationView() {
        // A null or empty duration hides the whole directions row, including its click target.
        if (!TextUtils.isEmpty(duration)) {
            durationText.setText(duration);
            directionsLayout.setOnClickListener(view -> onDirectionsLayoutClick());
            directionsLayout.setVisibility(VISIBLE);
        } else {
            directionsLayout.setVisibility(GONE);
        }
    }

    private void onDirectionsLayoutClick() {
        // Reads latLng at click time, not when the listener was set.
        MapLauncher.startGoogleMapActivity(getContext(), latLng);
    }

    private void updateContactViews() {
        // Both lines are hidden first so that contact info from an earlier call does not stay
        // visible.
        phoneText.setVisibility(GONE);
        websiteText.setVisibility(GONE);

        // The phone takes precedence: with both a phone and a url set, only phoneText is shown.
        // The website also needs urlHash, because both values are passed to onUrlClick.
        if (StringUtils.hasText(phone) && canShowPhoneOrUrl()) {
            phoneText.setText(phone);
            phoneText.setOnClickListener(view -> getHotelDetailsHost().onPhoneClick(phone));
            phoneText.setVisibility(VISIBLE);
        } else if (StringUtils.hasText(url) && StringUtils.hasText(urlHash) && canShowPhoneOrUrl()) {
            // Only the url's domain is displayed; the full url goes to the click handler.
            websiteText.setText(UrlUtils.getDomain(url));
            websiteText.setOnClickListener(view -> getHotelDetailsHost().onUrlClick(false, url, urlHash));
            websiteText.setVisibility(VISIBLE);
        }
    }

    private void updateMapView() {
        // Copies to locals so the click lambda keeps this call's values even if the fields change
        // later.
        LatLng mapLatLng = latLng;
        if (mapLatLng != null) {
            String mapName = name;
            String mapAddress = address;
            mapThumbnail.setOnClickListener(view -> {
                // Opens the native map screen when the activity reports Google Maps ready,
                // otherwise the static map screen. The static screen gets no address.
                if (getActivity().isGoogleMapsReady()) {
                    HotelNativeMapActivity.showFullScreenMapActivity(getActivity(), mapLatLng, mapName, mapAddress);
                } else {
                    HotelStaticMapActivity.showFullScreenMapActivity(getActivity(), mapLatLng, mapName);
                }
                ReviewTracking.onMapClick();
            });
            StaticMapLayoutListener layoutListener = new StaticMapLayoutListener(mapThumbnail, mapLatLng, HotelStaticMapActivity.getMarkerUrl(getContext()), 17);
            // The static map loader is attached as a global layout listener on the thumbnail, so
            // it runs after layout passes rather than immediately.
            mapThumbnail.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        } else {
            // Without coordinates the thumbnail gets an empty listener, which replaces any earlier
            // one that would open a map.
            mapThumbnail.setOnClickListener(view -> {
            });
        }
    }

    private boolean canShowPhoneOrUrl() {
        // Both null and true give false, so contact lines stay hidden until hasProviders is known
        // to be false.
        return hasProviders != null && !hasProviders;
    }

    private BaseActivity getActivity() {
        // This cast throws ClassCastException if the view is hosted in a context that is not a
        // BaseActivity.
        return (BaseActivity) getContext();
    }

    private WhiskyPaymentWidget getHotelDetailsHost() {
        return (WhiskyPaymentWidget) getContext();
    }

    /**
     * The order is six strings, then latLng, then hasProviders, and both the writer and the Parcel
     * constructor must follow it. ParcelUtils handles the nullable LatLng and Boolean.
     */
    private static class SavedState extends BaseSavedState {

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private final String name;
        private final String address;
        private final String duration;
        private final String phone;
        private final String url;
        private final String urlHash;
        private final LatLng latLng;
        private final Boolean hasProviders;

        private SavedState(Parcelable superState, PackageHotelDetailsLocationView v) {
            super(superState);
            this.name = v.name;
            this.address = v.address;
            this.duration = v.duration;
            this.phone = v.phone;
            this.url = v.url;
            this.urlHash = v.urlHash;
            this.latLng = v.latLng;
            this.hasProviders = v.hasProviders;
        }

        private SavedState(Parcel in) {
            super(in);
            name = in.readString();
            address = in.readString();
            duration = in.readString();
            phone = in.readString();
            url = in.readString();
            urlHash = in.readString();
            latLng = ParcelUtils.readParcelable(in, LatLng.CREATOR);
            hasProviders = ParcelUtils.readBooleanObject(in);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(name);
            dest.writeString(address);
            dest.writeString(duration);
            dest.writeString(phone);
            dest.writeString(url);
            dest.writeString(urlHash);
            ParcelUtils.writeParcelable(dest, latLng, flags);
            ParcelUtils.writeBooleanObject(dest, hasProviders);
        }
    }
}
