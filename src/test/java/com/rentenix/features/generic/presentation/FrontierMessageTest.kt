/*
 * Starts FrontierMessageActivity from the intent FrontierMessageIntent builds with an image and
 * four texts. It reads back the title, both messages and the button label by view id to check that
 * each text lands in its own view, in order. Clicking the primary action must leave the activity
 * finishing.
 */
package com.rentenix.features.generic.presentation

import android.widget.Button
import android.widget.TextView
import app.navigation2.FrontierMessageIntent
import com.rentenix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The info screen shows the texts it is started with, and its button closes it.
 */
@RunWith(RobolectricTestRunner::class)
class FrontierMessageTest {

    @Test
    fun theMessageShowsItsTextsAndItsButtonClosesIt() {
        val app = RuntimeEnvironment.getApplication()
        val intent = FrontierMessageIntent(R.drawable.bg_nft_placeholder, "Title", "First", "Second", "Got it").createIntent(app)
        val activity = Robolectric.buildActivity(FrontierMessageActivity::class.java, intent).setup().get()
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        assertEquals(listOf("Title", "First", "Second", "Got it"),
            listOf(text(R.id.titleText), text(R.id.primaryMessage), text(R.id.secondaryMessage), text(R.id.actionPrimary)))
        activity.findViewById<Button>(R.id.actionPrimary).performClick()
        // isFinishing turns true once finish() is called, before the activity is destroyed.
        assertTrue(activity.isFinishing)
    }
}
