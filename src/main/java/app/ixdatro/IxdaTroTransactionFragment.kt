/*
 * Shows the gas fee part of a transaction review screen and keeps the shared TransactionViewModel
 * told which fee is chosen. A GasEstimate from the view model fills the slow, medium and fast
 * option map, preselects fast and passes that choice back through updateGasDetails and fireSend. A
 * FeeDisplay from the view model replaces the shown fee text and is kept as the custom fee.
 * Choosing the custom chip opens GasCustomFragment, seeded from that stored custom fee or from the
 * fast option. The fragment also switches between the gas and gasless views and expands or
 * collapses an additional-details block, using its own flags.
 */
package app.ixdatro

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.common.listitem.Logo
import app.review.estimateFees
import app.review.GasOption
import app.tokens.nonevm.FeeDisplay
import app.tokens.nonevm.GasCustom
import app.tokens.nonevm.GasEstimate
import app.tokens.nonevm.TransactionViewModel
import app.ui.binding.FragmentIxdaTroTransactionBinding
import app.wallet.util.createPlainText
import app.wallet.util.textOf
import app.wallet.util.createStyledText
import app.wallet.util.toRoundedPlainString
import app.wallet.util.hideView
import app.wallet.util.isNonZero
import app.wallet.util.isNotEmpty
import app.wallet.util.setGoneIf
import app.wallet.util.setOnClick
import app.wallet.util.setStartIcon
import app.wallet.util.setVisibleOrGone
import app.wallet.util.showView
import app.wallet.util.zero
import com.rentenix.R
import gas.GasCustomFragment
import java.math.BigDecimal
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.base.BaseFragment

class IxdaTroTransactionFragment : BaseFragment() {
    lateinit var binding: FragmentIxdaTroTransactionBinding

    private val viewModel by sharedViewModel<TransactionViewModel>()

    /**
     * Stays -1 until handleGasResult sets it to the fast chip id; -1 maps to no option, so preset
     * updates are skipped until then.
     */
    private var selectedGasId = -1

    /**
     * nonce, quote and gasLimit come from the latest GasEstimate and feed the default GasCustom
     * and the preset updateGasDetails call.
     */
    private var nonce = zero
    private var quote = zero
    private var gasLimit = zero

    /**
     * Last FeeDisplay from the view model; handleGasResult clears it, so a new estimate falls back
     * to the preset options until another fee display arrives.
     */
    private var gasEstimate: FeeDisplay? = null
    /**
     * Keyed by the values from mapGasIdToIndex (1 slow, 2 medium, 3 fast) and rebuilt as a whole
     * for each estimate.
     */
    private val gasOptions = HashMap<Int, GasOption>()

    /**
     * Read lazily from the arguments set by newInstance; it is null if the fragment was built
     * without them.
     */
    private val explorerChain by lazy {
        arguments?.getString("EXTRA_EXPLORER_CHAIN")
    }

    private var hasAdditionalDetails = false
    private var additionalDetailsExpanded = false
    private var gaslessEnabled = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentIxdaTroTransactionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupViews() {
        observeViewModel()
        setupGasOptions()
    }

    private fun setupGasOptions() = with(binding.gasView) {
        // The custom chip leaves selectedGasId unchanged, so after a custom choice it still names
        // the last preset.
        gasToggleGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.gasCustom)
                showCustomGasInput()
            else {
                selectedGasId = checkedId
                selectGasOption(checkedId)
            }
        }
        textGasFeeChain.text = getString(R.string.as_per_chain, explorerChain)
    }

    private fun observeViewModel() {
        viewModel.gasEstimate.observe(viewLifecycleOwner, Observer {
            if (it != null) handleGasResult(it)
        })
        viewModel.feeDisplay.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // Stored before showGasDetails so that updateGasSelection, in custom mode, reads
                // this new custom fee.
                gasEstimate = it
                showGasDetails(it.title, it.subtitle)
            }
        })
        viewModel.data.observe(viewLifecycleOwner, Observer {
            if (it != null) bindAdditionalDetails(it)
        })
    }

    private fun handleGasResult(result: GasEstimate) {
        nonce = result.nonce
        quote = result.quote
        gasLimit = result.gasLimit
        // Cleared so that buildGasResult and showCustomGasInput use the new estimate's defaults
        // rather than a fee display from an earlier one.
        gasEstimate = null

        // Without a context, nothing on screen or in the option map changes, though nonce, quote
        // and gasLimit were already updated.
        context?.let {
            gasOptions.clear()
            gasOptions.putAll(
                it.estimateFees(
                    gasPrices = result.gasPrices,
                    quote = result.quote,
                    gasLimit = result.gasLimit,
                    opL1Fee = result.opL1Fee,
                    symbol = result.symbol
                )
            )

            // Fast is preselected on every new estimate, dropping any earlier choice.
            selectedGasId = R.id.gasFast
            showL1Fee(result.opL1Fee, result.symbol.orEmpty())
            showGaslessInfo(result.gasless)
            binding.gasView.gasToggleGroup.check(selectedGasId)
            selectGasOption(selectedGasId)
            requestGasUpdate()

            binding.gasView.root.showView()
            // The confirm action is enabled only at the end of applying an estimate.
            disableGasLoading()
        }
    }

    private fun selectGasOption(gasId: Int) {
        val position = mapGasIdToIndex(gasId)
        // The custom edit button is hidden whenever a preset is shown.
        binding.gasView.gasEdit.hideView()

        // An unknown id gives a null position, so no option is found and the text stays as it was.
        // For example, fee "0.002" with fiat "3.10" gives the title "0.002 (3.10)".
        gasOptions[position]?.let { option ->
            showGasDetails("${option.gasFee} (${option.gasVfiatFee})", "${option.actualConsumption} ~ ${option.confirmationDelay}")
        }
    }

    private fun showCustomGasInput() {
        // With no custom fee yet, the fast option's text is shown; otherwise the stored custom fee
        // is shown.
        if (gasEstimate == null) selectGasOption(R.id.gasFast)
        else showGasDetails(gasEstimate!!.title, gasEstimate!!.subtitle)
        // The sheet opens at once when custom is chosen, and again on each tap of gasEdit.
        showSummarySheet(buildGasResult())

        binding.gasView.gasEdit.showView()
        binding.gasView.gasEdit.setOnClick {
            showSummarySheet(buildGasResult())
        }
    }

    private fun showSummarySheet(gasCustom: GasCustom) {
        // Nothing opens while the fragment is not attached to an activity.
        activity?.let { activity ->
            GasCustomFragment.newInstance(gasCustom).also {
                it.show(activity.supportFragmentManager, it.tag)
            }
        }
    }

    private fun buildGasResult(): GasCustom {
        // Prefers the custom fee from the last fee display. Otherwise it builds one from the fast
        // price and the estimate's gas limit, nonce and quote; before any estimate the price is
        // null and the other values come from zero.
        return gasEstimate?.gasCustom ?: GasCustom(
            gasPrice = getDefaultGasFee(),
            gasLimit = gasLimit.toRoundedPlainString(),
            nonce = nonce.toRoundedPlainString(),
            totalFiat = quote
        )
    }

    /**
     * Returns null while no estimate has filled the map.
     */
    private fun getDefaultGasFee(): String? {
        val index = mapGasIdToIndex(R.id.gasFast)
        return gasOptions[index]?.gasPrice
    }

    /**
     * The view model gets the new gas details before fireSend, and only then are the texts
     * updated.
     */
    private fun showGasDetails(title: String, subtitle: String) {
        updateGasSelection()
        requestGasUpdate()
        setGasItemTexts(title, subtitle)
    }

    private fun updateGasSelection() {
        // Decided by the checked chip, not by selectedGasId.
        if (isCustomGasSelected()) {
            val gasCustom = gasEstimate?.gasCustom
            // When there is no custom price, the fast price is used; the fee display's subtitle
            // goes in as the third argument.
            viewModel.updateGasDetails(
                gasCustom?.gasPrice ?: getDefaultGasFee(),
                gasCustom?.gasLimit,
                gasEstimate?.subtitle
            )
        } else {
            // Sends the option's price, the estimate's gas limit and the option's fee text; an id
            // with no index skips the update.
            mapGasIdToIndex(selectedGasId)?.let {
                viewModel.updateGasDetails(
                    gasOptions[it]?.gasPrice,
                    gasLimit.toRoundedPlainString(),
                    gasOptions[it]?.gasFee
                )
            }
        }
    }

    private fun requestGasUpdate() {
        viewModel.fireSend()
    }

    private fun isCustomGasSelected(): Boolean = binding.gasView.gasToggleGroup.checkedChipId == R.id.gasCustom

    private fun setGasItemTexts(title: String, subtitle: String) =
        binding.gasView.gweiView.apply {
            setTitleText(context.createPlainText(title, textStyle = 0))
            setExtraText(context.createStyledText(subtitle, textStyle = 1))
        }

    private fun showGaslessInfo(show: Boolean) {
        // A false value never hides views shown by an earlier estimate.
        if (show) {
            showSwitchToGaslessOption()
            showGaslessBanner()
        }
    }

    /**
     * Both this row and the one in the gasless view call the same toggle, so either one switches
     * between the two views.
     */
    private fun showSwitchToGaslessOption() = binding.gasView.gasModeView.apply {
        showView()
        setTitleText(
            context?.createResourceTextWithIcon(
                R.string.switch_to_gasless_mode,
                textStyle = 1,
                maxLines = 3
            )
        )
        setOnClick { toggleGaslessMode() }
    }

    private fun showGaslessBanner() = binding.gasLessView.apply {
        gasMessageView.apply {
            showView()
            setSecondaryImage(Logo.DrawableResLogo(R.drawable.ic_stars_banner))
            setHintText(context.createResourceStyledText(R.string.gasless_tx_by_oddz, isHtml = false, textStyle = 1))
        }
        gasModeView.apply {
            showView()
            setTitleText(
                context?.createResourceTextWithIcon(
                    R.string.turn_gasless_mode_off,
                    textStyle = 1,
                    maxLines = 3
                )
            )
            setOnClick { toggleGaslessMode() }
        }
    }

    private fun disableGasLoading() {
        viewModel.setConfirmEnabled(true)
    }

    private fun mapGasIdToIndex(gasId: Int): Int? {
        // Any other id, including the custom chip and -1, returns null and also calls setTabIndex
        // with a fixed value.
        return when (gasId) {
            R.id.gasSlow -> 1
            R.id.gasMedium -> 2
            R.id.gasFast -> 3
            else -> {
                // unknown gas option id
                viewModel.setTabIndex(2403)
                null
            }
        }
    }

    private fun bindAdditionalDetails(details: String) {
        // Empty details hide the whole group.
        hasAdditionalDetails = details.isNotEmpty()
        binding.gasView.apply {
            // The listener is set again on each new value, while the expanded flag keeps its state
            // across values.
            additionalDetailsView.setOnClick {
                additionalDetailsExpanded = !additionalDetailsExpanded
                refreshAdditionalDetails()
            }
            additionalDetailsDataView.text = details
            additionalDetailsGroup.setVisibleOrGone(hasAdditionalDetails)

            // Hidden first; refreshAdditionalDetails shows them again if the block was left
            // expanded.
            additionalDetailsDataHeading.hideView()
            additionalDetailsDataView.hideView()
            refreshAdditionalDetails()
        }
    }

    private fun updateAdditionalDetailsVisibility() = with(binding.gasView) {
        additionalDetailsDataHeading.setVisibleOrGone(additionalDetailsExpanded)
        additionalDetailsDataView.setVisibleOrGone(additionalDetailsExpanded)
    }

    private fun refreshAdditionalDetails() {
        updateAdditionalDetailsToggle()
        updateAdditionalDetailsVisibility()
    }

    private fun updateAdditionalDetailsToggle() {
        // Expanded shows the hide text with an up arrow; collapsed shows the view text with a down
        // arrow.
        val (text, icon) = if (additionalDetailsExpanded) {
            Pair(getString(R.string.hide_additional_details), R.drawable.ic_arrow_up)
        } else {
            Pair(getString(R.string.view_additional_details), R.drawable.ic_arrow_down)
        }

        binding.gasView.additionalDetailsView.apply {
            this.text = text
            setStartIcon(icon)
        }
    }

    private fun toggleGaslessMode() {
        // The flag starts false, so the first tap hides gasView and shows gasLessView.
        gaslessEnabled = !gaslessEnabled
        updateGasViewsVisibility()
    }

    private fun updateGasViewsVisibility() {
        binding.gasView.root.setGoneIf(gaslessEnabled)
        binding.gasLessView.root.setVisibleOrGone(gaslessEnabled)
    }

    private fun showL1Fee(fee: BigDecimal?, symbol: String) {
        // The row is shown only for a non-zero fee; otherwise it is left as it was.
        if (fee.isNonZero()) binding.gasView.l1FeeView.apply {
            showView()
            setTitleText(context.createStyledText(context.getString(R.string.info_l1_fee), textStyle = 1))
            // For example, fee 0.0001 with symbol ABC reads "0.0001 ABC"; a null symbol was
            // already turned into an empty string.
            setSubtitleText(context.createStyledText("$fee $symbol", textStyle = 1))
        }
    }

    companion object Factory {
        fun newInstance(explorerChain: String): IxdaTroTransactionFragment {
            return IxdaTroTransactionFragment().apply {
                arguments = Bundle().apply {
                    // Stored under the same key that explorerChain reads.
                    putString("EXTRA_EXPLORER_CHAIN", explorerChain)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_gas_review_transaction
    }
}

/**
 * A label from a string resource; it wraps to more lines when maxLines is given.
 */
private fun Context.createResourceTextWithIcon(resId: Int, textStyle: Int? = null, maxLines: Int? = null) =
    textOf(getString(resId), singleLine = maxLines == null, textStyle = textStyle)

/**
 * Resolves resId and styles it through createStyledText.
 */
private fun Context.createResourceStyledText(resId: Int, isHtml: Boolean, textStyle: Int? = null) =
    createStyledText(getString(resId), textStyle)
