/*
 * Filters log messages by priority before forwarding them, with the tag, to the matching FS
 * logging call. Each two-argument method checks isLoggable with an Android priority (verbose 2,
 * debug 3, info 4, warn 5, error 6). The one-argument forms pass a null Throwable.
 */
package app.crashlytics;

import android.util.Log;

import com.fullstory.FS;

public class Logger {
    static final Logger instance = new Logger("FirebaseCrashlytics");
    private int level;
    private final String tag;

    /**
     * A message passes if its priority is at or above the stored threshold, or if Android's
     * Log.isLoggable enables this tag at that priority. With the default threshold of 4, debug (3)
     * passes only through the second check.
     */
    private boolean isLoggable(int level) {
        return this.level <= level || Log.isLoggable(this.tag, level);
    }

    public static Logger getInstance() {
        return instance;
    }

    public Logger(String tag) {
        this.tag = tag;
        // The starting threshold of 4 lets info, warn and error through without any tag setting.
        this.level = 4;
    }

    public void debug(String message) {
        debug(message, null);
    }

    public void debug(String message, Throwable ex) {
        if (isLoggable(3)) {
            FS.log_d(this.tag, message, ex);
        }
    }

    public void error(String message) {
        error(message, null);
    }

    public void error(String message, Throwable ex) {
        if (isLoggable(6)) {
            FS.log_e(this.tag, message, ex);
        }
    }

    public void info(String message) {
        info(message, null);
    }

    public void info(String message, Throwable ex) {
        if (isLoggable(4)) {
            FS.log_i(this.tag, message, ex);
        }
    }

    public void verbose(String message) {
        verbose(message, null);
    }

    public void verbose(String message, Throwable ex) {
        if (isLoggable(2)) {
            FS.log_v(this.tag, message, ex);
        }
    }

    public void warn(String message) {
        warn(message, null);
    }

    public void warn(String message, Throwable ex) {
        if (isLoggable(5)) {
            FS.log_w(this.tag, message, ex);
        }
    }
}
