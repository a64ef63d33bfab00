// Stand-in for the Web3Auth Android SDK (not served by any registry): the social sign-in providers.
package com.web3auth.core.types

enum class Provider { GOOGLE }
