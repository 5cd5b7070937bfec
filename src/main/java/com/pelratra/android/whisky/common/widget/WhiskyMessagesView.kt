/*
 * Shows a vertical list of WhiskyMessage items, each with a title, HTML-rendered text, an icon and
 * an optional info button, separated by dividers. setMessages rebuilds the list from scratch,
 * filtered by location, and hides the whole view when nothing is left. Swiping an item away
 * removes it together with one neighbouring divider and emits the message on dismissSwipes.
 * Tapping the info button emits the message on infoClicks. Text colour and size come from XML
 * attributes read once during construction and are applied to each item as it is built.
 */
package com.pelratra.android.whisky.common.widget

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cf.flightsearch.R
import com.pelratra.android.common.view.SwipeDismissTouchListener
import com.pelratra.android.core.settings.DebugSettings
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.whisky.common.model.api.WhiskyMessage
import com.squareup.picasso.v
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Messages view for contextual messages.
 */
class WhiskyMessagesView : LinearLayout {

    /**
     * Both subjects are hot: a subscriber receives only events emitted after it subscribes.
     */
    private val dismissedMessageSubject = PublishSubject.create<WhiskyMessage>()
    private val infoClicksSubject = PublishSubject.create<WhiskyMessage>()
    private lateinit var container: ViewGroup
    /**
     * -1 means no colour was given in XML, so items keep their layout's colour.
     */
    private var textColor: Int = 0
    /**
     * Stays 0 when no size attribute is set, which leaves the layout's text size in place.
     */
    private var textSize: Float = 0.toFloat()

    val dismissSwipes: Observable<WhiskyMessage>
        get() = dismissedMessageSubject.share()

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor (context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(attrs)
    }

    /**
     * Every constructor ends here, so the inflated layout and the container exist before
     * setMessages can be called.
     */
    private fun init(attrs: AttributeSet?) {
        orientation = LinearLayout.VERTICAL
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.whisky_messages, this, true)
        container = findViewById(R.id.whisky_message_container)

        parseAttributes(attrs)
    }

    private fun parseAttributes(attrs: AttributeSet?) {
        // Values are read by position in the styleable, index 0 as a colour and index 1 as a pixel
        // dimension; the TypedArray is recycled even if a read throws.
        val typedArray = context.theme.obtainStyledAttributes(attrs, com.pelratra.android.R.styleable.WhiskyMessagesView, 0, 0)
        try {
            textColor = typedArray.getColor(0, -1)
            textSize = typedArray.getDimension(1, 0f)
        } finally {
            typedArray.recycle()
        }
    }

    fun setMessages(messages: List<WhiskyMessage>, location: WhiskyMessage.Location?) {
        val inflater = LayoutInflater.from(context)
        // Clears previous items and dividers so repeated calls do not stack messages.
        container.removeAllViews()

        for (message in messages) {
            // A null location shows every message; otherwise only messages whose location equals
            // it are kept.
            if (location != null && message.location != location) {
                continue
            }


            // A divider goes before every item except the first, so three messages give item,
            // divider, item, divider, item; removeMessage relies on this alternation.
            if (container.childCount > 0) {
                // TODO extract divider into a reusable view as well?
                val divider = inflater.inflate(R.layout.whisky_message_divider, container, false)
                container.addView(divider)
            }

            val view = inflater.inflate(R.layout.whisky_message_item, container, false)
            val textView = view.findViewById<TextView>(R.id.whisky_message_text)
            val ftlUrl = message.text
            textView.text = StringUtils.fromHtml(ftlUrl)
            val titleView = view.findViewById<TextView>(R.id.whisky_message_title)
            titleView.text = message.title
            // The tag lets onDismiss find this item's view again; dividers are left untagged.
            view.tag = message
            if (textColor != -1) {
                textView.setTextColor(textColor)
            }
            if (java.lang.Float.compare(textSize, 0f) != 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }

            val imageView = view.findViewById<ImageView>(R.id.whisky_message_icon)
            val serverImageUrl = org.koin.d.a_2.a(DebugSettings::class.java).getServerImageUrl(message.iconUrl)
            v.b().a(serverImageUrl).b(R.drawable.ic_info_button).a(imageView)

            val infoButton = view.findViewById<View>(R.id.whisky_message_info)
            // The info button is shown only when the message has extra details.
            infoButton.visibility = if (StringUtils.isEmpty(message.extraDetails)) View.GONE else View.VISIBLE
            infoButton.setOnClickListener { infoClicksSubject.onNext(message) }

            // The message text is passed as the swipe token; canDismiss accepts any token.
            view.setOnTouchListener(SwipeDismissTouchListener(view, ftlUrl, DismissListener(message)))
            container.addView(view)
        }
        // Hides the whole widget when filtering left no items.
        visibility = if (container.childCount > 0) View.VISIBLE else View.GONE
        requestLayout()
    }

    val infoClicks: Observable<WhiskyMessage>
        get() = infoClicksSubject.share()

    private inner class DismissListener internal constructor(private val message: WhiskyMessage) : SwipeDismissTouchListener.DismissCallbacks {

        override fun canDismiss(token: Any): Boolean {
            return true
        }

        // Finds the view by comparing each child's tag with the dismissed message using equals,
        // removes the first match, and only then publishes the dismissal.
        override fun onDismiss(view: View, token: Any) {
            for (i in 0 until container.childCount) {
                val childView = container.getChildAt(i)
                // dividers carry no message tag
                val messageForChildView = childView.tag as? WhiskyMessage
                if (messageForChildView == message) {
                    removeMessage(i)
                    break
                }
            }

            if (container.childCount == 0) {
                visibility = View.GONE
            }

            dismissedMessageSubject.onNext(message)
        }

        // Keeps the item/divider alternation: with five children (item, divider, item, divider,
        // item), i=0 removes indexes 0 and 1, i=4 removes indexes 4 and 3, and i=2 removes the
        // item at 2 and then the divider that slid into index 2.
        fun removeMessage(i: Int) {
            if (i == 0) {
                if (container.childCount > 1) {
                    container.removeViewAt(0) // remove view
                }
                container.removeViewAt(0) // remove divider, or the only view
            } else if (i == container.childCount - 1 && container.childCount > 1) {
                container.removeViewAt(container.childCount - 1) // remove view
                container.removeViewAt(container.childCount - 1) // remove divider
            } else {
                container.removeViewAt(i)
                if (container.childCount > 0) {
                    container.removeViewAt(i) // remove divider
                }
            }
        }


        override fun onDismissibleViewAlphaChanged(alpha: Float) {}
    }
}
