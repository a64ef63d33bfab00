package com.rentenix.core.util

import app.exchange.TransactionParams
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import wallet.vault.AllowanceData

/**
 * The links that hand a swap to an outside wallet: a ready link from the backend passes through,
 * else one is built from the transaction, with the gas price only when set and the allowance only
 * when the transaction is not the allowance itself.
 */
@RunWith(RobolectricTestRunner::class)
class WalletsLinkTest {

    private val allowance = AllowanceData("0xc", "0xo", "0xs", "5", null, null, null, null)

    private fun params(gasPrice: String? = null, txLink: String? = null, onlyAllowance: Boolean = false) =
        TransactionParams("0xo", "0xt", "21000", "1", "0xd", allowance, gasPrice, txlink = txLink, isOnlyAllowanceTx = onlyAllowance)

    @Test
    fun aReadyLinkPassesThrough() {
        val link = WalletsLink(params(txLink = "https://txlink.io/tx?id=7"))
        assertEquals("https://txlink.io/fortmatic?id=7", link.formaticLink)
        assertEquals("https://metamask.app.link/dapp/txlink.io/tx?id=7", link.metaMaskDeepLink)
    }

    @Test
    fun theBuiltLinkCarriesTheAllowanceAndASetGasPrice() {
        assertEquals(
            "https://metamask.app.link/dapp/txlink.io/tx?to=0xt&value=1&data=0xd&gaslimit=21000&gasPrice=9" +
                "&from=0xo&spender=0xs&contract=0xc&amount=5",
            WalletsLink(params(gasPrice = "9")).metaMaskDeepLink
        )
    }

    @Test
    fun aZeroGasPriceAndTheAllowanceTransactionsOwnAllowanceAreLeftOut() {
        assertEquals(
            "https://metamask.app.link/dapp/txlink.io/tx?to=0xt&value=1&data=0xd&gaslimit=21000",
            WalletsLink(params(gasPrice = "0", onlyAllowance = true)).metaMaskDeepLink
        )
    }
}
