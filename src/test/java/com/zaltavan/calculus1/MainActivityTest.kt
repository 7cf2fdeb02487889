/*
 * Drives the chapter screen under Robolectric with the stubbed ad SDK, whose static hooks choose
 * the ads: AdLoader.testAd is the native ad the next load hands over, and InterstitialAd.testFill
 * makes interstitial loads succeed. Tests set them before chapter() builds the screen, since the
 * screen loads its ads during setup. rows() forces the list to lay out so its rows can be read and
 * tapped.
 */
package com.zaltavan.calculus1

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

import common.shared.ads.state.currentNativeAd

import course.lessons.list.Lesson

import kotlinx.android.synthetic.main.activity_lesson_detail.*
import kotlinx.android.synthetic.main.activity_main.*

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    // A native ad with every asset, or with its headline alone.
    private class TestAd(private val assets: Boolean) : UnifiedNativeAd() {
        /**
         * Set by destroy, so a test can see when the screen disposes of the ad.
         */
        var destroyed = false
        override fun getHeadline() = "Headline"
        /**
         * takeIf yields null when assets is false, the stub's sign that the ad lacks that asset;
         * the headline is given either way.
         */
        override fun getBody() = "Body".takeIf { assets }
        override fun getCallToAction() = "Install".takeIf { assets }
        override fun getIcon() = UnifiedNativeAd.Image(ColorDrawable(Color.BLUE)).takeIf { assets }
        override fun getPrice() = "Free".takeIf { assets }
        override fun getStore() = "Store".takeIf { assets }
        override fun getStarRating() = 4.5.takeIf { assets }
        override fun getAdvertiser() = "Advertiser".takeIf { assets }
        override fun destroy() {
            destroyed = true
        }
    }

    @Before
    fun noAds() {
        // Both hooks are static, so a leftover ad or fill would change the next test's ads.
        InterstitialAd.testFill = false
        AdLoader.testAd = null
    }

    // Starts the screen as First does.
    private fun chapter(br: Int?): ActivityController<MainActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        // With null no br extra is put, to check a start without a chapter.
        if (br != null) intent.putExtra("br", br)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    private fun MainActivity.rows(): List<TextView> {
        // Runs the work posted to the main thread, then lays the list out 10000 pixels tall so all
        // rows, 14 at most, get views rather than only those fitting a screen.
        shadowOf(Looper.getMainLooper()).idle()
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 10000)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) as TextView }
    }

    @Test
    fun eachChapterListsItsLessons() {
        // Titles and lesson counts for br 1 to 7 in order; withIndex counts from 0, hence br + 1.
        val chapters = listOf(
            "Review" to 10, "Limits" to 10, "Derivatives" to 13, "Applications of Derivatives" to 14,
            "Integrals" to 8, "Applications of Integrals" to 6, "Extras" to 9
        )
        for ((br, chapter) in chapters.withIndex()) {
            val activity = chapter(br + 1).get()
            assertEquals(chapter.first, activity.textView.text.toString())
            val rows = activity.rows()
            assertEquals(chapter.second, rows.size)
            for ((index, row) in rows.withIndex()) {
                assertEquals(index, row.tag)
                // The title joins "%", the row's text and the chapter, for example "%One Sided
                // Limits-Limits", which Lesson.name reverses.
                assertEquals("%${row.text}-${chapter.first}", activity.lessons[index].title)
                assertEquals("Placeholder for the text of the lesson ${row.text}.", activity.lessons[index].content)
            }
        }
    }

    @Test
    fun aMissingOrUnknownChapterListsNothing() {
        // A missing br and br 8 both give an adapter with no rows.
        assertEquals(0, chapter(null).get().recycler.adapter!!.itemCount)
        assertEquals(0, chapter(8).get().recycler.adapter!!.itemCount)
    }

    @Test
    fun tappingARowOpensItsLesson() {
        val activity = chapter(2).get()
        activity.rows()[2].performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(LessonDetail::class.java.name, opened.component!!.className)
        // The row's position goes out as noteIndex and the chapter as br, next to the Lesson
        // itself.
        assertEquals(2, opened.getIntExtra("noteIndex", -1))
        assertEquals(2, opened.getIntExtra("br", -1))
        assertEquals("%One Sided Limits-Limits", (opened.getSerializableExtra("lesson") as Lesson).title)

        // The started intent is replayed into LessonDetail, checking both ends of the hand-over.
        val detail = Robolectric.buildActivity(LessonDetail::class.java, opened).setup().get()
        assertEquals("One Sided Limits", detail.lessonName.text.toString())
        // Index 12 is the 10 lessons of Review plus row 2 of Limits, so the text follows the
        // lesson's place across all chapters.
        assertEquals(App.lessonContents()[12], detail.lessonContent.text.toString())
    }

    @Test
    fun backClosesTheChapter() {
        val activity = chapter(1).get()
        activity.back2.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFailedNativeAdLeavesTheFrameHidden() {
        val activity = chapter(1).get()
        // No testAd, so the stub's load reports no fill and the frame stays gone and empty.
        assertEquals(View.GONE, activity.ad_frame.visibility)
        assertEquals(0, activity.ad_frame.childCount)
    }

    @Test
    fun aLoadedNativeAdIsShownWithItsAssets() {
        val ad = TestAd(true)
        // Set before the screen is built, since the load that consumes it runs during setup.
        AdLoader.testAd = ad
        val activity = chapter(1).get()
        assertEquals(View.VISIBLE, activity.ad_frame.visibility)
        val view = activity.ad_frame.getChildAt(0) as UnifiedNativeAdView
        assertSame(ad, currentNativeAd)
        assertEquals("Headline", (view.headlineView as TextView).text.toString())
        assertEquals("Body", (view.bodyView as TextView).text.toString())
        assertEquals("Install", (view.callToActionView as Button).text.toString())
        assertEquals(Color.BLUE, ((view.iconView as ImageView).drawable as ColorDrawable).color)
        assertEquals("Free", (view.priceView as TextView).text.toString())
        assertEquals("Store", (view.storeView as TextView).text.toString())
        assertEquals(4.5f, (view.starRatingView as RatingBar).rating)
        assertEquals("Advertiser", (view.advertiserView as TextView).text.toString())
        for (asset in listOf(view.bodyView, view.callToActionView, view.iconView, view.priceView,
                view.storeView, view.starRatingView, view.advertiserView)) {
            assertEquals(View.VISIBLE, asset.visibility)
        }
    }

    @Test
    fun missingAssetsAreHidden() {
        AdLoader.testAd = TestAd(false)
        // With only a headline, the text assets turn invisible and keep their space, while the
        // icon is gone entirely.
        val view = chapter(1).get().ad_frame.getChildAt(0) as UnifiedNativeAdView
        assertEquals("Headline", (view.headlineView as TextView).text.toString())
        for (asset in listOf(view.bodyView, view.callToActionView, view.priceView, view.storeView,
                view.starRatingView, view.advertiserView)) {
            assertEquals(View.INVISIBLE, asset.visibility)
        }
        assertEquals(View.GONE, view.iconView.visibility)
    }

    @Test
    fun aNativeAdIsDestroyedWhenReplacedOrItsScreenCloses() {
        val first = TestAd(true)
        AdLoader.testAd = first
        // This first screen is never torn down, so its ad can be destroyed only by the second
        // screen's ad replacing it in currentNativeAd.
        chapter(1)
        val second = TestAd(true)
        AdLoader.testAd = second
        val screen = chapter(2)
        assertTrue(first.destroyed)
        assertFalse(second.destroyed)
        // Tearing down the second screen disposes of the ad it still holds.
        screen.pause().stop().destroy()
        assertTrue(second.destroyed)
    }

    @Test
    fun aLoadedInterstitialWaitsFiftySecondsAfterTheLast() {
        InterstitialAd.testFill = true
        val activity = chapter(1).get()
        // 40 seconds ago is within the 50-second spacing, so the tap leaves the time untouched and
        // the ad still loaded.
        val recent = System.currentTimeMillis() - 40000.0
        App.lastAdShownTime = recent
        activity.rows()[0].performClick()
        assertEquals(recent, App.lastAdShownTime, 0.0)
        assertTrue(activity.mInterAd.isLoaded)

        val before = System.currentTimeMillis()
        // 60 seconds ago is past the spacing, so this tap shows the ad, stamps the time, and the
        // stub's show clears loaded.
        App.lastAdShownTime = before - 60000.0
        activity.rows()[0].performClick()
        assertTrue(App.lastAdShownTime >= before)
        assertFalse(activity.mInterAd.isLoaded)
    }

    @Test
    fun anInterstitialNotLoadedIsAskedForAgainOnRestart() {
        // Fill is off, so the load in setup failed and the tap shows nothing, leaving the time at
        // 0.0.
        App.lastAdShownTime = 0.0
        val screen = chapter(1)
        val activity = screen.get()
        activity.rows()[0].performClick()
        assertEquals(0.0, App.lastAdShownTime, 0.0)

        InterstitialAd.testFill = true
        // After a failed load a restart asks again, and with fill now on the ad loads.
        screen.pause().stop().restart()
        assertTrue(activity.mInterAd.isLoaded)
        val held = activity.mInterAd
        // A second restart keeps the same InterstitialAd object instead of making a new one.
        screen.pause().stop().restart()
        assertSame(held, activity.mInterAd)
    }
}
