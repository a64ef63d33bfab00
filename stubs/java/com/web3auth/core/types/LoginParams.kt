// Stand-in for the Web3Auth Android SDK (not served by any registry): what a sign-in asks for.
package com.web3auth.core.types

data class LoginParams(
    val loginProvider: Provider,
    val extraLoginOptions: Any? = null,
)
