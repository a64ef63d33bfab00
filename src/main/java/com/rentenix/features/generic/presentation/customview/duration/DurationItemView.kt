package com.rentenix.features.generic.presentation.customview.duration

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.rentenix.R
import databinding.DurationItemBinding
import duration.ui.DurationViewData
import extensions.createText
import extensions.createTextWithString
import extensions.getStringRes

class DurationItemView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Inflated without attaching so the init block adds the root exactly once as this layout's
     * only child.
     */
    private val binding = DurationItemBinding.inflate(LayoutInflater.from(context), this, false)
    val durationItemViewBinding
        get() = binding

    init {
        addView(binding.root)
    }

    fun setData(durationViewData: DurationViewData) {
        val tokenName = durationViewData.tokenName
        // Both labels come from format strings that take the token name as their argument.
        val qtyStr = context.getString(R.string.hint_text_qty_caps_append_bracket, tokenName)
        val gainsStr = context.getString(R.string.hint_text_gains_caps_append_bracket, tokenName)
        binding.quantityView.apply {
            setTitleText(title = context.createText(qtyStr, textStyle = 0))
            setExtraText(extra = context.createTextWithString(durationViewData.qty.toString(), textStyle = 1))
        }
        binding.gainsView.apply {
            setTitleText(title = context.createText(gainsStr, textStyle = 0))
            setExtraText(extra = context.createTextWithString(durationViewData.gains.toString(), textStyle = 1))
        }
        // This row shows its number through setValueText, unlike the two rows above, which use
        // setExtraText.
        binding.forView.apply {
            setTitleText(title = context.createText(getStringRes(R.string.hint_text_for_caps), textStyle = 0))
            setValueText(value = context.createTextWithString(durationViewData.forValue.toString(), textStyle = 1))
        }
    }
}
