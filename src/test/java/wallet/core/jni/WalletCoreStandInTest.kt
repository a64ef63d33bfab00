package wallet.core.jni

import com.google.protobuf.ByteString
import java.io.File
import java.math.BigInteger
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.web3j.crypto.Bip32ECKeyPair
import org.web3j.crypto.Bip32ECKeyPair.HARDENED_BIT
import org.web3j.crypto.Keys
import org.web3j.crypto.MnemonicUtils
import org.web3j.crypto.SignedRawTransaction
import org.web3j.crypto.TransactionDecoder
import org.web3j.utils.Numeric
import wallet.core.java.AnySigner
import wallet.core.jni.proto.Ethereum

/** The Wallet Core stand-in derives and signs for real: checked against web3j's own code. */
class WalletCoreStandInTest {
    private val mnemonic = MnemonicUtils.generateMnemonic(ByteArray(16) { (it * 7 + 3).toByte() })

    @Test
    fun storedMnemonicGivesTheBip44EthereumAddressWeb3jDerives() {
        val master = Bip32ECKeyPair.generateKeyPair(MnemonicUtils.generateSeed(mnemonic, ""))
        val path = intArrayOf(44 or HARDENED_BIT, 60 or HARDENED_BIT, 0 or HARDENED_BIT, 0, 0)
        val expected = Keys.toChecksumAddress(Keys.getAddress(Bip32ECKeyPair.deriveKeyPair(master, path)))

        val file = File(Files.createTempDirectory("keystore").toFile(), "wallet")
        StoredKey.importHDWallet(mnemonic, "wallet", "pin".toByteArray(), CoinType.ETHEREUM).store(file.path)
        val loaded = StoredKey.load(file.path)

        assertEquals(expected, loaded.account(0).address())
        assertEquals(expected, loaded.wallet("pin".toByteArray()).getAddressForCoin(CoinType.createFromValue(60)))
        assertEquals(mnemonic, loaded.decryptMnemonic("pin".toByteArray()))
        assertNull(loaded.decryptMnemonic("other".toByteArray()))
    }

    @Test
    fun signedEthereumTransactionDecodesToItsInputsAndSigner() {
        val key = StoredKey.importHDWallet(mnemonic, "wallet", "pin".toByteArray(), CoinType.ETHEREUM)
            .privateKey(CoinType.ETHEREUM, "pin".toByteArray())
        val call = Ethereum.Transaction.ContractGeneric.newBuilder()
            .setAmount(ByteString.copyFrom(BigInteger.TEN.pow(15).toByteArray())).setData(ByteString.copyFrom(byteArrayOf(1, 2, 3)))
        val input = Ethereum.SigningInput.newBuilder()
            .setChainId(ByteString.copyFrom(byteArrayOf(56))).setNonce(ByteString.copyFrom(byteArrayOf(9)))
            .setGasPrice(ByteString.copyFrom(BigInteger.valueOf(5_000_000_000).toByteArray()))
            .setGasLimit(ByteString.copyFrom(BigInteger.valueOf(21_000).toByteArray()))
            .setToAddress("0x00000000000000000000000000000000000000aa")
            .setPrivateKey(ByteString.copyFrom(key.data()))
            .setTransaction(Ethereum.Transaction.newBuilder().setContractGeneric(call).build()).build()

        val encoded = AnySigner.sign(input, CoinType.ETHEREUM, Ethereum.SigningOutput.parser()).encoded
        val tx = TransactionDecoder.decode(Numeric.toHexString(encoded.toByteArray())) as SignedRawTransaction

        assertEquals(CoinType.ETHEREUM.deriveAddress(key).lowercase(), tx.from)
        assertEquals(56L, tx.chainId)
        assertEquals(BigInteger.valueOf(9), tx.nonce)
        assertEquals(BigInteger.TEN.pow(15), tx.value)
        assertEquals("0x00000000000000000000000000000000000000aa", tx.to)
        assertEquals("010203", Numeric.cleanHexPrefix(tx.data))
    }
}
