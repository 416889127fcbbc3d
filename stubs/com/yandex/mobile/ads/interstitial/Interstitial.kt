// Stand-in for the Yandex Mobile Ads SDK's interstitials, an ad service not rebuilt here: only what
// components.InterstitialAdManager calls. A non-blank ad unit id loads an ad at once, a blank one
// none; a shown ad is used up and reports itself dismissed, as if its viewer closed it.
package com.yandex.mobile.ads.interstitial

import android.app.Activity
import android.content.Context

import com.yandex.mobile.ads.common.AdRequestConfiguration

interface InterstitialAdLoadListener {
    fun onAdLoaded(interstitialAd: InterstitialAd)
}

interface InterstitialAdEventListener {
    fun onAdDismissed()
}

class InterstitialAdLoader(context: Context) {
    private var listener: InterstitialAdLoadListener? = null

    fun setAdLoadListener(listener: InterstitialAdLoadListener?) {
        this.listener = listener
    }

    fun loadAd(configuration: AdRequestConfiguration) {
        // A blank id gets no callback at all here, whereas the SDK's load listener also has
        // onAdFailedToLoad for failed requests.
        if (configuration.adUnitId.isNotBlank()) listener?.onAdLoaded(InterstitialAd())
    }
}

class InterstitialAd {
    private var listener: InterstitialAdEventListener? = null

    fun setAdEventListener(listener: InterstitialAdEventListener?) {
        this.listener = listener
    }

    fun show(activity: Activity) {
        listener?.onAdDismissed()
        listener = null
    }
}
