/*
 * Shows a bottom sheet that keeps a wallet balance string from its arguments. When the rewards
 * view is tapped, it opens the claim-rewards screen with that balance and then closes itself.
 */
package app.swap.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.staking.navigation.StakeClaimRewardsNavigation
import app.ui.binding.DialogClaimRewardsBinding
import app.wallet.util.parseOrZero
import app.wallet.util.setOnClick
import com.rentenix.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

internal class RewardsBottomSheet : BottomSheetDialogFragment() {

    companion object {

        private const val WALLET_BALANCE = "WALLET_BALANCE"

        fun newInstance(balance: String) = RewardsBottomSheet().apply {
            arguments = Bundle().apply {
                putString(WALLET_BALANCE, balance)
            }
        }
    }

    var walletBalance: String? = null
        private set
    lateinit var binding: DialogClaimRewardsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomSheetNoKeyboardOverlapStyle)
        // Stays null when the sheet was created without arguments.
        walletBalance = arguments?.getString(WALLET_BALANCE)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = DialogClaimRewardsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewRewards.setOnClick {
            // The balance goes through parseOrZero before navigation, and dismiss runs right after
            // the launch on the same tap.
            StakeClaimRewardsNavigation(walletBalance.parseOrZero(), true).launchWithFragment(this)
            dismiss()
        }
    }
}
