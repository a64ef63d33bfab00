/*
 * Produces Ethereum signatures for a stored wallet, rebuilding its private key on every call.
 * getPrivateKey finds the wallet by id and passes its key, the pincode, its import type and the
 * chain to the wallet core service. The returned entry's data is then hex-decoded into a secp256k1
 * key pair. signBytes signs the bytes as given, while the hex and text variants both pass through
 * signPrefixedBytes for web3j's Ethereum-prefixed signing. Every signing method returns null when
 * the wallet or key entry is missing; otherwise it returns the hex of r, s and v.
 */
package com.rentenix.chain.ethereum.data

import app.chain2.Chain
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.Sign
import app.common.listitem.DataHolder
import app.wallet.util.HexCodec
import app.wallet.util.hexToBytes
import app.wallet.SimpleWallet
import app.wallet.WalletRepository
import app.wallet.create.WalletCoreService

class EthereumMessageRepositoryImpl(
	private val walletsCacheDataStore: WalletRepository,
	private val walletCoreServiceProvider: WalletCoreService
) : EthereumMessageRepository {

	override suspend fun getSelectedWallet(): SimpleWallet? = walletsCacheDataStore.getSelectedSimpleWallet()

	/**
	 * Yields null when no wallet matches walletId, and otherwise passes on whatever
	 * createWalletEntry returns, including null.
	 */
	private suspend fun getPrivateKey(walletId: String, pincode: String, chain: Chain): DataHolder? {
		val wallet = walletsCacheDataStore.getWalletById(walletId) ?: return null
		return walletCoreServiceProvider.createWalletEntry(wallet.key, pincode, wallet.importType, chain)
	}

	/**
	 * web3j's signMessage Keccak-hashes the raw bytes with no Ethereum message prefix.
	 */
	override suspend fun signBytes(walletId: String, chain: Chain, pinCode: String, message: ByteArray): String? {
		val privateKey =
			getPrivateKey(walletId, pinCode, chain)
				?.data
				?.hexToBytes()
				?: return null

		val key = ECKeyPair.create(privateKey)
		val signature = Sign.signMessage(message, key)
		// Signature as r || s || v, hex-encoded
		val signedMessage = signature.r + signature.s + signature.v
		return HexCodec.bytesToHex(signedMessage)
	}

	override suspend fun signHexMessage(walletId: String, chain: Chain, pinCode: String, message: String): String? {
		val messageBytes = message.hexToBytes()
		return signPrefixedBytes(walletId, pinCode, messageBytes, chain)
	}

	override suspend fun signNormalMessage(walletId: String, chain: Chain, pinCode: String, message: String): String? {
		// Kotlin's toByteArray encodes the text as UTF-8.
		val messageBytes = message.toByteArray()
		return signPrefixedBytes(walletId, pinCode, messageBytes, chain)
	}

	private suspend fun signPrefixedBytes(walletId: String, pincode: String, messageBytes: ByteArray, chain: Chain): String? {
		val privateKey =
			getPrivateKey(walletId, pincode, chain)
				?.data
				?.hexToBytes()
				?: return null

		val key = ECKeyPair.create(privateKey)
		val signature = Sign.signPrefixedMessage(messageBytes, key)
		// Signature as r || s || v, hex-encoded
		val signedMessage = signature.r + signature.s + signature.v
		return HexCodec.bytesToHex(signedMessage)
	}
}
