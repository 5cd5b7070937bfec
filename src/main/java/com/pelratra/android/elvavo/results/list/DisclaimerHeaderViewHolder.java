/*
 * Binds a disclaimer header row. It shows the model's header string with the brand name filled in,
 * and a tap asks the hosting BaseActivity to show a dialog built from the same model.
 */
package com.pelratra.android.elvavo.results.list;

import android.view.View;
import android.widget.TextView;

import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.AppResources.string;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder;
import com.pelratra.android.core.util.ContextUtils;

public class DisclaimerHeaderViewHolder extends ItemViewHolder<DisclaimerHeaderViewModel> {

    private final TextView headerText;

    public DisclaimerHeaderViewHolder(View view) {
        super(view);
        headerText = view.findViewById(ViewIds.header);
    }

    private BaseActivity getActivity() {
        return ContextUtils.castContextTo(itemView.getContext(), BaseActivity.class);
    }

    private void onRankingCriteriaClick(DisclaimerHeaderViewModel rankingCriteria) {
        final BaseActivity activity = getActivity();
        // The dialog is shown through addPendingAction rather than directly, which leaves
        // BaseActivity to decide when the fragment transaction runs.
        activity.addPendingAction(() -> ElvaVoResultDisclaimerDialog.with(rankingCriteria).show(activity.getSupportFragmentManager(), ElvaVoResultDisclaimerDialog.TAG));
    }

    @Override
    public void bind(DisclaimerHeaderViewModel rankingCriteria) {
        // The listener is replaced on every bind, so a recycled row opens the dialog for the model
        // it currently shows.
        itemView.setOnClickListener(v -> onRankingCriteriaClick(rankingCriteria));
        // The header resource takes one format argument, the brand name.
        headerText.setText(itemView.getContext().getString(rankingCriteria.getHeaderResId(), itemView.getContext().getString(string.BRAND_NAME)));
    }
}
