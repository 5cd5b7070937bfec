/*
 * getProvider returns a volatile static AppConfig, which starts as a CarLocation created with
 * null.
 */
package app.lifecycle;

public final class ProviderHolder {

    private static final AppConfig NOOP_PROVIDER = new CarLocation(null);

    private static volatile AppConfig provider = NOOP_PROVIDER;

    public static AppConfig getProvider() {
        return provider;
    }
}
