package com.zaltavan.calculus1

/**
 * State shared by the screens: the time of the last interstitial and the lesson texts.
 */
object App {
    // When the last interstitial was shown, in milliseconds since the epoch. 0.0 until one is.
    var lastAdShownTime = 0.0

    private val contents by lazy {
        App::class.java.getResourceAsStream("lessons.txt")!!.bufferedReader().readLines()
    }

    // One text per lesson, a line each in lessons.txt, in the order MainActivity indexes them.
    fun lessonContents() = contents
}
