/*
 * Shows one rental agency location, either pickup or drop-off: which end it is, the rental time,
 * opening hours, agency name, address, city, phone number and a map. The RentalLocation enum gives
 * each end its label and the way to read its date, hour and opening hours from the car data.
 * initialize takes a LocationInfo and fills the views. When the number can be dialed, it also
 * gives the phone line a call icon with state-dependent tint. It draws a static map image once
 * layout runs and adds a click handler that opens a full-screen map.
 */
package com.pelratra.android.whisky.car.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.google.android.gms.maps.model.LatLng;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.PhoneUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.ViewUtils;
import com.pelratra.android.maps.googlenative.CarAgencyNativeMapActivity;
import com.pelratra.android.maps.googlestatic.CarAgencyStaticMapActivity;
import com.pelratra.android.maps.googlestatic.StaticMapLayoutListener;
import com.pelratra.android.tracking.Tracker;
import com.pelratra.android.whisky.car.model.api.CarExtraInfo;
import com.pelratra.android.whisky.car.model.api.CarInfo;
import com.pelratra.android.whisky.common.WhiskyFormHelper;

import org.b.a.f;

public class RentalInfoView extends LinearLayout {

    /**
     * Each constant reads the fields for its own end of the rental, so callers pick the end once
     * and then make the same calls for pickup and drop-off.
     */
    public enum RentalLocation {
        DROPOFF(R.string.CAR_RENTAL_DROPOFF_TIME) {
            @Override
            public f getRentalDate(CarInfo carInfo) {
                return carInfo.getDropoffDate();
            }

            @Override
            public int getRentalHour(CarInfo carInfo) {
                return carInfo.getDropoffHour();
            }

            @Override
            public String getOperatingHours(CarExtraInfo infoExtraInfo) {
                // Opening hours arrive as HTML and are converted to plain text; a missing value
                // stays null instead of becoming an empty string.
                return infoExtraInfo.getDropoffHours() != null ? StringUtils.fromHtml(infoExtraInfo.getDropoffHours()).toString() : null;
            }
        },
        PICKUP(R.string.CAR_RENTAL_PICKUP_TIME) {
            @Override
            public f getRentalDate(CarInfo carInfo) {
                return carInfo.getPickupDate();
            }

            @Override
            public int getRentalHour(CarInfo carInfo) {
                return carInfo.getPickupHour();
            }

            @Override
            public String getOperatingHours(CarExtraInfo infoExtraInfo) {
                return infoExtraInfo.getPickupHours() != null ? StringUtils.fromHtml(infoExtraInfo.getPickupHours()).toString() : null;
            }
        };

        /**
         * String resource for the label shown for this location; it is also used as the title of
         * the full-screen map.
         */
        private final int displayStringRes;

        RentalLocation(@StringRes int displayStringRes) {
            this.displayStringRes = displayStringRes;
        }

        public int getDisplayStringRes() {
            return displayStringRes;
        }

        public abstract f getRentalDate(CarInfo carInfo);

        public abstract int getRentalHour(CarInfo carInfo);

        public abstract String getOperatingHours(CarExtraInfo infoExtraInfo);
    }

    /**
     * Opens a full-screen map of the agency when the map image is tapped. It uses the native map
     * screen when Google Maps is ready and the static map screen otherwise, and the static screen
     * gets no address. Each tap is tracked as a screen view.
     */
    private static class MapClickListener implements OnClickListener {

        private final int titleStringId;
        private final String agencyAddress;
        private final LatLng agencyLocation;

        MapClickListener(int titleStringId, String agencyAddress, LatLng agencyLocation) {
            this.titleStringId = titleStringId;
            this.agencyAddress = agencyAddress;
            this.agencyLocation = agencyLocation;
        }

        @Override
        public void onClick(View v) {
            // The view's Context has to resolve to a BaseActivity through
            // ContextUtils.castContextTo.
            BaseActivity mapActivity = getActivity(v);
            if (mapActivity.isGoogleMapsReady()) {
                CarAgencyNativeMapActivity.showFullScreenMapActivity(mapActivity, agencyLocation, titleStringId, agencyAddress);
            } else {
                CarAgencyStaticMapActivity.showFullScreenMapActivity(mapActivity, agencyLocation, titleStringId);
            }
            Tracker.trackScreen("booking/car-details-map");
        }

        private BaseActivity getActivity(View view) {
            return ContextUtils.castContextTo(view.getContext(), BaseActivity.class);
        }
    }

    private TextView rentalLocationView;
    private TextView rentalLocationType;
    private TextView rentalTime;
    private TextView operatingHours;
    private TextView rentalProvider;
    private TextView rentalAddress;
    private TextView rentalCity;
    private TextView rentalPhone;
    private ImageView rentalMap;
    private ViewGroup rentalPhoneContainer;

    public RentalInfoView(Context context) {
        super(context);
        init();
    }

    public RentalInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RentalInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.car_rental_info, this, true);
        setOrientation(VERTICAL);

        rentalLocationView = (TextView) findViewById(R.id.car_rental_rental_location);
        rentalLocationType = (TextView) findViewById(R.id.car_rental_location_type);
        rentalTime = (TextView) findViewById(R.id.car_rental_time);
        operatingHours = (TextView) findViewById(R.id.car_rental_operating_hours);
        rentalProvider = (TextView) findViewById(R.id.car_rental_location_provider);
        rentalAddress = (TextView) findViewById(R.id.car_rental_address);
        rentalCity = (TextView) findViewById(R.id.car_rental_city);
        rentalPhone = (TextView) findViewById(R.id.car_rental_phone);
        rentalMap = (ImageView) findViewById(R.id.car_rental_map);
        rentalPhoneContainer = (ViewGroup) findViewById(R.id.car_rental_phone_container);
    }

    public void initialize(@NonNull CarWhiskyDetailsViewModel.LocationInfo locationInfo) {
        updateUi(locationInfo);
    }

    private void updateUi(CarWhiskyDetailsViewModel.LocationInfo locationInfo) {

        // A dialable number gets its ripple and phone handling from WhiskyFormHelper plus a call
        // icon; any other number is only shown as plain text.
        if (PhoneUtils.canDial(getContext(), locationInfo.getAgencyPhoneNumber())) {
            WhiskyFormHelper.configureRipplePhoneTextView(rentalPhone, locationInfo.getAgencyPhoneNumber());
            // Tinted call icon, shown for the disabled and pressed states
            Drawable drawable = DrawableCompat.wrap(AppCompatResources.getDrawable(getContext(), R.drawable.ic_call_black_24dp)).mutate();
            int color = ContextCompat.getColor(getContext(), R.color.brand_gray_dark);
            DrawableCompat.setTint(drawable, color);
            StateListDrawable tintedDrawable = new StateListDrawable();
            // The disabled and pressed states show the tinted icon. Any other state falls back to
            // the untinted icon.
            tintedDrawable.addState(new int[]{-android.R.attr.state_enabled}, drawable);
            tintedDrawable.addState(new int[]{android.R.attr.state_pressed}, drawable);
            // An empty state set matches every state, and StateListDrawable uses the first entry
            // that matches, so this fallback has to be added last.
            tintedDrawable.addState(new int[]{}, AppCompatResources.getDrawable(getContext(), R.drawable.ic_call_black_24dp));
            rentalPhone.setCompoundDrawablesWithIntrinsicBounds(tintedDrawable, null, null, null);
        } else {
            rentalPhone.setText(locationInfo.getAgencyPhoneNumber());
        }

        rentalLocationType.setText(locationInfo.getAgencyLocationSummary());
        rentalProvider.setText(locationInfo.getAgencyName());
        rentalAddress.setText(locationInfo.getAgencyAddress());
        rentalCity.setText(locationInfo.getAgencyCity());
        rentalLocationView.setText(getResources().getString(locationInfo.getRentalLocation().getDisplayStringRes()));
        // The phone container follows LocationInfo's flag, whichever branch above filled in the
        // text.
        rentalPhoneContainer.setVisibility(locationInfo.getShowPhone() ? VISIBLE : GONE);
        rentalTime.setText(locationInfo.getRentalTimeText());
        ViewUtils.setTextOrMakeGone(operatingHours, locationInfo.getOperatingHoursText());

        // The map image is drawn from the agency coordinates and a marker URL. The listener runs
        // on global layout passes, after rentalMap has been measured.
        StaticMapLayoutListener staticMapLayoutListener = new StaticMapLayoutListener(rentalMap, locationInfo
                .getAgencyCoordinates(), CarAgencyStaticMapActivity.getMarkerUrl(getContext()), 13);
        rentalMap.getViewTreeObserver().addOnGlobalLayoutListener(staticMapLayoutListener);
        // The location's display label is reused as the title of the full-screen map.
        MapClickListener mapClickListener = new MapClickListener(locationInfo.getRentalLocation().getDisplayStringRes(), locationInfo
                .getAgencyAddress(), locationInfo.getAgencyCoordinates());
        rentalMap.setOnClickListener(mapClickListener);
    }
}
