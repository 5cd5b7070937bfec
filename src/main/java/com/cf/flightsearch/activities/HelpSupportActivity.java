/*
 * Toolbar screen titled for help and support, whose only content is a help fragment placed in the
 * content frame.
 */
package com.cf.flightsearch.activities;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.cf.flightsearch.R;
import com.cf.flightsearch.fragments.HelpSupportFragment;

public class HelpSupportActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTitle();

        // Added only on first creation, because on restore the fragment manager recreates the
        // fragment and a second one would stack.
        if (savedInstanceState == null) {
            final FragmentTransaction transaction = getFragmentManager().beginTransaction();
            final Fragment fragment = new HelpSupportFragment();
            transaction.replace(R.id.contentFrame, fragment).commit();
        }
    }

    @Override
    protected void setupTitle() {
        setToolbarTitle(R.string.title_help_support);
    }

    /**
     * Left empty because the fragment supplies the screen's content.
     */
    @Override
    protected void setupContent() {

    }
}
