/*
 * Validates unstake amounts and loads staking chains for an unstake screen, publishing results
 * through LiveData. Validation writes an integer code to amountError, where 0 means valid and each
 * other value marks a different failure. validateAmount checks synchronously against the raw
 * staked amount. validateAmountForNonMaticUnStake runs in viewModelScope because it first needs
 * the staked chain, its getApr value and the stake type's reserve rules.
 * transactionInitiatedClickEvent sends an unstake event only when a wallet is selected.
 */
package staking.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chain2.Chain
import app.common.listitem.getStatusLabel
import app.events.EventTracker
import app.events.TransactionInitiatedEvent
import app.staking.AssetBalance
import app.staking.StakeDelegation
import app.staking.type.getMinimumReserve
import app.staking.type.requiresMinimumRemainder
import app.wallet.util.divideByPowerOfTenScaled
import app.wallet.util.zero
import app.wallet.util.parseDecimal
import app.wallet.util.parseOrZero
import app.wallet.util.toDecimalOrZero
import kotlinx.coroutines.launch
import java.math.BigDecimal
import staking.StakingService
import cc.toRoundedDecimalString

class StakeUnboundViewModel(
    private val useCase: StakingService,
    private val analytics: EventTracker
) : ViewModel() {

    val amountError = MutableLiveData<Int>()
    val supportedChains = MutableLiveData<List<Chain>>()

    /**
     * Query supported chains for staking
     */
    private suspend fun querySupportedChains(): List<Chain> {
        return useCase.getSupportedChains()
    }

    /**
     * Load supported chains
     */
    fun loadSupportedStakeChains() {
        viewModelScope.launch {
            supportedChains.value = querySupportedChains()
        }
    }

    /**
     * Track analytics event when transaction is initiated
     */
    fun transactionInitiatedClickEvent() {
        viewModelScope.launch {
            useCase.getSelectedWalletInfo()?.let { wallet ->
                val event = TransactionInitiatedEvent()
                    .withWallet(
                        address = wallet.displayAddress,
                        chainName = useCase.getStakingDenom(wallet.chain).orEmpty(),
                        walletMode = wallet.importType.getStatusLabel()
                    )
                    .withInteractWith("stake")
                    .withInteractFor("unstake")
                    .build()

                analytics.trackWithProperties(event)
            }
        }
    }

    /**
     * Validate the unstake amount
     */
    fun validateAmount(
        delegation: StakeDelegation.Delegation,
        enteredAmount: BigDecimal
    ) {
        val stakedAmount = delegation.tokenQuantity.amount
        
        // The order matters, because a non-positive entry reports 1170 before the stake is
        // checked. Example: with a staked amount of "5", entering 7 gives 1201 and entering 3
        // gives 0.
        val errorCode = when {
            enteredAmount <= zero -> 1170
            enteredAmount > stakedAmount.parseDecimal() -> 1201
            else -> 0
        }
        
        amountError.value = errorCode
    }

    /**
     * Validate amount for non-Matic unstaking
     */
    fun validateAmountForNonMaticUnStake(
        delegation: StakeDelegation.Delegation,
        enteredAmount: BigDecimal,
        assetBalance: AssetBalance
    ) {
        viewModelScope.launch {
            val stakedAmountString = delegation.tokenQuantity.amount
            val networkDecimals = delegation.tokenQuantity.decimals
            
            // Format staked amount with the token's decimals
            val stakedAmount = stakedAmountString.toRoundedDecimalString(networkDecimals)
                .parseOrZero()
            val stakingBalance = stakedAmount
            
            val stakeType = delegation.stakeType
            // Supported chains are fetched again on each call rather than read from
            // supportedChains.
            val userStakedChain = useCase.getChainForStakeType(
                stakeType,
                querySupportedChains()
            )
            
            // The getApr result is used here only as the threshold on the available token balance
            // in rule 1205.
            val minAddressBalance = useCase.getApr(userStakedChain)
            
            // Get minimum reserve for the stake type
            val reserve = getMinimumReserve(stakeType).toBigInteger()

            // Calculate remaining balance after unstaking
            val remainingBalance = stakingBalance.subtract(enteredAmount)
            
            // Check if this stake type requires minimum remainder
            val shouldCheckMiddleRange = requiresMinimumRemainder(stakeType)
            
            // Get available token balance for this asset
            val stakedTokenName = delegation.tokenQuantity.denom
            // The asset is matched by denom, ignoring case. When nothing matches, or the amount is
            // null, the balance counts as zero, so 1205 fires for any non-negative threshold.
            val availableToken = assetBalance.assets.firstOrNull {
                it.denom.equals(stakedTokenName, ignoreCase = true)
            }?.amount.toDecimalOrZero()
            
            // Determine error state based on validation rules
            val errorCode = when {
                enteredAmount <= zero -> 1170
                enteredAmount > stakingBalance -> 1201
                availableToken <= minAddressBalance -> 1205
                remainingBalance > zero && 
                        remainingBalance < reserve.toBigDecimal() && 
                        shouldCheckMiddleRange -> 1171
                else -> 0
            }
            
            amountError.value = errorCode
        }
    }
}
