/*
 * Lets the user pick a slippage value from three presets or a custom entry and hands the saved
 * value to slippageListener. onCreate loads the starting value from arguments into selectedValue,
 * and onViewCreated marks the matching preset or fills the custom field. Preset taps or in-range
 * custom text then replace selectedValue. Save copies selectedValue into confirmedValue, dismisses
 * the sheet and invokes the listener, which the caller must set to receive anything.
 */
package app.swap.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.Group
import app.ui.binding.ExchangeSlippageDialogBinding
import app.wallet.util.addTextChangeListener
import app.wallet.util.clearCompoundDrawables
import app.wallet.util.setDisabledAlpha
import app.wallet.util.enableView
import app.wallet.util.getStringRes
import app.wallet.util.hideView
import app.wallet.util.hundred
import app.wallet.util.oneHundredth
import app.wallet.util.parseOrZero
import app.wallet.util.setOnClick
import app.wallet.util.setStartIcon
import app.wallet.util.showView
import com.rentenix.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * [SlippageSheet] will have following options to select:
 * 1. 0.1 %
 * 2. 0.5 %
 * 3. 1 %
 * User should also be able to provide their own string
 */
class SlippageSheet : BottomSheetDialogFragment() {
    lateinit var binding: ExchangeSlippageDialogBinding
    /**
     * Pending choice, changed by preset taps and accepted custom text; it stays "1" only when the
     * sheet has no arguments, and becomes null if the arguments lack the slippage key.
     */
    private var selectedValue: String? = "1"
    /**
     * Last saved value; reset to selectedValue when the view is created and updated again only by
     * Save.
     */
    private var confirmedValue: String? = "1"

    var slippageListener: ((String?) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ExchangeSlippageDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        highlightPreset(selectedValue)
        confirmedValue = selectedValue

        with(binding) {
            slippageValueOne.setOnClick {
                selectPreset(maxPriceView, slippageValueOne)
            }
            slippageValueTwo.setOnClick {
                selectPreset(maxPriceView, slippageValueTwo)
            }
            slippageValueThree.setOnClick {
                selectPreset(maxPriceView, slippageValueThree)
            }

            saveMaxPrice.setOnClick {
                // The listener runs after dismiss and may be unset, in which case the saved value
                // goes nowhere.
                confirmedValue = selectedValue
                dismiss()
                slippageListener?.invoke(confirmedValue)
            }

            // check if custom value is being set correctly
            // see if any value is being set to view
            maxPriceCustomPercentValue.addTextChangeListener { slippageValue ->
                if (slippageValue.isNotEmpty() == true) {
                    // Any non-empty text removes the preset check marks, even before the value is
                    // range-checked.
                    maxPriceView.clearCompoundDrawables()
                    val slippageValueDecimal = slippageValue.parseOrZero()
                    when {
                        // Out-of-range entries show an error but leave selectedValue at its last
                        // accepted value.
                        slippageValueDecimal.compareTo(hundred) > 0 -> showMaxPriceError(R.string.error_slippage_max_value)

                        slippageValueDecimal.compareTo(oneHundredth) < 0 -> showMaxPriceError(R.string.error_slippage_min_value)

                        else -> {
                            saveMaxPrice.enableView()
                            errorSlippage.hideView()
                            selectedValue = slippageValue
                        }
                    }

                }
            }
        }
    }

    /**
     * Matches exact strings only: "0.5" checks slippageValueTwo, while "1.0" or "0.25" go to the
     * custom field.
     */
    private fun highlightPreset(value: String?) {
        when (value) {
            "0.1" -> showCheck(binding.maxPriceView, binding.slippageValueOne)
            "0.5" -> showCheck(binding.maxPriceView, binding.slippageValueTwo)
            "1" -> showCheck(binding.maxPriceView, binding.slippageValueThree)
            else -> setCustomValue(value)

        }
    }

    private fun setCustomValue(value: String?) {
        with(binding.maxPriceCustomPercentValue) {
            setText(value)
            // Puts the cursor after the text, e.g. position 4 for "0.25"; a null value leaves an
            // empty field with the cursor at 0.
            setSelection(value?.length ?: 0)
        }
    }

    /**
     * Shared by both range errors; it greys Save and shows the message without touching
     * selectedValue.
     */
    private fun showMaxPriceError(@StringRes error: Int) {
        binding.saveMaxPrice.setDisabledAlpha()
        binding.errorSlippage.apply {
            showView()
            text = getStringRes(error)
        }
    }

    private fun selectPreset(
        maxPriceView: Group, slippageValueField: TextView
    ) {
        showCheck(maxPriceView, slippageValueField)
        // a preset is always valid: it takes back a refused custom value's greyed Save and error
        binding.saveMaxPrice.enableView()
        binding.errorSlippage.hideView()
        // Only the three preset views reach here; any other id throws.
        selectedValue = when (slippageValueField.id) {
            R.id.slippageValueThree -> "1"
            R.id.slippageValueTwo -> "0.5"
            R.id.slippageValueOne -> "0.1"
            else -> throw IllegalArgumentException(getString(R.string.exception_not_valid_textview))
        }
    }

    private fun showCheck(
        group: Group,
        slippageValueField: TextView
    ) {
        // Clearing the whole group first keeps the check on a single preset.
        group.clearCompoundDrawables()
        slippageValueField.setStartIcon(R.drawable.ic_check)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            BottomSheetDialogFragment.STYLE_NORMAL,
            R.style.BottomSheetNoKeyboardOverlapStyle
        )
        // Runs before onViewCreated, so highlightPreset sees the value passed to newInstance.
        arguments?.let {
            selectedValue = it.getString("BUNDLE_SLIPPAGE_VALUE")
        }
    }

    companion object {
        fun newInstance(slippageValue: String) = SlippageSheet().apply {
            val bundle = Bundle().apply {
                putString("BUNDLE_SLIPPAGE_VALUE", slippageValue)
            }
            arguments = bundle
        }
    }
}
