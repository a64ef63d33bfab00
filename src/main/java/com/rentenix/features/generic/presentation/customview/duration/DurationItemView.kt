/*
 * Fills one duration card from a DurationViewData: quantity and gains rows titled with the token
 * name, plus a "for" row. The layout is inflated at construction and attached in init, and each
 * setData call rewrites all three rows.
 */
package com.rentenix.features.generic.presentation.customview.duration

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.rentenix.R
import app.ui.binding.DurationItemBinding2
import duration.ui.DurationViewData
import app.wallet.util.createText
import app.wallet.util.createTextWithString
import app.wallet.util.getStringRes

class DurationItemView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * attachToRoot is false, so the inflated root does not become a child of this view until init
     * adds it.
     */
    private val binding = DurationItemBinding2.inflate(LayoutInflater.from(context), this, false)
    val durationItemViewBinding
        get() = binding

    init {
        addView(binding.root)
    }

    fun setData(durationViewData: DurationViewData) {
        val tokenName = durationViewData.tokenName
        // Each label is a format string that takes tokenName as its argument, so the qty and gains
        // titles change with the token.
        val qtyStr = context.getString(R.string.hint_text_qty_caps_append_bracket, tokenName)
        val gainsStr = context.getString(R.string.hint_text_gains_caps_append_bracket, tokenName)
        binding.quantityView.apply {
            setTitleText(context.createText(qtyStr, textSize = 0))
            // Values are shown through toString, so no rounding or number formatting is applied
            // here.
            setExtraText(context.createTextWithString(durationViewData.qty.toString(), textSize = 1))
        }
        binding.gainsView.apply {
            setTitleText(context.createText(gainsStr, textSize = 0))
            setExtraText(context.createTextWithString(durationViewData.gains.toString(), textSize = 1))
        }
        // This row shows its number in its second text row, unlike the two rows above, which use
        // setExtraText.
        binding.forView.apply {
            setTextRowOne(context.createText(getStringRes(R.string.hint_text_for_caps), textSize = 0))
            setTextRowTwo(context.createTextWithString(durationViewData.forValue.toString(), textSize = 1))
        }
    }
}
