/*
 * Loads images into ImageViews with Glide, using one drawable as both the placeholder and the
 * error image.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * 绑定类里的网络图片：加载中和加载失败都显示占位图
 */
object ImageBindingAdapter {
    @JvmStatic
    fun loadImage(view: ImageView, url: String?, placeholder: Drawable?) {
        // Glide.with(view) ties the request to the view's host, so the request is cancelled with
        // it; loading into the same view replaces any older request.
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view)
    }

    /**
     * radius 为圆角，单位 dp
     */
    @JvmStatic
    fun setImageUrl(view: ImageView, url: String?, placeholder: Drawable?, radius: Int) {
        // dp2px converts the radius to pixels, so corners look the same size on every density.
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder)
            .transform(RoundedCorners(NumberFormatHelper.dp2px(radius))).into(view)
    }
}
