/*
 * Wraps Glide to load an image source into an ImageView in one of three ways: as is, cropped to a
 * circle, or with a gray placeholder, error and fallback image. Every load is skipped when the
 * context is null.
 */
package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.example.library_mvvm.R

object ImageLoader {
    fun loadCircleImage(context: Context?, url: Any, imageView: ImageView) {
        // A null context ends the call quietly, and nothing is loaded into the view.
        context ?: return
        Glide.with(context)
            .load(url)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(imageView)
    }

    fun loadImage(context: Context?, url: Any, imageView: ImageView) {
        context ?: return
        Glide.with(context)
            .load(url)
            .into(imageView)
    }

    /**
     * Shared by every placeholder load. Gray shows while loading, on failure, and when the source
     * is null.
     */
    private var placeholderOptions = RequestOptions()
        .placeholder(R.color.gray)
        .error(R.color.gray)
        .fallback(R.color.gray)
    private var whitePlaceholderOptions = RequestOptions()
        .placeholder(R.color.white)
        .error(R.color.white)
        .fallback(R.color.white)

    fun loadImageWithPlaceholder(context: Context?, url: Any, imageView: ImageView) {
        context ?: return
        Glide.with(context)
            .load(url)
            .apply(placeholderOptions)
            .into(imageView)
    }
}
