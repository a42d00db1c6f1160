package msg

import android.content.Context
import android.widget.FrameLayout

/** A message row view that a MessageViewFactory makes. */
abstract class MessageView(context: Context) : FrameLayout(context)
