package com.android.kayak.talralio

import app.talralio.ui.TalraLioViewModel
import app.talralio.ui.BaggageSceneRenderer
import app.talralio.ui.FilteredNodeDefs
import android.os.Bundle
import android.view.View
import com.google.ar.core.Frame
import com.google.ar.core.Plane
import com.google.ar.core.TrackingState
import com.google.ar.sceneform.FrameTime
import com.google.ar.sceneform.Scene
import com.google.ar.sceneform.ux.ArFragment
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import schedulers.SchedulersProvider

/**
 * Manages the ARCore rendering loop for the AR Baggage scanning session.
 *
 *   - A tap on a detected plane creates the anchor if none exists yet.
 *   - While the view model is in the scan or focus state, each frame is filtered
 *     and rendered by the presenter.
 */
class TalraLioFragment : ArFragment() {

    private val viewModel by activityViewModel<TalraLioViewModel>()
    /**
     * Re-read from the activity on every access, so this is null whenever the fragment is not
     * attached to an TalraLioActivity.
     */
    private val presenter: BaggageSceneRenderer?
        get() = (activity as? TalraLioActivity)?.controller
    private val schedulersProvider: SchedulersProvider by inject()
    private val buildConfigHelper: AppConfiguration by inject()

    
    /**
     * Set once the first tracked upward-facing plane is seen; nothing here resets it, so floor
     * detection runs once per fragment instance.
     */
    private var floorPlaneFound = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observePlaneVisibility(viewModel)
        observeSceneVisible(viewModel)
        observeHighlight(viewModel)
        observeTrackingHints(viewModel)
        setTapListener()
        presenter?.loadPlaneTexture(arSceneView.planeRenderer)
        val scene = arSceneView.scene
        startFrameStream(scene)
    }

    private fun observePlaneVisibility(viewModel: TalraLioViewModel) {
        viewModel.scanHintVisible.observe(viewLifecycleOwner) { showHint ->
            if (showHint == null) return@observe
            arSceneView?.planeRenderer?.setVisible(showHint)
            // Clearing the anchor while the hint shows lets the next plane tap create a new one,
            // since the tap listener only anchors when none exists.
            if (showHint) presenter?.anchor = null
        }
    }

    private fun observeSceneVisible(viewModel: TalraLioViewModel) {
        viewModel.scanButtonEnabled.observe(viewLifecycleOwner) { planeFound ->
            if (planeFound == null) return@observe
            arSceneView?.scene?.let { scene -> presenter?.setBaggageVisible(scene, planeFound) }
        }
    }

    private fun observeHighlight(viewModel: TalraLioViewModel) {
        viewModel.debugVisible.observe(viewLifecycleOwner) { visible ->
            if (visible == null) return@observe
            arSceneView?.scene?.let { scene -> presenter?.setPointConfidenceVisible(scene, visible) }
        }
    }

    private fun observeTrackingHints(viewModel: TalraLioViewModel) {
        viewModel.resultCardVisible.observe(viewLifecycleOwner) { tracking ->
            if (tracking == null) return@observe
            arSceneView?.scene?.let { scene ->
                val arActivity = activity as TalraLioActivity?
                presenter?.setBoundingBoxVisible(scene, tracking, arActivity?.showLogo ?: false)
            }
        }
    }

    private fun setTapListener() {
        setOnTapArPlaneListener { hitResult, _, _ ->
            val renderer = presenter
            // Only the first tap anchors; later taps are ignored until the anchor is cleared.
            if (renderer != null && renderer.anchor == null) {
                renderer.anchor = hitResult.createAnchor()
                viewModel.onFocusDone()
            }
        }
    }

    // ─── Render loop ─────────────────────────────────────────

    override fun onUpdate(frameTime: FrameTime?) {
        super.onUpdate(frameTime)
        // Until a floor plane is found, check each frame for it
        if (!floorPlaneFound) {
            // arFrame is null until the session has produced a frame.
            arSceneView.arFrame?.let { detectFloorPlane(it) }
        }
    }

    /**
     * Scans updated planes for a tracked HORIZONTAL_UPWARD_FACING plane (the floor).
     * The first one found is handed to [anchorToFloor].
     */
    private fun detectFloorPlane(frame: Frame) {
        // Only planes changed in this frame are returned, so a floor already tracked earlier is
        // seen again only when it updates.
        frame.getUpdatedTrackables(Plane::class.java).forEach { plane ->
            if (!floorPlaneFound
                && plane.trackingState == TrackingState.TRACKING
                && plane.type == Plane.Type.HORIZONTAL_UPWARD_FACING
            ) {
                anchorToFloor(plane)
                floorPlaneFound = true
            }
        }
    }

    /**
     * Called once the floor plane is detected. Logs the floor Y-coordinate in debug builds
     * and anchors the AR scene to the floor when the activity skips the floor tap.
     */
    private fun anchorToFloor(plane: Plane) {
        val activity = activity as? TalraLioActivity
        if (buildConfigHelper.isDebugBuild) {
            val floorY = plane.centerPose.ty()
            Logger.debug(TAG, "Floor plane is Y=$floorY", null)
        }
        // Reported whether or not the floor tap is skipped.
        viewModel.onSceneTapped()
        if (activity?.skipFloorTap == true) {
            // With no presenter the scene is not anchored here.
            presenter?.let {
                // Anchoring at the plane centre stands in for the user's tap.
                it.anchor = plane.createAnchor(plane.centerPose)
                viewModel.onFocusDone()
            }
        }
    }

    /**
     * Subscribes to the AR frame stream.
     * Each frame in the scan or focus state is filtered by the presenter and its result rendered.
     */
    private fun startFrameStream(scene: Scene) {
        val frameStream = Observable.create<Frame> { emitter ->
            val listener = Scene.OnUpdateListener { emitter.emitArFrame() }
            scene.addOnUpdateListener(listener)
            emitter.setCancellable { scene.removeOnUpdateListener(listener) }
        }
        (activity as TalraLioActivity?)?.addSubscription(
            frameStream
                .filter { viewModel.isScanOrFocusState }
                .map { frame -> presenter!!.filterPoints(frame) }
                .map { points -> presenter!!.buildRenderables(points) }
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                    ::showFilteredDefs,
                    RxErrorHandlers.rx3LogExceptions(),
                ),
        )
    }

    private fun ObservableEmitter<Frame>.emitArFrame() {
        try {
            // A null frame emits nothing for that update.
            arSceneView.arFrame?.let { frame -> onNext(frame) }
        } catch (e: Exception) {
            // tryOnError returns false once the stream is disposed; logging here keeps the error
            // away from the global Rx error hook.
            if (!tryOnError(e)) {
                Logger.error(message = "Undeliverable exception", throwable = e)
            }
        }
    }

    private fun showFilteredDefs(filteredDefs: FilteredNodeDefs) {
        presenter!!.updateRenderables(filteredDefs)
    }

    companion object {
        private const val TAG = "TalraLioFragment"
    }
}
