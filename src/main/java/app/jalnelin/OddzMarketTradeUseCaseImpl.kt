/*
 * Implements the trade use case by forwarding quotes to OddzOptionsRepository and reading token
 * balances from EVMBalancesRepository.
 */
package app.jalnelin

import app.common.listitem.Result
import app.wallet.util.parseAndDivideByPowerOfTen
import app.wallet.util.getOrNull
import app.wallet.util.orZero
import app.wallet.util.zero
import app.wallet.model.selectedAddress
import com.rentenix.chain.generic.data.balances.EVMBalancesRepository
import oddz.data.OptionTradeResponse
import java.math.BigDecimal

class OddzMarketTradeUseCaseImpl(
    private val oddzOptionsRepository: OddzOptionsRepository,
    private val evmBalancesRepository: EVMBalancesRepository
) : OddzMarketTradeUseCase {
    override suspend fun quoteTrade(
        contractAddress: String,
        expiration: Int,
        optionType: String,
        chain: String,
        moveType: String,
        quantity: String,
        walletAddress: String
    ): Result<OptionTradeResponse> {
        // Arguments are forwarded unchanged and in the same order.
        return oddzOptionsRepository.quoteTrade(
            contractAddress, expiration, optionType, chain, moveType, quantity, walletAddress
        )
    }

    /**
     * Returns zero, not an error, when there is no selected multi-wallet, no selected address, no
     * balance data or no balance for the contract.
     */
    override suspend fun getTokenQuantity(contractAddress: String): BigDecimal {
        val multiWallet = evmBalancesRepository.getSelectedMultiWallet() ?: return zero
        val address = multiWallet.selectedAddress ?: return zero
        val balances = evmBalancesRepository.getBalanceData(false, address).getOrNull() ?: return zero
        val tokenBalance = balances.getBalance(contractAddress)
        // The raw tokenQuantity string is scaled by the balance's contractDecimals through
        // parseAndDivideByPowerOfTen.
        return tokenBalance?.let { it.tokenQuantity.parseAndDivideByPowerOfTen(it.contractDecimals) }.orZero()
    }
}
