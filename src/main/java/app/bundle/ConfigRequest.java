/*
 * Collects RequestPayload parts through a Builder, turns them into one config object in the
 * constructor, and adds that object's bundle under key "A" on top of the superclass bundle. All
 * addRequest calls must come before build, because the constructor builds the parts collection
 * only once.
 */
package app.bundle;

import entity.ButtonCarouselItem;
import entity.CarSearchPerformanceTracker;
import entity.ContextCastKt;

import android.os.Bundle;

public final class ConfigRequest extends ContextCastKt {
    private final CarSearchPerformanceTracker config;

    ConfigRequest(Builder builder) {
        super(13);
        this.config = builder.parts.build();
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = super.toBundle();
        bundle.putBundle("A", this.config.toBundle());
        return bundle;
    }

    public static final class Builder {
        private final ButtonCarouselItem parts = new ButtonCarouselItem();

        public Builder addRequest(RequestPayload part) {
            this.parts.add(part);
            return this;
        }

        public ConfigRequest build() {
            return new ConfigRequest(this);
        }
    }
}
