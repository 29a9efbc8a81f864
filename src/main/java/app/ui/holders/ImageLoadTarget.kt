/*
 * Glide target that pairs an image view with a retry view: a failed load makes the retry view
 * visible and clickable, and tapping it restarts the same request when the network is available.
 * The retry view is also shown when a load starts and hidden once a drawable arrives. Optional
 * holder and listener wrappers lead to list view holders whose loading animations are stopped on
 * retry or on success.
 */
package app.ui.holders

import app.bitmap.ToastUtils
import app.bitmap.ViewUtils
import app.bitmap.AppUtils
import app.portrait.listeners.ActionDispatcher
import app.callbacks.CallbackRouter
import app.settings.ui.BindingViewHolder
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import faceapp.photoeditor.face.App
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.AdapterHomeMoreBinding
import faceapp.photoeditor.face.databinding.AdapterItemPortraitBinding

class ImageLoadTarget(
    imageView: ImageView,
    val retryView: View,
    holder: CallbackRouter? = null,
    listener: ActionDispatcher? = null
) : DrawableImageViewTarget(imageView), View.OnClickListener {

    val imageView: ImageView = imageView
    val holder: CallbackRouter? = holder
    val listener: ActionDispatcher? = listener
    /**
     * Always false, so the error handler always shows the retry view.
     */
    val hideOnError: Boolean = false

    /**
     * Each failure registers this target again as the retry view's click handler; with hideOnError
     * false the view is always made visible.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        retryView.isClickable = true
        retryView.setOnClickListener(this)
        retryView.visibility = if (hideOnError) View.GONE else View.VISIBLE
    }

    override fun onResourceReady(resource: Drawable, glideAnimation: Transition<in Drawable>?) {
        // The image view is made visible before Glide sets the drawable on it.
        imageView.visibility = View.VISIBLE
        super.onResourceReady(resource, glideAnimation)
        retryView.visibility = View.GONE
        // With a listener, its target is cast to a portrait item holder, and that row's loading
        // overlay is hidden and its animation cancelled.
        if (listener != null) {
            val target = (listener as ActionDispatcher).target as BindingViewHolder<AdapterItemPortraitBinding>
            target.binding.apply {
                ViewUtils.setVisibleOrGone(clLoading, false)
                lottieLoading.cancelAnimation()
            }
        }
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        // The retry view also appears while loading, but it only gets a click handler after the
        // first failure.
        retryView.visibility = View.VISIBLE
    }

    override fun onClick(v: View) {
        // Without network only a toast is shown and the request is left untouched.
        if (!AppUtils.isNetworkAvailable(App.appContext)) {
            ToastUtils.showToast(
                App.appContext,
                0,
                App.appContext.getString(R.string.network_unavailable)
            )
            return
        }

        // Both branches restart the stored request only if it is not already running; the holder
        // branch also cancels the home row's loading animation first.
        if (holder != null) {
            val target = (holder as CallbackRouter).target as BindingViewHolder<AdapterHomeMoreBinding>
            target.binding.lottieLoading.cancelAnimation()
            // When no request is stored, nothing is restarted.
            request?.run {
                if (!isRunning) {
                    begin()
                }
            }
        } else {
            request?.run {
                if (!isRunning) {
                    begin()
                }
            }
        }
    }
}
