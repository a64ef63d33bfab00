/*
 * Shows a list of transfer or unstaking steps and finishes it when a result arrives. create saves
 * the launching screen's code, getTransferSteps maps it to a title and a steps array, and
 * showTransferSteps loads them into transferView. A non-null primaryResult from the
 * activity-shared view model then completes every step and, shortly after, is passed on through
 * setSecondaryResult.
 */
package app.ixdatro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.tokens.nonevm.TransactionViewModel
import app.ui.binding.TransactionTransferProgressBinding
import com.rentenix.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.base.BaseFragment

/**
 * Shows the progress steps of a transfer or unstaking operation.
 */
class TransferProgressFragment : BaseFragment() {

    companion object Factory {
        fun create(fromScreen: Int?): TransferProgressFragment {
            val fragment = TransferProgressFragment()
            val arguments = Bundle().apply {
                // A null code becomes -1, which no case in getTransferSteps matches, so the screen
                // shows as an unstake.
                putInt("FROM_SCREEN", fromScreen ?: -1)
            }
            fragment.arguments = arguments
            return fragment
        }
    }

    private val fromScreen: Int? by lazy {
        // With no arguments this is null, and Bundle.getInt returns 0 for a missing key; both
        // reach the unstake branch.
        arguments?.getInt("FROM_SCREEN")
    }

    /**
     * Koin scopes this instance to the host activity, so this fragment observes the same view
     * model as the activity's other fragments.
     */
    private val viewModel: TransactionViewModel by sharedViewModel()

    lateinit var binding: TransactionTransferProgressBinding

    private fun getTransferSteps(): Pair<Int, Int> {
        val title = R.string.transferring

        // Codes of the screen that started the transfer; anything else is an unstake
        return when (fromScreen) {
            1029 ->
                Pair(title, R.array.blz_to_evmedor_transfering_steps)

            1028 ->
                Pair(title, R.array.blz_to_ethereum_transfering_steps)

            1024 ->
                Pair(title, R.array.bnb_to_binance_transfering_steps)

            1025 ->
                Pair(title, R.array.bnb_to_kava_transfering_steps)

            else ->
                Pair(R.string.unstaking, R.array.unstake_transfering_steps)
        }
    }

    private fun observeTransferResult() {
        viewModel.primaryResult.observe(viewLifecycleOwner, {
            // Null values are ignored; each pair completes the steps before it is forwarded.
            it?.let {
                playThenRun {
                    viewModel.setSecondaryResult(it.first, it.second)
                }
            }
        })
    }

    private fun showTransferSteps() {
        val (title, steps) = getTransferSteps()

        binding.transferView.apply {
            setTitle(context.getString(title))
            setSteps(context.resources.getStringArray(steps).toList())
            startAutoAdvance(5000)
        }
    }

    private fun playThenRun(callback: (() -> Unit)?) {
        binding.transferView.completeAllSteps()
        binding.transferView.postDelayed({ callback?.invoke() }, 100)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_transaction_transfer_progress
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = TransactionTransferProgressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupViews() {
        // Steps are filled in before observing, so a value that primaryResult already holds
        // completes a populated list.
        showTransferSteps()
        observeTransferResult()
    }
}
