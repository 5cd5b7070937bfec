// Stands in for the AR scene library's colour (a renderer, not rebuilt; no registry here serves
// it): an Android colour int.
package com.google.ar.sceneform.rendering;

public class Color {
    public final int argb;

    public Color(int argb) {
        this.argb = argb;
    }
}
