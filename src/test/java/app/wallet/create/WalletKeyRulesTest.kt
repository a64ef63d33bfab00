/*
 * Uses the WalletCoreService and WalletImportViewModel resolved from the running Koin context. The
 * first test imports a known recovery phrase and checks the derived Ethereum address and the
 * stored phrase. The second test checks that a phrase with an altered word is rejected with an
 * error before any PIN prompt.
 */
package app.wallet.create

import android.os.Looper
import app.chain2.Chain
import app.common.listitem.DataHolder
import app.wallet.imports.WalletImportViewModel
import either.Either
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A recovery phrase always derives the same addresses; a phrase that is not one is refused.
 */
@RunWith(RobolectricTestRunner::class)
class WalletKeyRulesTest {

    /**
     * A getter, so each use resolves the service from Koin again.
     */
    private val core: WalletCoreService get() = GlobalContext.get().get()

    @Test
    fun aRecoveryPhraseDerivesItsKnownAddress() = runBlocking {
        // Imports under wallet id "1" with PIN "123456". Later lookups in this test use the same
        // id and PIN.
        val imported = core.importMnemonicWallet(DataHolder(PHRASE), "", "123456", listOf(Chain.ethereum), "1")
        assertTrue(imported is Either.Right)
        // Both sides are lowercased because the expected address is written in mixed case.
        assertEquals(ADDRESS.lowercase(), core.getChainAddresses("1", listOf(Chain.ethereum))[Chain.ethereum]?.lowercase())
        // Reading the phrase back with the same PIN returns it unchanged.
        assertEquals(PHRASE, core.getMnemonics("1", "123456")?.data)
    }

    @Test
    fun aPhraseWithAWrongWordIsRefusedBeforeThePinIsAsked() {
        val import = GlobalContext.get().get<WalletImportViewModel>()
        import.checkImportPrerequisites(0, DataHolder(PHRASE.replace("about", "abandon")), "")
        // Runs the work posted to the main looper so the LiveData values are set before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1153, import.errorCode.value)
        // No PIN verification was requested, because the error stopped the import first.
        assertNull(import.pinVerification.value)
    }

    private companion object {
        const val PHRASE = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
        const val ADDRESS = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"
    }
}
