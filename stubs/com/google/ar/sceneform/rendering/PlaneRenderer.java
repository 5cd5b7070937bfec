// Stands in for the AR scene library's plane drawing (a renderer, not rebuilt; no registry here
// serves it): whether found planes are shown, and the material they are drawn with.
package com.google.ar.sceneform.rendering;

import java.util.concurrent.CompletableFuture;

public class PlaneRenderer {
    private boolean visible = true;
    private final CompletableFuture<Material> material = CompletableFuture.completedFuture(new Material(new Color(0xFFFFFFFF)));

    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public CompletableFuture<Material> getMaterial() { return material; }
}
