/*
 * Subscribes user metadata to remote config rollout updates once the remote config component
 * becomes available.
 */
package app.crashlytics;

import metadata.UserMetadata;

import remoteconfig.RemoteConfigComponent;

public class RolloutsRegistrar {
    private final inject.Deferred<RemoteConfigComponent> remoteConfigProvider;

    public RolloutsRegistrar(inject.Deferred<RemoteConfigComponent> remoteConfigProvider) {
        this.remoteConfigProvider = remoteConfigProvider;
    }

    public void registerRolloutsListener(final UserMetadata userMetadata) {
        // Null metadata only logs a warning, and nothing is registered.
        if (userMetadata == null) {
            Logger.getInstance().warn("Didn't successfully register with UserMetadata for rollouts listener");
        } else {
            RolloutsSubscriber rolloutsSubscriber = new RolloutsSubscriber(userMetadata);
            // The subscriber is built now but registered under "firebase" only when the Deferred
            // delivers the component, which may be right away or later.
            this.remoteConfigProvider.whenAvailable(remoteConfigComponent -> {
                remoteConfigComponent.get().registerRolloutsStateSubscriber("firebase", rolloutsSubscriber);
                Logger.getInstance().debug("Registering RemoteConfig Rollouts subscriber");
            });
        }
    }
}
