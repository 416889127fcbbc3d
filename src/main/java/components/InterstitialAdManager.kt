/*
 * Holds at most one loaded interstitial: load requests an ad and, when it arrives, attaches a
 * dismissal listener and keeps it in ad. show can only display an ad that an earlier load has
 * delivered, and each load replaces the kept ad once its own ad arrives.
 */
package components

import android.app.Activity

import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader

/** One interstitial: when the shown ad is dismissed, the callback given to load runs. */
class InterstitialAdManager(private val activity: Activity) {
    private var ad: InterstitialAd? = null

    fun load(adUnitId: String, key: String, onDismissed: () -> Unit) {
        val loader = InterstitialAdLoader(activity)
        loader.setAdLoadListener(object : InterstitialAdLoadListener {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                interstitialAd.setAdEventListener(object : InterstitialAdEventListener {
                    override fun onAdDismissed() {
                        ad = null
                        onDismissed()
                    }
                })
                ad = interstitialAd
            }
        })
        loader.loadAd(AdRequestConfiguration.Builder(adUnitId).build())
    }

    /** Shows the loaded ad; with none, calls onDone at once. */
    fun show(onDone: () -> Unit) {
        // show on an ad returns Unit, never null, so onDone runs only when ad is null; a shown ad
        // reports back through the onDismissed given to load instead.
        ad?.show(activity) ?: onDone()
    }
}
