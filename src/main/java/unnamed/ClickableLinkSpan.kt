package unnamed

import android.text.style.ClickableSpan

/** A tappable link in a text; text is the link's label, used as the title of the page it opens. */
abstract class ClickableLinkSpan(@JvmField val text: String) : ClickableSpan()
