package com.pelratra.android.appbase.ui.toolbardelegate;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewTreeObserver;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelratra.android.appbase.R;

/**
 * Used to control the appearance of collapsing toolbars, which become "pinned" when scrolled all the way to the top.
 * <p>This class provides three customization points for subclasses:
 * <ol>
 *     <li>Class constructors ({@link #CollapsingToolbarDelegate(Activity, int)},
 *     {@link #CollapsingToolbarDelegate(Context, int, int, CollapsingToolbarLayout, AppBarLayout, Toolbar)}.</li>
 *     <li>{@link #expandedColor}.</li>
 *     <li>{@link #createGlobalLayoutListener()}.</li>
 * </ol>
 * <p>This class must be initialized and its state persisted by using the appropriate publicly exposed API methods.
 * Failure to do so will result in a broken implementation.</p>
 */
public abstract class CollapsingToolbarDelegate {

    /**
     * Prefixed with the class name so the key can't collide with other entries in the same saved
     * Bundle.
     */
    private static final String KEY_PREVIOUSLY_EXPANDED = "CollapsingToolbarDelegate.KEY_PREVIOUSLY_EXPANDED";

    /**
     * The pre-defined color to use when the expanded-state animations are facing towards the collapsed state.
     */
    protected final int collapsedColor;

    /**
     * The pre-defined color to use when the expanded-state animations are facing towards the expanded state.
     */
    protected int expandedColor;

    /**
     * The threshold for triggering the scrim animation, which is calculated as a multiple of the toolbar height.
     */
    protected final float scrimTriggerMultiplier;

    /**
     * The amount of time that the scrim fade animation takes to run.
     */
    protected final int scrimFadeDuration;

    /**
     * The amount of time that the text fade animation takes to run.
     */
    protected final int textFadeDuration;

    /**
     * The collapsing toolbar for this screen.
     */
    protected final CollapsingToolbarLayout collapsing;

    /**
     * The app bar for this screen.
     */
    protected final AppBarLayout appbar;

    /**
     * The toolbar this animation is applied to.
     */
    protected final Toolbar toolbar;

    /**
     * <code>true</code> if the app bar was expanded when last checked, <code>false</code> otherwise. Used to pick the
     * title color and to avoid restarting the same transition.
     */
    protected boolean previouslyExpanded;

    /**
     * Constructs a new {@link CollapsingToolbarDelegate} given the activity that holds the necessary views.
     *
     * @param activity The activity that holds the views.
     * @param collapsedColor The color to use when the expanded-state animations are facing towards the collapsed state.
     */
    protected CollapsingToolbarDelegate(Activity activity, @ColorInt int collapsedColor) {
        // R.id.collapsing, R.id.app_bar and R.id.toolbar must already be in the activity's view
        // hierarchy. The default expanded color is transparent.
        this(activity, collapsedColor, ContextCompat.getColor(activity, R.color.transparent), (CollapsingToolbarLayout) activity.findViewById(R.id.collapsing), (AppBarLayout) activity.findViewById(R.id.app_bar), (Toolbar) activity.findViewById(R.id.toolbar));
    }

    /**
     * Constructs a new {@link CollapsingToolbarDelegate} given all of its fields to change the default behaviour if
     * needed.
     *
     * @param context The context to use to obtain resources from.
     * @param collapsedColor The color to use when the expanded-state animations are facing towards the collapsed state.
     * @param expandedColor The color to use when the expanded-state animations are facing towards the expanded state.
     * @param collapsing The instance of the {@link CollapsingToolbarLayout} view to use.
     * @param appbar The instance of the {@link AppBarLayout} view to use.
     * @param toolbar The instance of the {@link Toolbar} view to use.
     */
    protected CollapsingToolbarDelegate(Context context, @ColorInt int collapsedColor, @ColorInt int expandedColor,
                                        CollapsingToolbarLayout collapsing, AppBarLayout appbar, Toolbar toolbar) {
        this.collapsedColor = collapsedColor;
        this.expandedColor = expandedColor;
        // getFraction is called with base 1 and pbase 1, so the resource is read as a plain
        // factor, e.g. "150%" gives 1.5.
        this.scrimTriggerMultiplier = context.getResources().getFraction(R.fraction.scrim_trigger_multiplier, 1, 1);
        this.scrimFadeDuration = context.getResources().getInteger(R.integer.scrim_fade_duration);
        this.textFadeDuration = context.getResources().getInteger(R.integer.text_fade_duration);
        this.collapsing = collapsing;
        this.appbar = appbar;
        this.toolbar = toolbar;
    }

    /**
     * This method must return a layout listener to use for this implementation, as it will change depending on which
     * kind of collapsing toolbar is currently being used.
     *
     * @return a new instance of {@link ViewTreeObserver.OnGlobalLayoutListener} that will wait until the layout has
     *         completed until it attempts to initialize this delegate.
     */
    protected abstract ViewTreeObserver.OnGlobalLayoutListener createGlobalLayoutListener();

    /**
     * Initialize this delegate. Each call adds a new global layout listener to the toolbar, so it should be called
     * only once.
     */
    public final void initialize() {
        // Zero until the layout listener sets the real scrim duration, so any scrim change before
        // the first layout applies without a fade.
        collapsing.setScrimAnimationDuration(0L);
        toolbar.getViewTreeObserver().addOnGlobalLayoutListener(createGlobalLayoutListener());
    }

    /**
     * Restores this instance's state based on a previous save.
     *
     * @param savedInstanceState the state to restore.
     */
    public void restoreInstanceState(Bundle savedInstanceState) {
        // A null bundle means a fresh start and is treated as expanded. A bundle without the key
        // yields false.
        previouslyExpanded = savedInstanceState == null || savedInstanceState.getBoolean(KEY_PREVIOUSLY_EXPANDED);
    }

    /**
     * Saves this instance's state so that it can be restored later.
     *
     * @param outState the object to store the state in.
     */
    public void saveInstanceState(Bundle outState) {
        // Must be paired with restoreInstanceState, which reads the same key.
        outState.putBoolean(KEY_PREVIOUSLY_EXPANDED, previouslyExpanded);
    }

    /**
     * Starts a color fade transition between two values (usually from the collapsed color to the expanded color or
     * viceversa).
     *
     * @param from the initial color to transition from.
     * @param to the final color to transition to.
     * @param listener the animation listener.
     */
    protected final void startColorFadeAnimation(@ColorInt int from, @ColorInt int to,
                                                 ValueAnimator.AnimatorUpdateListener listener) {
        // ArgbEvaluator interpolates each channel separately. Plain integer interpolation of
        // packed colors would pass through unrelated hues.
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
        animator.addUpdateListener(listener);
        animator.setDuration(textFadeDuration);
        animator.start();
    }

    /**
     * Updates the toolbar title text color depending on which state the animation is supposed to be currently facing
     * towards, the collapsed state or the expanded state.
     */
    public final void updateTitleColor() {
        // Applies the end color at once, with no animation, e.g. to match the restored state.
        toolbar.setTitleTextColor(previouslyExpanded ? expandedColor : collapsedColor);
    }
}
