/*
 * Shows the answer to one FAQ entry. start() packs the entry into the intent, and onCreate()
 * unpacks it before initViews() uses it. initViews() sets the title from the entry and gives the
 * entry to the answer fragment, which the layout declares.
 */
package com.cf.flightsearch.faq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cf.flightsearch.R;
import com.cf.flightsearch.activities.BaseActivity;
import com.cf.flightsearch.faq.fragments.AnswerFragment;
import com.cf.flightsearch.faq.models.FAQData;

public class AnswerActivity extends BaseActivity {
    private AnswerFragment answerFragment;
    private FAQData faqData;

    public static void start(Activity activity, FAQData data) {
        // The entry goes into an inner bundle under "FAQ_DATA", and that bundle under "FAQ";
        // onCreate reads it back with the same two keys.
        Intent intent = new Intent(activity, AnswerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("FAQ_DATA", data);
        intent.putExtra("FAQ", bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_answer);

        // An intent without the "FAQ" bundle would fail here, so this activity is meant to be
        // opened through start().
        faqData = getIntent().getBundleExtra("FAQ").getParcelable("FAQ_DATA");
        initViews();
    }

    @Override
    protected void initViews() {
        // The title is set before initToolbar, presumably so the toolbar shows it.
        setTitle(faqData.title);
        initToolbar();

        // The fragment comes from the layout inflated by setContentView, so initViews has to run
        // after it.
        answerFragment = (AnswerFragment) getSupportFragmentManager().findFragmentById(R.id.answer_fragment);
        answerFragment.showFaq(faqData);
    }

    @Override
    protected void applyExtras() {

    }
}
