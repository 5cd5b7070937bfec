package com.pelratra.android.linking;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelratra.android.AppConfiguration;
import app.settings.ApplicationSettings;
import locator.ServiceLocator;

import java.util.List;

/**
 * The responsibilities of an implementation are to:
 * - determine whether or not it can handle a uri ({@link #handles(Uri)})
 * - convert the uri to an Intent
 */
public abstract class DeepLinkHandler {

    protected static final long BLOCKING_GET_TIMEOUT_MS = 10_000;

    public final Context applicationContext;

    protected DeepLinkHandler(Context context) {
        // Keeps the application context, so a handler never holds on to an Activity.
        this.applicationContext = context.getApplicationContext();
    }

    /**
     * @return true iff this handler is able to handle the uri
     */
    public abstract boolean handles(Uri uri);

    /**
     * Converts the uri to an Intent. The intent may be null if a problem occurred.
     * The intent (array) is compatible with a TaskStackBuilder.
     */
    public abstract Intent[] constructIntent(Uri uri);

    /**
     * @return true iff one of the uri's path segments is "survey"
     */
    protected static boolean isSurvey(Uri uri) {
        boolean isSurvey = false;
        List<String> paths = uri.getPathSegments();
        for (String path : paths) {
            // Exact, case-sensitive match on a whole segment.
            if (path.equals("survey")) {
                isSurvey = true;
                break;
            }
        }
        return isSurvey;
    }

    /**
     * @return true iff the uri's path starts with the given value
     */
    protected boolean pathStartsWith(Uri uri, String value) {
        // A null path never matches.
        return uri.getPath() != null && uri.getPath().startsWith(value);
    }

    /**
     * Replaces the "+" and "-" with spaces and adds a space after each ",".
     */
    protected static String cleanUpDisplayName(String unescapedTagString) {
        return unescapedTagString
                .replace("+", " ")
                .replace("-", " ")
                .replace(",", ", ");
    }

    protected Intent[] asSingleIntentArray(Intent singleton) {
        return new Intent[]{singleton};
    }

    protected AppConfiguration getBuildConfigHelper() {
        return ServiceLocator.get(AppConfiguration.class);
    }

    protected ApplicationSettings getApplicationSettings() {
        return ServiceLocator.get(ApplicationSettings.class);
    }

    /**
     * @return whether attribution has to be resolved synchronously; false by default
     */
    public Boolean isSynchronousAttributionRequired() {
        // Subclasses override this to require synchronous attribution.
        return false;
    }

}
