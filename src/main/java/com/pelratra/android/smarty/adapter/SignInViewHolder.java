/*
 * A fixed sign-in row with no per-item binding, so all wiring and styling happens once in the
 * constructor. The text and the button share one listener. It records a tracking call and then
 * dispatches a log-in challenge action tagged with the SMARTY invoker.
 */
package com.pelratra.android.smarty.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.R;
import com.pelratra.android.appbase.LoginChallengeType;
import com.pelratra.android.common.LoginChallengeAction;
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker;
import com.pelratra.android.frontdoor.searchforms.SearchFormStylesKt;

import action.ActionDispatcher;
import analytics.SmartyTracker;

public class SignInViewHolder extends RecyclerView.ViewHolder {

    public SignInViewHolder(View itemView, ActionDispatcher actionDispatcher) {
        super(itemView);

        // A single listener is attached to both views, so tapping the text or the button behaves
        // identically.
        View.OnClickListener clickListener = v -> {
            SmartyTracker.onSignInClick();
            actionDispatcher.dispatch(new LoginChallengeAction(LoginChallengeType.LOG_IN, LannenexLoginPayloadEventInvoker.SMARTY));
        };

        final TextView signInText = itemView.findViewById(R.id.smarty_sign_in_text);
        signInText.setOnClickListener(clickListener);
        final View signInButton = itemView.findViewById(R.id.smarty_sign_in_button);
        signInButton.setOnClickListener(clickListener);

        SearchFormStylesKt.decorateSmartyTextView(signInText);
        SearchFormStylesKt.decorateSmartyButton(signInButton);
    }

}
