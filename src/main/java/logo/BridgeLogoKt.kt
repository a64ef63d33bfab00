package logo

import provider.BridgeProvider

/** The provider's logo, as an address of the app's own drawable, so it loads like any logo address. */
fun bridgeProviderLogoUrl(bridgeProvider: String): String? =
    BridgeProvider.fromId(bridgeProvider)?.let { "android.resource://com.rentenix/drawable/${it.logoRes}" }
