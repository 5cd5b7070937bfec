// Stands in for the AR scene library's node (a renderer, not rebuilt; no registry here serves it):
// a thing in the scene with its place, turn, size and shape; nothing is drawn.
package com.google.ar.sceneform;

import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.Renderable;

public class Node {
    private Vector3 worldPosition = new Vector3(0f, 0f, 0f);
    private Vector3 localScale = new Vector3(1f, 1f, 1f);
    private Quaternion localRotation = new Quaternion(0f, 0f, 0f, 1f);
    private Renderable renderable;

    public Vector3 getWorldPosition() { return worldPosition; }
    public void setWorldPosition(Vector3 position) { worldPosition = position; }
    public Vector3 getLocalScale() { return localScale; }
    public void setLocalScale(Vector3 scale) { localScale = scale; }
    public Quaternion getLocalRotation() { return localRotation; }
    public void setLocalRotation(Quaternion rotation) { localRotation = rotation; }
    public Renderable getRenderable() { return renderable; }
    public void setRenderable(Renderable renderable) { this.renderable = renderable; }
}
