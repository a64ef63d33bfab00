/*
 * Shows a single image full screen, taken from the logo URL in the launching intent, with a close
 * button. setupScreen inflates the binding, then has Glide load the URL into the photo view. A
 * palette listener tints the container with the image's dominant colour, and the close button
 * finishes the activity.
 */
package com.rentenix.features.ethereum.nft.presentation

import androidx.core.content.ContextCompat
import ui.base.BaseActivity
import com.bumptech.glide.Glide
import com.rentenix.R
import app.ui.binding.PinchToZoomBinding
import app.navigation2.PinchToZoomImageDestination
import com.github.florent37.glidepalette.GlidePalette

class PinchToZoomImageActivity : BaseActivity() {

    lateinit var binding: PinchToZoomBinding

    private val imageUrl by lazy {
        PinchToZoomImageDestination.fromIntent(intent).logoUrl
    }

    override fun getLayoutId(): Int = R.layout.activity_pinch_to_zoom

    override fun setupScreen() {
        // The binding is lateinit, so it has to be set before the Glide target and the click
        // listener read it.
        initBinding()
        Glide.with(this)
            .load(imageUrl)
            .listener(
                // Tints the background with a colour picked from the loaded image
                GlidePalette.with(imageUrl).intoCallBack { palette ->
                    palette?.let {
                        // When the palette has no dominant swatch, getDominantColor returns the
                        // translucent black passed in, so the background is still set.
                        val color = it.getDominantColor(ContextCompat.getColor(this, R.color.transparent_black_25))
                        binding.container.setBackgroundColor(color)
                    }
                }
            )
            .into(binding.photoView)
        binding.imageClose.setOnClickListener {
            finish()
        }
    }

    private fun initBinding() {
        binding = PinchToZoomBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
