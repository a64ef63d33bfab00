/*
 * Plays one video from the URL in the launching intent, looping, with a close button. setupScreen
 * inflates the binding and shows the progress bar, then passes the parsed URI to the video view.
 * The prepared callback hides the bar and starts playback.
 */
package com.rentenix.features.ethereum.nft.presentation

import android.media.MediaPlayer.OnPreparedListener
import android.net.Uri
import ui.base.BaseActivity
import com.rentenix.R
import app.ui.binding.PlayVideoBinding
import app.navigation2.PlayVideoDestination
import app.wallet.util.hideView
import app.wallet.util.showView
class PlayVideoActivity : BaseActivity() {

    lateinit var binding: PlayVideoBinding

    private val videoUrl by lazy {
        PlayVideoDestination.fromIntent(intent).videoUrl
    }

    override fun getLayoutId(): Int = R.layout.activity_play_video

    override fun setupScreen() {
        initBinding()

        val videoView = binding.videoView
        val progressBar = binding.progressBar

        progressBar.showView()

        val videoUri = Uri.parse(videoUrl)
        videoView.setVideoURI(videoUri)
        videoView.setOnPreparedListener(OnPreparedListener { mp ->
            mp.isLooping = true
            progressBar.hideView()
            // Playback only starts here, after preparation, so the progress bar stays up for the
            // whole load.
            videoView.start()
        })

        binding.imageClose.setOnClickListener {
            finish()
        }
    }

    private fun initBinding() {
        binding = PlayVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
