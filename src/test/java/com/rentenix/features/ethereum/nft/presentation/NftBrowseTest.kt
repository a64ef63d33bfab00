package com.rentenix.features.ethereum.nft.presentation

import android.view.View
import android.widget.VideoView
import app.chain2.Chain
import app.navigation2.PlayVideoDestination
import com.rentenix.R
import host.Wallets
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The NFTs tab of a recovered wallet, from Home: the stand-in's collections and all its NFTs; a
 * collection opens with its items, an item opens its details (traits, tags, last sale), its image
 * opens the zoom screen and its Send the send form; a clip's full screen shows the video alone. A
 * clip plays in the video screen (which nothing in the app starts yet).
 */
@RunWith(RobolectricTestRunner::class)
class NftBrowseTest {

    private val wallets = Wallets(Chain.ethereum)
    private val device = wallets.device

    @After
    fun stop() = wallets.close()

    private fun screen() = device.foreground?.javaClass?.simpleName

    @Test
    fun aCollectionOpensWithItsItemsAndAnItemWithItsDetailsZoomAndSendForm() {
        device.launch()
        device.look()
        device.tap("NFTs")
        val collections = device.look()
        assertTrue(collections, "Test Squares" in collections && "Test Clips" in collections)
        device.tap("All")
        val all = device.look()
        assertTrue(all, listOf("Square #7", "Square #8", "Square #9", "Clip #1").all { it in all })
        device.tap("Collections")

        device.tap("Test Squares")
        assertEquals("NftCollectionExpandActivity", screen())
        // Square #8's image (Square #7 has none, only its name on a placeholder)
        device.tap("nftImage#1")
        assertEquals("NftDetailsActivity", screen())
        val details = device.look()
        assertTrue(details, "Square #8" in details && "0.5 ETH" in details)
        device.tap("imageExpand")
        assertEquals("PinchToZoomImageActivity", screen())
        device.back()
        device.tap("Send")
        val form = device.look()
        assertTrue(form, "nftDescription: by Test Squares\n" in form)
    }

    @Test
    fun aClipsFullScreenShowsTheVideoAloneOverTheScreenUntilClosed() {
        device.launch()
        device.look()
        device.tap("NFTs")
        device.tap("Test Clips")
        device.tap("nftImage")
        val details = device.look()
        device.tap("videoExpand")
        val full = device.look()
        assertEquals(full, listOf("imageClose: Close"), full.lines().drop(1).map { it.trim() }.filter { it.isNotEmpty() })
        val activity = device.foreground!!
        assertEquals(activity.findViewById<View>(android.R.id.content).height, activity.findViewById<View>(R.id.nftVideoView).height)
        device.tap("imageClose")
        assertEquals(details, device.look())
    }

    @Test
    fun aClipPlaysInTheVideoScreenUntilClosed() {
        val clip = "https://media.example/clips/1.mp4"
        val player = Robolectric.buildActivity(PlayVideoActivity::class.java, PlayVideoDestination(clip).createIntent(RuntimeEnvironment.getApplication())).setup().get()
        assertEquals(clip, shadowOf(player.findViewById<VideoView>(R.id.videoView)).videoURIString)
        player.findViewById<android.view.View>(R.id.imageClose).performClick()
        assertEquals(true, player.isFinishing)
    }
}
