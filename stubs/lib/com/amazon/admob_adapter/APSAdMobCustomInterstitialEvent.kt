// Stand-in for Amazon APS's AdMob adapter (not served): only used as a class literal key for
// AdRequest.Builder.addCustomEventExtrasBundle (model/AdInterstitialModel.kt).
package com.amazon.admob_adapter

class APSAdMobCustomInterstitialEvent
