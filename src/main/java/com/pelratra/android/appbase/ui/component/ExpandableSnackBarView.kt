/*
 * Shows a snackbar-style bar and an expanding info view from one inflated layout, and links the
 * two. The constructor reads the XML attributes into fields. It then builds one view model per
 * child from those same fields, so both children share colours, text size and icon but show
 * different text. The snackbar model's click action sets an expanded flag. When that flag resolves
 * to the info view's model, ExpandingInfoView observes it and runs its expand animation.
 */
package com.pelratra.android.appbase.ui.component

import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.constraint.ConstraintLayout
import android.support.v7.c.a.a_2
import android.util.AttributeSet
import android.view.LayoutInflater
import com.pelratra.android.appbase.R
import com.pelratra.android.appbase.databinding.ExpandableSnackBarViewBinding
import com.pelratra.android.appbase.ui.component.customsnackbar.CustomSnackbarView
import com.pelratra.android.appbase.ui.component.customsnackbar.CustomSnackbarViewModel
import com.pelratra.android.appbase.ui.component.expandinginfoview.ExpandingInfoView
import com.pelratra.android.appbase.ui.component.expandinginfoview.ExpandingInfoViewModel

class ExpandableSnackBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the layout's children become children of this view. It
     * is declared before init, so the binding is ready when hookUpSnackBarWithExpandingView uses
     * it.
     */
    private val binding: ExpandableSnackBarViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.expandable_snackbar_view, this, true)

    private var placeHolderText: String? = null
    private var expendedText: String? = null
    private var icon: Drawable? = null
    /**
     * textSize, textColour and backgroundColour stay -1 when their attributes are absent, and that
     * -1 goes to both view models unchanged.
     */
    private var textSize = 0
    private var textColour = 0
    private var backgroundColour = 0
    private var collapsedHeight: Int = 0
    private var customElevation = 0

    init {
        // Every value is copied into a field before recycle(), so nothing reads the TypedArray
        // after it is released.
        context.obtainStyledAttributes(attrs, R.styleable.ExpandableSnackBarView).apply {
            placeHolderText = getString(R.styleable.ExpandableSnackBarView_esb_snackBarText)
            expendedText = getString(R.styleable.ExpandableSnackBarView_esb_expandedInfoText)
            icon = a_2.b(context, getResourceId(R.styleable.ExpandableSnackBarView_esb_icon, -1))
            textSize = getDimensionPixelSize(R.styleable.ExpandableSnackBarView_esb_textSize, -1)
            textColour = getColor(R.styleable.ExpandableSnackBarView_esb_textColor, -1)
            backgroundColour = getColor(R.styleable.ExpandableSnackBarView_esb_backgroundColor, -1)
            // Unlike the other attributes, the collapsed height falls back to the
            // customSnackBarHeight dimension instead of -1.
            collapsedHeight = getDimensionPixelSize(R.styleable.ExpandableSnackBarView_esb_collapsedHeight,
                    context.resources.getDimensionPixelSize(R.dimen.customSnackBarHeight))
            // Elevation always comes from the dimension resource; no attribute is read for it.
            customElevation = context.resources.getDimensionPixelSize(R.dimen.customSnackBarElevation)

            recycle()
        }

        // Runs after the attribute block because both view models are filled from the fields set
        // there.
        binding.apply {
            hookUpSnackBarWithExpandingView(expandingInfoView, customSnackBar)
        }

        // View.elevation exists only from API 21, so older devices keep their default elevation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.expandingInfoView.elevation = customElevation.toFloat()
        }
    }

    /**
     * Both models take the same colours, text size and icon; only the title differs, expendedText
     * for the info view and placeHolderText for the snackbar. Only the info view model gets a
     * height, which is collapsedHeight.
     */
    private fun hookUpSnackBarWithExpandingView(expandingInfoView: ExpandingInfoView, customSnackbarView: CustomSnackbarView) {

        //set values for Expanding view model
        ExpandingInfoViewModel().apply {
            backgroundColor = backgroundColour
            title = expendedText
            titleColor = textColour
            titleTextSize = textSize
            iconDrawable = icon
            height = collapsedHeight
            expandingInfoView.setViewModel(this)


            //set values for snackbar model
            CustomSnackbarViewModel().apply {
                backgroundColor = backgroundColour
                title = placeHolderText
                titleColor = textColour
                titleTextSize = textSize
                iconDrawable = icon
                // Kotlin resolves expanded on the innermost receiver that declares it. If
                // CustomSnackbarViewModel has no such property, this is the outer
                // ExpandingInfoViewModel's flag, and setting it makes ExpandingInfoView run
                // expandContent.
                onClickAction = {
                    expanded = true
                }
                // Assigned only after every field is filled, because the setter executes the
                // bindings and applies the background colour immediately.
                customSnackbarView.viewModel = this
            }
        }
    }
}
