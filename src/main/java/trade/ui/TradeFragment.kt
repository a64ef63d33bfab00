/*
 * A fragment listing the trade pairs for one token type, with a view model obtained through Koin's
 * sharedViewModel, so it comes from the host activity's scope. onCreate reads the token type from
 * the arguments before setupRecycler first touches the lazy adapter, so the adapter is built with
 * that type. Tapping an item sends the type and the item to selectTradePair. The view model
 * answers through tradeStateLiveData, which opens the buy/sell screen or shows a toast, while
 * tradesLiveData and errorCodeLiveData switch the screen between the list and an error message.
 */
package trade.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.BaseFragment
import trade.buysell.TradeListAdapter
import trade.buysell.TradeViewModel
import com.rentenix.R
import app.ui.binding.FragmentTradeBinding
import decoration.DividerDecoration
import app.trade.TradeListItem
import app.navigation2.TradeBuySellIntent
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.network.OperationResult
import app.common.ui.toast
import app.wallet.util.dpToPx
import app.wallet.util.getColorCompat
import app.wallet.util.getErrorMessageRes
import app.wallet.util.hideView
import app.wallet.util.showView
class TradeFragment : BaseFragment() {
    /**
     * Stays 0 until onCreate reads the argument; the lazy adapter captures whatever value it holds
     * on first access.
     */
    private var tokenType: Int = 0
    /**
     * The view model is shared with other fragments of the same activity, so they observe the same
     * LiveData.
     */
    private val viewModel: TradeViewModel by sharedViewModel()

    /**
     * Created on first use in setupRecycler, after onCreate has set tokenType.
     */
    private val adapter: TradeListAdapter by lazy { TradeListAdapter(tokenType) }

    lateinit var binding: FragmentTradeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTradeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupViews() {
        setupRecycler()
        observeViewModel()
    }

    override fun getLayoutId(): Int = R.layout.fragment_trade

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // getInt returns 0 when the key is missing.
            tokenType = this.getInt("BUNDLE_TOKEN_TYPE")
        }
    }

    /**
     * Uses the same argument key that onCreate reads.
     */
    fun newInstance(position: Int): TradeFragment {
        return TradeFragment().apply {
            arguments = Bundle().also {
                it.putInt("BUNDLE_TOKEN_TYPE", position)
            }
        }
    }

    private fun setupRecycler() {
        binding.sellBuyList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@TradeFragment.adapter
            // Draws a 1 dp divider inset 16 dp at each end, with the sizes converted to pixels by
            // dpToPx.
            addItemDecoration(
                    DividerDecoration.create(
                            color = context.getColorCompat(R.color.dividerColor),
                            size = resources.dpToPx(1),
                            startInset = resources.dpToPx(16),
                            endInset = resources.dpToPx(16),
                            orientation = 1
                    )
            )
            // Passes this fragment's tokenType with the clicked item, so the shared view model
            // knows which list the selection came from.
            this@TradeFragment.adapter.setOnItemClickListener(object : TradeListAdapter.OnItemClickListener {
                override fun onItemClick(tradeListItem: TradeListItem) {
                    viewModel.selectTradePair(tokenType, tradeListItem)
                }
            })
        }
    }

    private fun observeViewModel() {
        // These observers use the view as lifecycle owner, so they are removed when the view is torn
        // down and a rebuilt view registers one set again.
        viewModel.errorCodeLiveData.observe(
                viewLifecycleOwner,
                Observer {
                    it?.apply {
                        // An error hides the list and shows the mapped message; the next trades
                        // emission reverses both.
                        val errorMessage = getErrorMessageRes(it)
                        binding.sellBuyList.hideView()
                        binding.errorMessage.showView()
                        binding.errorMessage.setText(errorMessage)
                    }
                })
        viewModel.tradesLiveData.observe(
                viewLifecycleOwner,
                Observer { tradeTokens ->
                    tradeTokens?.apply {
                        binding.sellBuyList.showView()
                        binding.errorMessage.hideView()
                        // Shows the list again and hides any earlier error message before handing
                        // the new trades to the adapter.
                        adapter.setTrades(tradeTokens)
                    }
                })
        viewModel.tradeStateLiveData.observe(viewLifecycleOwner, Observer { tradeState ->
            tradeState?.apply {
                // Success carries the data for the buy/sell intent, ErrorCode becomes a toast, and
                // any other state is ignored.
                when (tradeState) {
                    is OperationResult.Success -> TradeBuySellIntent(tradeState.data).startWithFragment(this@TradeFragment)
                    is OperationResult.ErrorCode -> requireActivity().toast(getErrorMessageRes(tradeState.errorCode))
                    else -> {
                    }
                }
            }
        })
    }

    companion object
}
