package faceapp.photoeditor.face.ad

import strings.StringDecoder

object AdUnitIds {
    data class AdId(val key: String, val id: String)

    // Decoded values in the init blocks are not used.
    init {
        StringDecoder.decode("", "")
    }

    val splashAdId =
        AdId(
            key = StringDecoder.decode("", ""),
            id = StringDecoder.decode("", "")
        )

    init {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
    }

    val exitAdId =
        AdId(
            key = StringDecoder.decode("", ""),
            id = StringDecoder.decode("", "")
        )

    init {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
    }

    val homeAdId =
        AdId(
            key = StringDecoder.decode("", ""),
            id = StringDecoder.decode("", "")
        )

    val nativeAdId =
        AdId(
            key = StringDecoder.decode("", ""),
            id = StringDecoder.decode("", "")
        )

    init {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
    }

    val interstitialAdId =
        AdId(
            key = StringDecoder.decode("", ""),
            id = StringDecoder.decode("", "")
        )

    init {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
    }

    val rewardAdId =
        AdId(
            key = StringDecoder.decode("", ""),
            id = StringDecoder.decode("", "")
        )

    init {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
    }

    val bannerAdId =
        AdId(
            key = StringDecoder.decode("", ""),
            id = StringDecoder.decode("", "")
        )

    init {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
    }

    val appOpenAdId =
        AdId(
            key = StringDecoder.decode("", ""),
            id = StringDecoder.decode("", "")
        )
}
