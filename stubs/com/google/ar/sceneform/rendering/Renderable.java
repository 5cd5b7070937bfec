// Stands in for the AR scene library's renderable (a renderer, not rebuilt; no registry here serves
// it): a node's shape, whether it casts a shadow and the shape that hit tests use.
package com.google.ar.sceneform.rendering;

import com.google.ar.sceneform.collision.Box;

public class Renderable {
    private boolean shadowCaster = true;
    private Box collisionShape;

    public boolean isShadowCaster() { return shadowCaster; }
    public void setShadowCaster(boolean shadowCaster) { this.shadowCaster = shadowCaster; }
    public Box getCollisionShape() { return collisionShape; }
    public void setCollisionShape(Box collisionShape) { this.collisionShape = collisionShape; }
}
