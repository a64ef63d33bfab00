/*
 * Provides one shared default UserAddress with empty fields, plus fallbacks from null to it.
 */
package app.chain2

private val defaultAddress = UserAddress(Chain.defaultChain(), Address("", ""), "")

fun getDefaultUserAddress(): UserAddress = defaultAddress

fun Address?.orEmptyAddress(): Address = this ?: Address("", "")

fun UserAddress?.orDefaultUserAddress(): UserAddress = this ?: defaultAddress
