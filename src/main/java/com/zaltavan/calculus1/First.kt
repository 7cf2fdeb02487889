package com.zaltavan.calculus1

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

import kotlinx.android.synthetic.main.activity_first.*

import unnamed.FirstScreenClickListener
import unnamed.MarketExitListener

// The home screen: levels, rating, the seven chapters, sharing and plus.
class First : AppCompatActivity() {
    // Read by FirstScreenClickListener. A chapter opens directly while the interstitial is not
    // ready, and through openWithExtra once it is.
    @JvmField
    var launchDirectly = true

    lateinit var mInterAd: InterstitialAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_first)
        // A button's place in the layout is its case.
        for (case in 0 until buttons.childCount) {
            buttons.getChildAt(case).setOnClickListener(FirstScreenClickListener(case, this))
        }

        mInterAd = InterstitialAd(this)
        mInterAd.adUnitId = getString(R.string.interAds)
        mInterAd.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                launchDirectly = false
            }
        })
        mInterAd.loadAd(AdRequest.Builder().build())
    }

    // Asks before leaving: the dialog's buttons rate the app or leave it.
    override fun onBackPressed() {
        val view = layoutInflater.inflate(R.layout.dialog_exit, null)
        view.findViewById<View>(R.id.rate).setOnClickListener(MarketExitListener(0, this))
        view.findViewById<View>(R.id.leave).setOnClickListener(MarketExitListener(1, this))
        AlertDialog.Builder(this).setView(view).show()
    }

    companion object {
        // Opens cls with "br" = n, then shows the ready interstitial as MainActivity does after a
        // lesson tap. Later chapters open directly.
        @JvmStatic
        fun openWithExtra(first: First, cls: Class<*>, n: Int) {
            first.startActivity(Intent(first, cls).putExtra("br", n))
            App.lastAdShownTime = System.currentTimeMillis().toDouble()
            first.mInterAd.show()
            first.launchDirectly = true
        }
    }
}
