/*
 * Shows every Timeframe value as a single-choice list, with the currently chosen one already
 * checked, and reports the user's pick to the fragment that opened it. showDialog packs the
 * checked value's ordinal into the arguments and sets the target fragment. onCreateDialog reads
 * that ordinal as the starting list index. A click turns the row index back into a Timeframe,
 * which only works because the adapter lists the values in ordinal order. Dismissal is then queued
 * on the host activity.
 */
package com.pelratra.android.newflighttracker.route;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.view.BaseActivity;

/**
 * Dialog listing all possible Flight Tracker timeframes for selection.
 */
public class ChooseTimeframeDialog extends DialogFragment {

    /**
     * Only a target fragment that implements this interface receives the selection. Any other
     * target gets nothing, but the dialog still closes.
     */
    public interface OnTimeframeSelectedListener {
        void onTimeframeSelected(Timeframe timeframe);
    }

    /**
     * Rows follow Timeframe.values() order, so a row's position equals that value's ordinal.
     * handleSelection and the starting index both rely on this.
     */
    private static class TimeframeAdapter extends BaseAdapter {

        @Override
        public Timeframe getItem(int position) {
            return Timeframe.values()[position];
        }

        @Override
        public int getCount() {
            return Timeframe.values().length;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Context context = parent.getContext();
            final View coordView;
            // Recycled rows are reused, so the subtitle visibility below must be set on every
            // call, not only when shown.
            if (convertView == null) {
                coordView = LayoutInflater.from(context)
                        .inflate(AppResources.LayoutIds.flighttracker_searchbyroute_timeframe_item, parent, false);
            } else {
                coordView = convertView;
            }

            Timeframe timeframe = getItem(position);

            TextView titleTextView = coordView.findViewById(AppResources.ViewIds.title);
            titleTextView.setText(timeframe.getLabelId());

            // every timeframe except ANYTIME has a subtitle
            TextView subtitleTextView = coordView.findViewById(AppResources.ViewIds.subtitle);
            if (timeframe != Timeframe.ANYTIME) {
                subtitleTextView.setText(timeframe.getSubtitle(context));
                subtitleTextView.setVisibility(View.VISIBLE);
            } else {
                subtitleTextView.setVisibility(View.GONE);
            }

            return coordView;
        }
    }

    private static final String TAG = "ChooseTimeframeDialog.TAG";

    private static final String KEY_CHECKED_ORDINAL = "ChooseTimeframeDialog.KEY_CHECKED_ORDINAL";

    /**
     * Must be used to open the dialog, since onCreateDialog reads the checked ordinal from the
     * arguments it sets. A null timeframe fails early here.
     */
    public static void showDialog(Fragment target, Timeframe checkedTimeframe) {
        if (checkedTimeframe == null) {
            throw new NullPointerException("timeframe must not be null");
        }

        Bundle args = new Bundle();
        args.putInt(KEY_CHECKED_ORDINAL, checkedTimeframe.ordinal());

        ChooseTimeframeDialog dialog = new ChooseTimeframeDialog();
        dialog.setArguments(args);
        dialog.setTargetFragment(target, -1);
        dialog.show(target.getFragmentManager(), TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ListAdapter listAdapter = new TimeframeAdapter();

        // For example, a checked value with ordinal 2 makes the third row start checked.
        int startingIndex = getArguments().getInt(KEY_CHECKED_ORDINAL);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(
                listAdapter, startingIndex, (dialog, which) -> handleSelection(which));

        return builder.create();
    }

    /**
     * The which index is a row position, mapped straight back to a value through
     * Timeframe.values().
     */
    private void handleSelection(int which) {
        if (getTargetFragment() instanceof OnTimeframeSelectedListener) {
            ((OnTimeframeSelectedListener) getTargetFragment())
                    .onTimeframeSelected(Timeframe.values()[which]);
        }

        // Closing is queued through addPendingAction, and the cast requires the host activity to
        // be a BaseActivity.
        if (getActivity() != null) {
            ((BaseActivity)getActivity()).addPendingAction(this::dismiss);
        }
    }
}
