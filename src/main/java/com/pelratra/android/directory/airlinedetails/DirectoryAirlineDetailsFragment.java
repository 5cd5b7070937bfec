/*
 * Renders the selected airline's card and its fee category cards from a directory state. It also
 * shows a note when no fees are found, or a disclosure link when they are. onAirlinesUpdated finds
 * the fee overview whose airline code matches the selected airline, then gives each fee category
 * card its list, and each card hides itself when its list is null or empty. The view fields are
 * bound in onCreateView, so onAirlinesUpdated needs the view to have been created first.
 */
package com.pelratra.android.directory.airlinedetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.directory.model.DirectoryAirline;
import com.pelratra.android.directory.model.DirectoryAirlineFeeOverview;
import com.pelratra.android.directory.model.DirectoryState;
import com.pelratra.android.directory.model.LoadState;

public class DirectoryAirlineDetailsFragment extends BaseFragment {

    private DirectoryAirlineCardView airlineCard;
    private DirectoryAirlineFeesCardView baggageCard;
    private DirectoryAirlineFeesCardView mealsCard;
    private DirectoryAirlineFeesCardView minorsCard;
    private DirectoryAirlineFeesCardView petsCard;
    private DirectoryAirlineFeesCardView seatingCard;
    private TextView noFees;
    private TextView feeDisclosure;

    public void onAirlinesUpdated(DirectoryState state) {
        // A null state behaves the same as having no airline selected.
        DirectoryAirline airline = state == null ? null : state.getSelectedAirline();
        DirectoryAirlineFeeOverview feeOverview = null;
        if (state != null && !state.getAirlineFeeOverviews().isEmpty() && airline != null) {
            // The first overview with a matching airline code wins, and later duplicates are
            // ignored. If none matches, feeOverview stays null.
            for (DirectoryAirlineFeeOverview overview : state.getAirlineFeeOverviews()) {
                if (airline.getAirlineCode().equals(overview.getAirlineCode())) {
                    feeOverview = overview;
                    break;
                }
            }
        }

        // Both flags need a selected airline and a RECEIVED load state, and they differ only in
        // whether an overview matched, so at most one is shown. Example: an airline is selected,
        // the state is RECEIVED and no overview matched, which gives showNoFees true and
        // showFeeDisclosure false.
        boolean isLoaded = state != null && state.getLoadState() == LoadState.RECEIVED;
        boolean showNoFees = airline != null && isLoaded && feeOverview == null;
        boolean showFeeDisclosure = airline != null && isLoaded && feeOverview != null;

        airlineCard.setAirline(airline);
        // feeOverview may still be null here; each static getter takes it as an argument.
        baggageCard.setFees(DirectoryAirlineFeeOverview.getBaggageFees(feeOverview));
        mealsCard.setFees(DirectoryAirlineFeeOverview.getMealsFees(feeOverview));
        minorsCard.setFees(DirectoryAirlineFeeOverview.getMinorsFees(feeOverview));
        petsCard.setFees(DirectoryAirlineFeeOverview.getPetsFees(feeOverview));
        seatingCard.setFees(DirectoryAirlineFeeOverview.getSeatingFees(feeOverview));

        noFees.setVisibility(showNoFees ? View.VISIBLE : View.GONE);
        feeDisclosure.setVisibility(showFeeDisclosure ? View.VISIBLE : View.GONE);
        // The listener is set again on every update and opens the fee disclaimer dialog through
        // the fragment manager.
        feeDisclosure.setOnClickListener(v -> {
            DirectoryAirlineFeesDisclaimerDialog.showWith(getFragmentManager());
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutIds.directory_airlinedetails_fragment, container, false);
        airlineCard = (DirectoryAirlineCardView) view.findViewById(AppResources.ViewIds.airlineCard);
        baggageCard = (DirectoryAirlineFeesCardView) view.findViewById(AppResources.ViewIds.baggageCard);
        mealsCard = (DirectoryAirlineFeesCardView) view.findViewById(AppResources.ViewIds.mealsCard);
        minorsCard = (DirectoryAirlineFeesCardView) view.findViewById(AppResources.ViewIds.minorsCard);
        petsCard = (DirectoryAirlineFeesCardView) view.findViewById(AppResources.ViewIds.petsCard);
        seatingCard = (DirectoryAirlineFeesCardView) view.findViewById(AppResources.ViewIds.seatingCard);
        noFees = (TextView) view.findViewById(AppResources.ViewIds.noFees);
        feeDisclosure = (TextView) view.findViewById(AppResources.ViewIds.feeDisclosure);
        return view;
    }

}
