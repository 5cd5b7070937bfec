/*
 * Renders a collapsible form section with a title, a summary line and a completion indicator,
 * driven by a SectionSummaryViewModel rather than by setting the views directly. The public
 * setters only push changes into the view model, and its state stream calls updateUi, which
 * recolors the title, swaps the check or chevron icon and fills the two text views. Each
 * constructor builds the view model before inflating, because initFromLayout already calls those
 * setters. Children added after inflation are rerouted into childrenContainer, which autoExpand
 * toggles on click and inline mode forces open, and the view model's data travels through the
 * saved-state Bundle.
 */
package com.pelratra.android.whisky.common.widget;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.ResourceIds;
import com.pelratra.android.core.util.ErrorHandlers;
import com.pelratra.android.core.util.ImageDrawableUtils;
import com.pelratra.android.core.util.ViewUtils;
import com.pelratra.android.whisky.common.model.widget.SectionSummaryViewModel;

public class WhiskySectionSummary extends FrameLayout {

    protected TextView sectionTitle;
    protected TextView sectionSummary;
    protected ImageView completedIndicator;
    protected ViewGroup childrenContainer;
    protected ViewGroup collapsedLayout;
    /**
     * 0 means unset, and getAccentColor then falls back to the brand color, so a color value of 0
     * can't be chosen here.
     */
    protected int checkmarkColor = 0;
    /**
     * 0 means unset, letting colorBrandedTextView use the accent color instead.
     */
    protected int unfinishedTextColor = 0;
    protected boolean autoExpand;
    protected boolean inline;
    protected SectionSummaryViewModel viewModel;
    protected io.c.b.b_2 viewModelDisposable;

    private static final String SUPER_STATE_KEY = "WhiskySectionSummary.superState";

    public WhiskySectionSummary(Context context) {
        super(context);
        // Must precede init, because initFromLayout calls setSectionTitle and setFinished, which
        // need viewModel to exist.
        initViewModel();
        init(null);
    }

    public WhiskySectionSummary(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewModel();
        init(attrs);
    }

    public WhiskySectionSummary(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViewModel();
        init(attrs);
    }

    protected void initViewModel() {
        // updateUi receives each State; the handle stored in viewModelDisposable is released in
        // onDetachedFromWindow.
        viewModel = new SectionSummaryViewModel();
        // state is produced off the main thread and rendered on the main thread
        viewModelDisposable = viewModel.getState()
                .b(io.c.j.a_2.b())
                .a(io.c.a.b.a_2.a())
                .a(this::updateUi, ErrorHandlers.logExceptions());
    }

    protected void init(AttributeSet attrs) {
        initFromLayout(R.layout.whisky_section_summary, attrs);
    }

    /**
     * Takes the layout id so another layout can reuse the same binding; collapsedLayout may be
     * missing from it, which setInline tolerates. Styleable indices are 0 summary, 1 autoExpand, 2
     * inline and 3 title.
     */
    protected void initFromLayout(int layout, AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(layout, this, true);

        sectionTitle = (TextView) findViewById(R.id.whisky_section_title);
        sectionSummary = (TextView) findViewById(R.id.whisky_section_summary);
        completedIndicator = (ImageView) findViewById(R.id.whisky_completedIndicator);
        childrenContainer = (ViewGroup) findViewById(R.id.whisky_children_container);
        collapsedLayout = (ViewGroup) findViewById(R.id.whisky_collapsed_layout);

        String sectionTitleText = null;
        String sectionSummaryText = null;

        if (attrs != null) {
            TypedArray styleables = getContext().getTheme().obtainStyledAttributes(attrs, ResourceIds.Styleables.WhiskySectionSummary, 0, 0);
            try {
                sectionSummaryText = styleables.getString(0);
                sectionTitleText = styleables.getString(3);
                autoExpand = styleables.getBoolean(1, false);
                inline = styleables.getBoolean(2, false);
            } finally {
                styleables.recycle();
            }

            if (sectionTitleText != null) {
                setSectionTitle(sectionTitleText);
            }
            if (sectionSummaryText != null) {
                setSectionSummary(sectionSummaryText);
            }
        }
        // Always starts UNFINISHED, then applies the flags read above, or false for both when
        // attrs is null.
        setFinished(false);
        setAutoExpand(autoExpand);
        setInline(inline);
    }

    protected void setAutoExpand(boolean autoExpand) {
        this.autoExpand = autoExpand;
        if (autoExpand) {
            // The lambda passes whether the children are visible right now, so each click flips
            // them: VISIBLE becomes GONE, and anything else becomes VISIBLE.
            setOnClickListener(view -> handleExpand(childrenContainer.getVisibility() == VISIBLE));
            setLayoutTransition(new LayoutTransition());
        } else {
            setOnClickListener(null);
        }
    }

    protected void handleExpand(boolean isExpanded) {
        childrenContainer.setVisibility(isExpanded ? GONE : VISIBLE);
    }

    public void setExpanded(boolean expanded) {
        childrenContainer.setVisibility(expanded ? VISIBLE : GONE);
    }

    public void setInline(boolean inline) {
        // collapsedLayout is null when the inflated layout lacks that id, and then inline has no
        // effect.
        if (collapsedLayout != null) {
            if (inline) {
                collapsedLayout.setVisibility(GONE);
                // Inline shows the children with 16dp top and 8dp bottom padding; turning inline
                // off only re-shows collapsedLayout and leaves childrenContainer's visibility and
                // padding as they were.
                childrenContainer.setVisibility(VISIBLE);
                childrenContainer.setPadding(0, (int) ViewUtils.dpToPx(16), 0, (int) ViewUtils.dpToPx(8));
            } else {
                collapsedLayout.setVisibility(VISIBLE);
            }
        }
    }

    protected void updateUi(SectionSummaryViewModel.State state) {
        updateCompletionStateUi(state);
        ViewUtils.setTextOrMakeGone(sectionTitle, state.getTitleText());
        ViewUtils.setTextOrMakeGone(sectionSummary, state.getSummaryText());
    }

    protected void updateCompletionStateUi(SectionSummaryViewModel.State state) {
        // FINISHED shows a check tinted with the accent color and UNFINISHED a gray chevron with a
        // branded title; PARTIALLY_FINISHED only turns the title black and leaves the indicator
        // with its previous icon.
        switch (state.getCompletionState()) {
            case FINISHED:
                sectionTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
                ImageDrawableUtils.setTintedImage(getContext(), getAccentColor(), completedIndicator, R.drawable.ic_check_black_24dp);
                break;
            case PARTIALLY_FINISHED:
                sectionTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
                break;
            case UNFINISHED:
                colorBrandedTextView(sectionTitle);
                ImageDrawableUtils.setTintedImage(getContext(), completedIndicator, R.drawable.ic_chevron_right_black_24dp, R.color.text_darkgray);
                break;
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // During inflation childrenContainer is still null, so the layout's own views attach to
        // this frame; once it is bound, every later child, including XML children declared inside
        // this view, goes into the container.
        if (childrenContainer == null) {
            super.addView(child, index, params);
        } else {
            childrenContainer.addView(child, index, params);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // View model state is read only when the saved state is a Bundle; any other state
        // passes through untouched.
        if (state instanceof Bundle) {
            // Reads the view model before passing the unwrapped super state on, matching the key
            // and Bundle used in onSaveInstanceState.
            viewModel.readFrom((Bundle) state);
            state = ((Bundle) state).getParcelable(SUPER_STATE_KEY);
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        // The view's own state is nested under SUPER_STATE_KEY so viewModel.writeTo can share the
        // same Bundle.
        state.putParcelable(SUPER_STATE_KEY, super.onSaveInstanceState());
        viewModel.writeTo(state);
        return state;
    }

    @Override
    protected void onDetachedFromWindow() {
        viewModelDisposable.dispose();
        super.onDetachedFromWindow();
    }

    public void setSectionTitle(String title) {
        viewModel.updateTitle(title);
    }

    public void setSectionSummary(String summary) {
        viewModel.updateSummary(summary);
    }

    public void setTitleAndSummary(String title, String summary) {
        viewModel.updateTitleAndSummary(title, summary);
    }

    /**
     * Only FINISHED or UNFINISHED; setPartiallyFinished sets the third state.
     */
    public void setFinished(boolean finished) {
        viewModel.updateCompletionState(finished ? SectionSummaryViewModel.State.CompletionState.FINISHED : SectionSummaryViewModel.State.CompletionState.UNFINISHED);
    }

    protected void colorBrandedTextView(TextView textView) {
        // Example: with unfinishedTextColor 0 and checkmarkColor 0 the text gets text_brand; a
        // nonzero unfinishedTextColor takes precedence over both.
        if (unfinishedTextColor != 0) {
            textView.setTextColor(unfinishedTextColor);
        } else {
            textView.setTextColor(getAccentColor());
        }
    }

    public void setPartiallyFinished() {
        viewModel.updateCompletionState(SectionSummaryViewModel.State.CompletionState.PARTIALLY_FINISHED);
    }

    public boolean isFinished() {
        return viewModel.isFinished();
    }

    /**
     * Only stored; it shows up when the view model next emits a state, not immediately.
     */
    public void setCheckmarkColor(int checkmarkColor) {
        this.checkmarkColor = checkmarkColor;
    }

    public void setUnfinishedTextColor(int unfinishedTextColor) {
        this.unfinishedTextColor = unfinishedTextColor;
    }

    protected int getAccentColor() {
        return checkmarkColor == 0 ? ContextCompat.getColor(getContext(), R.color.text_brand) : checkmarkColor;
    }

}
