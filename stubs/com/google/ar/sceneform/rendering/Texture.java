// Stands in for the AR scene library's texture (a renderer, not rebuilt; no registry here serves
// it): a drawable resource loaded from the app, and how it is sampled.
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import java.util.concurrent.CompletableFuture;

public class Texture {
    public final Drawable source;
    public final Sampler sampler;

    private Texture(Drawable source, Sampler sampler) {
        this.source = source;
        this.sampler = sampler;
    }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private Context context;
        private int resourceId;
        private Sampler sampler;

        public Builder setSource(Context context, int resourceId) {
            this.context = context;
            this.resourceId = resourceId;
            return this;
        }

        public Builder setSampler(Sampler sampler) {
            this.sampler = sampler;
            return this;
        }

        /** Loads the drawable; a missing one fails the future. */
        public CompletableFuture<Texture> build() {
            try {
                // getDrawable runs on the calling thread, so the future is returned already
                // completed or already failed; the AR scene library's builder instead decodes the
                // resource on a background thread and completes its future later.
                return CompletableFuture.completedFuture(new Texture(ContextCompat.getDrawable(context, resourceId), sampler));
            } catch (RuntimeException e) {
                CompletableFuture<Texture> failed = new CompletableFuture<>();
                failed.completeExceptionally(e);
                return failed;
            }
        }
    }

    public static class Sampler {
        public enum MinFilter { NEAREST, LINEAR }
        public enum MagFilter { NEAREST, LINEAR }
        public enum WrapMode { CLAMP_TO_EDGE, REPEAT }

        public final MinFilter minFilter;
        public final MagFilter magFilter;
        public final WrapMode wrapMode;

        private Sampler(MinFilter minFilter, MagFilter magFilter, WrapMode wrapMode) {
            this.minFilter = minFilter;
            this.magFilter = magFilter;
            this.wrapMode = wrapMode;
        }

        public static Builder builder() { return new Builder(); }

        public static class Builder {
            private MinFilter minFilter = MinFilter.LINEAR;
            private MagFilter magFilter = MagFilter.LINEAR;
            private WrapMode wrapMode = WrapMode.CLAMP_TO_EDGE;

            public Builder setMinFilter(MinFilter filter) { minFilter = filter; return this; }
            public Builder setMagFilter(MagFilter filter) { magFilter = filter; return this; }
            public Builder setWrapMode(WrapMode mode) { wrapMode = mode; return this; }
            public Sampler build() { return new Sampler(minFilter, magFilter, wrapMode); }
        }
    }
}
