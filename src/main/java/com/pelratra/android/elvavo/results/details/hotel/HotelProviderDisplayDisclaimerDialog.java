/*
 * Shows a confirmation dialog before the user is sent on to a hotel provider. It lists the
 * provider's main room name, breakfast and cancellation terms. The static show method packs the
 * provider and a tab string into the fragment arguments and adds the fragment. onCreateDialog then
 * inflates the layout, fills it through setupDialogContents and builds an alert with Go and Close
 * buttons. Go reads the same arguments again and hands them to the hosting
 * HotelResultDetailsActivity.
 */
package com.pelratra.android.elvavo.results.details.hotel;

import static locator.ServiceLocator.get;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.data.legal.LegalSettings;
import com.pelratra.android.common.uicomponents.BrandAwareAlertDialog;
import com.pelratra.android.search.hotels.model.HotelProvider;
import com.pelratra.android.search.hotels.model.HotelRoomRate;
import com.pelratra.android.search.hotels.model.HotelRoomTypeData;

public class HotelProviderDisplayDisclaimerDialog extends DialogFragment {

    /**
     * Fragment tag used when show adds the dialog; it is used as it stands.
     */
    private static final String TAG = "CurrenciesDialog.TAG";

    /**
     * Argument keys; show writes them and onCreateDialog and onGoButtonClicked read them back.
     */
    private static final String ARG_PROVIDER = "HotelProviderDisplayDisclaimerDialog.provider";
    private static final String ARG_WHICH_TAB = "HotelProviderDisplayDisclaimerDialog.whichTab";

    /**
     * Adds the dialog with a plain commit, not commitAllowingStateLoss, so the call is made while
     * the fragment manager's state is not yet saved.
     */
    public static void show(FragmentManager fragmentManager, HotelProvider provider, String whichTab) {
        Fragment detailsDialog = new HotelProviderDisplayDisclaimerDialog();

        Bundle args = new Bundle();
        args.putParcelable(ARG_PROVIDER, provider);
        args.putString(ARG_WHICH_TAB, whichTab);
        detailsDialog.setArguments(args);

        fragmentManager.beginTransaction()
                .add(detailsDialog, TAG)
                .commit();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent because the view is handed to the alert builder, which attaches
        // it.
        final ViewGroup content = (ViewGroup) layoutInflater.inflate(AppResources.LayoutIds.elvavo_details_providers_v2_hotel_provider_disclaimer, null);

        // onCreateDialog relies on the arguments that show stores, since provider.getName() is
        // called below without a null check.
        final HotelProvider provider = getArguments().getParcelable(ARG_PROVIDER);
        setupDialogContents(content, provider);

        AlertDialog.Builder builder = new BrandAwareAlertDialog.BrandAwareAlertDialogBuilder(getContext(), getTheme());
        builder.setView(content);
        // The Go label is a formatted string that takes the provider name as its argument.
        builder.setPositiveButton(getString(AppResources.StringResources.HOTEL_RESULT_DETAIL_PRICE_DISCLAIMER_GO_BUTTON, provider.getName()), (dialogInterface, i) -> onGoButtonClicked());
        // Close only dismisses; state loss is allowed so a dismiss after the state is saved does
        // not throw.
        builder.setNegativeButton(AppResources.StringResources.CLOSE, (dialogInterface, i) -> dismissAllowingStateLoss());

        return builder.create();
    }

    private void onGoButtonClicked() {
        Bundle arguments = getArguments();
        HotelProvider provider = arguments.getParcelable(ARG_PROVIDER);
        String whichTab = arguments.getString(ARG_WHICH_TAB);

        FragmentActivity activity = getActivity();
        // If the provider or tab is missing, or the host is another activity, Go does nothing and
        // the dialog stays open.
        if (provider == null || whichTab == null || !(activity instanceof HotelResultDetailsActivity)) {
            return;
        }

        HotelResultDetailsActivity hotelResultDetailsActivity = (HotelResultDetailsActivity) activity;
        hotelResultDetailsActivity.onProviderClick(provider, whichTab);
        // Dismisses only after the activity has handled the click.
        dismissAllowingStateLoss();
    }

    private void setupDialogContents(ViewGroup content, HotelProvider provider) {
        final TextView roomNameText = content.findViewById(AppResources.ViewIds.roomName);
        final TextView breakfastText = content.findViewById(AppResources.ViewIds.breakfast);
        final TextView legalText = content.findViewById(AppResources.ViewIds.legal);

        // These defaults stay in place when there is no main rate or no room type data: a default
        // name, no breakfast and no free cancellation.
        CharSequence roomName = getText(AppResources.StringResources.HOTEL_RESULT_DETAIL_PRICE_DISCLAIMER_DEFAULT_ROOM_NAME);
        int breakfastInfo = AppResources.StringResources.HOTEL_RESULT_DETAIL_PRICE_DISCLAIMER_NO_BREAKFAST;
        int legalTextResId = AppResources.StringResources.HOTEL_RESULT_DETAIL_PRICE_DISCLAIMER_NO_FREE_CANCEL;

        HotelRoomRate mainRoomRate = provider.getMainRoomRate();
        if (mainRoomRate != null && mainRoomRate.getRoomTypeData() != null) {
            HotelRoomTypeData roomTypeData = mainRoomRate.getRoomTypeData();

            // A null or empty room name keeps the default. For example, "" leaves the default
            // text, while "Double" replaces it.
            if (roomTypeData.getRoomName() != null && !roomTypeData.getRoomName().isEmpty()) {
                roomName = roomTypeData.getRoomName();
            }

            // For free cancellation, LegalSettings picks the wording: the flexible label if it is
            // required, otherwise the free-cancel label.
            if (roomTypeData.isFreeCancellation()) {
                final boolean isFlexibleCancellationLabelRequired = get(LegalSettings.class).isFlexibleCancellationLabelRequired();
                legalTextResId = isFlexibleCancellationLabelRequired ?
                        AppResources.StringResources.HOTEL_RESULT_DETAIL_PRICE_DISCLAIMER_FLEX_CANCEL :
                        AppResources.StringResources.HOTEL_RESULT_DETAIL_PRICE_DISCLAIMER_FREE_CANCEL;
            }

            if (roomTypeData.isFreeBreakfast()) {
                breakfastInfo = AppResources.StringResources.HOTEL_RESULT_DETAIL_PRICE_DISCLAIMER_BREAKFAST;
            }
        }

        roomNameText.setText(roomName);
        breakfastText.setText(breakfastInfo);
        legalText.setText(legalTextResId);
    }
}
