/*
 * Plays a video from a URL passed in the launching intent, in a VideoView that loops. A progress
 * bar stays visible until the player is prepared; the prepared callback then turns on looping,
 * hides the spinner and starts playback. The close icon finishes the activity.
 */
package com.rentenix.ui.home.ui.assets

import android.net.Uri
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.VideoView
import com.rentenix.R
import com.rentenix.common.base.BaseActivity
import com.rentenix.core.navigation.PlayVideoScreenNavigation
import app.wallet.util.hide
import app.wallet.util.show
class PlayVideoActivity : BaseActivity() {

    private val videoUrl: String? by lazy { PlayVideoScreenNavigation.fromIntent(intent).videoUrl }

    override fun layoutId() = R.layout.activity_play_video

    override fun initView() {
        val videoView: VideoView = findViewById(R.id.videoView)

        val mProgressBar: ProgressBar = findViewById(R.id.progressBar)
        mProgressBar.show()

        val uri = Uri.parse(videoUrl)
        videoView.setVideoURI(uri)
        // Playback starts only here, after preparation, so the spinner covers buffering time.
        videoView.setOnPreparedListener {
            // Looping is set on the prepared MediaPlayer, so the video restarts automatically when
            // it ends.
            it.isLooping = true
            mProgressBar.hide()
            videoView.start()
        }

        val mCloseVideo: ImageView = findViewById(R.id.imageClose)
        mCloseVideo.setOnClickListener {
            this@PlayVideoActivity.finish()
        }

    }
}
