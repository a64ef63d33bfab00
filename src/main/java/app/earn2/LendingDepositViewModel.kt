/*
 * Turns a typed deposit amount into earnings projections for a lending product, checks that amount
 * against the wallet balance, and records an analytics event when a transaction is started. The UI
 * calls updateInputError and updateProjections with the same Lending and input text, then watches
 * inputOutOfRange and projections. onTransactionInitiatedClick works on its own: it looks up the
 * selected wallet in a coroutine and sends the event only if a wallet is present.
 */
package app.earn2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.Lending
import app.common.listitem.getStatusLabel
import app.events.EventTracker
import app.events.TransactionInitiatedEvent
import app.portfolio2.PortfolioDataSource
import app.wallet.util.daysInYear
import app.wallet.util.percentToFraction
import app.wallet.util.safeDivide
import app.wallet.util.monthsInYear
import app.wallet.util.one
import app.wallet.util.parseOrZero
import app.wallet.util.toRoundedPlainString
import app.wallet.util.zero
import earn.Timeline
import kotlinx.coroutines.launch

class LendingDepositViewModel(
    private val ethereumAssetRepository: PortfolioDataSource,
    private val analytics: EventTracker
) : ViewModel() {
    /**
     * Holds one Timeline per entry of periodRates, in the map's order. It is replaced as a whole
     * on each updateProjections call.
     */
    val projections = MutableLiveData<List<Timeline>>()
    /**
     * True when the last checked amount is zero or less, or is above the wallet balance.
     */
    val inputOutOfRange = MutableLiveData<Boolean>()
    /**
     * Each value is the divisor that turns a yearly rate into one period's rate, and each key
     * becomes the Timeline's forValue label. mapOf keeps insertion order, so the projections
     * always come out as day, month, year.
     */
    private val periodRates = mapOf(
        "1d" to daysInYear,
        "1m" to monthsInYear,
        "1y" to one
    )

    fun updateInputError(
        lending: Lending,
        inputValue: String
    ) {
        // An amount equal to the balance passes. postValue lets this run off the main thread, but
        // the LiveData only updates later on the main thread.
        inputOutOfRange.postValue(
            inputValue.parseOrZero() > lending.walletBalance.parseOrZero() || inputValue.parseOrZero() <= zero
        )
    }

    fun updateProjections(
        lending: Lending,
        inputValue: String
    ) {
        val updatedList = mutableListOf<Timeline>()
        for (rate in periodRates) {
            val principal = inputValue.parseOrZero()
            // one divided by the period divisor is that period's share of a year. For "1y" the
            // divisor is one, so the multiplier equals the APR as parsed.
            val growthMultiplier = (lending.aprRate.parseOrZero() * one.safeDivide(rate.value))
            val interest = (principal * growthMultiplier)
            // The APR-scaled product goes through percentToFraction before it is used as the gain,
            // so aprRate is handled as a percentage figure.
            val totalGain = interest.percentToFraction()
            // qty shows the principal plus the gain, and gains shows the gain alone, both rounded
            // to two places.
            val principalGain = principal + totalGain
            val formattedPrincipalGain = principalGain.toRoundedPlainString(2)
            val formattedInterest = totalGain.toRoundedPlainString(2)
            updatedList.add(
                Timeline(
                    qty = "$formattedPrincipalGain ${lending.ticker}",
                    forValue = rate.key,
                    gains = "+ $formattedInterest ${lending.ticker}"
                )
            )
        }
        // Assigning value directly requires a main-thread caller, unlike updateInputError's
        // postValue.
        projections.value = updatedList
    }

    fun onTransactionInitiatedClick(
        interactWith: String,
        interactFor: String
    ) {
        // viewModelScope cancels this lookup if the ViewModel is cleared. A null selected wallet
        // means no event is tracked.
        viewModelScope.launch {
            ethereumAssetRepository.getSelectedWallet()?.let { wallet ->
                analytics.trackWithProperties(
                    TransactionInitiatedEvent()
                        .withWallet(
                            wallet.displayAddress,
                            wallet.chain.displayName,
                            wallet.importType.getStatusLabel()
                        )
                        .withInteractWith(interactWith)
                        .withInteractFor(interactFor)
                        .build()
                )
            }
        }
    }
}
