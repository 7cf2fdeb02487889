/*
 * Drives the home screen under Robolectric: each test builds First, taps a child of its buttons
 * container by index and reads the intent that the tap started. The stubbed InterstitialAd loads
 * only when testFill is set, so a test sets it before building First to decide how the load in
 * onCreate ends. The back dialog is reached through ShadowDialog.
 */
package com.zaltavan.calculus1

import android.content.Intent
import android.view.View

import com.google.android.gms.ads.InterstitialAd

import kotlinx.android.synthetic.main.activity_first.*

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FirstTest {
    /**
     * The market page that both the rate button and the dialog's rate button must open.
     */
    private val market = "market://details?id=com.zaltavan.calculus1"

    /**
     * testFill is static and outlives a test, so each test starts with loads failing and
     * launchDirectly left true.
     */
    @Before
    fun noInterstitial() {
        InterstitialAd.testFill = false
    }

    private fun first() = Robolectric.buildActivity(First::class.java).setup().get()

    // Taps the button of that case and returns what it started.
    private fun First.tap(case: Int): Intent? {
        // nextStartedActivity removes and returns the oldest started intent, or null when the tap
        // started nothing.
        buttons.getChildAt(case).performClick()
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun buttonsOpenTheirScreens() {
        val first = first()
        // Layout indices: 0 levels, 1 rate, 2 to 8 chapters br 1 to 7, 9 share, 10 plus; case 5,
        // for example, opens br 4.
        assertEquals(AppLevel::class.java.name, first.tap(0)!!.component!!.className)
        for (br in 1..7) {
            val chapter = first.tap(br + 1)!!
            assertEquals(MainActivity::class.java.name, chapter.component!!.className)
            assertEquals(br, chapter.getIntExtra("br", 0))
        }
        assertEquals(AppPlus::class.java.name, first.tap(10)!!.component!!.className)
    }

    @Test
    fun aReadyInterstitialFollowsTheNextChapterOnly() {
        // Set before building, so the load in onCreate fires onAdLoaded and launchDirectly is
        // already false.
        InterstitialAd.testFill = true
        val first = first()
        assertFalse(first.launchDirectly)
        // Cleared so the later greater-than-zero check proves that this tap stamped the time.
        App.lastAdShownTime = 0.0

        assertEquals(4, first.tap(5)!!.getIntExtra("br", 0))
        assertTrue(App.lastAdShownTime > 0)
        // The stub's show clears loaded and launchDirectly is back to true, so the next tap, case
        // 6 giving br 5, opens without an ad.
        assertFalse(first.mInterAd.isLoaded)
        assertTrue(first.launchDirectly)
        assertEquals(5, first.tap(6)!!.getIntExtra("br", 0))
    }

    @Test
    fun rateOpensTheMarketPage() {
        val rate = first().tap(1)!!
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals(market, rate.dataString)
    }

    @Test
    fun rateWithoutAMarketAppShowsAToast() {
        // Makes startActivity throw ActivityNotFoundException when nothing resolves the intent, as
        // on a device with no market app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val first = first()
        assertNull(first.tap(1))
        assertEquals("Impossible to find an application for the market", ShadowToast.getTextOfLatestToast())

        // Cleared so the next assertion is met only by a toast from the dialog's rate button.
        ShadowToast.reset()
        first.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rate).performClick()
        assertEquals("Impossible to find an application for the market", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareOffersTheAppPageInAChooser() {
        val chooser = first().tap(9)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        val title = RuntimeEnvironment.getApplication().getString(R.string.title_share)
        assertEquals(title, send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(
            "$title\n https://play.google.com/store/apps/details?id=com.zaltavan.calculus1",
            send.getStringExtra(Intent.EXTRA_TEXT)
        )
    }

    @Test
    fun backAsksWhetherToRateOrLeave() {
        val first = first()
        first.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        dialog.findViewById<View>(R.id.rate).performClick()
        assertEquals(market, shadowOf(first).nextStartedActivity.dataString)
        // Rate only starts the market page; leave is what finishes First.
        assertFalse(first.isFinishing)

        dialog.findViewById<View>(R.id.leave).performClick()
        assertTrue(first.isFinishing)
    }
}
