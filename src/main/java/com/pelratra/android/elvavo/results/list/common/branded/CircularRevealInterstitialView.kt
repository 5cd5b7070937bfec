/*
 * Shows a full-screen interstitial that grows out of a circle from a given point, then fades in
 * its content while a circular hole in the overlay animates to a size derived from the title
 * position. setupAndShow is the entry point. It records the reveal centre and fills in the title
 * and background image from stored parameters. It then starts the animation at once if the view is
 * attached, or else on the first layout change. A missing stored image is fetched through
 * BrandedInterstitials and saved back, and onDetachedFromWindow releases the subscription and the
 * parallax sensor.
 */
package com.pelratra.android.elvavo.results.list.common.branded

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.view.startImageViewAnimation
import com.pelratra.android.core.ui.tooling.view.stopImageViewAnimation
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.databinding.CircularRevealInterstitialViewBinding
import com.pelratra.android.elvavo.params.SearchParamsStorage
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sqrt
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import schedulers.SchedulersProvider

class CircularRevealInterstitialView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr), KoinComponent {

    companion object {
        // decrease this number to start the animation sooner
        const val CIRCULAR_REVEAL_ANIMATION_DURATION_MS = 400L

        /**
         * Shared by the content fade and the hole animation, which play together.
         */
        const val FADE_IN_DURATION_MS = 300L

        /**
         * Wait after the reveal ends before the fade starts, so the whole sequence takes 400 + 200
         * + 300 = 900 ms.
         */
        const val FADE_IN_START_DELAY_MS = 200L

        const val PARALLAX_SENSITIVITY = 1.3f
        const val TILT_SENSITIVITY = 1f

        /**
         * Alpha, on the 0–255 scale, of the black at the bottom end of the overlay gradient.
         */
        const val GRADIENT_ALPHA = 179

        /**
         * Marks an unknown reveal centre; if either coordinate has this value, both fall back to
         * the view's centre.
         */
        const val INVALID_CENTER = -1
    }

    data class Parameters(val imagePath: String?, val destinationName: String?, val locationType: String?, val destinationId: String?)

    private val binding = CircularRevealInterstitialViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var centerXCircularReveal = 0
    private var centerYCircularReveal = 0

    /**
     * Runs once: it removes its own listener before animating, so later layout passes do not
     * restart the reveal. It uses the stored centres, not values from the layout event.
     */
    private val layoutCallback = { _: View, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int ->
        this.removeOnLayoutChangeListener(layoutChangeListener)
        animateViews(centerXCircularReveal, centerYCircularReveal)
    }

    private val layoutChangeListener: View.OnLayoutChangeListener = View.OnLayoutChangeListener { listener, p1, p2, p3, p4, p5, p6, p7, p8 ->
        layoutCallback(listener, p1, p2, p3, p4, p5, p6, p7, p8)
    }

    var disposable: Disposable? = null

    private val schedulersProvider: SchedulersProvider by inject()

    private var postDelayedRunnable = { }

    private fun animateViews(centerXCircularReveal: Int, centerYCircularReveal: Int) {
        // Runs first because it places the overlay's centre and gradient and returns the hole
        // radius the overlay animation ends on.
        val circleOverlayRadius = setupBackgroundOverlay()

        binding.circularRevealView.visibility = VISIBLE

        val revealAnimation = createCircularRevealAnimation(
            if (centerXCircularReveal == INVALID_CENTER) width / 2 else centerXCircularReveal,
            if (centerYCircularReveal == INVALID_CENTER) height / 2 else centerYCircularReveal
        ).apply {
            duration = CIRCULAR_REVEAL_ANIMATION_DURATION_MS
        }

        val contentAnimation = createContentAlphaAnimator().apply {
            duration = FADE_IN_DURATION_MS
        }

        val circleOverlayAnimation = createCircleOverlayAnimation(circleOverlayRadius).apply {
            duration = FADE_IN_DURATION_MS
        }

        val animationHelper = AnimatorSet().apply {
            playTogether(circleOverlayAnimation, contentAnimation)
            startDelay = FADE_IN_START_DELAY_MS
        }

        // The reveal plays first; then, after FADE_IN_START_DELAY_MS, the hole animation and the
        // content fade play together.
        AnimatorSet().apply {
            playSequentially(revealAnimation, animationHelper)
        }.start()
    }

    private fun createCircleOverlayAnimation(radius: Float): Animator {
        val circleOverlayView = binding.backgroundCircleOverlay
        // Starts from the overlay's current radius, so the hole animates from its present size
        // rather than jumping.
        val circleOverlayAnimation = ObjectAnimator
            .ofFloat(circleOverlayView, "radius", circleOverlayView.getRadius(), radius)
            .apply {
                interpolator = DecelerateInterpolator()
            }

        return circleOverlayAnimation
    }

    private fun createCircularRevealAnimation(centerX: Int, centerY: Int): Animator {
        // The end radius is the distance from the centre to the farthest corner, so the circle
        // finishes covering the whole view. For example, in a 1080×1920 view with centre (200,
        // 300), x = 880, y = 1620 and endRadius ≈ 1843.6.
        val x = max(centerX, width - centerX)
        val y = max(centerY, height - centerY)
        val endRadius = sqrt(x.toDouble().pow(2.0) + y.toDouble().pow(2.0)).toFloat()

        val circularRevealAnimation = ViewAnimationUtils.createCircularReveal(binding.circularRevealView, centerX, centerY, 0f, endRadius)
            .apply {
                interpolator = DecelerateInterpolator()
            }

        return circularRevealAnimation
    }

    private fun createContentAlphaAnimator(): Animator {
        // Alpha is set to 0 before the animator is built, so the content stays hidden during the
        // reveal and the start delay.
        binding.contentLayout.alpha = 0f
        val contentAlphaAnimator = ObjectAnimator.ofFloat(binding.contentLayout, "alpha", 0.0f, 1.0f)
        return contentAlphaAnimator
    }

    private fun loadFromServer(
        params: Parameters?,
        interstitialType: SearchParamsStorage.InterstitialType
    ) {
        // The request needs both destinationId and locationType; without them nothing is fetched
        // and the default image stays.
        if (params?.destinationId != null && params.locationType != null) {

            disposable = BrandedInterstitials.updateInterstitialImageObservable(context, params.destinationId, params.locationType)
                .observeOn(schedulersProvider.main())
                .subscribe({ path ->
                    loadImageFromPath(path)
                    // Saving the fetched path lets the next setupAndShow for this interstitial
                    // type load the image directly, without a request.
                    BrandedInterstitials.saveInterstitialParameters(
                        context,
                        interstitialType,
                        path,
                        params.destinationName,
                        params.locationType,
                        params.destinationId
                    )
                }, RxErrorHandlers.rx3LogExceptions()
                )
        }
    }

    /**
     * Returns true only when a load was started; Picasso shows the default drawable while loading
     * and on error.
     */
    private fun loadImageFromPath(path: String?): Boolean {
        if (path != null) {
            Picasso.get()
                .load(path)
                .priority(Picasso.Priority.HIGH)
                .error(R.drawable.interstitial_default)
                .placeholder(R.drawable.interstitial_default)
                .into(binding.parallaxBackground)
            return true
        }
        return false
    }

    private fun setInsets() {
        // Only the bottom system-bar inset is applied, as a bottom margin on the root; returning
        // CONSUMED keeps the insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val values = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            (v.layoutParams as ViewGroup.MarginLayoutParams).let {
                it.bottomMargin = values.bottom
                v.layoutParams = it
            }
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun setupBackgroundImageAndParallaxEffect(
        parameter: Parameters?,
        personalization: SearchParamsStorage.InterstitialType
    ) {
        val parallaxView = binding.parallaxBackground

        val hasImagePath = loadImageFromPath(parameter?.imagePath)
        // With no stored path, the default image shows now and the server result replaces it when
        // it arrives.
        if (!hasImagePath) {
            loadFromServer(parameter, personalization)
            Picasso.get()
                .load(R.drawable.interstitial_default)
                .into(parallaxView)
        }

        // The sensor registered here is unregistered in onDetachedFromWindow.
        parallaxView.registerSensorManager()
        parallaxView.setTiltSensitivity(TILT_SENSITIVITY)
        parallaxView.setParallaxIntensity(PARALLAX_SENSITIVITY)
        parallaxView.setScaledIntensities(true)
    }

    private fun setupBackgroundOverlay(): Float {
        val dimension = resources.getDimension(R.dimen.momondo_interstitial_circular_reveal_radius_adjustment).toInt()
        // Child tops are only valid after layout, which is why this runs from animateViews and not
        // from setupAndShow.
        val titleTop = binding.titleTextView.top
        val imagePathTop = binding.parallaxBackground.top

        // The hole fills the space between the image top and the title top. With titleTop 600,
        // image top 0 and a 20 px adjustment, baseCircleRadius = 280, circleCenterY = 300 and the
        // gradient starts at 560.
        val baseCircleRadius = (titleTop - imagePathTop) / 2f - dimension // adjustment

        // center of circle
        val circleCenterY = imagePathTop + baseCircleRadius + dimension // adjustment

        binding.backgroundCircleOverlay.centerY = circleCenterY.toFloat()
        // The gradient runs from fully transparent black to black at GRADIENT_ALPHA, starting one
        // adjustment above the hole's lower edge.
        binding.backgroundCircleOverlay.setGradient(
            (circleCenterY + baseCircleRadius - dimension).toInt(),
            ColorUtils.setAlphaComponent(Color.BLACK, Color.TRANSPARENT),
            ColorUtils.setAlphaComponent(Color.BLACK, GRADIENT_ALPHA)
        )
        // Triggers the overlay's onLayout, which rebuilds its paths and shader with the new centre
        // and gradient; setGradient alone does not.
        binding.backgroundCircleOverlay.requestLayout()
        return baseCircleRadius
    }

    override fun onDetachedFromWindow() {
        binding.parallaxBackground.let {
            it.unregisterSensorManager()
            it.removeCallbacks(postDelayedRunnable)
        }

        // Disposing stops a pending fetch from loading an image into a detached view.
        disposable?.let {
            if (!it.isDisposed) it.dispose()
        }
        super.onDetachedFromWindow()
    }

    fun setupAndShow(
        storageKey: SearchParamsStorage.InterstitialType,
        centerXCircularReveal: Int,
        centerYCircularReveal: Int
    ) {
        setInsets()
        // If either coordinate is invalid, both are reset, so a half-known point is never used.
        if (centerXCircularReveal == INVALID_CENTER || centerYCircularReveal == INVALID_CENTER) {
            this.centerXCircularReveal = INVALID_CENTER
            this.centerYCircularReveal = INVALID_CENTER
        } else {
            this.centerXCircularReveal = centerXCircularReveal
            this.centerYCircularReveal = centerYCircularReveal
        }

        val params = BrandedInterstitials.getInterstitialParameters(context, storageKey)
        binding.titleTextView.text = params?.destinationName ?: ""

        // Hidden here so the content stays invisible until the fade animator runs.
        binding.contentLayout.alpha = 0f

        startImageViewAnimation(binding.loadingImage)

        setupBackgroundImageAndParallaxEffect(params, storageKey)

        // When attached, the reveal starts now using the current size; otherwise the first layout
        // change calls animateViews.
        if (isAttachedToWindow) {
            animateViews(this.centerXCircularReveal, this.centerYCircularReveal)
        } else {
            addOnLayoutChangeListener(layoutChangeListener)
        }
    }

    /**
     * Stops only the loading image's animation; the reveal and the fade run to completion.
     */
    fun stopAnimation() {
        stopImageViewAnimation(binding.loadingImage)
    }
}
