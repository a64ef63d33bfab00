// Stand-in for the Web3Auth Android SDK (not served by any registry): the result of a sign-in, the key of the signed-in user.
package com.web3auth.core.types

data class Web3AuthResponse(val privKey: String?)
