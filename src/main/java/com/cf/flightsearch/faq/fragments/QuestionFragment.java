/*
 * Lists FAQ questions: on each view creation it reads a JSON asset whose name comes from a string
 * resource and parses it with Gson into FaqEntry records. It then binds them to a vertical
 * RecyclerView with dividers through a FaqAdapter. Taps on questions go to a QuestionClickListener
 * built with this fragment.
 */
package com.cf.flightsearch.faq.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cf.flightsearch.R;
import com.cf.flightsearch.faq.adapters.FaqAdapter;
import com.cf.flightsearch.faq.decorations.DividerItemDecoration;
import com.cf.flightsearch.faq.models.FaqEntry;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;

public class QuestionFragment extends Fragment {

    private FaqEntry[] faqItems;
    private RecyclerView questionList;
    private FaqAdapter adapter;
   
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_faq_question, container, false);

        Gson gson = new GsonBuilder().create();
        // If loadFaqJson returned null, Gson yields null here, and populateList then leaves the
        // list without an adapter.
        faqItems = gson.fromJson(this.loadFaqJson(), FaqEntry[].class);
        
        questionList = (RecyclerView)rootView.findViewById(R.id.fags_list);
        questionList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        questionList.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        populateList();
        return rootView;
    }

    private void populateList()
    {
        // Skips binding when the asset read or parse produced nothing, so the list just stays
        // empty.
        if(faqItems != null && questionList != null) {
            adapter = new FaqAdapter(faqItems);
            questionList.setAdapter(adapter);
            adapter.setOnQuestionClickListener(new QuestionClickListener(this));
            questionList.setAdapter(adapter);
        }
    }

    /**
     * Reads the asset into one buffer sized by available() and decodes it as UTF-8; any
     * IOException is printed and turned into a null result.
     */
    public String loadFaqJson() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open(getString(R.string.faq_json_file));

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

}
