/*
 * Draws a row of five page-indicator dots for a ViewPager: the dot for the current page is styled
 * as selected, its direct neighbours are smaller, and the rest are smallest. The view inflates and
 * collects the dots, and attach passes them with the resolved colors to a listener that registers
 * itself on the pager and its adapter. Whenever a page settles or the adapter or its data change,
 * the listener chooses the selected dot, tags each dot with the page it stands for and applies
 * fixed styles. While the user drags, it blends those styles between two adjacent dots and may
 * slide the whole row.
 */
package com.pelratra.android.appbase.ui.component

import android.content.Context
import android.database.DataSetObserver
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.pelratra.android.appbase.R
import kotlin.math.absoluteValue

/**
 * Implementation detail: maintains 5 "bubbles" where the "selected" state is decoupled from the paged ImageView.
 * Holds state for moving this "selected" bubble between two states (primary is linearly interpolating between those two states during paging).
 */
class ImageGalleryBubblesView : FrameLayout {
    /**
     * Filled once in the constructor in the order bubble1 to bubble5; every index the listener
     * computes refers to this order.
     */
    private val bubbles = mutableListOf<ImageView>()
    /**
     * Zero means the attribute was not given, and the listener then falls back to a color
     * resource, so an explicit fully transparent color of 0 cannot be chosen.
     */
    private var regularBubbleColor: Int = 0
    private var selectedBubbleColor: Int = 0

    /**
     * The inflated layout must contain image views with ids bubble1 to bubble5, because a missing
     * one makes the non-null assertion throw.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context.obtainStyledAttributes(attrs, R.styleable.ImageGalleryBubblesView, 0, 0)
                .apply {
                    regularBubbleColor = getColor(R.styleable.ImageGalleryBubblesView_regularBubbleColor, 0)
                    selectedBubbleColor = getColor(R.styleable.ImageGalleryBubblesView_selectedBubbleColor, 0)

                    val layout = getResourceId(R.styleable.ImageGalleryBubblesView_bubblesLayout, R.layout.image_gallery_bubbles)
                    // Inflating with this view as root attaches the layout and returns this view,
                    // so the id lookups search the inflated children.
                    View.inflate(context, layout, this@ImageGalleryBubblesView).also { view ->
                        bubbles.add(view.findViewById<ImageView>(R.id.bubble1)!!)
                        bubbles.add(view.findViewById<ImageView>(R.id.bubble2)!!)
                        bubbles.add(view.findViewById<ImageView>(R.id.bubble3)!!)
                        bubbles.add(view.findViewById<ImageView>(R.id.bubble4)!!)
                        bubbles.add(view.findViewById<ImageView>(R.id.bubble5)!!)
                    }
                    // The dots stay hidden until a listener knows the page count, and with zero or
                    // one page they remain hidden.
                    bubbles.forEach { it.visibility = View.GONE }

                    recycle()
                }
    }

    /**
     * Constructing the listener is enough, because its init registers it on the pager. No
     * reference is kept here, and the colors passed are the ones read in the constructor.
     */
    fun attach(pager: ViewPager) {
        // noinspection: We just want the binding behavior to happen
        @Suppress("UNUSED_EXPRESSION")
        BubblePagerListener(pager, bubbles, regularBubbleColor, selectedBubbleColor)
    }

    private class BubblePagerListener(
            private val pager: ViewPager,
            private val bubbles: List<ImageView>,
            regularBubbleColor: Int,
            selectedBubbleColor: Int
    ) : ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {
        /**
         * With five dots this is 2, the slot the selected dot keeps while there are pages beyond
         * the visible window on both sides.
         */
        private val middleBubbleIndex: Int
        private val bubbleCount: Int

        private val adapterObserver: AdapterDataObserver
        private val neighborBubbleStyle: BubbleStyle
        private val farBubbleStyle: BubbleStyle
        private val selectedBubbleStyle: BubbleStyle

        /**
         * Read live from the pager on each use and never cached.
         */
        private val selectedPage: Int
            get() = pager.currentItem

        /**
         * Zero when the pager has no adapter, which hides every dot.
         */
        private val pageCount: Int
            get() = pager.adapter?.count ?: 0

        /**
         * Whether the visible bubbles start after the first page
         */
        private fun isOpenStart(currentPage: Int): Boolean =
                pageCount > bubbleCount && currentPage > middleBubbleIndex

        /**
         * Whether the visible bubbles end before the last page
         */
        private fun isOpenEnd(currentPage: Int): Boolean =
                pageCount > bubbleCount && currentPage < pageCount - (bubbleCount - middleBubbleIndex - 1) - 1

        /**
         * Maps a page to the dot that shows it. With 5 dots and 10 pages: page 1 gives dot 1
         * (window at the start), page 5 gives dot 2 (centred), and page 8 gives 5 - 10 + 8 = 3
         * (window pinned to the end). With 5 pages or fewer, the page number is used directly.
         */
        private fun getSelectedBubbleIndex(currentPage: Int): Int {
            val openStart = isOpenStart(currentPage)
            val openEnd = isOpenEnd(currentPage)
            return when {
                openStart && openEnd -> {
                    // middle
                    middleBubbleIndex
                }
                openEnd -> {
                    // left-biased
                    currentPage
                }
                openStart -> {
                    // right-biased
                    bubbleCount - pageCount + currentPage
                }
                else -> {
                    // left-biased
                    currentPage
                }
            }
        }

        /**
         * The closing onPageSelected call must stay after the styles are built, because it reads
         * them; it draws the initial state without waiting for a pager event.
         */
        init {
            pager.addOnPageChangeListener(this)
            pager.addOnAdapterChangeListener(this)
            bubbleCount = bubbles.size
            middleBubbleIndex = bubbleCount / 2
            adapterObserver = AdapterDataObserver()
            // Lets data changes on the current adapter redraw the dots; adapter swaps are handled
            // in onAdapterChanged.
            pager.adapter?.registerDataSetObserver(adapterObserver)
            val adjRegularBubbleColor = if (regularBubbleColor == 0) {
                ContextCompat.getColor(pager.context, R.color.imageGalleryBubble)
            } else {
                regularBubbleColor
            }
            val adjSelectedBubbleColor = if (selectedBubbleColor == 0) {
                ContextCompat.getColor(pager.context, R.color.imageGalleryBubbleSelected)
            } else {
                selectedBubbleColor
            }
            selectedBubbleStyle = BubbleStyle(SCALE_SELECTED, adjSelectedBubbleColor)
            neighborBubbleStyle = BubbleStyle(SCALE_NEIGHBOR, adjRegularBubbleColor)
            farBubbleStyle = BubbleStyle(SCALE_FAR, adjRegularBubbleColor)
            onPageSelected(selectedPage)
        }

        /**
         * Moves the data observer from the old adapter to the new one so only the current adapter
         * triggers redraws, then redraws for the new page count.
         */
        override fun onAdapterChanged(pager: ViewPager, oldAdapter: PagerAdapter?, newAdapter: PagerAdapter?) {
            oldAdapter?.unregisterDataSetObserver(adapterObserver)
            newAdapter?.registerDataSetObserver(adapterObserver)
            onPageSelected(selectedPage)
        }

        /**
         * leftPage is the page at the left edge of the drag, and positionOffset is the fraction
         * from 0 to 1 scrolled toward the next page.
         */
        override fun onPageScrolled(leftPage: Int, positionOffset: Float, positionOffsetPixels: Int) {
            if (pageCount <= 1) {
                bubbles.forEach { it.visibility = View.GONE }
            } else {
                applyIntermediateStyle(leftPage, positionOffset)
            }
        }

        /**
         * Resets the row to a settled state: dots visible, no translation, exactly one dot
         * selected, and each dot tagged with a page number.
         */
        override fun onPageSelected(page: Int) {
            val pageTotal = pageCount
            if (pageTotal <= 1) {
                bubbles.forEach { it.visibility = View.GONE }
                return
            }

            val selectedBubbleIndex = getSelectedBubbleIndex(page)
            bubbles.forEachIndexed { index, bubble ->
                bubble.visibility = View.VISIBLE
                bubble.isSelected = index == selectedBubbleIndex
                // For page 8 with selected dot 3, the tags are 5, 6, 7, 8 and 9;
                // applyIntermediateStyle finds dots by these tags.
                bubble.tag = page + index - selectedBubbleIndex
                bubble.translationX = 0f
            }
            // With fewer pages than dots, the trailing dots are hidden; for example, 3 pages leave
            // dots 3 and 4 gone.
            if (pageTotal < bubbles.size) {
                for (i in pageTotal until bubbles.size) {
                    bubbles[i].visibility = View.GONE
                }
            }

            applyStyles(generateBubbleStylesFor(selectedBubbleIndex))
        }

        override fun onPageScrollStateChanged(state: Int) {}

        /**
         * Blends between the style set that selects the dot tagged leftPage and the set that
         * selects the next dot. On a forward drag from the current page, the start dot is selected
         * and the blend factor is positionOffset. On a backward drag, the end dot is selected and
         * the blend starts from its set with 1 - positionOffset, so near offset 1 the result
         * matches the settled state.
         */
        private fun applyIntermediateStyle(leftPage: Int, positionOffset: Float) {
            // Check via the current values
            val startIndex = bubbles.indices.firstOrNull { bubbles[it].tag == leftPage } ?: -1
            // If no dot carries leftPage, or it is the last dot, nothing changes and the last
            // settled styles remain.
            if (startIndex < 0 || startIndex >= bubbles.size - 1) {
                // Out of bounds check
                return
            }
            val endIndex = startIndex + 1

            // The first list selects the start dot and the second selects the end dot.
            val nonSelectedBubbleStyles = generateBubbleStylesFor(startIndex)
            val selectedBubbleStyles = generateBubbleStylesFor(endIndex)

            // Whether the start bubble currently is the selected one
            val startIsSelected = bubbles[startIndex].isSelected

            // The row shifts only while the selected dot stays in the middle slot, by the gap
            // between the two dots' left edges. With a 40 px gap at offset 0.25, a forward drag
            // moves it -10 px and a backward drag 30 px; elsewhere only the styles change.
            val offset = if (leftPage >= middleBubbleIndex && leftPage + 1 < pageCount - middleBubbleIndex) {
                (bubbles[endIndex].left - bubbles[startIndex].left) * if (startIsSelected) -1 * positionOffset else 1 - positionOffset
            } else {
                0f
            }

            val startStyles = when {
                startIsSelected -> linearInterpolation(nonSelectedBubbleStyles, selectedBubbleStyles, positionOffset)
                else -> linearInterpolation(selectedBubbleStyles, nonSelectedBubbleStyles, 1 - positionOffset)
            }
            applyStyles(startStyles, offset)
        }

        /**
         * For each dot, the scale moves by offset times the difference unless the difference is at
         * most the threshold; neighbour 0.7 to selected 1.0 at offset 0.5 gives 0.85, and equal
         * scales stay unchanged. Colors blend with the same fraction through ColorUtils.blendARGB.
         */
        private fun linearInterpolation(startStyles: List<BubbleStyle>, endStyles: List<BubbleStyle>, offset: Float) =
                startStyles.zip(endStyles).map { bubbleStylePair ->
                    val scaleOffset = bubbleStylePair.second.scale - bubbleStylePair.first.scale
                    BubbleStyle(
                            scale = bubbleStylePair.first.scale + if (scaleOffset.absoluteValue > SCALE_DETECT_THRESHOLD) {
                                scaleOffset * offset
                            } else {
                                0f
                            },
                            color = androidx.core.graphics.ColorUtils.blendARGB(bubbleStylePair.first.color, bubbleStylePair.second.color, offset)
                    )
                }

        /**
         * Index 0 gives selected, neighbour, far, far, far; index 2 gives far, neighbour,
         * selected, neighbour, far.
         */
        private fun generateBubbleStylesFor(selectedBubbleIndex: Int) =
                bubbles.indices.map {
                    when (it) {
                        selectedBubbleIndex -> selectedBubbleStyle
                        selectedBubbleIndex - 1, selectedBubbleIndex + 1 -> neighborBubbleStyle
                        else -> farBubbleStyle
                    }
                }

        /**
         * Every dot gets the same translationX, so the row moves as one; settled states pass 0 and
         * clear any drag shift.
         */
        private fun applyStyles(styles: List<BubbleStyle>, translationX: Float = 0f) {
            bubbles
                    .zip(styles)
                    .forEach {
                        it.second.applyTo(it.first)
                        it.first.translationX = translationX
                    }
        }

        /**
         * Declared inner so it can call the listener's onPageSelected; any data change redraws the
         * dots for the current page and the new count.
         */
        inner class AdapterDataObserver : DataSetObserver() {
            override fun onChanged() {
                onPageSelected(selectedPage)
            }
        }

        data class BubbleStyle(
                val scale: Float,
                val color: Int) {
            /**
             * SRC_IN tints the drawable's opaque pixels with the color and keeps its shape; a NaN
             * scale becomes 0, which hides the dot.
             */
            fun applyTo(bubble: ImageView) {
                bubble.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                bubble.scaleX = scale.takeUnless { it.isNaN() } ?: 0f
                bubble.scaleY = scale.takeUnless { it.isNaN() } ?: 0f
            }
        }

        companion object {
            const val TWO = 2

            /**
             * Scales for the selected, adjacent and other dots. The threshold is below the
             * smallest non-zero gap between them (0.3), so it only filters out equal scales.
             */
            const val SCALE_SELECTED = 1.0f
            const val SCALE_NEIGHBOR = 0.7f
            const val SCALE_FAR = 0.25f
            const val SCALE_DETECT_THRESHOLD = 0.1f
        }
    }

}
