package com.pelratra.android.appbase.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.WindowInsets;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.pelratra.android.AppConfiguration;
import com.pelratra.android.appbase.R;

/**
 * Toolbar that applies one of the R9 toolbar themes and navigation icons.
 * */
public class R9Toolbar extends Toolbar {

    public static final int THEME_STANDARD = 0;
    public static final int THEME_PHOENIX = 1;
    public static final int THEME_TRANSPARENT= 2;
    public static final int THEME_TRANSLUCENT = 3;
    public static final int THEME_GRADIENT = 4;
    public static final int THEME_PHOENIX_DARK = 5;

    public static final int NAVIGATION_UNSPECIFIED = 0;
    public static final int NAVIGATION_BACK = 1;
    public static final int NAVIGATION_CLOSE = 2;
    public static final int NAVIGATION_CHEVRON = 4;

    public static final String TRANSITION_NAME = "toolbar";

    private static final int DEFAULT_ELEVATION_DP = 4;

    private int navigationType;

    private boolean titleSuppressed = false;
    private boolean elevationSuppressed = false;

    private CharSequence originalTitle;

    private final AppConfiguration buildConfigHelper = locator.ServiceLocator.get(AppConfiguration.class);

    /**
     * Constructs a new instance of {@link R9Toolbar}.
     *
     * @param context the current context
     * @param attrs the attributes of the XML tag that is inflating the view
     */
    public R9Toolbar(Context context, AttributeSet attrs) {
        // The toolbar theme is read from attrs and wrapped around the context before the Toolbar
        // constructor runs, so Toolbar's own styled attributes resolve against the chosen R9
        // theme. From here on getContext() returns the wrapper.
        super(wrapContext(context, attrs), attrs);
        // Read through the wrapped context so the toolbar* attributes resolve against the same
        // theme the Toolbar saw.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.R9Toolbar);
        try {
            titleSuppressed = a.getBoolean(R.styleable.R9Toolbar_toolbarSuppressTitle, false);
            elevationSuppressed = a.getBoolean(R.styleable.R9Toolbar_toolbarSuppressElevation, false);
            // Must be one of the NAVIGATION_* values; any other value makes init() throw
            // IllegalArgumentException, so inflation fails.
            navigationType = a.getInteger(R.styleable.R9Toolbar_toolbarNavigationType, NAVIGATION_UNSPECIFIED);
        } finally {
            a.recycle();
        }
        // Runs after the attributes are read because every update* call depends on the suppression
        // flags and navigationType.
        init();
    }

    /**
     * Constructs a new instance of {@link R9Toolbar}.
     *
     * @param context     the current context
     * @param theme       the theme attribute for selecting the proper toolbar style
     * @param navigation  the navigation icon type attribute for selecting the proper icon
     */
    public R9Toolbar(Context context, int theme, int navigation) {
        super(wrapContext(context, theme));
        navigationType = navigation;
        init();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Keeps the resolved text, which for the resource overload is the looked-up string. The
        // shown title may then become " ", while originalTitle keeps the real one for when
        // suppression is lifted.
        originalTitle = getTitle();
        updateTitle();
    }

    @Override
    public void setTitle(@StringRes int title) {
        super.setTitle(title);
        originalTitle = getTitle();
        updateTitle();
    }

    /**
     * @return currently set navigation icon type
     */
    public int getNavigationType() {
        return navigationType;
    }

    /**
     * @return {@code true} if the elevation was suppressed (and thus set to 0), {@code false} otherwise
     */
    public boolean isElevationSuppressed() {
        return elevationSuppressed;
    }

    /**
     * @return {@code true} if the title was suppressed, {@code false} otherwise
     */
    public boolean isTitleSuppressed() {
        return titleSuppressed;
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // apply the top inset as padding and consume it
        setPadding(getPaddingLeft(), insets.getSystemWindowInsetTop(), getPaddingRight(), getPaddingBottom());
        // Only the top inset becomes padding and is zeroed. Left, right and bottom pass on
        // unchanged. The top padding is replaced rather than added to, so repeated dispatches
        // don't stack, e.g. a 63px inset always gives 63px top padding.
        return insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), 0, insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
    }

    /**
     * Sets toolbar elevation to 0 if {@code suppressed}.
     *
     * @param suppressed {@code true} to suppress the default elevation set, {@code false} to enable it
     */
    public void setElevationSuppressed(boolean suppressed) {
        elevationSuppressed = suppressed;
        updateElevation();
    }

    /**
     * Sets the navigation icon type to the one referred by {@code type attribute}.
     *
     * @param type one of the {@code NAVIGATION_*} constants
     */
    public void setNavigationType(int type) {
        navigationType = type;
        updateNavigationIcon();
    }

    /**
     * If {@code suppressed}, an empty title is shown.
     *
     * @param suppressed {@code true} to supress the title, {@code false} to enable it
     */
    public void setTitleSuppressed(boolean suppressed) {
        titleSuppressed = suppressed;
        updateTitle();
    }

    /**
     * Applies initial customizations (i.e.: instance variables and Toolbar properties).
     */
    private void init() {
        // Captures any title set while the Toolbar constructor ran, so updateTitle() below can
        // restore it.
        originalTitle = getTitle();

        updateNavigationIcon();

        // Pairs with onApplyWindowInsets, which turns the top system inset into padding.
        setFitsSystemWindows(true);
        // A fixed shared name so shared-element transitions can match toolbars across screens.
        setTransitionName(TRANSITION_NAME);

        updateElevation();
        updateTitle();
    }

    /**
     * Updates Toolbar's elevation, considering suppressed elevation as well.
     */
    private void updateElevation() {
        if (elevationSuppressed) {
            setElevation(0f);
        } else {
            // Converts dp to px and truncates, e.g. 4 dp × density 2.625 = 10.5, which becomes 10
            // px.
            setElevation((int) (DEFAULT_ELEVATION_DP * getContext().getResources().getDisplayMetrics().density));
        }
    }

    /**
     * Sets the navigation icon according to the current navigation type, if any.
     */
    private void updateNavigationIcon() {
        // The values must match the toolbarNavigationType attribute; CHEVRON is 4, not 3.
        // UNSPECIFIED leaves any existing icon and description untouched.
        switch (navigationType) {
            case NAVIGATION_UNSPECIFIED:
                // do nothing
                break;

            case NAVIGATION_BACK:
                compatSetNavigationIcon(R.drawable.r9toolbar_nav_back, R.string.ACCESSIBILITY_NAVIGATE_BACK);
                break;

            case NAVIGATION_CLOSE:
                compatSetNavigationIcon(R.drawable.ic_brivelio_close, R.string.ACCESSIBILITY_SIMPLE_CLOSE);
                break;

            case NAVIGATION_CHEVRON:
                compatSetNavigationIcon(R.drawable.ic_brivelio_chevron_back, R.string.ACCESSIBILITY_NAVIGATE_BACK);
                break;

            default:
                throw new IllegalArgumentException("illegal toolbarNavigationType value: " + navigationType);
        }
    }

    /**
     * Sets the navigation icon, tinted with the brand's content color. If the drawable cannot be
     * loaded, the icon is set from its resource id without tinting.
     *
     * @param navigationIconId The new navigation icon id.
     * @param accessibilityStringId The new content description.
     */
    private void compatSetNavigationIcon(@DrawableRes int navigationIconId, @StringRes int accessibilityStringId) {
        Drawable navigationIcon = ContextCompat.getDrawable(getContext(), navigationIconId);
        if (navigationIcon != null) {
            // mutate() keeps the tint off other users of the same drawable resource.
            Drawable drawable = navigationIcon.mutate();
            // The tint color depends on the build configuration flag.
            if (buildConfigHelper.isMomondo()) {
                drawable.setTint(ContextCompat.getColor(getContext(), R.color.elevation_app_content));
            } else {
                drawable.setTint(ContextCompat.getColor(getContext(), R.color.elevation_one_content));
            }
            setNavigationIcon(drawable);
        } else {
            // Fallback: the icon is set from its id and is not tinted.
            setNavigationIcon(navigationIconId);
        }
        // The content description is set whichever branch above ran.
        setNavigationContentDescription(accessibilityStringId);
    }

    /**
     * Updates Toolbar's title, considering suppressed title as well.
     */
    private void updateTitle() {
        if (titleSuppressed) {
            // Calls super directly, because the override would overwrite originalTitle with this
            // placeholder.
            super.setTitle(" ");
        } else {
            super.setTitle(originalTitle);
        }
    }

    /**
     * Static because it runs before super() is called. It defaults to THEME_STANDARD when
     * toolbarTheme is absent.
     */
    private static int getToolbarThemeValue(Context context, AttributeSet attrs) {
        TypedArray _a = context.obtainStyledAttributes(attrs, R.styleable.R9Toolbar);
        try {
            return _a.getInteger(R.styleable.R9Toolbar_toolbarTheme, THEME_STANDARD);
        } finally {
            _a.recycle();
        }
    }

    /**
     * Wraps {@code context} with the toolbar theme attribute specified in {@code attrs}.
     *
     * @param context the original context
     * @param attrs the attributes containing parameters for customizing toolbar UI
     *
     * @return the wrapped context
     */
    private static Context wrapContext(Context context, AttributeSet attrs) {
        final int theme = getToolbarThemeValue(context, attrs);
        return wrapContext(context, theme);
    }

    /**
     * Wraps {@link Context} with a precise toolbar theme.
     *
     * @param context the original context
     * @param theme the theme to use
     *
     * @return the context wrapped with its default theme and the specified toolbar theme
     */
    private static Context wrapContext(Context context, int theme) {
        // An unknown value throws before the view exists, so a bad attribute fails at inflation.
        if (theme == THEME_STANDARD) {
            return new ContextThemeWrapper(context, R.style.R9ToolbarTheme_Standard);
        } else if (theme == THEME_PHOENIX) {
            return new ContextThemeWrapper(context, R.style.R9ToolbarTheme_Phoenix);
        } else if(theme == THEME_TRANSPARENT) {
            return new ContextThemeWrapper(context, R.style.R9ToolbarTheme_Transparent);
        } else if(theme == THEME_TRANSLUCENT) {
            return new ContextThemeWrapper(context, R.style.R9ToolbarTheme_Translucent);
        } else if(theme == THEME_GRADIENT) {
            return new ContextThemeWrapper(context, R.style.R9ToolbarTheme_Gradient);
        } else if(theme == THEME_PHOENIX_DARK) {
            return new ContextThemeWrapper(context, R.style.R9ToolbarTheme_PhoenixDark);
        } else {
            throw new IllegalArgumentException("illegal toolbarTheme value: " + theme);
        }
    }
}
