/*
 * Wires the clear-history button. A tap dispatches a dialog action, and the clear event is
 * dispatched only from the callback handed to that action.
 */
package com.pelratra.android.smarty.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.smarty.ClearSearchHistoriesDialogAction;

import action.ActionDispatcher;
import kotlin.Unit;

public class ClearHistoryViewHolder extends RecyclerView.ViewHolder {

    public ClearHistoryViewHolder(View view, ActionDispatcher actionDispatcher, EventDispatcher eventDispatcher) {
        super(view);
        view.findViewById(AppResources.ViewIds.clear).setOnClickListener(v -> {
            // The callback is a Kotlin function type, so it must return Unit.INSTANCE.
            ClearSearchHistoriesDialogAction action = new ClearSearchHistoriesDialogAction(() -> {
                eventDispatcher.dispatch(SmartyClearSearchHistoryEvent.INSTANCE);
                return Unit.INSTANCE;
            });
            actionDispatcher.dispatch(action);
        });
    }
}
