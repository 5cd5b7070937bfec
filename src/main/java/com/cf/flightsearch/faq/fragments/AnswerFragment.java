/*
 * Displays a single FAQ entry: onCreateView inflates the answer layout and keeps its question and
 * answer text views, which showFaq later fills.
 */
package com.cf.flightsearch.faq.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.cf.flightsearch.faq.models.FAQData;

public class AnswerFragment extends Fragment {

    private TextView questionView;
    private TextView answerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_faq_answer, container, false);

        questionView = (TextView)rootView.findViewById(R.id.question);
        answerView = (TextView)rootView.findViewById(R.id.answer);

        return rootView;
    }

    /**
     * Works only after onCreateView has run, because both view fields are null until then; faqData
     * must be non-null since its fields are read directly.
     */
    public void showFaq(FAQData faqData)
    {
        questionView.setText(faqData.question);
        answerView.setText(faqData.answer);
    }
}
