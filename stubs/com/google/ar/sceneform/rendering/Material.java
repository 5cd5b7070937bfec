// Stands in for the AR scene library's material (a renderer, not rebuilt; no registry here serves
// it): a colour, and the named textures and parameters set on it.
package com.google.ar.sceneform.rendering;

import java.util.HashMap;
import java.util.Map;

public class Material {
    public final Color color;
    public final Map<String, Object> parameters = new HashMap<>();

    public Material(Color color) {
        this.color = color;
    }

    public void setTexture(String name, Texture texture) {
        parameters.put(name, texture);
    }

    public void setFloat2(String name, float x, float y) {
        parameters.put(name, new float[] {x, y});
    }
}
