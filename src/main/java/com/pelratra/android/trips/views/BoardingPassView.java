/*
 * Renders one boarding pass: the layout is inflated and its child views looked up once at
 * construction, then setBoardingPass fills them from the first segment and decodes the QR image in
 * the background. That decode is held as a Disposable, which is disposed when a new pass is set
 * and when the view leaves the window, so a stale or late result is not delivered to the
 * ImageView.
 */
package com.pelratra.android.trips.views;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import boardingpass.BoardingPass;
import boardingpass.BoardingPassSegment;

import com.pelratra.android.R;
import com.pelratra.android.core.util.I18NUtils;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.trips.details.TripDetailsFormatter;

import io.reactivex.rxjava3.core.Single;

import locator.ServiceLocator;

import io.reactivex.rxjava3.disposables.Disposable;

import schedulers.SchedulersProvider;

public class BoardingPassView extends FrameLayout {

    /**
     * Both dependencies come from the ServiceLocator as field initializers, which run before
     * setupView in every constructor.
     */
    private final SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);

    private final TripDetailsFormatter formatter = ServiceLocator.get(TripDetailsFormatter.class);

    private TextView airlineName;
    private TextView flightNumber;
    private TextView departureTime;
    private TextView departureGate;
    private TextView departureTerminal;
    private TextView departureCityName;
    private TextView departureAirportCode;
    private TextView arrivalCityName;
    private TextView arrivalAirportCode;
    private TextView passengerName;
    private TextView seatNumber;
    private TextView cabinClass;
    private ImageView qrCode;
    private TextView tsaApprovedSign;

    /**
     * The in-flight QR decode; null until the first setBoardingPass call.
     */
    private Disposable qrCodeLoader;

    public BoardingPassView(Context context) {
        super(context);
        setupView();
    }

    public BoardingPassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public BoardingPassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    /**
     * Joins the two parts with no separator when both have text, for example "AB" and "123" give
     * "AB123"; with only one present it shows that one, and with neither it shows the placeholder.
     */
    private void setFormattedTextOrPlaceholder(TextView textView, String fieldName1, String fieldName2, String placeholder) {
        if (!TextUtils.isEmpty(fieldName1) && !TextUtils.isEmpty(fieldName2)) {
            textView.setText(String.format("%1$s%2$s", fieldName1, fieldName2));
        } else if (TextUtils.isEmpty(fieldName1) && TextUtils.isEmpty(fieldName2)) {
            textView.setText(placeholder);
        } else if (TextUtils.isEmpty(fieldName1)) {
            textView.setText(fieldName2);
        } else {
            textView.setText(fieldName1);
        }
    }

    private void setTextOrPlaceholder(TextView textView, String fieldName, String placeholder) {
        textView.setText(TextUtils.isEmpty(fieldName) ? placeholder : fieldName);
    }

    private void setupView() {
        // Inflates into this FrameLayout, so the findViewById calls below search the inflated
        // layout.
        View.inflate(getContext(), R.layout.trip_boardingpass_view, this);
        airlineName = (TextView) findViewById(R.id.airlineName);
        flightNumber = (TextView) findViewById(R.id.flightNumber);
        departureTime = (TextView) findViewById(R.id.departureTime);
        departureGate = (TextView) findViewById(R.id.departureGate);
        departureTerminal = (TextView) findViewById(R.id.departureTerminal);
        departureCityName = (TextView) findViewById(R.id.departureCityName);
        departureAirportCode = (TextView) findViewById(R.id.departureAirportCode);
        arrivalCityName = (TextView) findViewById(R.id.arrivalCityName);
        arrivalAirportCode = (TextView) findViewById(R.id.arrivalAirportCode);
        passengerName = (TextView) findViewById(R.id.passengerName);
        seatNumber = (TextView) findViewById(R.id.seatNumber);
        cabinClass = (TextView) findViewById(R.id.cabinClass);
        qrCode = (ImageView) findViewById(R.id.boardingPassQrCode);
        tsaApprovedSign = (TextView) findViewById(R.id.tsaApprovedSign);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the background decode on detach, so its subscriber no longer sets a bitmap on a
        // view that is off screen.
        if (qrCodeLoader != null && !qrCodeLoader.isDisposed()) {
            qrCodeLoader.dispose();
        }
    }

    public void setBoardingPass(BoardingPass boardingPass, String arrivalGate, String arrivalTerminal) {
        // Cancels a decode still running for an earlier pass so its bitmap cannot arrive after,
        // and replace, this one.
        if (qrCodeLoader != null && !qrCodeLoader.isDisposed()) {
            qrCodeLoader.dispose();
        }
        // Decode the Base64 QR code image off the main thread
        qrCodeLoader = Single.just(boardingPass.getImageData())
                .map(imageData -> Base64.decode(imageData, Base64.NO_WRAP))
                .map(bytes -> BitmapFactory.decodeByteArray(bytes, 0, bytes.length))
                .subscribeOn(schedulersProvider.computation())
                .observeOn(schedulersProvider.main())
                .subscribe(bitmap -> qrCode.setImageBitmap(bitmap), RxErrorHandlers.rx3LogExceptions());
        // Only the first segment is shown, so the pass must carry at least one segment or get(0)
        // throws. If the QR decode fails the error is only logged and the ImageView keeps its
        // previous bitmap.
        BoardingPassSegment segment = boardingPass.getSegments().get(0);
        setTextOrPlaceholder(airlineName, segment.getAirlineName(), "");
        setFormattedTextOrPlaceholder(flightNumber, segment.getAirlineCode(), segment.getFlightNumber(), "");
        passengerName.setText(
                ServiceLocator.get(I18NUtils.class).getString(R.string.TRIPS_BOARDING_PASS_PASSENGER_NAME,
                        boardingPass.getFirstName(), boardingPass.getLastName()));
        // Seat and cabin are set as given, with no placeholder for empty values.
        seatNumber.setText(segment.getSeatNumber());
        cabinClass.setText(segment.getCabinClassName());
        setTextOrPlaceholder(departureCityName, segment.getDepartureCityName(), "");
        departureAirportCode.setText(segment.getDepartureAirportCode());
        setTextOrPlaceholder(arrivalCityName, segment.getArrivalCityName(), "");
        arrivalAirportCode.setText(segment.getArrivalAirportCode());
        tsaApprovedSign.setVisibility(segment.isTsaPrecheck() ? VISIBLE : GONE);
        // The arrivalGate and arrivalTerminal arguments are used only when the segment has no
        // flight status; when it has one, its departure terminal and gate win even if empty. An
        // empty result in either is shown as the TRIPS_BOARDING_PASS_UNDEFINED_GATE string.
        String departureTerminalValue = arrivalTerminal;
        String departureGateValue = arrivalGate;
        if (segment.getFlightStatus() != null) {
            departureTerminalValue = segment.getFlightStatus() != null ? segment.getFlightStatus().getDepartureTerminal() : "";
            departureGateValue = segment.getFlightStatus() != null ? segment.getFlightStatus().getDepartureGate() : "";
        }
        departureTerminal.setText(
                TextUtils.isEmpty(departureTerminalValue) ? getResources().getString(R.string.TRIPS_BOARDING_PASS_UNDEFINED_GATE)
                        : departureTerminalValue);
        departureGate.setText(
                TextUtils.isEmpty(departureGateValue) ? getResources().getString(R.string.TRIPS_BOARDING_PASS_UNDEFINED_GATE)
                        : departureGateValue);
        // The departure time text comes from the shared TripDetailsFormatter applied to the
        // segment's departure timestamp.
        departureTime.setText(formatter.formatEventTime(segment.getDepartureTimestamp()));
    }
}
