/*
 * Mutable holder of a wallet id, a HashSet of enabled integer ids, and an optional disconnected
 * wallet with its addresses. Equality and hashing cover all four fields.
 */
package app.wallet2

import app.wallet.SimpleWallet

class WalletManageData(var walletId: String = "", val enabledWallets: HashSet<Int>,
		var disconnectedWallet: SimpleWallet? = null,
		var disconnectedAddresses: List<String>? = null) {

	/**
	 * An empty set gives an empty string; the order of the ids follows HashSet iteration, not
	 * insertion order.
	 */
	fun enabledWalletsCsv(): String {
		return enabledWallets.joinToString(",")
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}

		if (other !is WalletManageData) {
			return false
		}

		if (walletId != other.walletId) {
			return false
		}

		if (enabledWallets != other.enabledWallets) {
			return false
		}

		if (disconnectedWallet != other.disconnectedWallet) {
			return false
		}

		if (disconnectedAddresses != other.disconnectedAddresses) {
			return false
		}

		return true
	}

	/**
	 * The hash is ((walletId*31+set)*31+wallet)*31+addresses, where a null optional counts as 0.
	 * Changing walletId or the set after storing the object in a hash-based collection changes
	 * this value.
	 */
	override fun hashCode(): Int {
		return (((((walletId.hashCode() * 31) + enabledWallets.hashCode()) * 31) +
				(disconnectedWallet?.hashCode() ?: 0)) * 31) +
				(disconnectedAddresses?.hashCode() ?: 0)
	}

	override fun toString(): String {
		return "WalletManageData(walletId=$walletId, enabledWallets=$enabledWallets, " +
				"disconnectedWallet=$disconnectedWallet, " +
				"disconnectedAddresses=$disconnectedAddresses)"
	}
}
