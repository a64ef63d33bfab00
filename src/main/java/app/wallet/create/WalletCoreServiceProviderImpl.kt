/*
 * Keeps wallet-core keystore files in app storage: it creates them from new or imported mnemonics,
 * imports private keys and JSON keystores, rebuilds entries from known addresses, and reads back
 * addresses, mnemonics and private keys. Every write goes to a file named through
 * prefixedKeyStoreName and uses keyStoreKey's bytes as the password. Reads go through
 * findExistingKeyStoreName and resolveKeyStorePin, which fall back to the bare file name and the
 * caller's pincode when no prefixed file exists. Import paths build a StoredKey, add per-chain
 * accounts through addAccountsForChains using coin types from ChainRegistry, and persist through
 * storeKeystoreFile.
 */
package app.wallet.create

import android.content.Context
import app.chain.ChainRegistry
import app.chain2.Chain
import app.chains.XdcChain
import app.common.listitem.AccountSource
import app.common.listitem.DataHolder
import app.security.PinValidator
import security.SolanaDerivationPath
import app.wallet.util.HexCodec
import app.wallet.util.hexToBytes
import app.wallet.util.intOrZero
import app.wallet.util.isNotEmpty
import app.wallet.util.mnemonicToDataHolder
import app.wallet.util.nullSafeHexText
import app.wallet.util.xdcToHexPrefix
import either.Either
import either.left
import either.right
import java.io.File
import java.security.SecureRandom
import org.bitcoinj.crypto.MnemonicCode
import wallet.core.jni.CoinType
import wallet.core.jni.Curve
import wallet.core.jni.Derivation
import wallet.core.jni.HDVersion
import wallet.core.jni.HDWallet
import wallet.core.jni.Mnemonic
import wallet.core.jni.PrivateKey
import wallet.core.jni.StoredKey

class WalletCoreServiceProviderImpl(
    private val context: Context,
    private val chainConfig: ChainRegistry
) : WalletCoreService {

    /**
     * Returns the prefixed name when that file exists and the bare keyStoreKey otherwise, so reads
     * reach a keystore stored under either name. For example, key "abc" gives "Frontier_abc" if
     * that file is present, else "abc".
     */
    private fun findExistingKeyStoreName(keyStoreKey: String): String {
        val prefixed = prefixedKeyStoreName(keyStoreKey)
        return if (getKeystoreFile(context, prefixed).exists()) prefixed else keyStoreKey
    }

    /**
     * Paired with findExistingKeyStoreName through the same file check. Prefixed keystores are
     * written with keyStoreKey as their password, so keyStoreKey is returned when the prefixed
     * file exists; otherwise the caller's pincode becomes the password for the bare-named file.
     */
    private fun resolveKeyStorePin(keyStoreKey: String, pincode: String): String {
        val prefixed = prefixedKeyStoreName(keyStoreKey)
        return if (!getKeystoreFile(context, prefixed).exists()) pincode else keyStoreKey
    }

    // Fails when the file already exists or the keystore could not be written.
    private suspend fun storeKeystoreFile(keystoreFile: File, storedKey: StoredKey): Either<Int, File> =
        if (keystoreFile.exists() || !storedKey.store(keystoreFile.absolutePath))
            /**
             * Because an existing file is refused, no import path here overwrites a keystore, and
             * a second import under the same keyStoreKey returns this code.
             */
            left(1111)
        else
            right(keystoreFile)

    /**
     * Imports a keystore JSON, decrypts its private key with the given password
     * and returns the key hex encoded.
     */
    suspend fun importJsonKeystore(
        frontierSecureChannel: DataHolder,
        password: String
    ): Either<Int, DataHolder> {
        // Failures are checked in this order: unparsable JSON, then failed decryption with the
        // password, then a keystore with no accounts. Each one maps to its own Left code.
        val storedKey = StoredKey.importJSON(frontierSecureChannel.data.toByteArray())
            ?: return left(1152)

        val privateKeyData = storedKey.decryptPrivateKey(password.toByteArray())
            ?: return left(1154)

        if (storedKey.accountCount() == 0) {
            return left(1169)
        }

        // The raw key bytes become hex text, so createWalletFromMnemonic can pass the result
        // straight to importViaPrivateKey, which decodes it with HexCodec.decode.
        return Either.Right(DataHolder(HexCodec.encode(privateKeyData)))
    }

    private suspend fun importViaPrivateKey(
        keyStoreKey: String,
        privateKey: DataHolder,
        chain: Chain,
        isValidPin: Boolean
    ): Either<Int, File> {
        // The PIN check runs before any file access and returns the same code that
        // storeKeystoreFile uses.
        if (!isValidPin) return left(1111)

        val keystoreFileName = prefixedKeyStoreName(keyStoreKey)
        val bytes = HexCodec.decode(privateKey.data)
        // A testnet chain is swapped for Chain.defaultChain(), so the coin type is looked up for
        // the default chain instead.
        val normalized = normalizeChain(chain)
        val coinType = chainConfig.getCoinType(normalized)
        // The stored key's internal name is the bare keyStoreKey, and it is encrypted with
        // keyStoreKey's bytes. Only the file on disk gets the prefixed name.
        val storedKey =
            StoredKey.importPrivateKey(
                bytes,
                keyStoreKey,
                keyStoreKey.toByteArray(),
                coinType,
            )
                ?: return left(1151)
        return storeKeystoreFile(keyStoreFileFor(keystoreFileName), storedKey)
    }

    private suspend fun importViaMnemonics(
        frontierSecureChannel: DataHolder,
        keyStoreKey: String,
        chains: List<Chain>,
        isValidPin: Boolean

    ): Either<Int, File> {
        if (!isValidPin) return left(1111)

        val keystoreFileName = prefixedKeyStoreName(keyStoreKey)
        val password = keyStoreKey.toByteArray()
        // chains.first() throws on an empty list, so callers must pass at least one chain. Only
        // this first chain is normalized for testnet; the remaining chains are used as given.
        val first = normalizeChain(chains.first())
        val firstCoinType = chainConfig.getCoinType(first)
        val remaining = chains.subList(1, chains.size)
        // Unlike importViaPrivateKey, the stored key here is named with the prefixed name.
        // importHDWallet creates the first chain's account itself, so the Solana special case in
        // derivationPathOrAddress can affect only the remaining chains.
        val storedKey =
            StoredKey.importHDWallet(
                frontierSecureChannel.data,
                keystoreFileName,
                password,
                firstCoinType,
            )
                ?: return left(1153)

        val wallet = storedKey.wallet(password)
        // isImportMnemonicsFlow is true here, so a Solana chain among the remaining ones is
        // derived with SOLANASOLANA instead of the coin's default path.
        addAccountsForChains(wallet, remaining, true) { address, coinType, derivationPath, publicKey, extendedPublicKey -> storedKey.addAccount(address, coinType, derivationPath, publicKey, extendedPublicKey) }

        return storeKeystoreFile(keyStoreFileFor(keystoreFileName), storedKey)
    }

    private fun normalizeChain(chain: Chain): Chain {
        return if (chainConfig.isTestnet(chain)) Chain.defaultChain() else chain
    }

    private fun formatChainAddress(address: String, chain: Chain?): String {
        return if (chain is XdcChain) address.xdcToHexPrefix() else address
    }

    private fun addAccountsForChains(
        wallet: HDWallet,
        chains: List<Chain>,
        isImportMnemonicsFlow: Boolean,
        addAccount: (address: String, coinType: CoinType, derivationPath: String, publicKey: String, extendedPublicKey: String) -> Unit
    ): Boolean {
        // Chains whose coin type the registry can't resolve are skipped without notice. The result
        // is true however many accounts were added.
        chains.forEach { chain ->
            chainConfig.getCoinType(chain)?.let { coinType ->
                val derivation = derivationPathOrAddress(wallet, coinType, isImportMnemonicsFlow)
                // The derivation pair holds the path first and the address second. The public keys
                // are derived at that same path.
                val (publicKey, extendedPublicKey) = derivePublicKeys(
                    coinType,
                    wallet,
                    derivation.first
                )
                addAccount(
                    derivation.second,
                    coinType,
                    derivation.first,
                    publicKey,
                    extendedPublicKey
                )
            }
        }

        return true
    }

    private fun generateMnemonicWords(): List<String> {
        // 16 bytes are 128 bits; adding the 4-bit BIP39 checksum gives 132 bits, which split into
        // twelve 11-bit words.
        val entropy = ByteArray(16) // 128-bit entropy
        SecureRandom().nextBytes(entropy)
        return MnemonicCode.INSTANCE.toMnemonic(entropy)
    }

    private fun derivePublicKeys(
        coinType: CoinType,
        wallet: HDWallet,
        derivationPath: String
    ): Pair<String, String> {
        val purpose = coinType.purpose()
        val version = coinType.xpubVersion()
        val extendedPublicKey = wallet.getExtendedPublicKey(purpose, coinType, version)
        // When the coin has no xpub version of its own and wallet-core returns nothing, the call
        // is retried with XPUB so the account still records an extended key.
        val resolvedExtendedPublicKey =
            if (extendedPublicKey.isNullOrEmpty() && version == HDVersion.NONE) {
                wallet.getExtendedPublicKey(purpose, coinType, HDVersion.XPUB)
            } else {
                extendedPublicKey
            }

        val pubKeyType = coinType.publicKeyType()
        // Only the plain public key depends on derivationPath. The extended key depends solely on
        // the coin's purpose and version.
        val key = wallet.getKey(coinType, derivationPath)
        return HexCodec.encode(getPublicKey(key, pubKeyType).data()) to resolvedExtendedPublicKey
    }

    private fun deriveAddressWithPath(
        coinType: CoinType,
        wallet: HDWallet,
        derivation: Derivation
    ): Pair<String, String> {
        // The address comes from the key at the same path that is returned, so the pair always
        // matches.
        val path = coinType.derivationPathWithDerivation(derivation)

        val address = coinType.deriveAddress(wallet.getKey(coinType, path))

        return path to address
    }

    private fun derivationPathOrAddress(
        wallet: HDWallet,
        coinType: CoinType,
        isImportMnemonicsFlow: Boolean
    ): Pair<String, String> {
        // Only Solana during a mnemonic import gets the explicit SOLANASOLANA derivation. Every
        // other case uses the coin's default path and the wallet's default address for that coin.
        return if (coinType === CoinType.SOLANA && isImportMnemonicsFlow) {
            deriveAddressWithPath(
                coinType,
                wallet,
                Derivation.SOLANASOLANA
            )
        } else {
            coinType.derivationPath() to wallet.getAddressForCoin(coinType)
        }
    }

    /**
     * Reads only the prefixed file. Index 0 is the SOLANASOLANA address and index 1 the DEFAULT
     * address, which matches the index that deriveSolanaKey accepts.
     */
    override suspend fun listWallets(keyStoreKey: String): List<SolanaDerivationPath> {
        val coinType = CoinType.SOLANA
        val keystoreFileName = prefixedKeyStoreName(keyStoreKey)
        val password = keyStoreKey.toByteArray()
        val wallet =
            StoredKey.load(getKeystoreFile(context, keystoreFileName).absolutePath).wallet(
                password
            )

        val (_, defaultAddress) =
            deriveAddressWithPath(coinType, wallet, Derivation.SOLANASOLANA)
        val (_, derivationAddress) =
            deriveAddressWithPath(coinType, wallet, Derivation.DEFAULT)

        return listOf(
            SolanaDerivationPath(0, defaultAddress),
            SolanaDerivationPath(1, derivationAddress)
        )
    }

    override suspend fun deriveSolanaKey(
        keyStoreKey: String,
        solanaDerivationPath: Int,
    ) {
        val coinType = CoinType.SOLANA
        val keystoreFileName = prefixedKeyStoreName(keyStoreKey)
        val keystoreFile = getKeystoreFile(context, keystoreFileName)

        val storedKey = StoredKey.load(keystoreFile.absolutePath)
        val wallet = storedKey.wallet(keyStoreKey.toByteArray())
        // The existing Solana account is removed before the new one is added, so changing the path
        // replaces the account instead of adding a second one. The wallet was already opened, so
        // derivation still works.
        storedKey.removeAccountForCoin(coinType)
        // Only 0 selects SOLANASOLANA; any other value, not just 1, selects DEFAULT.
        val derivation =
            if (solanaDerivationPath == 0) Derivation.SOLANASOLANA else Derivation.DEFAULT

        val (path, address) = deriveAddressWithPath(coinType, wallet, derivation)
        val (publicKey, extendedPublicKey) = derivePublicKeys(
            coinType,
            wallet,
            path
        )
        storedKey.addAccount(address, coinType, path, publicKey, extendedPublicKey)
        storedKey.store(keystoreFile.absolutePath)
    }

    override suspend fun createWalletFromMnemonic(

        frontierSecureChannel: DataHolder,
        keystorePassword: String,
        walletName: String,
        pincode: String,
        chain: Chain,
        keyStoreKey: String,

        ): Either<Int, File> =
        importJsonKeystore(frontierSecureChannel, keystorePassword).let {
            // Decrypts the JSON keystore, then re-imports the hex private key as a prefixed
            // keystore for the chain. A decryption failure passes its code through unchanged, and
            // the PIN is checked only after decryption succeeds.
            when (it) {
                is Either.Right -> importViaPrivateKey(
                    keyStoreKey,
                    it.value,
                    chain,
                    isValidPin(pincode)
                )
                is Either.Left -> left(it.value)
                else -> left(1111)
            }
        }

    /**
     * True whenever both values are non-empty; nothing is decrypted here.
     */
    override fun verifyPassword(
        frontierSecureChannel: DataHolder,
        password: String
    ) =
        frontierSecureChannel.data.isNotEmpty() && password.isNotEmpty()

    override suspend fun importPrivateKeyWallet(
        frontierSecureChannel: DataHolder,
        walletName: String,
        pincode: String,
        chain: Chain,
        keyStoreKey: String
    ): Either<Int, File> =
        importViaPrivateKey(keyStoreKey, frontierSecureChannel, chain, isValidPin(pincode))

    override fun isChannelEstablished(frontierSecureChannel: DataHolder): Boolean {
        // True when the hex text decodes to a valid secp256k1 private key.
        return PrivateKey.isValid(frontierSecureChannel.data.hexToBytes(), Curve.SECP256K1)
    }

    override fun isChannelClosed(frontierSecureChannel: DataHolder): Boolean {
        // True when the text is a mnemonic that wallet-core accepts.
        return Mnemonic.isValid(frontierSecureChannel.data)
    }

    override suspend fun getMnemonics(keyStoreKey: String, pincode: String): DataHolder? {
        // The first value from loadStoredKey is the resolved password, not a file name. It is what
        // decrypts the mnemonic.
        val (keystoreFileName, storedKey) = loadStoredKey(keyStoreKey, pincode)
        val password = keystoreFileName.toByteArray()
        return storedKey?.decryptMnemonic(password)?.let { mnemonic -> DataHolder(mnemonic) }    }

    private fun loadStoredKey(
        keyStoreKey: String,
        pincode: String
    ): Pair<String, StoredKey?> {
        // The name and the password are resolved from the same prefixed-file check, so they stay
        // paired: the prefixed file with keyStoreKey, or the bare file with pincode.
        val existingName = findExistingKeyStoreName(keyStoreKey)
        val keystoreFile = getKeystoreFile(context, existingName)
        val resolvedPincode = resolveKeyStorePin(keyStoreKey, pincode)
        return resolvedPincode to StoredKey.load(keystoreFile.absolutePath)
    }

    override suspend fun exportMnemonicWords(
        keyStoreKey: String,
        pinCode: String,
        supportedChains: List<Chain>
    ) {
        // Chains are read first, possibly from a bare-named file, so a newly built prefixed
        // keystore gets accounts for the same chains.
        val chains = getChainAddresses(keyStoreKey, chains = supportedChains).keys.toList()
        val mnemonics = getMnemonics(keyStoreKey, pinCode)?.data ?: return
        val keystoreFileName = prefixedKeyStoreName(keyStoreKey)
        val keystoreFile = getKeystoreFile(context, keystoreFileName)

        // Writes only when no prefixed file exists, so a repeated call does nothing. If no chain
        // has an address, first() throws.
        if (!keystoreFile.exists()) {
            val password = keyStoreKey.toByteArray()
            val firstChain = chains.first()
            val firstCoinType = chainConfig.getCoinType(firstChain)
            val storedKey =
                StoredKey.importHDWallet(mnemonics, keystoreFileName, password, firstCoinType)
            val wallet = storedKey.wallet(password)
            // The remaining chains use default derivation, because isImportMnemonicsFlow is false.
            val remaining = chains.drop(1)
            addAccountsForChains(wallet, remaining, false) { address, coinType, derivationPath, publicKey, extendedPublicKey -> storedKey.addAccount(address, coinType, derivationPath, publicKey, extendedPublicKey) }

            storedKey.store(keystoreFile.absolutePath)
        }
    }

    override suspend fun importMnemonicWallet(
        frontierSecureChannel: DataHolder,
        walletName: String,
        pincode: String,
        chains: List<Chain>,
        keyStoreKey: String
    ): Either<Int, File> =
        importViaMnemonics(frontierSecureChannel, keyStoreKey, chains, isValidPin(pincode))

    /**
     * For wallets imported from a private key on an EVM chain, the key is read for the first
     * chain that has an address in the keystore; otherwise for the given chain.
     */
    override suspend fun createWalletEntry(
        keyStoreKey: String,
        pincode: String,
        importType: Int,
        chain: Chain
    ): DataHolder? {
        // The chain is taken from the first key of a HashMap, and its iteration order does not
        // follow getAllChains. The result is null when no chain has an address.
        return if (importType == AccountSource.IMPORTED_PRIVATE_KEY.type && chainConfig.isEvmChain(chain)) {
            val chains = chainConfig.getAllChains()
            val chainAddresses = getChainAddresses(keyStoreKey, chains)
            val availableChain = chainAddresses.keys.firstOrNull() ?: return null
            exportPrivateKey(keyStoreKey = keyStoreKey, pincode = pincode, chain = availableChain)
        } else {
            val filteredChain = if (chainConfig.isTestnet(chain)) Chain.defaultChain() else chain
            exportPrivateKey(keyStoreKey = keyStoreKey, pincode = pincode, chain = filteredChain)
        }
    }

    override suspend fun createWalletFiles(
        keyStoreKey: String,
        pincode: String,
        chains: List<Chain>
    ): Either<Int, File> {
        // A new 12-word phrase is imported with the PIN check fixed to true, so this path never
        // fails on the PIN.
        val mnemonicList = generateMnemonicWords()
        val result = importViaMnemonics(mnemonicToDataHolder(mnemonicList), keyStoreKey, chains, true)

        return result
    }

    override suspend fun areChainsSupported(
        keyStoreKey: String,
        chains: List<Chain>,
        supportedChains: List<Chain>
    ): Boolean {
        val keystoreFileName = prefixedKeyStoreName(keyStoreKey)
        val password = keyStoreKey.toByteArray()
        val keystoreFile = getKeystoreFile(context, keystoreFileName)
        val storedKey = StoredKey.load(keystoreFile.absolutePath)
        val wallet = storedKey.wallet(password)

        // Addresses are looked up only among supportedChains. Requested chains that already have
        // one are dropped, so accounts are added just for the rest. The result is whether the
        // keystore was written.
        val addresses = getChainAddresses(keyStoreKey, chains = supportedChains)
        val resultChains = addresses.keys.toList()
        val filteredChains = chains.minus(resultChains.toSet())
        addAccountsForChains(wallet, filteredChains, false) { address, coinType, derivationPath, publicKey, extendedPublicKey ->
            storedKey.addAccount(address, coinType, derivationPath, publicKey, extendedPublicKey)
        }

        return storedKey.store(keystoreFile.absolutePath)
    }

    override suspend fun getChainAddresses(
        keyStoreKey: String,
        chains: List<Chain>
    ): HashMap<Chain, String> {
        // Reading through findExistingKeyStoreName allows bare-named files. An unloadable keystore
        // gives an empty map, and empty addresses are left out.
        val keystoreFileName = findExistingKeyStoreName(keyStoreKey)
        val keystoreFile = getKeystoreFile(context, keystoreFileName)
        val chainAddresses = hashMapOf<Chain, String>()
        val storedKey = StoredKey.load(keystoreFile.absolutePath)
        storedKey?.let { storedKeyForWallet ->
            for (chain in chains) {
                val address = findAddressForChain(storedKeyForWallet, chain)
                address?.let {
                    if (it.isNotEmpty()) {
                        chainAddresses[chain] = it
                    }
                }
            }
        }
        return chainAddresses
    }

    override fun joinChainNames(chains: List<Chain>): String {
        // Two chains with coinIds "a" and "b" give "a,b".
        return chains.map { it.coinId }.joinToString(",")
    }

    override suspend fun recoverWallet(
        keyStoreKey: String,
        address: String,
        chains: List<Chain>
    ): Either<Int, File> {
        val keystoreFileName = prefixedKeyStoreName(keyStoreKey)
        val pin = keyStoreKey
        val password = pin.toByteArray()
        // Builds a new keystore named with the prefix and encrypted with keyStoreKey's bytes.
        // Storing it fails if that file already exists.
        val storedKey = StoredKey(keystoreFileName, password)
        val wallet = storedKey.wallet(password)

        val filteredChains = chains.map { chain -> normalizeChain(chain) }
        // The address is reformatted only when the last chain in the list is an XdcChain. That
        // single form is then used for every chain's account.
        val formattedAddress = formatChainAddress(address, chains.lastOrNull())
        // Each account gets the given address, the derived path and empty public keys; the derived
        // address is ignored.
        addAccountsForChains(wallet, filteredChains, false) { _, coinType, derivationPath, _, _ ->
            storedKey.addAccount(formattedAddress, coinType, derivationPath, "", "")
        }
        return storeKeystoreFile(keyStoreFileFor(keystoreFileName), storedKey)
    }

    private fun keyStoreFileFor(keyStoreFileName: String): File =
        getKeystoreFile(context, keyStoreFileName)

    override suspend fun getWalletAddresses(keyStoreKey: String, supportedChains: List<Chain>) {
        val keystoreFileName = prefixedKeyStoreName(keyStoreKey)
        val keystoreFile = getKeystoreFile(context, keystoreFileName)

        // Runs only when no prefixed file exists. It then writes one, using the addresses found
        // under either name and no public keys.
        if (keystoreFile.exists()) return

        val pin = keyStoreKey
        val password = pin.toByteArray()
        val storedKey = StoredKey(keyStoreKey, password)
        val chainAddresses = getChainAddresses(keyStoreKey, chains = supportedChains)
        val chains = chainAddresses.keys.toList()
        val wallet = storedKey.wallet(password)

        /** Add an account for each chain, with the address the wallet already has there */
        addAccountsForChains(wallet, chains, false) { _, coinType, derivationPath, _, _ ->
            val address = chainAddresses.entries.first { chainConfig.getCoinType(it.key) == coinType }.value
            storedKey.addAccount(address, coinType, derivationPath, "", "")
        }

        storedKey.store(keystoreFile.absolutePath)
    }

    override suspend fun isWalletValid(keyStoreKey: String): Boolean {
        val keystoreFileName = prefixedKeyStoreName(keyStoreKey)
        val keystoreFile = getKeystoreFile(context, keystoreFileName)
        // Checks only the prefixed file, so a wallet stored only under the bare name gives false.
        return keystoreFile.exists()
    }

    /** Private helper functions */

    private fun isValidPin(pincode: String): Boolean {
        // "12345" fails on length before PinValidator is consulted.
        return pincode.length == 6 && PinValidator.isValid(pincode)
    }

    private fun exportPrivateKey(keyStoreKey: String, pincode: String, chain: Chain): DataHolder? {
        // The password is the resolved value from loadStoredKey. The result is null when the
        // keystore can't be loaded or privateKey yields nothing.
        val (keystoreFileName, storedKey) = loadStoredKey(keyStoreKey, pincode)

        // Get the coin type from our configuration. If null, return null immediately.
        val coinType = chainConfig.getCoinType(chain) ?: return null

        return storedKey?.privateKey(coinType, keystoreFileName.toByteArray())?.data()?.let { privateKeyData ->
            DataHolder(HexCodec.encode(privateKeyData))
        }
    }

    private fun findAddressForChain(storedKey: StoredKey, chain: Chain): String? {
        // Linear scan in which the first account whose coin equals the chain's coin type wins. If
        // the registry has no coin type for the chain, nothing matches and the result is null.
        return storedKey.accountCount().intOrZero().let { accountCount ->
            for (i in 0 until accountCount) {
                val account = storedKey.account(i)
                if (account.coin() == chainConfig.getCoinType(chain)) {
                    return account.address()
                }
            }
            null
        }
    }

    private fun prefixedKeyStoreName(keyStoreKey: String): String {
        // "abc" becomes "Frontier_abc". Every keystore this class writes uses this name.
        return "Frontier_" + keyStoreKey
    }

}
