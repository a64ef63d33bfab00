/*
 * Defines the staking buttons a row can show. Each one pairs a fixed string resource for its label
 * with the callback to run when it is tapped.
 */
package ui.list

import androidx.annotation.StringRes
import com.rentenix.R

/**
 * onOptionClick is the function each subclass receives as onClick, so callers can run it without
 * knowing the subclass.
 */
sealed class StakingAction(@StringRes val resId: Int, val onOptionClick: () -> Unit) {
    data class Stake(val onClick: () -> Unit) : StakingAction(R.string.stake, onClick)

    data class Deposit(val onClick: () -> Unit) :
        StakingAction(R.string.deposit_primary_action_button, onClick)

    data class Withdraw(val onClick: () -> Unit) : StakingAction(R.string.withdraw, onClick)
    data class Unstake(val onClick: () -> Unit) : StakingAction(R.string.unstake, onClick)
    data class ClaimReward(val onClick: () -> Unit) : StakingAction(R.string.claim_reward, onClick)
    data class Redelegate(val onClick: () -> Unit) : StakingAction(R.string.redelegate, onClick)
}
