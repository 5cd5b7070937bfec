/*
 * Inflates an inline search form into the host activity's ViewStub and animates it as an overlay
 * that slides down from above the toolbar area while a backdrop fades in. A toolbar click opens
 * it; the close button, an overlay click or a back press close it, and each logs through the host,
 * which the constructor casts to InlineFormHost2. The parent is hidden and the reset callback runs
 * only when the overlay fade-out ends. The expanded flag is saved from the parent's visibility and
 * applied again in restoreAnyExpandedState after the form's first layout, because the hidden
 * offset needs the form's height.
 */
package com.pelratra.android.elvavo.params.inline;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.view.OnLayoutCallback;

import app.functions.VoidAction;

public class InlineSearchViewDelegate<T extends View> {

    private static final String KEY_EXPANDED = "InlineSearchViewDelegate.KEY_EXPANDED";

    /**
     * Attached only to the overlay fade in animateOverlayClosed; animateOverlayOpen puts a null
     * listener on the overlay animator again, so later fades do not hide the parent.
     */
    private final Animator.AnimatorListener hideParentListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            inlineFormParent.setVisibility(View.GONE);
            resetParamsFromStore.call();
        }
    };

    /**
     * Stays 0 until the first layout callback, so until then the closed offset covers only the
     * close layout height.
     */
    private int inlineFormHeight;
    private final View inlineFormParent;
    private final View inlineFormScrollView;
    private final T inlineForm;
    private final Toolbar toolbar;
    private final View overlay;
    private VoidAction resetParamsFromStore;
    private int closeLayoutHeight;

    InlineSearchViewDelegate(FragmentActivity host, @LayoutRes int layoutId, VoidAction resetParamsFromStore) {
        toolbar = host.findViewById(AppResources.ViewIds.toolbar);
        toolbar.setOnClickListener(v -> animateOverlayOpen((InlineFormHost2) host));

        final ViewStub inlineFormStub = host.findViewById(AppResources.ViewIds.inline_search_form_view_stub);
        inlineFormStub.setLayoutResource(layoutId);
        inlineFormParent = inlineFormStub.inflate();
        inlineFormScrollView = inlineFormParent.findViewById(AppResources.ViewIds.inline_form_scroll_view);
        inlineForm = inlineFormParent.findViewById(AppResources.ViewIds.inline_search_form_contents);
        View close = inlineFormParent.findViewById(AppResources.ViewIds.close);
        overlay = inlineFormParent.findViewById(AppResources.ViewIds.inline_search_form_overlay);

        // This prevents the click on the form itself from bubbling up to the overlay
        inlineForm.setOnClickListener(v -> { /* noop */ });
        close.setOnClickListener(v -> animateOverlayClosed((InlineFormHost2) host));
        overlay.setOnClickListener(v -> animateOverlayClosed((InlineFormHost2) host));
        this.resetParamsFromStore = resetParamsFromStore;

        closeLayoutHeight = host.getResources().getDimensionPixelSize(AppResources.DimenResources.inlinesearch_inline_close_layout_height);
    }

    private void setInitialState(boolean expanded) {
        if (expanded) {
            inlineFormParent.setVisibility(View.VISIBLE);
            inlineFormScrollView.setTranslationY(0);
            overlay.setAlpha(1);
        }
        else {
            inlineFormParent.setVisibility(View.GONE);
            // E.g. a 48 px close layout and a 600 px form give a translation of -648, which puts
            // the whole form above its resting place.
            inlineFormScrollView.setTranslationY(-1 * (closeLayoutHeight + inlineFormHeight));
            overlay.setAlpha(0);
        }
    }

    public void animateOverlayClosed(InlineFormHost2 host) {
        host.logFormClosing();

        // The slide has no listener, so hiding and resetting depend only on the overlay fade
        // ending.
        inlineFormScrollView.animate()
                 .setListener(null)
                .translationY(-1 * (closeLayoutHeight + inlineFormHeight))
                .start();
        overlay.animate()
         .setListener(hideParentListener)
         .alpha(0)
         .start();
    }

    public void animateOverlayOpen(InlineFormHost2 host) {
        host.logFormOpening();

        // The parent is made visible before the animations start so that the slide and the fade
        // can be seen.
        inlineFormParent.setVisibility(View.VISIBLE);
        inlineFormScrollView.animate().setListener(null).translationY(0).start();
        overlay.animate().setListener(null).alpha(1).start();
    }

    public T getInlineForm() {
        return inlineForm;
    }

    public boolean onBackPressed(InlineFormHost2 host) {
        // Parent visibility is what counts as expanded; while collapsed the host handles back.
        if (inlineFormParent.getVisibility() != View.VISIBLE) {
            return false;
        }
        animateOverlayClosed(host);
        return true;
    }

    public void restoreAnyExpandedState(Bundle savedInstanceState) {
        // A null bundle or a missing flag means the form starts collapsed.
        final boolean expanded = savedInstanceState != null && savedInstanceState.getBoolean(KEY_EXPANDED);
        inlineForm.getViewTreeObserver().addOnGlobalLayoutListener(new OnLayoutCallback<View>(inlineForm) {
            @Override
            protected void onLayout() {
                // The height is read in the layout callback because a view reports 0 before it is
                // laid out.
                inlineFormHeight = listenedView.getHeight();
                setInitialState(expanded);
            }
        });
    }

    public void setEnabled(boolean enabled) {
        if (toolbar != null) {
            toolbar.setEnabled(enabled);
        }
    }

    public void writeParentVisibility(Bundle outState) {
        // During a close animation the parent stays VISIBLE until the fade ends, so saving state
        // at that moment records the form as expanded.
        outState.putBoolean(KEY_EXPANDED, inlineFormParent.getVisibility() == View.VISIBLE);
    }
}
