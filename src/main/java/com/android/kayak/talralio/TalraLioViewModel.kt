/*
 * Runs a bag-measuring AR flow and turns its state into LiveData for the screen. The controller's
 * state is the single source of truth: UI actions call updateState, which writes that state and
 * then applyState, and applyState fills the bound LiveData fields from it in four groups.
 * processScan ends a bag scan: it sends the flow back to FocusBag when the data is too thin, or
 * else classifies the measured extents as LargeBag or GoodBag. AR frame data reaches the
 * controller only through updateTracking. Most actions also report an event to eventTracker after
 * the state changes.
 */
package com.android.kayak.talralio

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import android.support.v4.content.ContextCompat
import android.support.v7.content.res.AppCompatResources
import android.view.View
import android.widget.ImageView
import com.android.kayak.talralio.TalraLioState.Failure
import com.android.kayak.talralio.TalraLioState.FloorDetected
import com.android.kayak.talralio.TalraLioState.FocusBag
import com.android.kayak.talralio.TalraLioState.GoodBag
import com.android.kayak.talralio.TalraLioState.LargeBag
import com.android.kayak.talralio.TalraLioState.ScanBag
import com.android.kayak.talralio.TalraLioState.ScanFloor
import com.android.kayak.talralio.TalraLioState.TapFloor
import com.google.ar.core.PointCloud
import com.google.ar.core.Pose
import com.google.ar.sceneform.collision.Box
import com.google.ar.sceneform.math.Vector3
import com.pelratra.android.talralio.R
import com.pelratra.android.core.settings.ApplicationSettings
import tracking.TrackingManager
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.text.NumberFormat

class TalraLioViewModel(appContext: Application) : AndroidViewModel(appContext), KoinComponent {

    private val application = appContext

    /**
     * Koin resolves these on first read. The init block reads appSettings.isDebugMode, so
     * ApplicationSettings must be resolvable when the view model is built.
     */
    private val appSettings: ApplicationSettings by inject()
    private val trackingManager: TrackingManager by inject()
    private val eventTracker by lazy { TalraLioEventTrackerImpl(trackingManager) }

    /**
     * The controller is created lazily, but the init block touches it through scanProgress and
     * applyState, so it exists once construction ends. Every state getter and transition goes
     * through its state property.
     */
    private val talraLioController by lazy { TalraLioController(appSettings) }

    // bindable live data

    val idleVisible = MutableLiveData<Boolean>()
    val promptVisible = MutableLiveData<Boolean>()
    val promptText = MutableLiveData<String>()
    val promptIcon = MutableLiveData<Int>()
    val captureRequested = MutableLiveData<Boolean>()
    val infoVisible = MutableLiveData<Boolean>()
    val backgroundColor = MutableLiveData<Int>()
    val actionButtonEnabled = MutableLiveData<Boolean>()
    val resultsVisible = MutableLiveData<Boolean>()
    val resultDimensions = MutableLiveData<Dimensions>()
    val resultTitle = MutableLiveData<String>()
    val resultSubtitle = MutableLiveData<String>()
    val heightText = MutableLiveData<String>()
    val widthText = MutableLiveData<String>()
    val depthText = MutableLiveData<String>()
    val resultPositive = MutableLiveData<Boolean>()
    val resultDetailsVisible = MutableLiveData<Boolean>()
    val bagScanning = MutableLiveData<Boolean>()
    val debugVisible = MutableLiveData<Boolean>()
    val tapHintVisible = MutableLiveData<Boolean>()
    val scanControlsVisible = MutableLiveData<Boolean>()

    /**
     * Returns the controller's own LiveData object, so the view model and the controller write to
     * the same instance.
     */
    val scanProgress: MutableLiveData<Int>
        get() = talraLioController.scanProgressData
    val controllerEvents: MutableLiveData<TalraLioEvent>
        get() = talraLioController.eventData

    /**
     * Empty outside ScanBag. Each read copies the point map's values into a new list.
     */
    val scanPoints: List<Vector3>
        get() = (talraLioController.state as? ScanBag)?.pointCloudMap?.values?.toList() ?: emptyList()
    val boundingPoints: List<Vector3>
        get() = (talraLioController.state as? ScanBag)?.boundingPoints ?: emptyList()
    /**
     * Only the three states that carry a bounding box return one; every other state gives null.
     */
    val boundingBox: Box?
        get() = when (val currentState = talraLioController.state) {
            is ScanBag -> currentState.boundingBox
            is GoodBag -> currentState.boundingBox
            is LargeBag -> currentState.boundingBox
            else -> null
        }

    val isScanActive: Boolean
        get() {
            val currentState = talraLioController.state
            return (currentState is FocusBag) || (currentState is ScanBag)
        }
    val isBagDetected: Boolean
        get() {
            val currentState = talraLioController.state
            return currentState is ScanBag
        }

    /**
     * Order matters here: defaults are set first, then applyState overrides fields for the
     * controller's initial state, then backgroundColor and actionButtonEnabled are set last. As a
     * result, the screen starts black with the button enabled, whatever updateBackground or
     * updateResults chose.
     */
    init {
        idleVisible.value = true
        promptVisible.value = false
        captureRequested.value = false
        infoVisible.value = false
        promptIcon.value = R.drawable.ic_camera_icon
        resultsVisible.value = false
        bagScanning.value = false
        debugVisible.value = appSettings.isDebugMode
        tapHintVisible.value = true
        resultDetailsVisible.value = false
        scanControlsVisible.value = false
        scanProgress.value = 0

        applyState(talraLioController.state)

        backgroundColor.value = ContextCompat.getColor(application, R.color.background_black)
        actionButtonEnabled.value = true
    }

    /**
     * From FloorDetected, an auto-scan flag of true leads to TapFloor and false leads to
     * ScanFloor. In every other state only captureRequested and the background change.
     */
    fun onCaptureClick(view: View) {
        captureRequested.value = true

        val currentState = talraLioController.state
        if (currentState is FloorDetected) {
            if (currentState.isAutoScan) {
                updateState(TapFloor)
            } else {
                updateState(ScanFloor)
            }
        }

        // Set after any transition, so the background ends transparent even when this click
        // changes nothing.
        backgroundColor.value = ContextCompat.getColor(application, R.color.transparent)

        eventTracker.trackCaptureClicked()
    }

    fun showInfo() {
        infoVisible.value = true
    }

    fun startScan() {
        // The current controller state is passed into the new FloorDetected as its third argument.
        updateState(FloorDetected(true, true, talraLioController.state))

        eventTracker.trackScanStarted()
    }

    fun selectFloor() {
        updateState(TapFloor)

        eventTracker.trackFloorSelected()
    }

    /**
     * In FloorDetected this changes isAutoScan in place without updateState, so no LiveData
     * changes. It only affects which floor state a later onCaptureClick picks. States other than
     * ScanFloor and FloorDetected are ignored.
     */
    fun onRetryFloor() {
        val currentState = talraLioController.state
        if (currentState is ScanFloor) {
            updateState(TapFloor)
        } else if (currentState is FloorDetected) {
            currentState.isAutoScan = true
        }
    }

    fun resetScan() {
        enterFocusState()

        eventTracker.trackScanReset()
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    private fun enterFocusState() {
        bagScanning.value = false
        updateState(FocusBag())
    }

    fun enterScanBagState() {
        updateState(ScanBag())
    }

    /**
     * Callable only from ScanBag; in any other state, check throws IllegalStateException before
     * anything changes.
     */
    fun processScan() {
        check(talraLioController.state is ScanBag)

        (talraLioController.state as ScanBag).let { currentState ->
            if (currentState.pointCloudMap.size < 64) {
                enterFocusState()
                eventTracker.trackScanFailed(currentState.pointCloudMap.size)
                return
            } else if (currentState.z == 0f) {
                enterFocusState()
                eventTracker.trackScanFailed(currentState.pointCloudMap.size, hasNoBoundingBox = true)
                return
            }

            // Sorted dimensions in meters; the bag is large if they exceed 9 x 14 x 22 inches.
            val (dim1, dim2, dim3) = listOf(currentState.x, currentState.y, currentState.z).sorted()
            if (dim2 > 0.35559999999999997 ||
                    dim1 > 0.2286 ||
                    dim3 > 0.5588) {
                // Dimensions gets the unsorted x, z, y values in that order, so the display does
                // not follow the sorted order used for the limit check.
                updateState(LargeBag(Dimensions(currentState.x, currentState.z, currentState.y), currentState.boundingBox))
                eventTracker.trackScanResult(isSuccess = false)
            } else {
                updateState(GoodBag(Dimensions(currentState.x, currentState.z, currentState.y), currentState.boundingBox))
                eventTracker.trackScanResult(isSuccess = true)
            }
        }
    }

    /**
     * Only GoodBag and LargeBag copy their dimensions. In other states resultDimensions keeps its
     * last value, while the event is still tracked.
     */
    fun onViewResults(view: View) {
        (talraLioController.state as? GoodBag)?.let {
            resultDimensions.value = it.dimensions
        }

        (talraLioController.state as? LargeBag)?.let {
            resultDimensions.value = it.dimensions
        }

        eventTracker.trackResultsViewed()
    }

    /**
     * updateResults disables the button for result states, and FocusBag does not reset it, so it
     * is enabled again here explicitly.
     */
    fun onRescanClick(view: View) {
        enterFocusState()
        eventTracker.trackRescanClicked()
        actionButtonEnabled.value = true
    }

    fun showActionButton() {
        actionButtonEnabled.value = true
    }

    private fun updateState(newState: TalraLioState) {
        // The controller state is written before applyState, so getters such as boundingBox see
        // the new state while the fields update.
        talraLioController.state = newState

        applyState(newState)
    }

    private fun applyState(newState: TalraLioState) {
        updateControls(newState)
        updatePrompts(newState)
        updateResults(newState)
        updateBackground(newState)
    }

    /**
     * Only FloorDetected gets the black background; every other state is transparent.
     */
    private fun updateBackground(newState: TalraLioState) {
        if (newState is FloorDetected) {
            backgroundColor.setValue(ContextCompat.getColor(application, R.color.background_black))
        } else {
            backgroundColor.setValue(ContextCompat.getColor(application, R.color.transparent))
        }
    }

    /**
     * All three result states disable the action button and show results. Failure sets no
     * dimension texts and leaves the details panel unchanged. Non-result states hide both panels
     * but leave actionButtonEnabled as it was.
     */
    private fun updateResults(newState: TalraLioState) {
        if (newState is Failure) {
            actionButtonEnabled.value = false
            resultsVisible.value = true
            resultPositive.value = false
            resultTitle.value = application.getString(R.string.TALRALIO_RESULT_TITLE_FAILURE)
            resultSubtitle.value = application.getString(R.string.TALRALIO_RESULT_SUBTITLE_FAILURE)
        } else if (newState is LargeBag) {
            actionButtonEnabled.value = false
            showResult(false, newState.dimensions)
            resultTitle.value = application.getString(R.string.TALRALIO_RESULT_TITLE_LARGE)
            // Only the LargeBag subtitle depends on the unit setting.
            resultSubtitle.value = if (appSettings.isMetric)
                application.getString(R.string.TALRALIO_RESULT_SUBTITLE_LARGE_METRIC) else
                application.getString(R.string.TALRALIO_RESULT_SUBTITLE_LARGE_IMPERIAL)
            resultDetailsVisible.value = true
        } else if (newState is GoodBag) {
            actionButtonEnabled.value = false
            showResult(true, newState.dimensions)
            resultTitle.value = application.getString(R.string.TALRALIO_RESULT_TITLE_GOOD)
            resultSubtitle.value = application.getString(R.string.TALRALIO_RESULT_SUBTITLE_GOOD)
            resultDetailsVisible.value = true
        } else {
            resultsVisible.value = false
            resultDetailsVisible.value = false
        }
    }

    private fun updatePrompts(newState: TalraLioState) {
        // FloorDetected shows the idle view. The four in-progress states show a prompt, with only
        // ScanBag using the checked-bag icon. All other states hide both.
        if (newState is FloorDetected) {
            idleVisible.value = true
            promptVisible.value = false
        } else if (newState is TalraLioState.ScanFloor) {
            promptText.value = application.getString(R.string.TALRALIO_SCAN_FLOOR_PROMPT)
            promptIcon.value = R.drawable.ic_camera_icon
            promptVisible.value = true
            idleVisible.value = false
        } else if (newState is TalraLioState.TapFloor) {
            promptText.value = application.getString(R.string.TALRALIO_TAP_FLOOR_PROMPT)
            promptIcon.value = R.drawable.ic_camera_icon
            promptVisible.value = true
            idleVisible.value = false
        } else if (newState is TalraLioState.FocusBag) {
            promptText.value = application.getString(R.string.TALRALIO_FOCUS_BAG_PROMPT)
            promptIcon.value = R.drawable.ic_camera_icon
            promptVisible.value = true
            idleVisible.value = false
        } else if (newState is TalraLioState.ScanBag) {
            promptText.value = application.getString(R.string.TALRALIO_SCAN_BAG_PROMPT)
            promptIcon.value = R.drawable.ic_bag_checked
            promptVisible.value = true
            idleVisible.value = false
        } else {
            idleVisible.value = false
            promptVisible.value = false
        }
    }

    private fun updateControls(newState: TalraLioState) {
        if (newState is TalraLioState.ScanFloor ||
                newState is TalraLioState.TapFloor) {
            bagScanning.value = false
            debugVisible.value = false
            tapHintVisible.value = true
            scanControlsVisible.value = false
        } else if (newState is TalraLioState.FocusBag) {
            // When debug mode is off, debugVisible is not written here and keeps its previous
            // value.
            if (appSettings.isDebugMode) {
                debugVisible.value = true
            }
            bagScanning.value = false
            tapHintVisible.value = false
            scanControlsVisible.value = true
        } else if (newState is TalraLioState.ScanBag) {
            bagScanning.value = true
            debugVisible.value = false
            tapHintVisible.value = false
            scanControlsVisible.value = true
        } else {
            bagScanning.value = false
            debugVisible.value = false
            tapHintVisible.value = false
            scanControlsVisible.value = false
        }
    }

    /**
     * All three texts use the unit setting as read at this moment.
     */
    private fun showResult(isSuccess: Boolean, dimensions: Dimensions) {
        resultsVisible.value = true
        resultPositive.value = isSuccess

        val useMetric = appSettings.isMetric
        widthText.value = formatDimension(dimensions.width, useMetric)
        heightText.value = formatDimension(dimensions.height, useMetric)
        depthText.value = formatDimension(dimensions.depth, useMetric)
    }

    /**
     * The value is in meters. Metric multiplies by 100 to get centimeters; imperial multiplies by
     * 39.37007874 to get inches. The result is formatted to exactly one decimal in the default
     * locale. For example, 0.5588 becomes "55.9" in metric or "22.0" in imperial before it is put
     * into the string resource.
     */
    private fun formatDimension(value: Float, useMetric: Boolean): String {
        val numberFormat = NumberFormat.getNumberInstance()
        numberFormat.minimumFractionDigits = 1
        numberFormat.maximumFractionDigits = 1
        val dimStringRes = if (useMetric)
            R.string.TALRALIO_RESULT_DIMENSION_METRIC else
            R.string.TALRALIO_RESULT_DIMENSION_IMPERIAL
        val displayValue = value.toDouble() * if (useMetric) 100.0 else 39.37007874

        return application.getString(dimStringRes, numberFormat.format(displayValue))
    }

    fun updateTracking(pointCloud: PointCloud, displayOrientedPose: Pose, floorPose: Pose) {
        // No applyState runs here, so the state-driven fields do not refresh from this call. Only
        // what the controller publishes itself, such as scanProgress and eventData, can change.
        talraLioController.update(pointCloud, displayOrientedPose, floorPose)
    }

    companion object ImageLoader {
        @JvmStatic
        fun loadDrawable(view: ImageView, imageId: Int) {
            view.setImageDrawable(AppCompatResources.getDrawable(view.context, imageId))
        }
    }

}
