package staking

import android.view.View
import app.chain2.Chain
import backend.DelegationData
import com.rentenix.R
import host.Phone
import host.Wallets
import host.confirm
import host.launchHome
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration
import java.time.Instant

/**
 * Staking from the stake action on home, on the app's Koin graph against the backend stand-in: the
 * staking tabs show the stakable balance and the chain's APR; delegations, claims, unstakes,
 * redelegations and withdrawals go through review and the PIN into the stand-in and the Staked tab.
 */
@RunWith(RobolectricTestRunner::class)
class StakingScreensTest {

    private lateinit var wallets: Wallets
    private val device get() = wallets.device
    private val state get() = Phone.running.state.data

    @After
    fun stop() = wallets.close()

    /** The recovered wallet, its account on [chain] the selected one. */
    private fun open(chain: Chain) {
        wallets = Wallets(Chain.multiCoinWallet, select = chain)
    }

    /** Home (launched, or again after a transaction), then the staking tabs from the stake action; the tabs as they show. */
    private fun stakingTabs(): String {
        if (device.foreground == null) device.launchHome() else device.tap("Go to home")
        device.tap("qaActionStake")
        return device.look()
    }

    /** The Staked tab from home, read from its top and, scrolled, down to its end. */
    private fun stakedTab(): String {
        stakingTabs()
        device.tap("Staked")
        var seen = device.look()
        while (device.scroll()) seen += device.describe()
        return seen
    }

    /** Stakes [amount] with [validator] from the opportunities tab, through review and the PIN. */
    private fun delegate(row: String, validator: String, amount: String) {
        device.tap(row)
        device.look()
        device.tap(validator)
        device.type("etStakeAmount", amount)
        device.tap("bStake")
        confirm()
    }

    /** Confirms the review with the PIN; [wait] lets the app's own waits pass (Harmony waits 2 s for the transaction). */
    private fun confirm(wait: Duration = Duration.ofSeconds(2)) {
        device.look()
        val shown = device.confirm(wait)
        // (an approval before it showed its own confirmation)
        assertTrue(shown, shown.contains("Your transaction has been confirmed.") && !shown.contains("failed"))
    }

    private fun aYearAgo() = Instant.now().epochSecond - 365L * 24 * 3600

    @Test
    fun kavaIsStakedWithTwoValidatorsButNoMoreThanItsBalance() {
        open(Chain.kava)
        assertTrue(stakingTabs().contains(Regex("Qty 100\\s+textTitle: 20.1%")))
        device.tap("Qty 100")
        device.look()
        // the validator's commission (5%) and uptime, as percentages
        assertTrue(device.describe(), device.describe().contains(Regex("Kava Alpha\\s+textTitle: Commission 5%[\\s\\S]*Uptime 100%")))
        device.tap("Kava Alpha")
        assertTrue(device.describe().contains("Available to stake: 100.000000 KAVA"))
        device.type("etStakeAmount", "150")
        assertFalse(device.foreground!!.findViewById<View>(R.id.bStake).isEnabled)
        device.type("etStakeAmount", "2")
        device.tap("bStake")
        confirm()
        stakingTabs()
        delegate("Qty 97.998", "Kava Beta", "3")

        val staked = stakedTab()
        assertTrue(staked, staked.contains(Regex("@ 20.1%\\s+textTitle: Stake 2\\n")) && staked.contains(Regex("@ 19%\\s+textTitle: Stake 3\\n")))
    }

    @Test
    fun validatorsStakedWithAndTheRestShowInTwoSections() {
        open(Chain.kava)
        state.delegations += DelegationData("kava", KAVA, ALPHA, "5000000", since = aYearAgo())
        stakingTabs()
        device.tap("Qty 100")
        var seen = device.look()
        while (device.scroll()) seen += device.describe()
        assertTrue(seen, seen.contains(Regex("CURRENTLY STAKING \\(1\\)[\\s\\S]*Kava Alpha[\\s\\S]*ALL VALIDATORS \\(1\\)[\\s\\S]*Kava Beta")))
    }

    @Test
    fun aValidatorFoundBySearchShowsNoUptimeOfAnotherRow() {
        open(Chain.kava)
        // the back end knows no uptime of Kava Beta
        state.validators.single { it.moniker == "Kava Beta" }.uptime = null
        stakingTabs()
        device.tap("Qty 100")
        assertTrue(device.look().contains("Uptime 100%"))
        device.tap("toolbarRightIcon")
        device.type("searchField", "Beta")
        val found = device.look()
        assertTrue(found, found.contains("Kava Beta") && !found.contains("Uptime"))
    }

    @Test
    fun aKavaStakeIsClaimedPartlyUnstakedAndRedelegated() {
        open(Chain.kava)
        // 5 KAVA staked with Kava Alpha a year ago
        state.delegations += DelegationData("kava", KAVA, ALPHA, "5000000", since = aYearAgo())
        stakedTab()
        device.tap("Stake 5")
        // the year's reward, 20.1% of 5 KAVA, is paid into the stakable balance (less the fee)
        assertTrue(device.describe().contains("1.005"))
        device.tap("Claim reward")
        confirm()
        assertTrue(stakingTabs().contains("Qty 101.003"))

        device.tap("Staked")
        device.tap("Stake 5")
        device.tap("Unstake")
        device.type("transactionInput", "1")
        device.tap("bUnbound")
        // the dialog's title reads as its button does
        device.tap("button1")
        device.look()
        confirm()
        val unbonding = stakedTab()
        assertTrue(unbonding, unbonding.contains(Regex("@ 20.1%\\s+textTitle: Stake 4\\n[\\s\\S]*PENDING STAKE[\\s\\S]*@ 20.1%\\s+textTitle: Stake 1\\n")))

        device.tap("Stake 4")
        device.tap("Redelegate")
        device.tap("tvChange")
        device.tap("Kava Beta")
        device.tap("bRedelegate")
        confirm()
        assertTrue(stakedTab().contains(Regex("@ 19%\\s+textTitle: Stake 4\\n")))
    }

    @Test
    fun aHarmonyStakeShowsItsYearsRewardAndTheRewardIsClaimed() {
        open(Chain.harmony)
        stakingTabs()
        device.tap("Qty 5000")
        device.look()
        device.tap("Harmony Alpha")
        device.type("etStakeAmount", "100")
        // a year at 9.5% earns 9.5 ONE
        assertTrue(device.describe(), device.describe().contains("1y: 9.5 HARMONY"))
        device.tap("bStake")
        confirm(Duration.ofSeconds(4))
        state.delegations.single { it.chain == "harmony" }.since = aYearAgo()

        assertTrue(stakedTab().contains(Regex("@ 9.5%\\s+textTitle: Stake 100\\n")))
        device.tap("Stake 100")
        device.tap("Harmony pays out the rewards of all your delegations at once")
        device.tap("viewRewards")
        assertTrue(device.look(), device.describe().contains("Total rewards\\s+textTitle: 9.5".toRegex()))
        device.tap("claimAllRewards")
        confirm(Duration.ofSeconds(4))
        // the 9.5 ONE are paid into the stakable balance (5000 less the stake and the fees)
        assertTrue(stakingTabs().contains("Qty 4909.4"))
    }

    @Test
    fun aMaticStakeIsAllowedStakedClaimedAndPartlyUnstaked() {
        open(Chain.ethereum)
        stakingTabs()
        // the approval lets the validator's contract take the MATIC, the confirmation stakes it
        device.tap("Qty 500")
        device.look()
        device.tap("Matic Alpha")
        device.type("etStakeAmount", "2")
        device.tap("bStake")
        device.confirm(button = "actionApprove")
        device.look()
        confirm()
        assertTrue(stakingTabs().contains("Qty 498"))
        // a year later the 102 MATIC staked (with the stand-in's 100) have earned 10.2%
        state.transactions.filter { it.to == MATIC_ALPHA }.forEach { it.time = aYearAgo() }

        device.tap("Staked")
        device.tap("Stake 102")
        device.tap("Claim reward")
        confirm()
        assertTrue(stakingTabs().contains("Qty 508.4"))

        device.tap("Staked")
        device.tap("Stake 102")
        device.tap("Unstake")
        device.type("transactionInput", "0.5")
        device.tap("bUnbound")
        // the dialog's title reads as its button does
        device.tap("button1")
        device.look()
        confirm()
        val unbonding = stakedTab()
        assertTrue(unbonding, unbonding.contains(Regex("Stake 101.5\\n[\\s\\S]*PENDING STAKE[\\s\\S]*Stake 0.5\\n")))
    }

    @Test
    fun anUnbondedMaticAmountIsWithdrawnFromItsPosition() {
        open(Chain.ethereum)
        // 1 MATIC of the stake with Matic Alpha has been unstaked
        state.accounts.single { it.chain == "ethereum" && MATIC_ALPHA in it.balances }.balances["$MATIC_ALPHA:unbonding"] = "1000000000000000000"
        device.launchHome()
        device.tap("Positions")
        device.tap("Stake 1")
        device.tap("Withdraw")
        confirm()
        assertTrue(stakingTabs().contains("Qty 501"))
    }

    @Test
    fun aMaturedTorrenixUnstakeIsWithdrawnIntoTheBalance() {
        open(Chain.torrenix)
        // 50 of the 200 ZIL staked are unstaking, matured at the next block
        state.delegations.single { it.chain == "torrenix" }.apply { amount = "150000000000000"; unbonding = "50000000000000" }
        val staked = stakedTab()
        assertTrue(staked, staked.contains("Unstaked amount available to withdraw"))
        device.tap("Withdraw")
        confirm()
        // the 50 ZIL are back, less the transaction's fee
        assertTrue(stakingTabs().contains("Qty 840"))
    }

    @Test
    fun aTorrenixUnstakeWithAnUnclaimedRewardSaysToClaimItFirst() {
        open(Chain.torrenix)
        stakedTab()
        device.tap("Stake 200")
        device.tap("Unstake")
        device.type("transactionInput", "200")
        device.tap("bUnbound")
        device.tap("button1")
        device.look()
        assertTrue(device.confirm().contains(device.foreground!!.getString(R.string.error_unstake_failed_of_rewards_unclaimed)))
        // the failure under the steps closes back to the unstake form
        device.tap("Close")
        assertEquals("StakeUnboundActivity", device.foreground?.javaClass?.simpleName)
    }

    private companion object {
        const val KAVA = "kava1fzgm3840v4xwme059mfnx9rc5qgzl0enq7qgac"
        const val ALPHA = "kavavaloper1ay84mzzl4ettzqh5jypnvxc4nxdl4vzmswjp6x"
        const val MATIC_ALPHA = "0x00000000000000000000000000000000000f1001"
    }
}
