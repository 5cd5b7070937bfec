/*
 * Shows the FAQ question list and opens the answer screen when a ShowAnswerUiEvent is posted on
 * the event bus. It is subscribed only between onResume and onPause, so events posted while it is
 * paused do not start an answer.
 */
package com.cf.flightsearch.faq;

import android.os.Bundle;

import com.cf.flightsearch.R;
import com.cf.flightsearch.activities.BaseActivity;
import com.cf.flightsearch.bus.EventBus;
import com.cf.flightsearch.faq.events.ShowAnswerUiEvent;
import com.squareup.otto.Subscribe;

public class QuestionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_question);

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Matched by the unregister in onPause; otherwise this activity would stay registered with
        // the bus after it is paused.
        EventBus.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        EventBus.getInstance().unregister(this);
        super.onPause();
    }

    @Override
    protected void initViews() {
        initToolbar();
    }

    @Override
    protected void applyExtras() {

    }

    @Subscribe
    public void onUiEventShowAnswer(ShowAnswerUiEvent event) {
        // Each event starts a new AnswerActivity, so two events in a row open two screens.
        AnswerActivity.start(this, event.getFaqData());
    }
}
