/*
 * Lays out a progress spinner above a TextView in a vertical, centred LinearLayout and returns
 * both as a Widget. The Widget's setMessage shows or hides the text.
 */
package widgets

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** A spinner above one line of text. */
class DefaultWidgetFactory : WidgetFactory {
    override fun createWidget(context: Context, dimEnable: Boolean): Widget {
        val text = TextView(context)
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // The order of addView puts the spinner above the text.
            addView(ProgressBar(context))
            addView(text)
        }
        return object : Widget {
            override val view: View = layout

            override fun setMessage(msg: String?) {
                text.text = msg
                // A null or empty message makes the text GONE, so the layout shrinks to the
                // spinner alone.
                text.visibility = if (msg.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }
}
