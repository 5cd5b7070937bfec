// Stands in for the AR scene library's AR screen (a renderer and a device's AR session, not
// rebuilt; no registry here serves them): a fragment showing the scene view, whose scene would
// call onUpdate on each AR frame. With no AR session there is none, and no plane is found, so a
// tap anchors nothing.
package com.google.ar.sceneform.ux;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.sceneform.ArSceneView;
import com.google.ar.sceneform.FrameTime;

public class ArFragment extends Fragment {
    public interface OnTapArPlaneListener {
        void onTapPlane(HitResult hitResult, Plane plane, MotionEvent motionEvent);
    }

    private ArSceneView arSceneView;
    private OnTapArPlaneListener onTapArPlaneListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        arSceneView = new ArSceneView(requireContext());
        arSceneView.getScene().addOnUpdateListener(this::onUpdate);
        return arSceneView;
    }

    public ArSceneView getArSceneView() { return arSceneView; }

    public void setOnTapArPlaneListener(OnTapArPlaneListener listener) { onTapArPlaneListener = listener; }

    /** Called on each of the scene's AR frames. */
    public void onUpdate(@Nullable FrameTime frameTime) {
    }
}
