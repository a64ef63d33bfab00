// Stand-in for AndExoPlayerView (not served by any registry): a frame holding the platform's
// VideoView, which plays the source it is given.
package com.potyvideo.library

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.VideoView

class AndExoPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val videoView = VideoView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setSource(source: String?) {
        if (source.isNullOrEmpty()) return
        videoView.setVideoURI(Uri.parse(source))
        videoView.start()
    }
}
