// Stands in for the AR scene library's model (a renderer, not rebuilt; no registry here serves it):
// a renderable made of one definition's triangles, which can be replaced.
package com.google.ar.sceneform.rendering;

public class ModelRenderable extends Renderable {
    private RenderableDefinition definition;

    public ModelRenderable(RenderableDefinition definition) {
        this.definition = definition;
    }

    public RenderableDefinition getDefinition() { return definition; }
    public void setDefinition(RenderableDefinition definition) { this.definition = definition; }
}
