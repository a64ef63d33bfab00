/*
 * Shows a full-screen, pinch-zoomable image whose URL comes from the launching intent. Glide loads
 * the URL into a PhotoView, and a GlidePalette built for the same URL is attached as the request
 * listener, so its callback runs after the image is loaded and tints the root background with the
 * image's dominant color. The close icon finishes the activity.
 */
package com.rentenix.ui.home.ui.assets

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.rentenix.R
import com.rentenix.common.base.BaseActivity
import com.rentenix.core.navigation.ImageViewerLauncher
import com.github.chrisbanes.photoview.PhotoView
import com.github.florent37.glidepalette.GlidePalette

class PinchToZoomImageActivity : BaseActivity() {

    /**
     * Read lazily from the intent; may be null.
     */
    private val logoUrl: String? by lazy { ImageViewerLauncher.fromIntent(intent).imageUrl }

    override fun layoutId() = R.layout.activity_pinch_to_zoom

    override fun initView() {

        val requestBuilder = Glide.with(this).load(logoUrl)
        val glidePalette = GlidePalette.with(logoUrl)

        // tint the background with the image's dominant color once the palette is ready
        glidePalette.intoCallBack { palette ->
            if (palette != null) {

                val fallbackColor =
                    ContextCompat.getColor(this@PinchToZoomImageActivity, R.color.transparent_black_25)

                // The fallback color is used when the palette yields no dominant swatch.
                val color = palette.getDominantColor(fallbackColor)

                findViewById<ConstraintLayout>(R.id.rootViewParent).setBackgroundColor(color)
            }
        }

        // Attaching glidePalette as the listener is what triggers the palette callback above once
        // the load completes.
        requestBuilder.listener(glidePalette).into(findViewById<PhotoView>(R.id.photoView))

        findViewById<ImageView>(R.id.imageClose).setOnClickListener { finish() }
    }
}
