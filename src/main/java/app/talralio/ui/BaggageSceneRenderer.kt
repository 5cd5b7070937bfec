/*
 * Manages the AR scene content for a baggage scan: point layers coloured by confidence, scanned
 * bag points with a translucent mesh, a bounding box with an optional spinning logo, and the plane
 * texture. Each frame, filterPoints reads the point cloud relative to the anchor, buildRenderables
 * turns those points into definitions, and the caller passes the definitions to updateRenderables.
 * Layers exist only after the matching set…Visible call creates them; until then the ?. calls skip
 * them. Scan state comes from TalraLioViewModel.
 */
package app.talralio.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import app.talralio.rendering.PointLayer
import app.talralio.rendering.PointMeshBuilder
import com.google.ar.core.Anchor
import com.google.ar.core.Frame
import com.google.ar.core.PointCloud
import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.Scene
import com.google.ar.sceneform.collision.Box
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.QuaternionEvaluator
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.MaterialFactory
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.rendering.PlaneRenderer
import com.google.ar.sceneform.rendering.Renderable
import com.google.ar.sceneform.rendering.RenderableDefinition
import com.google.ar.sceneform.rendering.ShapeFactory
import com.google.ar.sceneform.rendering.Texture
import com.pelratra.android.talralio.R
import java.util.concurrent.CompletableFuture

class BaggageSceneRenderer(
    private val context: Context,
    private val viewModel: TalraLioViewModel
) {
    /**
     * While null, filterPoints returns empty point sets.
     */
    var anchor: Anchor? = null
    private var baggagePoints: PointLayer? = null
    private var baggageMesh: PointLayer? = null
    private var highConfidence: PointLayer? = null
    private var mediumConfidence: PointLayer? = null
    private var lowConfidence: PointLayer? = null
    private var boxNode: Node? = null
    /**
     * Incremented by every setBoundingBoxVisible call. An async material callback places its cube
     * only if no later call has happened since.
     */
    private var boxRequest = 0

    /**
     * Created on first use. buildRenderables reads it with getNow, so the mesh is skipped until
     * the material has loaded.
     */
    private val transparentMaterialFuture: CompletableFuture<Material> by lazy {
        MaterialFactory.makeTransparentWithColor(context, Color(ContextCompat.getColor(context, R.color.ar_baggageMesh)))
    }

    private val boundingBoxColor: Color by lazy { Color(ContextCompat.getColor(context, R.color.ar_boundingBox)) }

    /**
     * Must be set before setBoundingBoxVisible runs for the logo to appear; while null, no logo is
     * added.
     */
    var logoRenderable: ModelRenderable? = null
    private var logoNode: Node? = null

    private fun attachRotatingLogo(scene: Scene?, anchorNode: AnchorNode, anchorSize: Vector3) {
        // Places the logo 0.05 above the top of the box. For example, a centre at y 1.0 with box
        // height 0.4 gives 1.0 + 0.2 + 0.05 = 1.25.
        val height: Float = anchorNode.worldPosition.y + anchorSize.y / 2 + 0.05f
        val item = Vector3(anchorNode.worldPosition.x, height, anchorNode.worldPosition.z)
        logoNode = AnchorNode()
        logoNode?.worldPosition = item
        logoNode?.setRenderable(logoRenderable)
        logoNode?.renderable?.let { it.isShadowCaster = false }
        logoNode?.localScale = Vector3(0.08f, 0.08f, 0.08f)
        scene?.addChild(logoNode)
        val objectAnimator = createLogoAnimator()
        objectAnimator.target = logoNode
        objectAnimator.duration = 5000L
        objectAnimator.start()
    }


    /**
     * Spins about the Y axis through 0, 120, 240 and 360 degrees. 0 and 360 are the same
     * orientation, so the intermediate keyframes keep each interpolation step under half a turn
     * and make the node actually rotate. With linear timing and RESTART, each cycle is one steady
     * turn.
     */
    private fun createLogoAnimator(): ObjectAnimator {
        val orbitRotation = Quaternion.axisAngle(
            Vector3(0.0f, 1.0f, 0.0f), 0f
        )
        val orbitRotation2 = Quaternion.axisAngle(
            Vector3(0.0f, 1.0f, 0.0f), 120f
        )
        val orbitRotation3 = Quaternion.axisAngle(
            Vector3(0.0f, 1.0f, 0.0f), 240f
        )
        val orbitRotation4 = Quaternion.axisAngle(
            Vector3(0.0f, 1.0f, 0.0f), 360f
        )
        val orbitAnimator = ObjectAnimator()
        orbitAnimator.setObjectValues(
            orbitRotation, orbitRotation2, orbitRotation3, orbitRotation4
        )
        // The animator calls setLocalRotation on its target node with each evaluated quaternion.
        orbitAnimator.setPropertyName("localRotation")
        orbitAnimator.setEvaluator(QuaternionEvaluator())
        orbitAnimator.repeatCount = ObjectAnimator.INFINITE
        orbitAnimator.repeatMode = ObjectAnimator.RESTART
        orbitAnimator.interpolator = LinearInterpolator()
        // When started, it cancels any running animator on the same target and property.
        orbitAnimator.setAutoCancel(true)
        return orbitAnimator
    }

    private fun createBaggageLayers()  {
        baggagePoints = PointLayer(context, Color(ContextCompat.getColor(context, R.color.ar_baggagePoints)), 0.6f, 0.9f)
        baggageMesh = PointLayer(context, Color(ContextCompat.getColor(context, R.color.ar_baggageMesh)), 0.6f, 0.9f)
    }

    private fun createConfidenceLayers()  {
        // The three value pairs cover 0–0.2, 0.2–0.5 and 0.5–1 back to back, one pair per colour.
        highConfidence = PointLayer(context, Color(ContextCompat.getColor(context, R.color.ar_highConfidence)), 0.5f, 1f)
        mediumConfidence = PointLayer(context, Color(ContextCompat.getColor(context, R.color.ar_mediumConfidence)), 0.2f, 0.5f)
        lowConfidence = PointLayer(context, Color(ContextCompat.getColor(context, R.color.ar_lowConfidence)), 0f, 0.2f)
    }

    /**
     * Runs as the thenAcceptBoth callback. A uvScale of 2 tiles the texture, which the REPEAT wrap
     * mode in loadPlaneTexture supports.
     */
    private fun applyPlaneTexture(material: Material, texture: Texture) {
        material.setTexture("texture", texture)
        material.setFloat2("uvScale", 2.0f, 2.0f)
    }

    /**
     * Builds a translucent cube sized and posed like the box, with no collision shape and no
     * shadow. boxNode is recorded so the next visibility call can remove it.
     */
    private fun placeBoundingBox(box: Box, scene: Scene, addLogo: Boolean, material: Material) {
        val anchorNode = AnchorNode()
        val cubeRenderable: Renderable = ShapeFactory.makeCube(box.size, Vector3.zero(), material)
        cubeRenderable.collisionShape = null
        cubeRenderable.isShadowCaster = false
        anchorNode.renderable = cubeRenderable
        anchorNode.worldPosition = box.center
        anchorNode.localRotation = box.rotation
        scene.addChild(anchorNode)
        if (addLogo && logoRenderable != null) {
            attachRotatingLogo(scene, anchorNode, box.size)
        }
        boxNode = anchorNode
    }

    /**
     * Showing removes and then recreates the three layers, so repeated calls don't stack nodes.
     * Hiding only detaches them and keeps the references.
     */
    fun setPointConfidenceVisible(scene: Scene, showPointConfidence: Boolean) {
        if (showPointConfidence) {
            highConfidence?.let { scene.removeChild(it) }
            mediumConfidence?.let { scene.removeChild(it) }
            lowConfidence?.let { scene.removeChild(it) }
            createConfidenceLayers()
            scene.addChild(highConfidence)
            scene.addChild(mediumConfidence)
            scene.addChild(lowConfidence)
        } else {
            highConfidence?.let { scene.removeChild(it) }
            mediumConfidence?.let { scene.removeChild(it) }
            lowConfidence?.let { scene.removeChild(it) }
        }
    }

    /**
     * A layer is updated only when both its definition and the layer exist; a null definition
     * leaves that layer untouched.
     */
    fun updateRenderables(filteredNodeDefs: FilteredNodeDefs) {
        filteredNodeDefs.highConfidenceDef?.let { highConfidence?.update(it) }
        filteredNodeDefs.mediumConfidenceDef?.let { mediumConfidence?.update(it) }
        filteredNodeDefs.lowConfidenceDef?.let { lowConfidence?.update(it) }
        filteredNodeDefs.baggagePointsDef?.let { baggagePoints?.update(it) }
        filteredNodeDefs.baggageMeshPointsDef?.let { baggageMesh?.update(it) }
    }

    /**
     * Only layers that exist yield a definition. The mesh is built from
     * viewModel.getScanHighlights, not from the points passed in. It is built only when scan
     * points are present and the material has loaded; otherwise it stays null.
     */
    fun buildRenderables(filteredNodePoints: FilteredNodePoints): FilteredNodeDefs {
        val highConfidenceDef = filteredNodePoints.highConfidencePoints?.let { highConfidence?.buildDefinition(it) }
        val mediumConfidenceDef = filteredNodePoints.mediumConfidencePoints?.let { mediumConfidence?.buildDefinition(it) }
        val lowConfidenceDef = filteredNodePoints.lowConfidencePoints?.let { lowConfidence?.buildDefinition(it) }
        val baggagePointsDef = filteredNodePoints.baggagePoints?.let { baggagePoints?.buildDefinition(it) }
        var baggageMeshDef: RenderableDefinition? = null
        if (filteredNodePoints.baggagePoints != null) {
            transparentMaterialFuture.getNow(null)?.let { material ->
                baggageMeshDef = PointMeshBuilder.buildMeshDefinition(0.001f, viewModel.getScanHighlights(), material)
            }
        }
        return FilteredNodeDefs(highConfidenceDef, mediumConfidenceDef, lowConfidenceDef, baggagePointsDef, baggageMeshDef)
    }

    /**
     * Returns empty sets when there is no anchor or pose. While scanning, the cloud, camera pose
     * and anchor pose go to the view model, and its scan points come back. Otherwise the cloud is
     * split among the three confidence layers.
     */
    fun filterPoints(frame: Frame): FilteredNodePoints {
        val currentAnchor = anchor ?: return FilteredNodePoints(null)
        val origin = currentAnchor.pose ?: return FilteredNodePoints(null)

        val pointCloud: PointCloud = frame.acquirePointCloud()
        val points = if (viewModel.isScanningBag) {
            viewModel.onFrameUpdated(pointCloud, frame.camera.displayOrientedPose, origin)
            FilteredNodePoints(baggagePoints = viewModel.getScanPoints())
        } else {
            FilteredNodePoints(
                highConfidencePoints = highConfidence?.pointsFromCloud(pointCloud),
                mediumConfidencePoints = mediumConfidence?.pointsFromCloud(pointCloud),
                lowConfidencePoints = lowConfidence?.pointsFromCloud(pointCloud)
            )
        }
        // ARCore requires an acquired cloud to be released. All reads from it finish above this
        // line.
        pointCloud.release()
        return points
    }

    fun loadPlaneTexture(planeRenderer: PlaneRenderer) {
        val sampler = Texture.Sampler.builder()
            .setMinFilter(Texture.Sampler.MinFilter.LINEAR)
            .setMagFilter(Texture.Sampler.MagFilter.LINEAR)
            .setWrapMode(Texture.Sampler.WrapMode.REPEAT)
            .build()
        val textureFuture = Texture.builder()
            .setSource(context, R.drawable.plane_texture)
            .setSampler(sampler)
            .build()
        // applyPlaneTexture runs only after both the plane material and the asynchronously loaded
        // texture are ready.
        planeRenderer.material.thenAcceptBoth(textureFuture, this::applyPlaneTexture)
    }

    fun setBaggageVisible(scene: Scene, showBaggageNode: Boolean) {
        // Showing recreates both layers after removing the old ones; hiding detaches them but
        // keeps the references.
        if (showBaggageNode) {
            baggagePoints?.let { scene.removeChild(it) }
            baggageMesh?.let { scene.removeChild(it) }
            createBaggageLayers()
            scene.addChild(baggagePoints)
            scene.addChild(baggageMesh)
        } else {
            baggagePoints?.let { scene.removeChild(it) }
            baggageMesh?.let { scene.removeChild(it) }
        }
    }

    fun setBoundingBoxVisible(scene: Scene, showBox: Boolean, addLogo: Boolean) {
        // Hide calls also increment the counter. So if the box is shown (request 1) and then
        // hidden (request 2) before the material loads, the late material callback places nothing.
        val request = ++boxRequest
        if (showBox) {
            logoNode?.let { scene.removeChild(it) }
            boxNode?.let { scene.removeChild(it) }
            boxNode = null
            // With no scan box, nothing is placed, although the old box and logo have already been
            // removed.
            viewModel.getScanBox()?.let { box ->
                MaterialFactory.makeTransparentWithColor(context, boundingBoxColor)
                    .thenAccept { material ->
                        if (request == boxRequest) {
                            placeBoundingBox(box, scene, addLogo, material)
                        }
                    }
            }
        } else {
            logoNode?.let { scene.removeChild(it) }
            boxNode?.let { scene.removeChild(it) }
            boxNode = null
        }
    }
}
