// Stands in for the AR scene library's scene (a renderer, not rebuilt; no registry here serves it):
// the nodes added to it, and the listeners that each AR frame's update would run (the stand-in has
// no AR session, so none runs).
package com.google.ar.sceneform;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Scene {
    public interface OnUpdateListener {
        void onUpdate(FrameTime frameTime);
    }

    private final List<Node> children = new ArrayList<>();
    /** Listeners may be added from any thread (the frame stream subscribes on a background one). */
    private final List<OnUpdateListener> updateListeners = new CopyOnWriteArrayList<>();

    public void addChild(Node node) {
        if (node != null && !children.contains(node)) children.add(node);
    }

    public void removeChild(Node node) {
        children.remove(node);
    }

    public List<Node> getChildren() {
        return children;
    }

    public void addOnUpdateListener(OnUpdateListener listener) {
        updateListeners.add(listener);
    }

    public void removeOnUpdateListener(OnUpdateListener listener) {
        updateListeners.remove(listener);
    }
}
