/*
 * Hands out Glide RequestManager instances for a Context, Fragment or View, and returns null
 * instead when the owning Activity is destroyed, the fragment is being removed or is not added, or
 * the view is detached, so callers must check for null before loading. For a Context,
 * findActivityContext first resolves an Activity, either directly or through one ContextWrapper
 * level, and checks it with ActivityUtils.isActivityDestroyed. loadResource then turns a source
 * value into a Drawable request on a manager obtained here.
 */
package iu

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.peltelin.driver.util.ActivityUtils
import java.io.File

class RequestManagerProvider {

    companion object {
        fun getRequestManager(context: android.content.Context): RequestManager? {
            // 查找可用的上下文（Activity已销毁时为null）
            val activity: android.content.Context? = findActivityContext(context)
            // 上下文可用时构造RequestManager对象
            return if (activity != null) {
                // All three branches make the same call, but the smart cast picks a different
                // Glide.with overload at compile time: the FragmentActivity one, the Activity one,
                // or the plain Context one (for example an Application context passed through
                // unchanged).
                when (activity) {
                    is FragmentActivity -> {
                        Glide.with(activity)
                    }
                    is android.app.Activity -> {
                        Glide.with(activity)
                    }
                    else -> {
                        Glide.with(activity)
                    }
                }
            } else {
                null
            }
        }

        /**
         * 获取RequestManager对象
         * @param fragment Fragment
         * @return RequestManager
         */
        fun getRequestManager(fragment: Fragment): RequestManager? {
            // Both conditions must hold. A fragment that is mid-removal, or not yet attached to an
            // activity, yields null rather than a manager bound to its lifecycle.
            return if (!fragment.isRemoving && fragment.isAdded) {
                Glide.with(fragment)
            } else {
                null
            }
        }

        /**
         * 创建加载资源的请求对象
         * @param reqManager RequestManager
         * @param res Object
         * @return RequestBuilder<Drawable>
         */
        fun loadResource(reqManager: RequestManager, res: Any): RequestBuilder<Drawable> {
            val requestBuilder: RequestBuilder<Drawable>
            // Each typed branch smart-casts res so that the matching RequestManager.load overload
            // is chosen. Any other type falls to the else branch and goes to load as a plain Any.
            requestBuilder = when (res) {
                is String -> {
                    reqManager.load(res)
                }
                is Int -> {
                    reqManager.load(res)
                }
                is File -> {
                    reqManager.load(res)
                }
                is Uri -> {
                    reqManager.load(res)
                }
                is ByteArray -> {
                    reqManager.load(res)
                }
                is Bitmap -> {
                    reqManager.load(res)
                }
                is Drawable -> {
                    reqManager.load(res)
                }
                else -> {
                    reqManager.load(res)
                }
            }
            return requestBuilder
        }

        /**
         * 查找Activity
         * @param context 上下文
         * @return Activity已销毁时返回null，否则返回可用的上下文
         */
        private fun findActivityContext(context: android.content.Context): android.content.Context? {
            var ctx: android.content.Context? = context
            // Activity is itself a ContextWrapper, so it is tested first. A ContextWrapper whose
            // baseContext is an Activity is checked the same way, and any other context, including
            // wrappers nested more than one level deep, is returned unchanged.
            return if (context is Activity) {
                ctx = if (ActivityUtils.isActivityDestroyed(context)) {
                    null
                } else {
                    context
                }
                ctx
            } else {
                // Example: a wrapper around a destroyed Activity gives null, while an Application
                // context skips both checks and is returned as is.
                if (context is ContextWrapper) {
                    if (context.baseContext is Activity) {
                        (context.baseContext as? Activity).let {
                            ctx = it.run {
                                if (ActivityUtils.isActivityDestroyed(this)) {
                                    null
                                } else {
                                    context.baseContext
                                }
                            }
                        }
                    }
                }
                ctx
            }
        }

        /**
         * Only a view attached to a window gets a manager.
         */
        fun getRequestManager(view: View): RequestManager? {
            if (view.isAttachedToWindow) {
                return Glide.with(view)
            }
            return null
        }
    }

}
