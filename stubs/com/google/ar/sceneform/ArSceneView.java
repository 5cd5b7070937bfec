// Stands in for the AR scene library's camera view (a renderer and a device's AR session, not
// rebuilt; no registry here serves them): a plain view holding its scene and plane drawing. No AR
// session runs under the stand-in, so it has no AR frame and updates no scene.
package com.google.ar.sceneform;

import android.content.Context;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;
import com.google.ar.core.Frame;
import com.google.ar.sceneform.rendering.PlaneRenderer;

public class ArSceneView extends FrameLayout {
    private final Scene scene = new Scene();
    private final PlaneRenderer planeRenderer = new PlaneRenderer();

    public ArSceneView(Context context) {
        super(context);
    }

    public Scene getScene() { return scene; }

    public PlaneRenderer getPlaneRenderer() { return planeRenderer; }

    /** The AR session's latest frame: null, as no device session runs here. */
    @Nullable
    public Frame getArFrame() { return null; }
}
