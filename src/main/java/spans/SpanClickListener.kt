package spans

import android.text.style.ClickableSpan

/** A tappable stretch of text: the tapped view goes to onClick, which each use gives. */
abstract class SpanClickListener : ClickableSpan()
