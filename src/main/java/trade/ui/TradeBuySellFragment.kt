/*
 * A fragment where the user enters a token quantity to buy or sell, set up from a trade type and
 * optional trade details read from its arguments. setupViews passes both to the view model's
 * loadData, then observes its LiveData: source token data fills the amount input, target token
 * data fills the toView row, amount results show or hide the buttons, submission state toggles the
 * progress view, error codes become toasts and a trade record opens the review screen. Input edits
 * and button taps both send the same parsed value back to the view model. The binding is set in
 * onCreateView and must exist before setupViews runs.
 */
package trade.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import ui.base.BaseFragment
import trade.buysell.TradeBuySellViewModel
import trade.buysell.TradeDetails
import com.rentenix.R
import app.ui.binding.TradeBuySellBinding
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.navigation2.TradeReviewDestination
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.network.Visibility
import app.common.ui.toast
import app.wallet.util.createResourceText
import app.wallet.util.enableView
import app.wallet.util.formatCurrencyWithMinimum
import app.wallet.util.getErrorMessageRes
import app.wallet.util.hideView
import app.wallet.util.parseDecimal
import app.wallet.util.setVisibleOrGone
import app.wallet.util.showView
import app.wallet.util.toRoundedPlainString
class TradeBuySellFragment : BaseFragment() {
    /**
     * Koin's viewModel() scopes this view model to the fragment itself, not to the host activity.
     */
    private val viewModel: TradeBuySellViewModel by viewModel()
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: TradeBuySellBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TradeBuySellBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupViews() {
        // 0 = buy, 1 = sell
        val tradeType = arguments?.getInt("BUNDLE_TRADE_TYPE") ?: 0
        // tradeDetails is null when the argument is absent, and is passed on to loadData either
        // way.
        val tradeDetails = arguments?.getParcelable<TradeDetails>("EXTRA_TRADE_DETAILS")
        // Each edit sends the parsed decimal from getInputValue rather than the raw text.
        binding.transactionView.setTextChangeListener {
            viewModel.onAmountChanged(getInputValue())
        }
        viewModel.loadData(tradeType, tradeDetails)
        // fromData drives the input: its minValue becomes the starting text, and the secondary
        // title shows quoteRate with the upper-cased symbol, so quoteRate 12.5 and symbol "eth"
        // give "12.5 ETH".
        viewModel.fromData.observe(viewLifecycleOwner, Observer { tokenInfo ->
            tokenInfo?.apply {
                val upperCaseSymbol = symbol.uppercase()
                val balance = "${tokenInfo.quoteRate} $upperCaseSymbol"
                binding.transactionView.apply {
                    setPrimaryTitle(context.createResourceText(R.string.trade_quantity))
                    setText(tokenInfo.minValue)
                    // A max tap only notifies the view model; the amountText observer below is the
                    // code that writes view-model text into the input.
                    setMaxClickListener { viewModel.applyMax() }
                    setSymbolText(TextSource.DefaultText(upperCaseSymbol))
                    setSecondaryTitle(TextSource.DefaultText(getString(R.string.text_available_append, balance)))
                }
                // Fresh data hides any error message shown earlier by the loadFailed observer.
                binding.errorMessage.hideView()
            }
        })
        // toView shows the target token's logo, using the first character of its symbol as the
        // initial, then quoteRateToken rounded to six decimal places plus the upper-cased symbol,
        // and the formatted quoteRate as extra text.
        viewModel.toData.observe(viewLifecycleOwner, Observer { tokenInfo ->
            tokenInfo?.apply {
                val upperCaseSymbol = symbol.uppercase()
                val formatedQuoteRate = tokenInfo.quoteRate.formatCurrencyWithMinimum()

                binding.toView.apply {
                    setPrimaryImage(
                            Logo.DefaultLogo(
                                    ItemLogoConfig(
                                            initial = symbol.take(1),
                                            imageUrl = tokenInfo.logoUrl
                                    )
                            )
                    )
                    setTitleText(TextSource.DefaultText(quoteRateToken.toRoundedPlainString(6) + " $upperCaseSymbol"))
                    setExtraText(TextSource.DefaultText(formatedQuoteRate))
                }
                binding.errorMessage.hideView()
            }
        })
        // Visible carries the amount string used in the button labels, Hidden hides both buttons,
        // and any other state leaves them as they are.
        viewModel.amountResult.observe(viewLifecycleOwner, Observer {
            it?.run {
                when (it) {
                    is Visibility.Visible -> {
                        showButtons(it.data)
                    }
                    is Visibility.Hidden -> {
                        hideButtons()
                    }
                    else -> {
                    }
                }
            }
        })
        viewModel.submitting.observe(viewLifecycleOwner, Observer { isLoading ->
            isLoading?.apply {
                if (isLoading) {
                    showProgress()
                } else {
                    hideProgress()
                }
            }
        })
        // The error code is mapped to a string resource and shown as a toast on the host activity.
        viewModel.resultCode.observe(viewLifecycleOwner, Observer { errorCode ->
            errorCode?.apply {
                requireActivity().toast(getErrorMessageRes(errorCode))
            }
        })
        viewModel.tradeRecord.observe(viewLifecycleOwner, Observer {
            it?.run {
                // Each non-null trade record opens the review destination from this fragment.
                TradeReviewDestination(it).startWithFragment(this@TradeBuySellFragment)
            }
        })
        viewModel.amountText.observe(viewLifecycleOwner, Observer {
            it?.run {
                binding.transactionView.setText(it)
            }
        })
        // Any non-null value shows the error message; it stays until fromData or toData emits
        // again.
        viewModel.loadFailed.observe(viewLifecycleOwner, Observer {
            it?.run {
                binding.errorMessage.showView()
            }
        })
        // Both buttons call trade with the same tradeType and the parsed input as a string.
        binding.buyButton.setOnClickListener {
            viewModel.trade(tradeType, getInputValue().toString())
        }
        binding.sellButton.setOnClickListener {
            viewModel.trade(tradeType, getInputValue().toString())
        }
        // Sets the starting visibility before any amount result arrives.
        showTradeTypeButton()
    }

    /** Shows the button matching the tradeType argument; any other than 0 or 1 leaves both hidden. */
    private fun showTradeTypeButton() {
        val tradeType = arguments?.getInt("BUNDLE_TRADE_TYPE") ?: 0
        binding.buyButton.setVisibleOrGone(tradeType == 0)
        binding.sellButton.setVisibleOrGone(tradeType == 1)
    }

    override fun getLayoutId(): Int = R.layout.fragment_trade_buy_sell

    /**
     * Hides both buttons whatever the trade type; showButtons restores the matching one through
     * showTradeTypeButton.
     */
    private fun hideButtons() {
        binding.buyButton.hideView()
        binding.sellButton.hideView()
    }

    /**
     * This enables and relabels the buttons and shows the one matching the tradeType argument,
     * as setupViews does; hideButtons hides both.
     */
    private fun showButtons(amount: String) {
        showTradeTypeButton()
        binding.buyButton.apply {
            enableView()
            text = getString(R.string.btn_label_buy_token_name, "$amount")
        }
        binding.sellButton.apply {
            enableView()
            text = getString(R.string.sell_append, "$amount")
        }
    }

    /**
     * Shared by the text listener and both buttons, so edits and trades see the same parsed value.
     */
    private fun getInputValue() =
            binding.transactionView.text.parseDecimal(6)

    private fun hideProgress() {
        binding.progress.hideView()
    }

    private fun showProgress() {
        binding.progress.showView()
    }

    /**
     * Writes the same argument keys that setupViews and showTradeTypeButton read. Because it is an
     * instance method, it is called on an existing fragment and returns a new one.
     */
    fun newInstance(tradeType: Int, tradeDetails: TradeDetails): TradeBuySellFragment =
            TradeBuySellFragment().apply {
                arguments = Bundle().also {
                    it.putInt("BUNDLE_TRADE_TYPE", tradeType)
                    it.putParcelable("EXTRA_TRADE_DETAILS", tradeDetails)
                }
            }

    companion object
}
