/*
 * Lets callers use a native crash component that arrives later through a Deferred. The constructor
 * registers a callback that stores the component in an atomic reference once it is available.
 * Until then, queries fall back to empty file locations or false. Opening a session is instead
 * queued on the Deferred, so it still runs on the component when that appears.
 */
package app.crashlytics;

import model.CrashlyticsReport;
import model.SessionSettings;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

public final class NativeComponentHolder implements CrashlyticsNativeComponent {
    // Returned while the native component is not yet available.
    private static final NativeFileLocations emptyFiles = new NoOpNativeFiles();
    private final inject.Deferred<CrashlyticsNativeComponent> deferredComponent;
    /**
     * Null until the deferred callback fires. An AtomicReference makes the callback's write
     * visible to threads that read it later.
     */
    private final AtomicReference<CrashlyticsNativeComponent> nativeComponent = new AtomicReference<>(null);

    public NativeComponentHolder(inject.Deferred<CrashlyticsNativeComponent> deferredComponent) {
        this.deferredComponent = deferredComponent;
        deferredComponent.whenAvailable(provider -> {
            Logger.getInstance().debug("Crashlytics native component now available.");
            this.nativeComponent.set(provider.get());
        });
    }

    @Override
    public NativeFileLocations getFilesForSession(String sessionId) {
        CrashlyticsNativeComponent comp = this.nativeComponent.get();
        // Each accessor reads the reference once into a local, so the null check and the call see
        // the same value.
        return comp == null ? emptyFiles : comp.getFilesForSession(sessionId);
    }

    @Override
    public boolean isAvailable() {
        CrashlyticsNativeComponent comp = this.nativeComponent.get();
        return comp != null && comp.isAvailable();
    }

    @Override
    public void beginOpenSession(final String sessionId, final String generator, final long timestamp, final SessionSettings data) {
        Logger.getInstance().verbose("Deferring native open session: " + sessionId);
        // Unlike the queries, this waits on the Deferred rather than the reference. A session
        // begun before the component exists is therefore replayed on it later instead of being
        // skipped.
        this.deferredComponent.whenAvailable(provider -> provider.get().beginOpenSession(sessionId, generator, timestamp, data));
    }

    @Override
    public boolean hasSessionData(String sessionId) {
        CrashlyticsNativeComponent comp = this.nativeComponent.get();
        return comp != null && comp.hasSessionData(sessionId);
    }

    /**
     * Every getter returns null, including the session file record.
     */
    private static final class NoOpNativeFiles implements NativeFileLocations {
        @Override
        public File getMetaFile() {
            return null;
        }

        private NoOpNativeFiles() {
        }

        @Override
        public File getBinaryImagesFile() {
            return null;
        }

        @Override
        public File getMinidumpFile() {
            return null;
        }

        @Override
        public File getSignalFile() {
            return null;
        }

        @Override
        public File getDeviceFile() {
            return null;
        }

        @Override
        public File getAppFile() {
            return null;
        }

        @Override
        public CrashlyticsReport.ReportFileRecord getSessionFileRecord() {
            return null;
        }
    }
}
