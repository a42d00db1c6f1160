package com.didi.sdk.tools.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.didi.sdk.tools.imageloader.ImageLoader

/** An image view that shows a picture from the network. */
open class NetImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /** Loads the picture at the url; an empty url clears the view. */
    fun loadImage(url: String?) {
        // Null or empty urls never reach Glide, and clearing the view removes any picture it
        // showed before.
        if (TextUtils.isEmpty(url)) {
            setImageDrawable(null)
            return
        }
        // Glide.with(this) ties the request to the view's lifecycle.
        Glide.with(this).load(url).into(this)
    }

    /** Shows a picture of the app's resources. */
    fun loadRes(@DrawableRes resId: Int) {
        setImageResource(resId)
    }

    /** Loads the picture at the url; the listener hears how it ends and may handle the view itself. */
    fun loadUrl(url: String?, listener: ImageLoader.Callback? = null) {
        // Unlike loadImage, the url goes to ImageLoader as given, null or empty included.
        ImageLoader.load(this, url, listener)
    }
}
