package com.pelratra.android.appbase.ui.toolbardelegate;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelratra.android.appbase.R;
import com.pelratra.android.core.ui.tooling.view.OnLayoutCallback;
import com.pelratra.android.core.ui.tooling.widget.image.ImageArgumentUtils;
import insets.WindowInsetsValues;

/**
 * Used to control the appearance of collapsing toolbar screens with a header. As the app bar is scrolled, the title
 * color fades between the collapsed and expanded colors, and once the header is scrolled away the toolbar icons fade
 * to the collapsed color while the toolbar background fades in.
 *
 * <p>This class provides two customization points for subclasses:
 * <ol>
 *     <li>The class constructors:
 *          <ul>
 *              <li>{@link #InvertColorsCollapsingToolbarDelegate(Activity)}.</li>
 *              <li>{@link #InvertColorsCollapsingToolbarDelegate(Activity, int)}.</li>
 *          </ul>
 *     </li>
 *     <li>{@link #createGlobalLayoutListener()}.</li>
 * </ol>
 *
 * <p>Additionally, restoration of state will have to take place separately, by using
 * {@link #restoreInstanceState(Bundle)} and {@link #saveInstanceState(Bundle)}.</p>
 */
public class InvertColorsCollapsingToolbarDelegate extends CollapsingToolbarDelegate {

    /**
     * A separate key from the parent's, so both flags share one Bundle.
     */
    private static final String KEY_GALLERY_PREVIOUS_EXPANDED =
            "InvertColorsCollapsingToolbarDelegate.KEY_GALLERY_PREVIOUS_EXPANDED";

    /**
     * The header view, obtained by finding {@code R.id.headerLayout} in the app bar.
     */
    private final View header;

    /**
     * Cloned menu item drawables, keyed by menu item id.
     */
    private final SparseArray<Drawable> iconClones;

    /**
     * <code>true</code> if the header was visible when last checked, <code>false</code> otherwise. Used to avoid
     * restarting the same transition.
     */
    private boolean galleryPreviouslyExpanded;

    /**
     * Constructs a new {@link InvertColorsCollapsingToolbarDelegate} given the application's activity that owns its
     * views, with default colors determined from {@code R.color.invertColorsCollapsingToolbarDelegateBlack} and
     * {@code R.color.invertColorsCollapsingToolbarDelegateWhite}.
     *
     * @param activity The activity that holds the views.
     */
    public InvertColorsCollapsingToolbarDelegate(Activity activity) {
        this(activity, ContextCompat.getColor(activity, R.color.invertColorsCollapsingToolbarDelegateBlack));
    }

    /**
     * Constructs a new {@link InvertColorsCollapsingToolbarDelegate} given the application's activity that owns its
     * views and the collapsed color to use. The expanded color is determined from
     * {@code R.color.invertColorsCollapsingToolbarDelegateWhite}.
     *
     * @param activity The activity that holds the views.
     * @param collapsedColor The color to use when the expanded-state animations are facing towards the collapsed state.
     */
    public InvertColorsCollapsingToolbarDelegate(Activity activity, @ColorInt int collapsedColor) {
        this(activity, collapsedColor, ContextCompat.getColor(activity, R.color.invertColorsCollapsingToolbarDelegateWhite));
    }

    /**
     * Constructs a new {@link InvertColorsCollapsingToolbarDelegate} given the application's activity that owns its
     * views, the collapsed and expanded color to use.
     *
     * @param activity The activity that holds the views.
     * @param collapsedColor The color to use when the expanded-state animations are facing towards the collapsed state.
     * @param expandedColor The color to use when the expanded-state animations are facing towards the expanded state.
     */
    public InvertColorsCollapsingToolbarDelegate(Activity activity, @ColorInt int collapsedColor,
                                                 @ColorInt int expandedColor) {
        super(activity, collapsedColor, expandedColor, (CollapsingToolbarLayout) activity.findViewById(R.id.collapsing),
          (AppBarLayout) activity.findViewById(R.id.app_bar), (Toolbar) activity.findViewById(R.id.toolbar));
        // May be null if the app bar has no R.id.headerLayout; getHeaderHeight() then reports 0.
        this.header = appbar.findViewById(R.id.headerLayout);
        this.iconClones = new SparseArray<>();
    }

    private void setIconTints(@ColorInt int color) {
        setToolbarIconTint(toolbar.getNavigationIcon(), color);
        setToolbarIconTint(toolbar.getOverflowIcon(), color);

        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            setMenuItemTint(toolbar.getMenu().getItem(i).getItemId(), color);
        }
    }

    private void setMenuItemTint(@IdRes int menuItemId, @ColorInt int color) {
        final MenuItem item = toolbar.getMenu().findItem(menuItemId);
        if (item != null) {
            // Only icons with a constant state are tinted, because tintMenuItemDrawable clones
            // through it.
            if (item.getIcon() != null && item.getIcon().getConstantState() != null) {
                item.setIcon(tintMenuItemDrawable(menuItemId, item.getIcon(), color));
            }

            final CharSequence title = item.getTitle();
            if (title != null) {
                SpannableString styledTitle = new SpannableString(title);
                final int start = 0;
                final int end = styledTitle.length();
                // Only the first ImageSpan is used. Titles without an ImageSpan are left as they
                // are.
                ImageSpan[] imageSpans = styledTitle.getSpans(start, end, ImageSpan.class);
                if (imageSpans.length > 0) {
                    ImageSpan imageSpan = imageSpans[0];
                    styledTitle.removeSpan(imageSpan);

                    // Remove all spans that could modify the menu item color from within the text
                    ForegroundColorSpan[] foregroundSpans = styledTitle.getSpans(0, styledTitle.length(), ForegroundColorSpan.class);
                    for (ForegroundColorSpan foregroundSpan : foregroundSpans) {
                        styledTitle.removeSpan(foregroundSpan);
                    }

                    Drawable drawable = imageSpan.getDrawable();
                    drawable = tintMenuItemDrawable(menuItemId, drawable, color);
                    // toString() drops every remaining span. The title is rebuilt from plain text
                    // plus the tinted drawable.
                    item.setTitle(ImageArgumentUtils.replaceArgumentWithCenteredDrawable(styledTitle.toString(), drawable, color, true));
                }
            }
        }
    }

    private void setToolbarIconTint(Drawable drawable, @ColorInt int color) {
        if (drawable != null) {
            // mutate() keeps the filter off shared drawable state. SRC_IN replaces the color while
            // keeping the icon's alpha.
            drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    private void startToolbarColorFadeAnimation(int from, int to, ValueAnimator.AnimatorUpdateListener listener) {
        // ofInt is used because this animates an alpha from 0 to 255, not a packed color.
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.addUpdateListener(listener);
        animator.setDuration(textFadeDuration);
        animator.start();
    }

    private Drawable tintMenuItemDrawable(@IdRes int menuItemId, Drawable drawable, @ColorInt int color) {
        // One clone is cached per menu item id. A new clone is made only when the given drawable's
        // constant state differs from the cached one's.
        Drawable clone = iconClones.get(menuItemId);
        Drawable.ConstantState constantState = drawable.getConstantState();

        if (constantState != null && (clone == null || !constantState.equals(clone.getConstantState()))) {
            clone = constantState.newDrawable(toolbar.getResources());
            iconClones.put(menuItemId, clone);
        }

        clone.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return clone;
    }

    @Override
    protected ViewTreeObserver.OnGlobalLayoutListener createGlobalLayoutListener() {
        // Configure Toolbar
        return new OnLayoutCallback<Toolbar>(toolbar) {
            @Override
            protected void onLayout() {
                // Example: a 168px toolbar × 1.5 gives a trigger of 252px of visible app bar
                // height.
                final float triggerDistance = toolbar.getHeight() * scrimTriggerMultiplier;
                // The real scrim duration replaces the zero set in initialize().
                collapsing.setScrimVisibleHeightTrigger((int) triggerDistance);
                collapsing.setScrimAnimationDuration(scrimFadeDuration);

                // Determine if animations should be triggered
                appbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
                    // Notify the current state change, if any
                    boolean appbarExpanded = (appBarLayout.getHeight() - toolbar.getHeight()) > Math.abs(verticalOffset);
                    // Example: app bar 600, header 400, toolbar 168 gives a threshold of 600 − 400
                    // − 84 = 116. With no header the threshold is 516. toolbar/2 uses integer
                    // division.
                    boolean galleryExpanded = Math.abs(verticalOffset) < (appBarLayout.getHeight() - getHeaderHeight() - (toolbar.getHeight() / 2));

                    if (appbarExpanded && !previouslyExpanded) {
                        startColorFadeAnimation(collapsedColor, expandedColor,
                          animator -> toolbar.setTitleTextColor((Integer) animator.getAnimatedValue()));
                    } else if (!appbarExpanded && previouslyExpanded) {
                        startColorFadeAnimation(expandedColor, collapsedColor,
                          animator -> toolbar.setTitleTextColor((Integer) animator.getAnimatedValue()));
                    }

                    if (galleryExpanded && !galleryPreviouslyExpanded) {
                        // The icon tint and the background alpha animate together, both over
                        // textFadeDuration; the background fades out over the header.
                        startColorFadeAnimation(collapsedColor, expandedColor,
                          animator -> setIconTints((Integer) animator.getAnimatedValue()));
                        startToolbarColorFadeAnimation(255, 0, animator -> {
                            // The toolbar may have no background, in which case only the icons
                            // animate.
                            if (toolbar.getBackground() != null) {
                                toolbar.getBackground().setAlpha((Integer) animator.getAnimatedValue());
                            }
                        });
                    } else if (!galleryExpanded && galleryPreviouslyExpanded) {
                        startColorFadeAnimation(expandedColor, collapsedColor,
                          animator -> setIconTints((Integer) animator.getAnimatedValue()));
                        startToolbarColorFadeAnimation(0, 255, animator -> {
                            if (toolbar.getBackground() != null) {
                                toolbar.getBackground().setAlpha((Integer) animator.getAnimatedValue());
                            }
                        });
                    }

                    // Updated after the comparisons, so each crossing starts its animation once.
                    previouslyExpanded = appbarExpanded;
                    galleryPreviouslyExpanded = galleryExpanded;
                });


                // Apply the window insets to the app bar's left, top and right margins.
                ViewCompat.setOnApplyWindowInsetsListener(appbar, (view, windowInsets) -> {
                    WindowInsetsValues windowInsetsValues = windowInsets.f(WindowInsetsCompat.Type.h() | WindowInsetsCompat.Type.b());
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    marginLayoutParams.leftMargin = windowInsetsValues.left;
                    marginLayoutParams.topMargin = windowInsetsValues.top;
                    marginLayoutParams.rightMargin = windowInsetsValues.right;
                    view.setLayoutParams(marginLayoutParams);

                    return windowInsets;
                });
            }
        };
    }

    /**
     * @return the gallery header's height, in pixels.
     */
    public int getHeaderHeight() {
        // A missing header counts as 0 height.
        return header == null ? 0 : header.getHeight();
    }

    /**
     * Restores this instance's state based on a previous save.
     *
     * @param savedInstanceState the state to restore.
     */
    @Override
    public void restoreInstanceState(Bundle savedInstanceState) {
        super.restoreInstanceState(savedInstanceState);
        // A null bundle means a fresh start and is treated as expanded.
        galleryPreviouslyExpanded = savedInstanceState == null ||
          savedInstanceState.getBoolean(KEY_GALLERY_PREVIOUS_EXPANDED);
    }

    /**
     * Saves this instance's state so that it can be restored later.
     *
     * @param outState the object to store the state in.
     */
    @Override
    public void saveInstanceState(Bundle outState) {
        super.saveInstanceState(outState);
        outState.putBoolean(KEY_GALLERY_PREVIOUS_EXPANDED, galleryPreviouslyExpanded);
    }

    /**
     * Updates the expanded color of this delegate and re-tints the toolbar icons.
     *
     * @param color updates {@link #expandedColor} to the given color.
     */
    public void setExpandedColor(@ColorInt int color) {
        // Only the icons are re-tinted here. The title keeps its color until updateTitleColor() or
        // the next state change.
        this.expandedColor = color;
        updateIconColor();
    }

    /**
     * Tints the toolbar icons with the color matching the current header state.
     */
    public void updateIconColor() {
        // Applies the color at once, with no fade.
        setIconTints(galleryPreviouslyExpanded ? expandedColor : collapsedColor);
    }
}
