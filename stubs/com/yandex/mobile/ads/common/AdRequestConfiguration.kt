// Stand-in for the Yandex Mobile Ads SDK, an ad service not rebuilt here: see Interstitial.kt.
package com.yandex.mobile.ads.common

class AdRequestConfiguration private constructor(val adUnitId: String) {
    class Builder(private val adUnitId: String) {
        fun build() = AdRequestConfiguration(adUnitId)
    }
}
