/*
 * Builds the card data for an Alpaca lending deposit or withdrawal and publishes it through two
 * LiveData streams. Each method first calls postIdle on its own stream. It then loads the selected
 * multi-wallet's balances from the EVM repository and matches the position against them. Finally
 * it sets either a success holding a Lending card or an error carrying the repository's error
 * code. If no wallet is selected, the coroutine returns after the postIdle call and sets no
 * result.
 */
package alpaca.presentation

import alpaca.model.AlpacaPosition
import app.wallet.model.selectedAddress
import alpaca.model.toPositionBalance
import analytics.Lending
import analytics.ProtocolType
import analytics.balanceToCard
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.listitem.Result
import app.network.OperationResult
import app.wallet.util.postIdle
import app.wallet.util.sliceText
import com.rentenix.chain.generic.data.balances.EVMBalancesRepository
import kotlinx.coroutines.launch

class AlpacaLendViewModel(
    private val evmBalancesRepository: EVMBalancesRepository
) : ViewModel() {
    /**
     * Written only by deposit, while withdrawState is written only by withdraw, so the two flows
     * never overwrite each other's result.
     */
    val depositState = MutableLiveData<OperationResult<Lending>>()
    val withdrawState = MutableLiveData<OperationResult<Lending>>()

    fun deposit(position: AlpacaPosition) {
        viewModelScope.launch {
            // This runs before the wallet lookup, so it still happens when the lookup returns null
            // and the coroutine exits early.
            depositState.postIdle()
            val wallet = evmBalancesRepository.getSelectedMultiWallet() ?: return@launch
            val balances = evmBalancesRepository.getBalanceData(true, wallet.selectedAddress)
            when (balances) {
                is Result.Success -> {
                    // The position is matched against the whole balance list, and the balance
                    // field of the result becomes the base of the card.
                    val positionBalance = position.toPositionBalance(balances.data)
                    val underlyingBalance = positionBalance.balance
                    // The card comes from balanceToCard with the ALPACA_LENDING type, and only
                    // tokenName is replaced afterwards, taking the pool's contract name.
                    val tokenBalanceAlpacaDepositArgs = underlyingBalance.balanceToCard(positionBalance, ProtocolType.ALPACA_LENDING).copy(
                        tokenName = position.lendingPool.contractName
                    )
                    // Setting value directly is allowed here because viewModelScope runs on the
                    // main dispatcher, and LiveData accepts setValue only on the main thread.
                    depositState.value = OperationResult.success(tokenBalanceAlpacaDepositArgs)
                }
                is Result.Error -> {
                    depositState.value = OperationResult.error(balances.errorCode)
                }
            }
        }
    }

    fun withdraw(position: AlpacaPosition) {
        viewModelScope.launch {
            withdrawState.postIdle()
            val wallet = evmBalancesRepository.getSelectedMultiWallet() ?: return@launch
            val balances = evmBalancesRepository.getBalanceData(true, wallet.selectedAddress)
            when (balances) {
                is Result.Success -> {
                    val positionBalance = position.toPositionBalance(balances.data)
                    val underlyingBalance = positionBalance.balance
                    // The sliced text of the interest-bearing balance fills the locked field of
                    // the card.
                    val decimalPrefix = position.ibBalance.sliceText()
                    // Unlike deposit, this replaces six fields. aprRate uses toPlainString, so a
                    // rate of 1E+3 is shown as "1000" rather than in exponent form.
                    // depositTokenUrl and tokenTitle both receive formattedTicker.
                    val tokenBalanceAlpacaWithdrawArgs = underlyingBalance.balanceToCard(positionBalance, ProtocolType.ALPACA_LENDING).copy(
                        locked = decimalPrefix,
                        aprRate = position.ibTokenQuoteRate.toPlainString(),
                        ibTokenTickerSymbol = position.interestTickerSymbol,
                        depositTokenUrl = position.formattedTicker,
                        tokenTitle = position.formattedTicker,
                        ticker = position.depositTokenSymbol
                    )
                    withdrawState.value = OperationResult.success(tokenBalanceAlpacaWithdrawArgs)
                }
                is Result.Error -> {
                    withdrawState.value = OperationResult.error(balances.errorCode)
                }
            }
        }
    }
}
