/*
 * Shows a bottom sheet for editing the gas price, gas limit and nonce of a transaction, starting
 * from a GasCustom passed in the fragment arguments. onViewCreated wires the listeners, observes
 * the shared TransactionViewModel's quote, sets the header labels and then fills the fields. Each
 * edit to limit or price sends both current texts plus the fixed totalFiat to the view model.
 * Quotes come back through showEstimate, which caches displayText. Save hands the field texts and
 * that cached text to updateFeeDisplay and dismisses.
 */
package gas

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentenix.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.CustomGasBottomSheetBinding
import java.math.BigDecimal
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.tokens.nonevm.GasCustom
import app.tokens.nonevm.GasFeeState
import app.tokens.nonevm.TransactionViewModel
import app.wallet.util.createStyledText
import app.wallet.util.iconTextFromRes
import app.wallet.util.createText
import app.wallet.util.toRoundedPlainString
import app.wallet.util.formatCurrencyWithMinimum
import android.content.Context
import app.wallet.util.formatMinSixDigits
import app.wallet.util.orZero
import app.wallet.util.setOnClick
class GasCustomFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * The "EXTRA_GAS_CUSTOM" key must match the one customGas reads back.
         */
        fun newInstance(data: GasCustom) = GasCustomFragment().apply {
            arguments = Bundle().apply {
                putParcelable("EXTRA_GAS_CUSTOM", data)
            }
        }
    }

    lateinit var binding: CustomGasBottomSheetBinding

    /**
     * Koin's sharedViewModel is scoped to the host activity, so this is the same instance the
     * opening screen uses, which is how saved values reach it.
     */
    private val viewModel by sharedViewModel<TransactionViewModel>()

    /**
     * Stays empty if Save is pressed before any quote has arrived.
     */
    private var displayText: String = ""

    /**
     * Null when arguments are missing or hold no GasCustom; the fields then fill with empty
     * strings.
     */
    private val customGas: GasCustom? by lazy {
        arguments?.getParcelable<GasCustom?>("EXTRA_GAS_CUSTOM") as? GasCustom
    }

    /**
     * Evaluated once and never recomputed on edits; falls back to zero when customGas or its
     * totalFiat is null.
     */
    private val totalFiat: BigDecimal by lazy {
        customGas?.totalFiat.orZero()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CustomGasBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * populateFields runs last, so its initial updateGasValues call happens only after the
     * listeners and the quote observer are in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        observeEstimate()
        setupLabels()

        populateFields()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetNoKeyboardHiddenStyle)
    }

    /**
     * displayText is cached even when the fragment has no context; only the title update is
     * skipped then.
     */
    private fun showEstimate(feeState: GasFeeState) {
        displayText = getString(
            R.string.text_text_text,
            feeState.gasAmount.formatMinSixDigits(),
            feeState.currency,
            feeState.fiatValue.formatFiat()
        )
        context?.let { ctx ->
            val totalText = getString(R.string.total_text, displayText)
            binding.gasTotalValueView.setTitleText(
                ctx.createText(totalText, textSize = 1)
            )
        }

    }

    private fun populateFields() {
        val limit = customGas?.gasLimit.orEmpty()
        val price = customGas?.gasPrice.orEmpty()

        binding.gasPriceLabelView.setTextAndFocus(
            text = price
        )
        binding.gasLimitValueView.setTextAndFocus(
            text = limit
        )
        binding.nonceValueView.setTextAndFocus(
            text = customGas?.nonce.orEmpty()
        )

        // The nonce is not part of this call; only limit and price drive the estimate.
        viewModel.updateGasValues(limit, price, totalFiat)
    }

    private fun setupLabels() {
        binding.headerView.apply {
            setTitleText(context.createResourceTextStyled(R.string.custom_gas, textStyle = 3))
            setExtraText(context.createResourceTextWithIcon(R.string.enter_network_fee_pay, textStyle = 1))
        }
    }

    /**
     * Each listener pairs the new text with the other field's current text, so the view model
     * always receives both values.
     */
    private fun setupListeners() {

        binding.gasLimitValueView.setTextChangeListener {
            viewModel.updateGasValues(
                it, binding.gasPriceLabelView.text, totalFiat
            )
        }

        binding.gasPriceLabelView.setTextChangeListener {
            viewModel.updateGasValues(binding.gasLimitValueView.text, it, totalFiat)
        }

        // The total comes from the last quote's cached displayText, not from the values currently
        // typed.
        binding.btnSave.setOnClick {
            viewModel.updateFeeDisplay(
                gasPrice = binding.gasPriceLabelView.text,
                gasLimit = binding.gasLimitValueView.text,
                nonce = binding.nonceValueView.text,
                totalFiat = totalFiat,
                totalNative = displayText
            )
            dismiss()
        }
    }

    private fun observeEstimate() {
        // Tied to the view lifecycle so updates stop when the sheet's view is destroyed; null
        // quotes are ignored.
        viewModel.quote.observe(viewLifecycleOwner) { value ->
            value?.let(::showEstimate)
        }
    }


}

private fun Context.createResourceTextStyled(resId: Int, textStyle: Int? = null) = createStyledText(getString(resId), textStyle)

private fun Context.createResourceTextWithIcon(resId: Int, textStyle: Int? = null) = iconTextFromRes(resId, textStyle)

private fun BigDecimal.formatFiat() = formatCurrencyWithMinimum()
