/*
 * Drives an AR bag-measuring screen. The view model keeps a single TalraLioState inside a lazily
 * built TalraLioController and copies it into many LiveData fields that the UI observes. UI events
 * and AR callbacks call setState, which stores the new state and then runs applyState to refresh
 * the scan flags, prompt, result card and background, in that order. finishScan turns a ScanBag
 * state into ResultGood or ResultLarge by checking the point count, the height and the sorted
 * dimensions against fixed limits. Each step is reported to BagScanTracker, while frame updates go
 * straight to the controller, which owns the point count and overlay LiveData.
 */
package app.talralio.ui

import android.app.Application
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.pricing.PriceDisplayConfig
import app.settings.ApplicationSettings
import com.google.ar.core.PointCloud
import com.google.ar.core.Pose
import com.pelratra.android.AppConfiguration
import com.pelratra.android.talralio.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import tracking.TrackingManager
import java.text.NumberFormat

class TalraLioViewModel(private val appContext: Application): AndroidViewModel(appContext), KoinComponent {
    /**
     * Each private MutableLiveData is exposed through a getter of the same mutable type, so
     * observers get the very instance this class writes to.
     */
    private val isScanReady = MutableLiveData<Boolean>()
    val scanReady: MutableLiveData<Boolean> get() = isScanReady
    private val isPromptVisible = MutableLiveData<Boolean>()
    val promptVisible: MutableLiveData<Boolean> get() = isPromptVisible
    private val promptText = MutableLiveData<String>()
    val promptTextLive: MutableLiveData<String> get() = promptText
    private val promptIcon = MutableLiveData<Int>()
    val promptIconLive: MutableLiveData<Int> get() = promptIcon
    private val isSearching = MutableLiveData<Boolean>()
    val searching: MutableLiveData<Boolean> get() = isSearching
    private val closeRequested = MutableLiveData<Boolean>()
    val closeRequestedLive: MutableLiveData<Boolean> get() = closeRequested
    private val backgroundColor = MutableLiveData<Int>()
    val backgroundColorLive: MutableLiveData<Int> get() = backgroundColor
    private val isResultPending = MutableLiveData<Boolean>()
    val resultPending: MutableLiveData<Boolean> get() = isResultPending
    private val isResultVisible = MutableLiveData<Boolean>()
    val resultVisible: MutableLiveData<Boolean> get() = isResultVisible
    private val selectedDimensions = MutableLiveData<MeasuredDimensionsMeters?>()
    val measuredDimensionsLive: MutableLiveData<MeasuredDimensionsMeters?> get() = selectedDimensions
    private val resultTitle = MutableLiveData<String>()
    val resultTitleLive: MutableLiveData<String> get() = resultTitle
    private val resultSubtitle = MutableLiveData<String>()
    val resultSubtitleLive: MutableLiveData<String> get() = resultSubtitle
    private val widthText = MutableLiveData<String?>()
    val widthLive: MutableLiveData<String?> get() = widthText
    private val heightText = MutableLiveData<String?>()
    val heightLive: MutableLiveData<String?> get() = heightText
    private val depthText = MutableLiveData<String?>()
    val depthLive: MutableLiveData<String?> get() = depthText
    private val isResultWithDimensions = MutableLiveData<Boolean>()
    val resultWithDimensions: MutableLiveData<Boolean> get() = isResultWithDimensions
    private val isResultCardVisible = MutableLiveData<Boolean>()
    val resultCardVisible: MutableLiveData<Boolean> get() = isResultCardVisible
    private val isScanButtonEnabled = MutableLiveData<Boolean>()
    val scanButtonEnabled: MutableLiveData<Boolean> get() = isScanButtonEnabled
    private val isDebugVisible = MutableLiveData<Boolean>()
    val debugVisible: MutableLiveData<Boolean> get() = isDebugVisible
    private val isScanHintVisible = MutableLiveData<Boolean>()
    val scanHintVisible: MutableLiveData<Boolean> get() = isScanHintVisible
    private val isScanActive = MutableLiveData<Boolean>()
    val scanActive: MutableLiveData<Boolean> get() = isScanActive
    /**
     * Point count and overlay data are held by the controller, so these getters return its
     * LiveData, and any read forces the lazy controller to be created.
     */
    val pointCountLive: MutableLiveData<Int?> get() = arStateManager.pointCount
    val scanInfoLive: MutableLiveData<BoundingBoxPlotData> get() = arStateManager.overlayData

    private val debugSettings by inject<ApplicationSettings>()
    private val trackingManager by inject<TrackingManager>()
    private val buildConfigHelper by inject<AppConfiguration>()
    private val countryConfig by inject<PriceDisplayConfig>()
    /**
     * Both helpers are built on first use, after the injected dependencies they take are
     * available.
     */
    private val arTracker: BagScanTracker by lazy { BagScanTracker(trackingManager) }
    private val arStateManager: TalraLioController by lazy { TalraLioController(debugSettings, buildConfigHelper) }

    /**
     * Defaults are written first, and applyState then overrides the flags that depend on the
     * controller's current state. The background colour and the pending flag are set after
     * applyState, so they take precedence over what it wrote.
     */
    init {
        isScanReady.value = true
        isPromptVisible.value = false
        isSearching.value = false
        closeRequested.value = false
        promptIcon.value = R.drawable.ic_camera_icon
        isResultVisible.value = false
        isScanButtonEnabled.value = false
        isDebugVisible.value = debugSettings.isDebugMode
        isScanHintVisible.value = true
        isResultCardVisible.value = false
        isScanActive.value = false
        pointCountLive.value = 0
        applyState(arStateManager.state)
        backgroundColor.value = ContextCompat.getColor(appContext, R.color.brand_black)
        isResultPending.value = true
    }

    /**
     * Fills the three dimension strings for a measured box, reading the unit system from the price
     * display config on every call. The depth string is taken from the length field.
     */
    private fun showMeasuredDimensions(isSuccess: Boolean, measuredDimensions: MeasuredDimensionsMeters) {
        isResultVisible.setValue(true)
        isResultWithDimensions.setValue(isSuccess)
        // Converts and formats all three values in the same unit system.
        val imperialDistanceUnits: Boolean = countryConfig.isImperialDistanceUnits
        widthText.setValue(formatDimension(measuredDimensions.width, imperialDistanceUnits))
        heightText.setValue(formatDimension(measuredDimensions.height, imperialDistanceUnits))
        depthText.setValue(formatDimension(measuredDimensions.length, imperialDistanceUnits))
    }

    fun startScan() {
        setState(TalraLioState.ScanBag())
    }

    val isScanningBag: Boolean
        get() = arStateManager.state is TalraLioState.ScanBag

    val isScanOrFocusState: Boolean
        get() {
            val state: TalraLioState? = arStateManager.state
            return state is TalraLioState.FocusBag || state is TalraLioState.ScanBag
        }

    /**
     * Valid only while a bag is being scanned; check throws IllegalStateException in any other
     * state.
     */
    fun finishScan() {
        check(arStateManager.state is TalraLioState.ScanBag)
        val state: TalraLioState.ScanBag = arStateManager.state as TalraLioState.ScanBag
        // too few points collected to measure the bag
        if (state.points.size < 64) {
            // A failed scan goes back to FocusBag through restartScan before the failure is
            // logged, so the user can aim at the bag again.
            restartScan()
            arTracker.logScanBagFailed(state.points.size)
            return
        }
        // A height of exactly zero also counts as a failed measurement. The extra true argument
        // marks this case in the failure log.
        if (state.height == 0f) {
            restartScan()
            arTracker.logScanBagFailed(state.points.size, true)
            return
        }
        // Sorting makes the limits independent of box orientation. For example, width 0.30, length
        // 0.20 and height 0.50 sort to [0.20, 0.30, 0.50].
        val dim: List<Float> = listOf(state.width, state.length, state.height)
        val sortedDimensions: List<Float> = dim.sorted()
        // The smallest side is checked against the width limit, the middle side against the height
        // limit and the largest side against the length limit. With the example above, 0.30 ≤
        // 0.3556, 0.20 ≤ 0.2286 and 0.50 ≤ 0.5588, so the result is ResultGood. Exceeding any one
        // limit gives ResultLarge.
        if (sortedDimensions[1] > HEIGHT_MAX_METERS || sortedDimensions[0] > WIDTH_MAX_METERS || sortedDimensions[2] > LENGTH_MAX_METERS) {
            setState(
                TalraLioState.ResultLarge(
                    MeasuredDimensionsMeters(
                        state.width,
                        state.height,
                        state.length
                    ), state.box()
                )
            )
            arTracker.trackBaggageScanned(false)
        } else {
            setState(
                TalraLioState.ResultGood(
                    MeasuredDimensionsMeters(
                        state.width,
                        state.height,
                        state.length
                    ), state.box()
                )
            )
            arTracker.trackBaggageScanned(true)
        }
    }

    /**
     * The scan button is disabled here and again by applyState for FocusBag.
     */
    private fun restartScan() {
        isScanButtonEnabled.setValue(false)
        setState(TalraLioState.FocusBag())
    }

    fun showResultPending() {
        isResultPending.setValue(true)
    }

    /**
     * selectedDimensions changes only in a result state; in any other state it keeps its old
     * value, but the info event is still tracked.
     */
    fun onPhotoClicked(view: View) {
        if (arStateManager.state is TalraLioState.ResultGood) {
            selectedDimensions.setValue((arStateManager.state as TalraLioState.ResultGood).dimensions())
        }
        if (arStateManager.state is TalraLioState.ResultLarge) {
            selectedDimensions.setValue((arStateManager.state as TalraLioState.ResultLarge).dimensions())
        }
        arTracker.trackBaggageInfo()
    }

    /**
     * Once focusing is done, a new bag scan starts from FocusBag.
     */
    fun onFocusDone() {
        restartScan()
        arTracker.trackFloorSelected()
    }

    /**
     * Retrying returns to the floor-tap step, not to bag focusing.
     */
    fun onRetryClicked() {
        setState(TalraLioState.TapFloor)
        arTracker.trackReset()
    }

    /**
     * The state advances only from Tracking, choosing TapFloor when a floor was already detected
     * and ScanFloor otherwise. The background is made transparent afterwards in every case, so it
     * also changes when no transition happens.
     */
    fun onStartClicked(view: View) {
        isSearching.setValue(true)
        if (arStateManager.state is TalraLioState.Tracking) {
            if ((arStateManager.state as TalraLioState.Tracking).floorDetected) {
                setState(TalraLioState.TapFloor)
            } else {
                setState(TalraLioState.ScanFloor)
            }
        }
        backgroundColor.setValue(ContextCompat.getColor(appContext, R.color.transparent))
        arTracker.trackTutorialConfirmed()
    }

    /**
     * Rescanning restarts at FocusBag and marks the result as pending again, because applyState
     * does not reset that flag when leaving a result state.
     */
    fun onScanCompleteClicked(view: View) {
        restartScan()
        arTracker.trackRescanBag()
        isResultPending.setValue(true)
    }

    /**
     * The new Tracking state receives the current state as its third argument.
     */
    fun onTrackingStarted() {
        setState(TalraLioState.Tracking(true, true, arStateManager.state))
        arTracker.trackTutorialInfo()
    }

    /**
     * Point filtering and overlay updates happen entirely in the controller; this method changes
     * no LiveData in this class.
     */
    fun onFrameUpdated(pointCloud: PointCloud, displayOrientedPose: Pose, floorPose: Pose) {
        arStateManager.filterPointCloud(pointCloud, displayOrientedPose, floorPose)
    }

    /**
     * From ScanFloor a tap moves to TapFloor. In Tracking the flag is changed in place without
     * setState, so no LiveData is updated.
     */
    fun onSceneTapped() {
        val scanStatus: TalraLioState? = arStateManager.state
        if (scanStatus is TalraLioState.ScanFloor) {
            setState(TalraLioState.TapFloor)
        } else if (scanStatus is TalraLioState.Tracking) {
            scanStatus.apply {
                floorTapped = true
            }
        }
    }

    fun onCloseButtonClicked() {
        closeRequested.setValue(true)
    }

    /**
     * Returns an empty list outside ScanBag; otherwise it returns a copy of the collected point
     * values.
     */
    fun getScanPoints() =
        (arStateManager.state as? TalraLioState.ScanBag)?.points?.values?.toList() ?: listOf()

    fun getScanHighlights() =
        (arStateManager.state as? TalraLioState.ScanBag)?.highlights() ?: listOf()

    /**
     * Only the scanning and result states have a box; every other state yields null.
     */
    fun getScanBox() =
        when(val state = arStateManager.state) {
            is TalraLioState.ScanBag -> state.box()
            is TalraLioState.ResultGood -> state.box()
            is TalraLioState.ResultLarge -> state.box()
            else -> null
        }

    /**
     * Each helper writes its own set of LiveData fields, so the order matters only where two
     * helpers would share a field.
     */
    private fun applyState(state: TalraLioState?) {
        updateScanFlagsForState(state)
        updatePromptForState(state)
        updateResultForState(state)
        updateBackgroundForState(state)
    }

    /**
     * Every branch writes all four flags except FocusBag, which turns the debug view on only in
     * debug mode and otherwise leaves its earlier value in place.
     */
    private fun updateScanFlagsForState(state: TalraLioState?) {
        if (state is TalraLioState.ScanFloor || state is TalraLioState.TapFloor) {
            isScanButtonEnabled.setValue(false)
            isDebugVisible.setValue(false)
            isScanHintVisible.setValue(true)
            isScanActive.setValue(false)
        } else if (state is TalraLioState.FocusBag) {
            if (debugSettings.isDebugMode) {
                isDebugVisible.setValue(true)
            }
            isScanButtonEnabled.setValue(false)
            isScanHintVisible.setValue(false)
            isScanActive.setValue(true)
        } else if (state is TalraLioState.ScanBag) {
            isScanButtonEnabled.setValue(true)
            isDebugVisible.setValue(false)
            isScanHintVisible.setValue(false)
            isScanActive.setValue(true)
        } else {
            isScanButtonEnabled.setValue(false)
            isDebugVisible.setValue(false)
            isScanHintVisible.setValue(false)
            isScanActive.setValue(false)
        }
    }

    /**
     * The floor and bag steps each show a prompt with its own text, and ScanBag uses the
     * checked-bag icon. Tracking hides the prompt and marks scanning ready; every other state
     * hides the prompt and clears ready.
     */
    private fun updatePromptForState(state: TalraLioState?) {
        if (state is TalraLioState.Tracking) {
            isScanReady.setValue(true)
            isPromptVisible.setValue(false)
        } else if (state is TalraLioState.ScanFloor) {
            promptText.setValue(appContext.getString(R.string.TALRALIO_SCAN_FLOOR_PROMPT))
            promptIcon.setValue(R.drawable.ic_camera_icon)
            isPromptVisible.setValue(true)
            isScanReady.setValue(false)
        } else if (state is TalraLioState.TapFloor) {
            promptText.setValue(appContext.getString(R.string.TALRALIO_TAP_FLOOR_PROMPT))
            promptIcon.setValue(R.drawable.ic_camera_icon)
            isPromptVisible.setValue(true)
            isScanReady.setValue(false)
        } else if (state is TalraLioState.FocusBag) {
            promptText.setValue(appContext.getString(R.string.TALRALIO_FOCUS_BAG_PROMPT))
            promptIcon.setValue(R.drawable.ic_camera_icon)
            isPromptVisible.setValue(true)
            isScanReady.setValue(false)
        } else if (state is TalraLioState.ScanBag) {
            promptText.setValue(appContext.getString(R.string.TALRALIO_SCAN_BAG_PROMPT))
            promptIcon.setValue(R.drawable.ic_brivelio_bag_checked)
            isPromptVisible.setValue(true)
            isScanReady.setValue(false)
        } else {
            isScanReady.setValue(false)
            isPromptVisible.setValue(false)
        }
    }

    /**
     * Both result states mark the dimensions as successful and clear the pending flag; only
     * ResultLarge picks its subtitle by unit system. Any other state hides the result views but
     * leaves the pending flag and texts unchanged.
     */
    private fun updateResultForState(state: TalraLioState?) {
        if (state is TalraLioState.ResultLarge) {
            isResultPending.setValue(false)
            showMeasuredDimensions(true, state.dimensions())
            resultTitle.setValue(appContext.getString(R.string.TALRALIO_RESULT_TITLE_LARGE))
            resultSubtitle.setValue(appContext.getString(if (countryConfig.isImperialDistanceUnits) R.string.TALRALIO_RESULT_SUBTITLE_LARGE_IMPERIAL else R.string.TALRALIO_RESULT_SUBTITLE_LARGE_METRIC))
            isResultCardVisible.setValue(true)
        } else if (state is TalraLioState.ResultGood) {
            isResultPending.setValue(false)
            showMeasuredDimensions(true, state.dimensions())
            resultTitle.setValue(appContext.getString(R.string.TALRALIO_RESULT_TITLE_GOOD))
            resultSubtitle.setValue(appContext.getString(R.string.TALRALIO_RESULT_SUBTITLE_GOOD))
            isResultCardVisible.setValue(true)
        } else {
            isResultVisible.setValue(false)
            isResultCardVisible.setValue(false)
        }
    }

    /**
     * Only the Tracking state gets the opaque brand background; every other state is transparent
     * so the camera view shows through.
     */
    private fun updateBackgroundForState(state: TalraLioState?) {
        if (state is TalraLioState.Tracking) {
            backgroundColor.setValue(ContextCompat.getColor(appContext, R.color.brand_black))
        } else {
            backgroundColor.setValue(ContextCompat.getColor(appContext, R.color.transparent))
        }
    }

    /**
     * The controller must hold the new state before applyState runs, because getters such as
     * getScanBox read it from there.
     */
    private fun setState(state: TalraLioState) {
        arStateManager.state = state
        applyState(state)
    }

    /**
     * Formats with exactly one fraction digit in the default locale. For example, 0.35 m becomes
     * 35.0 cm in metric, and 0.35 × 39.37007874 = 13.779… becomes 13.8 in imperial, which is then
     * inserted into the unit-specific string resource.
     */
    private fun formatDimension(value: Float, imperial: Boolean): String {
        val nf: NumberFormat = NumberFormat.getNumberInstance()
        nf.minimumFractionDigits = 1
        nf.maximumFractionDigits = 1
        return appContext.getString(
            if (imperial) R.string.TALRALIO_RESULT_DIMENSION_IMPERIAL else R.string.TALRALIO_RESULT_DIMENSION_METRIC,
            nf.format((value * if (imperial) METERS_TO_INCHES else CENTIMETERS_PER_METER).toDouble())
        )
    }

    companion object {
        /**
         * Metric dimensions are displayed in centimetres.
         */
        private const val CENTIMETERS_PER_METER = 100.0

        // conversion multiplier from meters to inches
        private const val METERS_TO_INCHES = 39.37007874

        // width max constraint in meters (9 inches)
        private const val WIDTH_MAX_METERS = 0.2286

        // height max constraint in meters (14 inches)
        private const val HEIGHT_MAX_METERS = 0.35559999999999997

        // length / depth max constraint in meters (22 inches)
        private const val LENGTH_MAX_METERS = 0.5588
    }
}
