// Stands in for the AR scene library's material maker (a renderer, not rebuilt; no registry here
// serves it): a material of one colour, ready at once.
package com.google.ar.sceneform.rendering;

import android.content.Context;
import java.util.concurrent.CompletableFuture;

public final class MaterialFactory {
    private MaterialFactory() {
    }

    public static CompletableFuture<Material> makeTransparentWithColor(Context context, Color color) {
        return CompletableFuture.completedFuture(new Material(color));
    }

    public static CompletableFuture<Material> makeOpaqueWithColor(Context context, Color color) {
        return CompletableFuture.completedFuture(new Material(color));
    }
}
