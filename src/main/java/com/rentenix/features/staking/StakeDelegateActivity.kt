package com.rentenix.features.staking

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import app.cosmos.CosmosCoin
import app.navigation2.ReviewTransactionDestination
import app.navigation2.ValidatorStakeDestination
import app.signing.ChainSigningData
import app.signing.FromTokenData
import app.signing.StakeData
import app.wallet.util.parseOrZero
import com.rentenix.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import staking.presentation.StakingDelegateViewModel
import staking2.StakeType
import staking2.StakingNetwork
import ui.base.BaseActivity

/**
 * Delegates an amount of the balance passed in to the validator picked in the list. The amount must
 * be above zero, at least the chain's minimum stake and within the balance less the fee; the rewards
 * it earns over a day, a month and a year show below it. Stake opens the review (type 1007; 1006 for MATIC).
 */
class StakeDelegateActivity : BaseActivity() {

    private val viewModel: StakingDelegateViewModel by viewModel()
    private val args by lazy { ValidatorStakeDestination.fromIntent(intent) }
    private val amountInput by lazy { findViewById<EditText>(R.id.etStakeAmount) }
    private val stakeButton by lazy { findViewById<Button>(R.id.bStake) }

    override fun getLayoutId() = R.layout.activity_stake_delegate

    override fun setupScreen() {
        val balance = args.cosmosBalance
        setupToolbar(args.validator.name.orEmpty())
        findViewById<TextView>(R.id.tvStakeBalance).text =
            getString(R.string.stakable_balance, balance.amount.toPlainString(), balance.tickerSymbol)
        stakeButton.isEnabled = false
        viewModel.validBalance.observe(this) { stakeButton.isEnabled = it }
        viewModel.presets.observe(this) { presets ->
            findViewById<TextView>(R.id.tvStakeRewards).text =
                presets.joinToString("\n") { getString(R.string.stake_reward_preset, it.forValue, it.gains, it.tokenName) }
        }
        amountInput.doAfterTextChanged {
            viewModel.isValidBalance(balance, it.toString())
            viewModel.buildPresets(args.validator, it.toString())
        }
        stakeButton.setOnClickListener {
            viewModel.transactionInitiatedClickEvent()
            ReviewTransactionDestination(buildSigningData()).start(this)
        }
    }

    /** The amount goes to the review in the coin's smallest unit. */
    private fun buildSigningData(): ChainSigningData {
        val balance = args.cosmosBalance
        val amount = amountInput.text.toString()
        val units = amount.parseOrZero().movePointRight(balance.decimals.toInt()).toBigInteger()
        return ChainSigningData(
            headerText = getString(R.string.stake),
            fromTokenData = FromTokenData(
                tokenLogo = balance.logoUrl,
                tokenSymbol = balance.tickerSymbol,
                tokenQuantity = amount,
                tokenCurrencyRate = balance.tokenCurrencyRate.toPlainString(),
                tokenAddress = balance.contractAddress,
            ),
            stakeData = StakeData(
                toValidatorName = args.validator.name,
                toValidatorAddress = args.validator.contractAddress,
                cosmoCoin = CosmosCoin(units.toString(), balance.denom),
                stakeType = StakeType.STAKE.stakeType,
                spenderAddress = args.validator.contractAddress,
            ),
            // MATIC, a token, is staked through its validator's contract once that may take it (1006)
            fromScreen = if (balance.tickerSymbol == StakingNetwork.MATIC.coinSymbol) 1006 else 1007,
        )
    }
}
