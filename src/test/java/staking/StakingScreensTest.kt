package staking

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.rentenix.R
import app.chain2.Chain
import app.cosmos.CosmosCoin
import app.common.listitem.Result
import app.staking.navigation.StakeAssetTabsNavigation
import android.view.View
import host.Phone
import host.Wallets
import host.confirm
import kotlinx.coroutines.runBlocking
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Staking from the wallet's staking tabs, as the home screen opens them, on the app's Koin graph and
 * against the backend stand-in: the stakable balance shows, a delegation to a chosen validator
 * goes through review and the PIN into the stakes (a MATIC one after the validator may take the
 * MATIC), and a matured Torrenix unstake is withdrawn.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class StakingScreensTest {

    private val wallets = Wallets(Chain.kava)
    private val device = wallets.device
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = wallets.close()

    /** The staking tabs for the selected wallet, started as HomeActivity starts them. */
    private fun openTabs() {
        val wallet = runBlocking { GlobalContext.get().get<app.wallet.WalletRepository>().getSelectedSimpleWallet() }
        app.startActivity(StakeAssetTabsNavigation(wallet).createIntent(app).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        device.settle()
        // a user looks before tapping: the rows take taps two seconds after they show
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    @Test
    fun aDelegationToAChosenValidatorGoesThroughReviewIntoTheStakes() {
        openTabs()
        assertTrue(device.describe(), device.describe().contains("Qty 100"))

        device.tap("Qty 100")
        device.settle(Duration.ofSeconds(2))
        // the validator's commission (5%) and uptime, as percentages
        assertTrue(device.describe(), device.describe().contains(Regex("Kava Alpha\\s+textTitle: Commission5%[\\s\\S]*Uptime100%")))
        device.tap("Kava Alpha")
        device.settle(Duration.ofSeconds(1))
        assertTrue(device.describe().contains("Available to stake: 100.000000 KAVA"))
        // more than the stakable balance is refused
        device.type("etStakeAmount", "150")
        assertFalse(device.foreground!!.findViewById<View>(R.id.bStake).isEnabled)
        device.type("etStakeAmount", "2")
        device.tap("bStake")
        device.settle(Duration.ofSeconds(1))
        confirm()

        // the stake shows in the staked tab
        assertTrue(stakedTab().contains(Regex("@ 20.1%\\s+textTitle: Stake 2 ")))
    }

    /** A confirmed review: the user confirms and enters the PIN. */
    private fun confirm() {
        val shown = device.confirm()
        assertTrue(shown, shown.contains("Your transaction has been confirmed."))
    }

    /** The staked tab, read from its top and, scrolled, from its end. */
    private fun stakedTab(): String {
        openTabs()
        device.tap("Staked")
        device.settle(Duration.ofSeconds(2))
        val top = device.describe()
        val list = (device.foreground as FragmentActivity).supportFragmentManager.fragments.last().requireView().findViewById<RecyclerView>(R.id.recyclerStake)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        device.settle()
        return top + device.describe()
    }

    @Test
    fun aStakeIsClaimedPartlyUnstakedAndRedelegatedFromTheStakedTab() {
        assertTrue(runBlocking { GlobalContext.get().get<StakingService>().delegate(ALPHA, CosmosCoin("5000000", "ukava"), PIN) } is Result.Success)
        // a year later
        Phone.running.state.data.delegations.single { it.validator == ALPHA }.since -= 365L * 24 * 3600
        openTabs()
        assertTrue(device.describe().contains("Qty 94.998"))

        // claiming pays the year's reward (20.1% of 5 KAVA, less the fee) into the stakable balance
        stakedTab()
        device.tap("Stake 5")
        assertTrue(device.describe().contains("1.005"))
        device.tap("Claim reward")
        confirm()
        openTabs()
        assertTrue(device.describe(), device.describe().contains("Qty 96.001"))

        // unstaking part of it leaves it pending
        stakedTab()
        device.tap("Stake 5")
        device.tap("Unstake")
        device.type("transactionInput", "1")
        device.tap("bUnbound")
        // the dialog's title reads as its button does
        device.dialog!!.findViewById<android.view.View>(android.R.id.button1).performClick()
        device.settle()
        confirm()
        val unbonding = stakedTab()
        assertTrue(unbonding, unbonding.contains(Regex("@ 20.1%\\s+textTitle: Stake 4 [\\s\\S]*PENDING STAKE[\\s\\S]*@ 20.1%\\s+textTitle: Stake 1 ")))

        // redelegating moves the rest to the other validator
        device.tap("Stake 4")
        device.tap("Redelegate")
        device.tap("tvChange")
        device.tap("Kava Beta")
        device.tap("bRedelegate")
        confirm()
        assertTrue(stakedTab().contains(Regex("@ 19%\\s+textTitle: Stake 4 ")))
    }


    @Test
    fun onHarmonyTheStakableBalanceShowsAndADelegationMovesIntoTheStakes() {
        val koin = GlobalContext.get()
        wallets.recover(Chain.harmony, "One", "2")
        openTabs()
        assertTrue(device.describe().contains("Qty 5000"))

        // 100 ONE (in atto) to a Harmony validator, through the staking service the stake screens call
        val delegated = runBlocking { koin.get<StakingService>().delegate("0x00000000000000000000000000000000000f0001", CosmosCoin("100000000000000000000", "one"), PIN) }

        assertTrue(delegated is Result.Success)
        assertTrue(stakedTab().contains(Regex("@ 9.5%\\s+textTitle: Stake 100 ")))
        // the stakable balance is 100 ONE (and the fee) less
        openTabs()
        assertTrue(device.describe(), device.describe().contains("Qty 4899.9"))
    }

    @Test
    fun aMaticDelegationAllowsTheValidatorItsMaticThenStakesIt() {
        delegateMatic()
        openTabs()
        assertTrue(device.describe(), device.describe().contains("Qty 498"))
    }

    /** 2 MATIC staked with Matic Alpha from the stake screens. */
    private fun delegateMatic() {
        wallets.recover(Chain.ethereum, "Eth", "2")
        openTabs()
        device.tap("Qty 500")
        device.settle(Duration.ofSeconds(2))
        device.tap("Matic Alpha")
        device.type("etStakeAmount", "2")
        device.tap("bStake")
        device.settle(Duration.ofSeconds(1))
        // the first confirmation lets the validator's contract take the MATIC, the second stakes it
        device.confirm()
        confirm()
    }

    @Test
    fun aMaticStakeIsPartlyUnstakedFromTheStakedTab() {
        delegateMatic()
        // the 2 MATIC join the 100 the stand-in's data holds with Matic Alpha
        stakedTab()
        device.tap("Stake 102")
        device.tap("Unstake")
        device.type("transactionInput", "0.5")
        device.tap("bUnbound")
        device.dialog!!.findViewById<View>(android.R.id.button1).performClick()
        device.settle()
        confirm()
        val unbonding = stakedTab()
        assertTrue(unbonding, unbonding.contains(Regex("Stake 101.5 [\\s\\S]*PENDING STAKE[\\s\\S]*Stake 0.5 ")))
    }

    @Test
    fun aMaturedTorrenixUnstakeIsWithdrawnIntoTheBalance() {
        wallets.recover(Chain.torrenix, "Zil", "2")
        // the rewards claimed, 50 of the 200 ZIL staked are unstaked (in Qa), through the staking service the screens call
        val service = GlobalContext.get().get<StakingService>()
        assertTrue(runBlocking { service.withdraw(TORRENIX_ALPHA, PIN) } is Result.Success)
        assertTrue(runBlocking { service.undelegate(TORRENIX_ALPHA, CosmosCoin("50000000000000", "zil"), PIN) } is Result.Success)
        openTabs()
        assertTrue(device.describe().contains("Qty 797.989041"))

        // its unbonding has matured at the next block: the staked tab offers the withdrawal
        assertTrue(stakedTab().contains("Unstaked amount available to withdraw"))
        device.tap("Withdraw")
        confirm()
        // the 50 ZIL are back, less the transaction's fee (60 ZIL)
        openTabs()
        assertTrue(device.describe(), device.describe().contains("Qty 787.989041"))
    }

    private companion object {
        const val TORRENIX_ALPHA = "0x00000000000000000000000000000000000f2001"
        const val PIN = Wallets.PIN
        const val ALPHA = "kavavaloper1ay84mzzl4ettzqh5jypnvxc4nxdl4vzmswjp6x"
    }
}
