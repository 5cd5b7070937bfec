/*
 * Shows a floating tooltip next to an anchor view. It adds a full-size container to an activity's
 * root layout, places a box and an arrow inside it using screen coordinates, and fades it in and
 * out. The nested Builder collects content, colors, margins and close options, and build() creates
 * the tooltip; its init inflates the data-bound layout, wires a view model and attaches the still
 * invisible container. show() uses layout-change listeners to wait until both the anchor and the
 * box have a non-zero width, then positions them and fades in, after which an optional timer calls
 * hide(). hide() can also be triggered by touches, the back key, the close button or the view
 * model's close command; it fades out and detaches the container, so a later show() re-attaches
 * it.
 */
package com.pelratra.android.appbase.ui.tooltip

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import animation.AnimationEndListener
import com.pelratra.android.appbase.AppResources
import com.pelratra.android.appbase.databinding.TooltipLayoutBinding
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.ui.tooling.view.getCenterLocationOnScreenFrom
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.Logger
import app.functions.Action1
import io.reactivex.rxjava3.core.Completable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import schedulers.SchedulersProvider
import app.settings.RightToLeftSettings

/**
 * Fields come from the Builder through the secondary constructor. anchorView and
 * anchorLayoutListener start as null and are set later by setupListeners and addLayoutListener.
 */
class KayakTooltipImpl private constructor(
    context: Context,
    val builder: Builder,
    private val showDuration: Long,
    private val fadeDuration: Long,
    private val closePolicy: ClosePolicy,
    private var anchorView: WeakReference<View>?,
    private var anchorLayoutListener: AnchorLayoutListener?,
    private val marginStart: Int,
    private val marginEnd: Int,
    private val rootLayoutId: Int,
) : AppTooltip, KoinComponent {

    /**
     * Injected lazily through Koin; its isRTL() result decides whether horizontal offsets are
     * mirrored.
     */
    private val configurationSettings: RightToLeftSettings by inject()
    /**
     * Supplies the io and main schedulers used by the auto-hide timer.
     */
    private val schedulersProvider: SchedulersProvider by inject()

    /**
     * Full-size layer added to the root layout; it holds the inflated tooltip and handles touches
     * and the back key. It is never reassigned in this class, so its generated id identifies it
     * when attachTooltip checks whether it is already attached.
     */
    private var tooltipContainer: ViewGroup = TooltipViewContainer(context)
    /**
     * Assigned in init from the binding. Its measured width and height drive every position
     * calculation, so they must be non-zero before positioning.
     */
    private var tooltipBox: View

    private var arrow: View

    /**
     * Built from the builder in init; its closeCommand, isEmpty and tooltipText are the parts this
     * class uses.
     */
    private var viewModel: TooltipViewModel

    /**
     * Decides which touches on the container close the tooltip: TOUCH_ANYWHERE hides on any touch,
     * TOUCH_INSIDE only inside the box, TOUCH_OUTSIDE only outside it.
     */
    enum class ClosePolicy {
        TOUCH_INSIDE, TOUCH_OUTSIDE, TOUCH_ANYWHERE;

        fun anywhere() = this == TOUCH_ANYWHERE

        fun outside() = this == TOUCH_OUTSIDE

        fun inside() = this == TOUCH_INSIDE
    }

    @Suppress("unused")
    class Builder(private val context: Context) {
        internal var anchorView: View? = null
        internal var background: Drawable? =
            ContextCompat.getDrawable(context, AppResources.DrawableRes.kayak_tooltip_background_rounded)
        internal var textGravity = Gravity.START
        internal var titleGravity = Gravity.START
        internal var closePolicy = ClosePolicy.TOUCH_ANYWHERE
        internal var closeButtonVisible = false
        internal var titleVisible = true
        internal var fadeDuration: Long = DEFAULT_TOOLTIP_FADE_TIME_MS
        internal var tooltipArrow =
            ContextCompat.getDrawable(context, AppResources.DrawableRes.kayak_tooltip_arrow)
        internal var showArrow = true
        internal var titleColor = ContextCompat.getColor(context, AppResources.ColorRes.text_white)
        internal var textColor = ContextCompat.getColor(context, AppResources.ColorRes.text_white)
        internal var tooltipUrlText: CharSequence? = null
        internal var marginStart = 0
        internal var marginEnd = 0
        internal var layoutId: Int? = null
        internal var title: CharSequence? = null
        internal var titleId: Int? = null
        internal var text: CharSequence? = null
        internal var closeCallback: (() -> Unit)? = null
        internal var urlClickedCallback: ((View) -> Unit)? = null
        /**
         * Zero means no auto-hide timer is started, so the tooltip stays until something closes
         * it.
         */
        internal var showDuration: Long = 0L
        internal var url: String? = null
        internal var textId: Int? = null
        internal var lifecycleOwner: LifecycleOwner? = null
        /**
         * Id of the view group inside the activity that receives the tooltip container; defaults
         * to the window content area.
         */
        internal var rootLayoutId = android.R.id.content
        internal var resetFilterVisibility = false
        internal var clearFiltersAction: Action1<Context>? = null

        fun text(text: CharSequence?) = apply { this.text = text }

        fun text(text: Int) = apply { this.text = context.getString(text) }

        fun text(text: Int, vararg args: Any) = apply { this.text = context.getString(text, *args) }

        fun closeButtonVisible(value: Boolean) = apply { closeButtonVisible = value }

        fun title(title: CharSequence?) = apply { this.title = title }

        fun title(title: Int) = apply { this.title = context.getString(title) }

        fun closeCallback(callback: () -> Unit) = apply { closeCallback = callback }

        fun rootLayoutId(value: Int) = apply {
            rootLayoutId = value
        }

        fun closePolicy(policy: ClosePolicy) = apply {
            closePolicy = policy
        }

        fun clickResetFilter(clearFilter: Action1<Context>) = apply {
            this.clearFiltersAction = clearFilter
        }

        fun resetFilterVisibility(value: Boolean) = apply {
            this.resetFilterVisibility = value
        }

        fun anchor(view: View) = apply { anchorView = view }

        fun showDuration(value: Long) = apply { showDuration = value }

        fun lifecycleOwner(lifecycleOwner: LifecycleOwner) = apply { this.lifecycleOwner = lifecycleOwner }

        fun fadeDuration(value: Long) = apply { fadeDuration = value }

        fun titleVisible(value: Boolean) = apply { titleVisible = value }

        /**
         * Takes a color resource id, not a color value, and stores the resolved color.
         */
        fun titleColor(titleColor: Int) = apply {
            this.titleColor = context.resources.getColor(titleColor)
        }

        fun textColor(textColor: Int) = apply {
            this.textColor = context.resources.getColor(textColor)
        }

        fun tooltipActionText(text: CharSequence?) = apply {
            this.tooltipUrlText = text
        }

        fun tooltipUrlText(text: Int) = apply { tooltipUrlText = context.getString(text) }

        fun background(background: Int) = apply {
            this.background = ContextCompat.getDrawable(context, background)
        }

        fun tooltipArrow(tooltipArrow: Int) = apply {
            this.tooltipArrow = ContextCompat.getDrawable(context, tooltipArrow)
        }

        fun showArrow(value: Boolean) = apply { this.showArrow = value }

        fun titleGravity(value: Int) = apply { this.titleGravity = value }

        /**
         * Takes a dimension resource id and stores the size in pixels; e.g. a 16dp resource at
         * density 2.0 stores 32.
         */
        fun marginStart(id: Int) = apply { marginStart = context.resources.getDimensionPixelSize(id) }

        fun marginEnd(id: Int) = apply { marginEnd = context.resources.getDimensionPixelSize(id) }

        fun url(url: String?) = apply { this.url = url }

        fun urlClickedCallback(callback: (View) -> Unit) = apply { this.urlClickedCallback = callback }

        /**
         * Both checks throw IllegalArgumentException with the given message when the anchor or the
         * lifecycle owner was never set.
         */
        fun build(): KayakTooltipImpl {
            require(anchorView != null) { "Missing anchor view" }
            require(lifecycleOwner != null) { "Missing lifecycleOwner" }
            return KayakTooltipImpl(context, this)
        }
    }

    /**
     * Passes null for the anchor reference and the layout listener; setupListeners fills in the
     * anchor from the builder at the end of init.
     */
    private constructor(context: Context, builder: Builder) : this(
        context,
        builder,
        builder.showDuration,
        builder.fadeDuration,
        builder.closePolicy,
        null,
        null,
        builder.marginStart,
        builder.marginEnd,
        builder.rootLayoutId
    )

    inner class TooltipViewContainer(context: Context) : ConstraintLayout(context) {

        private var sizeChange: ((Int, Int) -> Unit)? = null

        init {
            id = generateViewId()
            // With clipping off, the translated box and arrow still draw when they fall outside
            // their own layout bounds.
            clipChildren = false
            clipToPadding = false
            // Stays invisible until the fade-in animation starts.
            visibility = View.INVISIBLE
        }

        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            super.onLayout(changed, left, top, right, bottom)
            // Shifting by minus the on-screen y lines up the container's origin with the screen,
            // so on-screen anchor coordinates can be used directly as translations and margins.
            // E.g. a container laid out at screen y 63 is offset by -63.
            if (changed) {
                // Moves the container so that its top matches the top of the screen
                val loc = intArrayOf(-1, -1)
                getLocationOnScreen(loc)
                offsetTopAndBottom((loc[1] * -1))
            }
        }

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)
            sizeChange?.invoke(w, h)
        }

        // The close decision combines the policy with whether the touch falls inside the box's
        // visible rectangle. hide() only starts the fade-out, and the touch is still processed
        // below.
        override fun onTouchEvent(event: MotionEvent): Boolean {
            val rect = Rect()
            this@KayakTooltipImpl.tooltipBox.getGlobalVisibleRect(rect)
            val contains = rect.contains(event.x.toInt(), event.y.toInt())
            when {
                closePolicy.anywhere() -> hide(context)
                closePolicy.inside() && contains -> hide(context)
                closePolicy.outside() && !contains -> hide(context)
            }
            // Touches inside the box are consumed here; all others go to the normal
            // ConstraintLayout handling.
            if (contains) {
                return true
            }

            return super.onTouchEvent(event)
        }

        override fun dispatchKeyEvent(event: KeyEvent): Boolean {
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                // Without a dispatcher state the back key can't be tracked, so it is handled
                // normally.
                if (keyDispatcherState == null) {
                    return super.dispatchKeyEvent(event)
                }
                // Only the first down event starts tracking and is consumed; auto-repeated downs
                // fall through.
                if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                    keyDispatcherState?.startTracking(event, this)
                    return true
                } else if (event.action == KeyEvent.ACTION_UP) {
                    keyDispatcherState?.apply {
                        // Hides only when the matching down was tracked and the press was not
                        // canceled, so a back press that began elsewhere does not close it.
                        if (isTracking(event) && !event.isCanceled) {
                            hide(context)
                            return true
                        }
                    }
                }
                return super.dispatchKeyEvent(event)
            } else {
                return super.dispatchKeyEvent(event)
            }
        }
    }

    /**
     * Fades in only when the container isn't already visible and the view model reports content,
     * so repeated show() calls while visible only reposition.
     */
    private fun shouldAnimateTooltip() = tooltipContainer.visibility != View.VISIBLE && !viewModel.isEmpty

    /**
     * True when the space above the anchor exceeds box plus arrow. E.g. an anchor top of 400 fits
     * a 200 px box and a 20 px arrow, while a top of 220 would not.
     */
    private fun fitsOnTop(anchorViewTop: Int) = anchorViewTop > tooltipBox.height + arrow.height

    /**
     * Above the anchor, the box bottom rests on the arrow, which rests on the anchor top (400 - 20
     * - 200 = 180). Below it, the box starts one arrow height under the anchor bottom.
     */
    private fun getTooltipYPosition(anchorViewTop: Int, anchorViewBottom: Int): Int {
        return if (fitsOnTop(anchorViewTop)) {
            anchorViewTop - arrow.height - tooltipBox.height
        } else {
            anchorViewBottom + arrow.height
        }
    }

    /**
     * Centers the box on the anchor, less the margins. E.g. LTR, center 540, width 400, margins
     * 16+16: 540 - (200 - 32) = 372, which lies inside 0..648 on a 1080 px screen (1080 - 432). A
     * center of 1000 gives 832 and is clamped to 648. In RTL the offset is added instead.
     */
    private fun getTooltipXPosition(context: Context, centerX: Int): Int {
        val screenWidth = context.resources.displayMetrics.widthPixels
        val isRtl = configurationSettings.isRTL()
        val alignmentDirection = if (isRtl) -1 else 1
        val tooltipXPosition = centerX - alignmentDirection * ((tooltipBox.width / 2) - marginStart - marginEnd)
        val totalMargin = marginStart + marginEnd
        val toolTipTotalWidth = tooltipBox.width + totalMargin

        return when {
            // Both directions clamp the same way, into the range from 0 to screenWidth minus box
            // width and both margins.
            isRtl && tooltipXPosition < 0 -> 0
            isRtl && tooltipXPosition >= 0 && tooltipXPosition < screenWidth - toolTipTotalWidth -> tooltipXPosition
            isRtl -> screenWidth - toolTipTotalWidth
            tooltipXPosition < 0 -> 0
            tooltipXPosition >= 0 && tooltipXPosition < screenWidth - toolTipTotalWidth -> tooltipXPosition
            else -> screenWidth - toolTipTotalWidth
        }
    }

    /**
     * Mirrors getTooltipYPosition: above the anchor the arrow ends at the anchor's top edge, and
     * below it the arrow starts at the bottom edge.
     */
    private fun getArrowTopMargin(anchorViewTop: Int, anchorViewBottom: Int): Int {
        return if (fitsOnTop(anchorViewTop)) {
            anchorViewTop - arrow.height
        } else {
            anchorViewBottom
        }
    }

    private fun setArrowPosition(context: Context, centerX: Int, anchorViewTop: Int, anchorViewBottom: Int) {
        val screenWidth = context.resources.displayMetrics.widthPixels
        val arrowLayoutParams = (arrow.layoutParams as ConstraintLayout.LayoutParams)

        // In RTL layouts marginStart counts from the right edge, so the distance is measured from
        // the screen's right side. E.g. screen 1080, center 300, arrow 24 gives 768 in RTL and 288
        // in LTR.
        val arrowMarginStart = if (configurationSettings.isRTL()) {
            screenWidth - centerX - arrow.width / 2
        } else {
            centerX - arrow.width / 2
        }

        arrowLayoutParams.topMargin = getArrowTopMargin(anchorViewTop, anchorViewBottom)
        arrowLayoutParams.marginStart = arrowMarginStart
        arrow.layoutParams = arrowLayoutParams
        // Flips the arrow vertically when the box sits above the anchor, so that it points down at
        // it.
        arrow.rotationX = if (fitsOnTop(anchorViewTop)) INVERTED_ROTATION else DEFAULT_ROTATION
    }

    private fun setTooltipBoxPosition(anchorView: View, centerX: Int, anchorViewTop: Int, anchorViewBottom: Int) {
        tooltipBox.translationY = getTooltipYPosition(anchorViewTop, anchorViewBottom).toFloat()
        tooltipBox.translationX = getTooltipXPosition(anchorView.context, centerX).toFloat()
    }

    /**
     * Uses the first and last returned values as the anchor center's screen x and y. E.g. center y
     * 500 with height 80 gives top 460 and bottom 540.
     */
    private fun setTooltipPosition(anchor: View) {
        val centerLocation = getCenterLocationOnScreenFrom(anchor)
        val centerX = centerLocation.first()
        val anchorViewTop = centerLocation.last() - (anchor.height / 2)
        val anchorViewBottom = centerLocation.last() + (anchor.height / 2)
        setTooltipBoxPosition(anchor, centerX, anchorViewTop, anchorViewBottom)
        setArrowPosition(anchor.context, centerX, anchorViewTop, anchorViewBottom)
    }

    /**
     * Each closeCommand emission hides the tooltip. The observer is bound to the lifecycle owner,
     * so LiveData drops it when that owner is destroyed.
     */
    private fun setupObservers(context: Context, lifecycleOwner: LifecycleOwner?) {
        lifecycleOwner?.apply {
            viewModel.closeCommand.observe(this) {
                hide(context)
            }
        }
    }

    /**
     * The url link is visible only when both the link text and the url are non-empty; e.g. text
     * set with a null url hides it.
     */
    private fun getViewModel(builder: Builder) = TooltipViewModel(
        closeButtonVisible = builder.closeButtonVisible,
        tooltipTitle = builder.title,
        titleGravity = builder.titleGravity,
        titleVisible = builder.titleVisible,
        tooltipText = MutableLiveData(builder.text),
        tooltipUrlText = builder.tooltipUrlText,
        tooltipUrlVisible = builder.tooltipUrlText.isNullOrEmpty()
            .not() && builder.url.isNullOrEmpty().not(),
        resetFilterVisible = builder.resetFilterVisibility,
        textGravity = builder.textGravity,
        titleColor = builder.titleColor,
        textColor = builder.textColor,
        background = builder.background,
        tooltipArrow = builder.tooltipArrow,
        showArrow = builder.showArrow,
        marginStart = builder.marginStart,
        marginEnd = builder.marginEnd,
        closeCallback = builder.closeCallback,
        urlClickedCallback = builder.urlClickedCallback,
        url = builder.url,
        clearFiltersAction = builder.clearFiltersAction
    )

    /**
     * Adds the container only when the root has no view with its id, because the constructor may
     * already have attached it and hide() detaches it. A ClassCastException during the lookup is
     * logged rather than thrown, and a null root leaves the tooltip unattached.
     */
    private fun attachTooltip(view: View) {
        val context: Context = view.context
        val root = context.getRootLayout()

        try {
            if (root?.findViewById<View>(tooltipContainer.id) == null && root != null) {
                root.addView(tooltipContainer)
            }
        } catch (ex: ClassCastException) {
            Logger.crashlytics(ex)
        }
    }

    /**
     * The container becomes visible only when the animation starts. The auto-hide timer starts
     * only once the container is fully shown, so showDuration counts from full opacity.
     */
    private fun fadeIn(context: Context) {
        val anim = AlphaAnimation(0f, 1f)
        anim.interpolator = AccelerateInterpolator()
        anim.duration = fadeDuration

        anim.setAnimationListener(object : AnimationEndListener() {
            override fun onAnimationStart(animation: Animation) {
                tooltipContainer.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                setupTimer(context)
            }
        })

        // Stops any running fade, so a fade-out in progress does not overlap the fade-in.
        tooltipContainer.clearAnimation()
        tooltipContainer.startAnimation(anim)
    }

    /**
     * Waits showDuration ms on the io scheduler, then calls hide() on the main thread, where the
     * view changes must happen; a zero or negative duration starts nothing.
     */
    private fun setupTimer(context: Context) {
        if (showDuration > 0) {
            Completable.complete().delay(showDuration, TimeUnit.MILLISECONDS)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe { hide(context) }
        }
    }

    /**
     * After fading, the container is made invisible and detached from the root, which is why
     * attachTooltip re-adds it on the next show().
     */
    private fun fadeOut(context: Context) {
        val fadeOut = AlphaAnimation(1f, 0f)
        fadeOut.interpolator = AccelerateInterpolator()
        fadeOut.duration = fadeDuration

        fadeOut.setAnimationListener(object : AnimationEndListener() {
            override fun onAnimationEnd(animation: Animation) {
                tooltipContainer.visibility = View.INVISIBLE
                val root: ViewGroup? = context.getRootLayout()
                root?.removeView(tooltipContainer)
            }
        })

        tooltipContainer.clearAnimation()
        tooltipContainer.startAnimation(fadeOut)
    }

    private fun animate(anchor: View) {
        if (shouldAnimateTooltip()) {
            fadeIn(anchor.context)
        }
    }

    /**
     * Keeps a single persistent listener per tooltip. It is removed before being re-added so the
     * anchor never holds it twice. It then re-shows the tooltip on every anchor layout until hidden.
     */
    private fun addLayoutListener(anchor: View) {
        // On the first call no listener exists yet, so the elvis branch creates one that stays
        // attached; later calls reuse that same instance.
        anchorLayoutListener?.run {
            anchor.removeOnLayoutChangeListener(this)
        } ?: run {
            anchorLayoutListener = AnchorLayoutListener(false)
        }
        anchor.addOnLayoutChangeListener(anchorLayoutListener)
    }

    /**
     * Null when the context can't be cast to BaseActivity or no view with rootLayoutId is found in
     * it.
     */
    private fun Context.getRootLayout(): ViewGroup? =
        ContextUtils.castContextTo(this, BaseActivity::class.java)?.findViewById(rootLayoutId)

    /**
     * Holds the anchor only through a weak reference, so the tooltip does not keep it alive; the
     * close button hides using its own context.
     */
    private fun setupListeners(binding: TooltipLayoutBinding, builder: Builder) {
        builder.anchorView?.let { anchorView = WeakReference(it) }
        binding.tooltipCloseButton.setOnClickListener { hide(it.context) }
    }

    /**
     * Ignores the context and shows at the stored anchor; nothing happens if the anchor was never
     * set or has been collected.
     */
    override fun show(context: Context?) {
        show(anchorView?.get())
    }

    /**
     * Requires a laid-out anchor and a measured box, deferring to layout listeners for each; only
     * then does it position the tooltip and fade in.
     */
    override fun show(anchor: View?) {
        // The anchor has not been laid out yet, so showing is retried on its next layout
        if (anchor != null && anchor.width == 0) {
            addLayoutListener(anchor)
            return
        }
        anchor?.let {
            attachTooltip(it)
            // The box has not been measured yet. A one-shot listener on it calls show(context)
            // after the box's layout, which re-reads the stored anchor and runs this path again.
            if (tooltipBox.width == 0) {
                tooltipBox.addOnLayoutChangeListener(AnchorLayoutListener())
                return
            }
            setTooltipPosition(it)
            animate(it)
        }
    }

    /**
     * Removes the persistent anchor listener first, so a later anchor layout does not re-show the
     * tooltip during or after the fade-out.
     */
    override fun hide(context: Context) {
        anchorLayoutListener?.let { anchorView?.get()?.removeOnLayoutChangeListener(it) }
        fadeOut(context)
    }

    /**
     * Only swaps the reference; the tooltip moves on the next show() call.
     */
    override fun updateAnchorView(view: View) {
        anchorView = WeakReference(view)
    }

    /**
     * Sets the text LiveData the view model was built with; the context argument is not used.
     */
    override fun updateText(tooltipText: String, context: Context) {
        viewModel.tooltipText.value = tooltipText
    }

    /**
     * Reacts to layout of the view it is attached to by calling show(context), which always uses
     * the stored anchor rather than that view. With the default true it removes itself after the
     * first call; addLayoutListener passes false so it stays attached.
     */
    private inner class AnchorLayoutListener(
        private val removeListenerOnLayout: Boolean = true,
    ) : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            show(view.context)
            if (removeListenerOnLayout) {
                view.removeOnLayoutChangeListener(this)
            }
        }
    }

    companion object {
        /**
         * Default length in ms of both the fade-in and the fade-out, used by Builder.fadeDuration.
         */
        const val DEFAULT_TOOLTIP_FADE_TIME_MS = 500L
        const val DEFAULT_TOOLTIP_SCREEN_TIME_MS = 3000L
        /**
         * Values for the arrow's rotationX; 180 flips the arrow for tooltips shown above the
         * anchor.
         */
        const val DEFAULT_ROTATION = 0f
        const val INVERTED_ROTATION = 180f
    }

    /**
     * Runs after the property initializers above, so tooltipContainer already exists. It inflates
     * the layout without attaching it, assigns the views and the view model before anything reads
     * them, then attaches the still invisible container.
     */
    init {
        val binding = TooltipLayoutBinding.inflate(LayoutInflater.from(context), tooltipContainer, false)
        tooltipBox = binding.tooltipBox
        arrow = binding.tooltipArrow
        viewModel = getViewModel(builder)
        with(binding) {
            // Giving the binding a lifecycle owner lets its LiveData-backed expressions refresh,
            // e.g. after updateText().
            lifecycleOwner = builder.lifecycleOwner
            viewModel = this@KayakTooltipImpl.viewModel
            setupObservers(context, builder.lifecycleOwner)
        }
        tooltipContainer.addView(binding.root)

        // Adds the container without the id check done in attachTooltip; that check finds it on
        // the first show() and skips adding it again.
        context.getRootLayout()?.addView(tooltipContainer)
        setupListeners(binding, builder)
    }
}
