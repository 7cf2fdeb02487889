/*
 * Shows the lesson list for one calculus chapter, chosen by the Int extra "br", and opens a
 * LessonDetail screen when a row is tapped. onCreate starts the Mobile Ads SDK, hides the native
 * ad frame and requests both a native ad and an interstitial ad. It then fills lessons with the
 * chapter's titles and contents and hands the list to a LessonAdapter on the recycler. A tap reads
 * the row position from the view's tag and launches the detail screen. It shows the interstitial
 * only if more than adIntervalMs have passed since App.lastAdShownTime, which sets a shared
 * cooldown. The native ad being shown is kept in the shared currentNativeAd so it can be destroyed
 * when it is replaced or the activity ends.
 */
package com.zaltavan.calculus1

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

import common.shared.ads.state.currentNativeAd

import course.lessons.list.Lesson
import course.lessons.list.LessonAdapter

import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AppCompatActivity(), View.OnClickListener{
    // Lessons for the current chapter, in display order; a row's position in this list is the
    // index onClick reads from the tapped view's tag.
    lateinit var lessons : MutableList<Lesson>
    // Assigned once in onCreate from lessons; it is not rebuilt afterwards.
    lateinit var adapter : LessonAdapter
    // Chapter number from the "br" extra (1 to 7 have lessons); it is also passed on to
    // LessonDetail under the same key.
    var category : Int = 0

    // Assigned by loadInterstitialAd, which onCreate calls, so onClick and onRestart can read it
    // without hitting an uninitialized lateinit.
    lateinit var mInterAd: InterstitialAd
    // Minimum gap in milliseconds (50 seconds) between two interstitial shows, measured against
    // App.lastAdShownTime.
    val adIntervalMs = 50000

    // Expects the tapped view's tag to be an Int position into lessons. Taps with a null view or
    // null tag are ignored.
    override fun onClick(v: View?) {
             if(v != null && v.tag != null){
                // A tag that is not an Int throws ClassCastException. A position outside lessons
                // throws IndexOutOfBoundsException.
                val index = v.tag as Int
                val lesson = lessons[index]

                 val intent = Intent(this, LessonDetail::class.java)
                var admobAd :Boolean = false
                // Time left before another interstitial is allowed. For example, last shown at
                // 1,000,000 ms and now 1,060,000 ms gives 1,000,000 + 50,000 - 1,060,000 =
                // -10,000. That is negative, so an ad may be shown. A dif of exactly 0 does not
                // qualify.
                val dif = App.lastAdShownTime + adIntervalMs - System.currentTimeMillis()
                if(dif < 0){
                    admobAd = true
                }
                // LessonDetail receives the Lesson object, its position in this chapter and the
                // chapter number.
                intent.putExtra("lesson", lesson)
                 intent.putExtra("noteIndex", index)
                 intent.putExtra("br", category)
                // The detail screen is requested first. Showing the interstitial afterwards does
                // not delay or prevent the navigation.
                startActivity(intent)
                 if(admobAd){
                     // Even when the cooldown has expired, nothing is shown unless the
                     // interstitial has finished loading. In that case lastAdShownTime stays
                     // unchanged, so the next tap tries again.
                     if(mInterAd.isLoaded){
                         // The cooldown restarts only when an ad is actually shown.
                         App.lastAdShownTime = System.currentTimeMillis().toDouble()
                         mInterAd.show()
                     }
                 }

            }

    }

    // Binds a loaded native ad's assets into the inflated ad layout. It runs once for each ad
    // delivered by loadNativeAd's callback.
    private fun populateNativeAdView(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
        // Release the previously shown native ad before keeping the new one.
        currentNativeAd?.destroy()
        // Stored in shared state so onDestroy, or the next loaded ad, can release it.
        currentNativeAd = nativeAd

        // Every asset view is registered with the ad view before the ad is attached at the end.
        // The setNativeAd call comes after all assets are registered so each one is picked up.
        adView.setMediaView(adView.findViewById(R.id.ad_media))

        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        (adView.headlineView as TextView).text = nativeAd.headline
        // The headline and media are always filled. The optional assets below are each checked for
        // null first.
        adView.mediaView.setMediaContent(nativeAd.mediaContent)
        // Optional assets are hidden when the ad does not provide them.
        if (nativeAd.body == null) {
            // INVISIBLE keeps the view's space in the layout. Only the icon uses GONE, which
            // removes its space.
            adView.bodyView.visibility = View.INVISIBLE
        } else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            // Same pattern as the body: hide the call-to-action when it is absent, otherwise show
            // it and set its text.
            adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        // A missing icon collapses its slot with GONE, unlike the other optional assets, which
        // keep their space.
        if (nativeAd.icon == null) {
            adView.iconView.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon.drawable)
            // The drawable is set before the view is made visible.
            adView.iconView.visibility = View.VISIBLE
        }

        if (nativeAd.price == null) {
            // Price, store, rating and advertiser follow the same rule: hidden but still taking
            // space when absent.
            adView.priceView.visibility = View.INVISIBLE
        } else {
            adView.priceView.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.price
        }

        if (nativeAd.store == null) {
            adView.storeView.visibility = View.INVISIBLE
        } else {
            adView.storeView.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.store
        }

        if (nativeAd.starRating == null) {
            // With no rating the RatingBar is hidden. Otherwise the Double rating is converted to
            // the Float the RatingBar takes.
            adView.starRatingView.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            adView.starRatingView.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            adView.advertiserView.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView.visibility = View.VISIBLE
        }

        // Attaching the ad last, after all asset views and values are in place, lets the ad view
        // use the registered views.
        adView.setNativeAd(nativeAd)

        val videoController = nativeAd.videoController

        // Video lifecycle callbacks are installed only when the ad has video content.
        if (videoController.hasVideoContent()) {
            videoController.videoLifecycleCallbacks = object :
                VideoController.VideoLifecycleCallbacks() {
                // The end-of-video callback only calls the superclass; no extra action is taken
                // here.
                override fun onVideoEnd() {
                    super.onVideoEnd()
                }
            }
        }
    }

    // Requests one native ad for the unit ID in R.string.nativeAds. When it arrives it replaces
    // whatever is in ad_frame and makes the frame visible. If the load fails, AdFailureListener
    // does nothing, so the frame stays as onCreate left it (GONE).
    fun loadNativeAd() {
        val builder = AdLoader.Builder(this, getString(R.string.nativeAds))

        // Runs when a native ad loads. It inflates a fresh ad_unified view for each ad.
        builder.forUnifiedNativeAd { unifiedNativeAd ->
            // OnUnifiedNativeAdLoadedListener implementation.
            val adView = layoutInflater.inflate(R.layout.ad_unified, null) as UnifiedNativeAdView
            // Populate before adding to the frame so the view is complete when it appears.
            populateNativeAdView(unifiedNativeAd, adView)
            // Clearing first means only one ad view is ever in the frame, even if this callback
            // runs again.
            findViewById<FrameLayout>(R.id.ad_frame).removeAllViews()
            findViewById<FrameLayout>(R.id.ad_frame).addView(adView)
            findViewById<FrameLayout>(R.id.ad_frame).visibility = View.VISIBLE
        }

        // Default video options, passed into the native ad options.
        val videoOptions = VideoOptions.Builder()
            .build()

        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()

        builder.withNativeAdOptions(adOptions)

        // Load failures are routed to AdFailureListener, which ignores them.
        val adLoader = builder.withAdListener(AdFailureListener()).build()

        adLoader.loadAd(AdRequest.Builder().build())

    }

    // The order matters: the content view must exist before ad_frame is looked up, and the SDK is
    // initialized before either ad is requested. loadInterstitialAd also sets mInterAd, which
    // onClick needs.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Nothing happens when initialization completes. Ad loading starts right away instead of
        // waiting for it.
        MobileAds.initialize(this, NoOpInitializationListener)
        // The frame stays hidden until a native ad loads successfully.
        findViewById<FrameLayout>(R.id.ad_frame).visibility = View.GONE
        loadNativeAd()
        loadInterstitialAd()

        // A missing extra gives 0. That, or any value outside 1 to 7, matches no branch and leaves
        // lessons empty, so the list is blank.
        category = intent.getIntExtra("br", 0)
        lessons = mutableListOf<Lesson>()
        // Lessons are built only when the running package name equals this exact string. Otherwise
        // the list stays empty.
        if(packageName == "com.zaltavan.calculus1") {
            when (category) {
                // Each chapter sets the heading text, reads it back as chapterName and appends it
                // after "-" to every title. Contents come from App.lessonContents() at fixed
                // indices: chapter 1 uses 0 to 9.
                1 -> {

                    findViewById<TextView>(R.id.textView).text = "Review"
                    // chapterName is the heading text just set, so "Review" here. The first title
                    // becomes "%Functions-Review".
                    var chapterName =
                        findViewById<TextView>(R.id.textView).text.toString()
                    lessons.add(
                        Lesson(
                            "%Functions-$chapterName", App.lessonContents()[0]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Inverse Functions-$chapterName", App.lessonContents()[1]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Trig Functions-$chapterName", App.lessonContents()[2]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Solving Trig Equations-$chapterName", App.lessonContents()[3]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Solving Trig Equations with Calculators, Part I-$chapterName", App.lessonContents()[4]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Solving Trig Equations with Calculators, Part II-$chapterName", App.lessonContents()[5]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Exponential Functions-$chapterName", App.lessonContents()[6]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Logarithm Functions-$chapterName", App.lessonContents()[7]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Exponential and Logarithm Equations-$chapterName", App.lessonContents()[8]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Common Graphs-$chapterName", App.lessonContents()[9]
                        )
                    )
                }

                // Chapter 2 uses contents 10 to 19.
                2 -> {

                    // The heading set here becomes the chapterName suffix on every title in this
                    // chapter.
                    findViewById<TextView>(R.id.textView).text = "Limits"
                    var chapterName =
                        findViewById<TextView>(R.id.textView).text.toString()
                    lessons.add(
                        Lesson(
                            "%Tangent Lines and Rates of Change-$chapterName", App.lessonContents()[10]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%The Limit-$chapterName", App.lessonContents()[11]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%One Sided Limits-$chapterName", App.lessonContents()[12]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Limits Properties-$chapterName", App.lessonContents()[13]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Computing Limits-$chapterName", App.lessonContents()[14]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Infinite Limits-$chapterName", App.lessonContents()[15]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Limits at Infinity, Part I-$chapterName", App.lessonContents()[16]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Limits at Infinity, Part II-$chapterName", App.lessonContents()[17]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Continuity-$chapterName", App.lessonContents()[18]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%The Definition of the Limit-$chapterName", App.lessonContents()[19]
                        )
                    )
                }

                // Chapter 3 uses contents 20 to 32, thirteen lessons.
                3 -> {

                    // The heading set here becomes the chapterName suffix on every title in this
                    // chapter.
                    findViewById<TextView>(R.id.textView).text = "Derivatives"
                    var chapterName =
                        findViewById<TextView>(R.id.textView).text.toString()
                    lessons.add(
                        Lesson(
                            "%The Definition of the Derivative-$chapterName", App.lessonContents()[20]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Interpretation of the Derivative-$chapterName", App.lessonContents()[21]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Differentiation Formulas-$chapterName", App.lessonContents()[22]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Product and Quotient Rule-$chapterName", App.lessonContents()[23]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Derivatives of Trig Functions-$chapterName", App.lessonContents()[24]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Derivatives of Exponential and Logarithm Functions-$chapterName", App.lessonContents()[25]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Derivatives of Inverse Trig Functions-$chapterName", App.lessonContents()[26]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Derivatives of Hyperbolic Functions-$chapterName", App.lessonContents()[27]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Chain Rule-$chapterName", App.lessonContents()[28]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Implicit Differentiation-$chapterName", App.lessonContents()[29]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Related Rates-$chapterName", App.lessonContents()[30]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Higher Order Derivatives-$chapterName", App.lessonContents()[31]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Logarithmic Differentiation-$chapterName", App.lessonContents()[32]
                        )
                    )
                }

                // Chapter 4 uses contents 33 to 46, fourteen lessons.
                4 -> {

                    // The heading set here becomes the chapterName suffix on every title in this
                    // chapter.
                    findViewById<TextView>(R.id.textView).text = "Applications of Derivatives"
                    var chapterName =
                        findViewById<TextView>(R.id.textView).text.toString()
                    lessons.add(
                        Lesson(
                            "%Rates of Change-$chapterName", App.lessonContents()[33]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Critical Points-$chapterName", App.lessonContents()[34]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Minimum and Maximum Values-$chapterName", App.lessonContents()[35]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Finding Absolute Extrema-$chapterName", App.lessonContents()[36]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%The Shape of a Graph, Part I-$chapterName", App.lessonContents()[37]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%The Shape of a Graph, Part II-$chapterName", App.lessonContents()[38]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%The Mean Value Theorem-$chapterName", App.lessonContents()[39]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Optimization-$chapterName", App.lessonContents()[40]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%More Optimization-$chapterName", App.lessonContents()[41]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%L’Hospital`s Rule and Indeterminate Forms-$chapterName", App.lessonContents()[42]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Linear Approximations-$chapterName", App.lessonContents()[43]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Differentials-$chapterName", App.lessonContents()[44]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Newton’s Method-$chapterName", App.lessonContents()[45]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Business Applications-$chapterName", App.lessonContents()[46]
                        )
                    )
                }

                // Chapter 5 uses contents 47 to 54.
                5 -> {

                    // The heading set here becomes the chapterName suffix on every title in this
                    // chapter.
                    findViewById<TextView>(R.id.textView).text = "Integrals"
                    var chapterName =
                        findViewById<TextView>(R.id.textView).text.toString()
                    lessons.add(
                        Lesson(
                            "%Indefinite Integrals-$chapterName", App.lessonContents()[47]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Computing Indefinite Integrals-$chapterName", App.lessonContents()[48]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Substitution Rule for Indefinite Integrals-$chapterName", App.lessonContents()[49]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%More Substitution Rule-$chapterName", App.lessonContents()[50]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Area Problem-$chapterName", App.lessonContents()[51]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Definition of the Definite Integral-$chapterName", App.lessonContents()[52]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Computing Definite Integrals-$chapterName", App.lessonContents()[53]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Substitution Rule for Definite Integrals-$chapterName", App.lessonContents()[54]
                        )
                    )
                }

                // Chapter 6 uses contents 55 to 60.
                6 -> {

                    // The heading set here becomes the chapterName suffix on every title in this
                    // chapter.
                    findViewById<TextView>(R.id.textView).text = "Applications of Integrals"
                    var chapterName =
                        findViewById<TextView>(R.id.textView).text.toString()
                    lessons.add(
                        Lesson(
                            "%Average Function Value-$chapterName", App.lessonContents()[55]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Area Between Curves-$chapterName", App.lessonContents()[56]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Volumes of Solids of Revolution / Method of Rings-$chapterName", App.lessonContents()[57]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Volumes of Solids of Revolution / Method of Cylinders-$chapterName", App.lessonContents()[58]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%More Volume Problems-$chapterName", App.lessonContents()[59]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Work-$chapterName", App.lessonContents()[60]
                        )
                    )
                }

                // Chapter 7 uses contents 61 to 69. Taken together, the seven chapters cover
                // indices 0 to 69 with no gaps, so App.lessonContents() must hold at least 70
                // entries.
                7 -> {

                    // The heading set here becomes the chapterName suffix on every title in this
                    // chapter.
                    findViewById<TextView>(R.id.textView).text = "Extras"
                    var chapterName =
                        findViewById<TextView>(R.id.textView).text.toString()
                    lessons.add(
                        Lesson(
                            "%Proof of Various Limit Properties-$chapterName", App.lessonContents()[61]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Proof of Various Derivative Properties-$chapterName", App.lessonContents()[62]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Proof of Trig Limits-$chapterName", App.lessonContents()[63]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Proofs of Derivative Applications Facts-$chapterName", App.lessonContents()[64]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Proof of Various Integral Properties-$chapterName", App.lessonContents()[65]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Area and Volume Formulas-$chapterName", App.lessonContents()[66]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Types of Infinity-$chapterName", App.lessonContents()[67]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Summation Notation-$chapterName", App.lessonContents()[68]
                        )
                    )
                    lessons.add(
                        Lesson(
                            "%Constant of Integration-$chapterName", App.lessonContents()[69]
                        )
                    )
                }
            }
        }
        // The adapter gets the same list instance that onClick indexes. It also gets this
        // activity, which implements View.OnClickListener.
        adapter = LessonAdapter(lessons, this)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
        // The back control behaves the same as the system back action.
        back2.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                onBackPressed()
            }

        })
    }

    // An interstitial that has been shown is no longer loaded. Returning to this screen, for
    // example from LessonDetail, requests a fresh one so a later tap can show it.
    override fun onRestart() {
        if(!mInterAd.isLoaded){
            loadInterstitialAd()
        }
        super.onRestart()
    }

    // Releases the native ad held in shared state when this activity is destroyed.
    override fun onDestroy() {
        currentNativeAd?.destroy()
        super.onDestroy()
    }

    // Creates a new InterstitialAd each time and replaces the previous reference. The new ad
    // starts unloaded, so isLoaded stays false until this request completes.
    fun loadInterstitialAd() {

        mInterAd = InterstitialAd(this)
        mInterAd.adUnitId = getString(R.string.interAds)
        val adRequest = AdRequest.Builder().build()

        mInterAd.loadAd(adRequest)

    }
}
