// Stand-in for the Web3Auth Android SDK (not served by any registry): how the sign-in pages are branded.
package com.web3auth.core.types

data class WhiteLabelData(
    val appName: String? = null,
    val logoLight: String? = null,
    val logoDark: String? = null,
    val defaultLanguage: String? = null,
    val dark: Boolean? = null,
    val theme: HashMap<String, String>? = null,
)
