/*
 * Declares the wallet-core operations that the repositories call: creating, importing and
 * recovering keystore wallets, reading mnemonics and per-chain data, and checking secure channels.
 * Most calls take a keyStoreKey that names the stored keystore. Calls that produce files return
 * Either<Int, File>. Callers such as WalletCreateRepositoryImpl unwrap that result with
 * mapBlocking before reading addresses for the same key.
 */
package app.wallet.create

import app.chain2.Chain
import app.common.listitem.DataHolder
import either.Either
import security.SolanaDerivationPath
import java.io.File

interface WalletCoreService {
    suspend fun listWallets(keyStoreKey: String): List<SolanaDerivationPath>
    suspend fun deriveSolanaKey(keyStoreKey: String, solanaDerivationPath: Int)
    suspend fun createWalletFromMnemonic(
        frontierSecureChannel: DataHolder,
        keystorePassword: String,
        walletName: String,
        pincode: String,
        chain: Chain,
        keyStoreKey: String
    ): Either<Int, File>

    fun verifyPassword(frontierSecureChannel: DataHolder, password: String): Boolean
    suspend fun importPrivateKeyWallet(
        frontierSecureChannel: DataHolder,
        walletName: String,
        pincode: String,
        chain: Chain,
        keyStoreKey: String
    ): Either<Int, File>

    fun isChannelEstablished(frontierSecureChannel: DataHolder): Boolean
    fun isChannelClosed(frontierSecureChannel: DataHolder): Boolean
    suspend fun getMnemonics(keyStoreKey: String, pincode: String): DataHolder?
    suspend fun exportMnemonicWords(keyStoreKey: String, pinCode: String, supportedChains: List<Chain>)
    suspend fun importMnemonicWallet(
        frontierSecureChannel: DataHolder,
        walletName: String,
        pincode: String,
        chains: List<Chain>,
        keyStoreKey: String
    ): Either<Int, File>

    /**
     * BackupMnemonicRepositoryImpl passes the wallet's stored import-type code and one chain here,
     * and returns the resulting DataHolder, or null, as the wallet's private key.
     */
    suspend fun createWalletEntry(
        keyStoreKey: String,
        pincode: String,
        importType: Int,
        chain: Chain
    ): DataHolder?

    suspend fun createWalletFiles(keyStoreKey: String, pincode: String, chains: List<Chain>): Either<Int, File>
    suspend fun areChainsSupported(keyStoreKey: String, chains: List<Chain>, supportedChains: List<Chain>): Boolean
    suspend fun getChainAddresses(keyStoreKey: String, chains: List<Chain>): HashMap<Chain, String>
    /**
     * The returned string is stored as a wallet's visibilityFlag and is passed to
     * WalletRepository.insertWallet alongside the chain list.
     */
    fun joinChainNames(chains: List<Chain>): String
    suspend fun recoverWallet(keyStoreKey: String, address: String, chains: List<Chain>): Either<Int, File>
    suspend fun getWalletAddresses(keyStoreKey: String, supportedChains: List<Chain>)
    suspend fun isWalletValid(keyStoreKey: String): Boolean
}
