/*
 * Shows a static teaser row for private car deals, and tapping it starts the login challenge for
 * that deal type from the hosting activity.
 */
package com.pelratra.android.elvavo.results.list.car;

import android.view.View;

import com.pelratra.android.appbase.LoginChallengeLauncher;
import com.pelratra.android.appbase.LoginChallengeType;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder;
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker;

import locator.ServiceLocator;

public class PrivateDealsViewHolder extends ItemViewHolder<CarPrivateDealsTeaser> {

    public PrivateDealsViewHolder(View view) {
        super(view);
        view.setOnClickListener(v -> onPrivateDealsLoginClick());
    }

    private void onPrivateDealsLoginClick() {
        // The context is cast to BaseActivity, so the row must be inflated within such an activity
        // or the click throws ClassCastException.
        BaseActivity baseActivity = (BaseActivity) itemView.getContext();
        LoginChallengeLauncher loginChallengeLauncher = ServiceLocator.get(LoginChallengeLauncher.class);
        loginChallengeLauncher.launchLoginChallenge(baseActivity, LoginChallengeType.CAR_PRIVATE_DEALS, LannenexLoginPayloadEventInvoker.PRIVATE_DEALS, null, null);
    }

    @Override
    protected void bind(CarPrivateDealsTeaser car) {
        // no-op
    }
}
