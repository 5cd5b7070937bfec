/*
 * Base fragment for the directory's lists. It finds the loading, failure, empty-result and list
 * views, and sets up the list with a linear layout, section headers and system-bar margins. It
 * then switches which view shows based on the subclass's load state and filtered items. Subclasses
 * supply those two values and must attach an adapter implementing
 * SectionHeaderItemDecoration.SectionHeaderAdapter after calling super.onViewCreated.
 */
package com.pelratra.android.directory;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewExtensionsKt;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.directory.model.LoadState;

import java.util.List;

import androidx.core.graphics.Insets;

public abstract class DirectoryListFragment extends BaseFragment {

    private View loading;
    private View failure;
    private TextView allFiltered;
    protected RecyclerView recycler;

    protected DirectoryActivity getDirectoryActivity() {
        return ContextUtils.castContextTo(getActivity(), DirectoryActivity.class);
    }

    private void loadAirlinesAndAirports() {
        DirectoryServiceActivity directoryActivity = getDirectoryActivity();
        if (directoryActivity != null) {
            directoryActivity.loadAirlinesAndAirports();
        }
    }

    protected abstract List<?> getFilteredItems();

    protected abstract LoadState getItemsLoadState();

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loading = findViewById(AppResources.IdResources.loading);
        failure = findViewById(AppResources.IdResources.failure);
        // Tapping the failure view asks the activity to start loading both airlines and airports
        // again; nothing happens when the activity lookup gives null.
        failure.setOnClickListener(clickedView -> loadAirlinesAndAirports());
        TextViewExtensionsKt.applyUnderlineSpan(failure.findViewById(AppResources.IdResources.subtitle));

        allFiltered = view.findViewById(AppResources.IdResources.allFiltered);
        recycler = findViewById(AppResources.IdResources.list);
        recycler.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recycler.addItemDecoration(new SectionHeaderItemDecoration(view.getContext()));
        setInsets();
    }

    private void setInsets() {
        // Applies the system bar insets as left, bottom and right margins on the list, leaves the
        // top margin as it was, and reports the insets as consumed.
        ViewCompat.setOnApplyWindowInsetsListener(recycler, (v, insets) -> {
            Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            mlp.leftMargin = systemInsets.left;
            mlp.bottomMargin = systemInsets.bottom;
            mlp.rightMargin = systemInsets.right;
            v.setLayoutParams(mlp);
            return WindowInsetsCompat.CONSUMED;
        });

    }

    /**
     * Must run after onViewCreated, as the four views are null before it.
     */
    protected final void updateViewVisibilities() {
        final LoadState loadState = getItemsLoadState();
        // True when there are no filtered items to show.
        final boolean hasFilteredAirlines = getFilteredItems().isEmpty();
        // At most one of the four views is visible: REQUESTED shows loading, FAILED shows failure,
        // and RECEIVED shows the list or, with zero items, the all-filtered message. Any other
        // state, such as NOT_YET_REQUESTED, hides all four.
        loading.setVisibility(loadState == LoadState.REQUESTED ? View.VISIBLE : View.GONE);
        failure.setVisibility(loadState == LoadState.FAILED ? View.VISIBLE : View.GONE);
        allFiltered.setVisibility(loadState == LoadState.RECEIVED && hasFilteredAirlines ? View.VISIBLE : View.GONE);
        recycler.setVisibility(loadState == LoadState.RECEIVED && !hasFilteredAirlines ? View.VISIBLE : View.GONE);
    }

}
