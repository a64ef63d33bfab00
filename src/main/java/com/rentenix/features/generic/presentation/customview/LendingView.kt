/*
 * Lays out a lending summary made of a header and several child list items: an APR row, a savings
 * row and a locked-amount row. All of them are filled from XML attributes in init through public
 * setters that can be called again later. Most setters ignore null and keep the previous content.
 * setSecondaryText and setAmount always write, and they turn null into an empty string.
 */
package com.rentenix.features.generic.presentation.customview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.listitem.Logo
import app.ui.binding.LendingViewBinding
import app.wallet.util.createText
import app.wallet.util.createTextWithString
import app.wallet.util.getStringRes
import com.rentenix.R

open class LendingView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val binding = LendingViewBinding.inflate(
        LayoutInflater.from(context),
        this, false
    )

    init {
        addView(binding.root)
        // The indices are positions in the lend_view styleable array. Strings and drawables come
        // back null when an attribute is absent.
        val typed = context.obtainStyledAttributes(attrs, R.styleable.lend_view)
        val symbol = typed.getString(7)
        val balance = typed.getString(6)
        val headerText = typed.getString(5)
        val trailingText = typed.getString(4)
        val primary = typed.getString(2)
        val secondary = typed.getString(3)
        val trailingIcon = typed.getDrawable(1)
        val leadingIcon = typed.getDrawable(0)

        setHeader(headerText)
        setTrailingText(trailingText)
        setPrimaryText(primary)
        setSecondaryText(secondary)
        setTrailingIcon(trailingIcon)
        setLeadingIcon(leadingIcon)
        // Both parts go through orEmpty, so with neither attribute set the locked subtitle becomes
        // a single space.
        setAmount(balance.orEmpty(), symbol.orEmpty())

        typed.recycle()
    }

    fun setLeadingIcon(drawable: Drawable?) {
        drawable?.let {
            binding.lendTitleView.setPrimaryImage(Logo.DrawableLogo(drawable = it))
        }
    }

    /**
     * Always sets the title to the label_locked string. The subtitle is the value and symbol
     * joined by one space, so value 12.5 and symbol USD give "12.5 USD".
     */
    fun setAmount(value: String, symbol: String) {
        binding.lockedView.apply {
            setTitleText(context.createText(text = getStringRes(R.string.label_locked), isSingleLine = true))
            setSubtitleText(
                context.createTextWithString(text = "$value $symbol", isSingleLine = true))
        }
    }

    fun setTrailingIcon(drawable: Drawable?) {
        drawable?.let {
            binding.savingsView.setSecondaryImage(Logo.DrawableLogo(drawable = it))
        }
    }

    /**
     * A null value is skipped, leaving the APR row's current title. The subtitle is set separately
     * by setSecondaryText.
     */
    fun setPrimaryText(aprText: String?) {
        aprText?.let {
            binding.aprView.setTitleText(context.createText(text = aprText, isSingleLine = true))
        }
    }

    fun setSecondaryText(apyText: String?) {
        binding.aprView.setSubtitleText(context.createTextWithString(text = apyText.orEmpty(), isSingleLine = true))
    }

    /**
     * Aligns the savings row's square image before setting its title. With null, neither step
     * happens.
     */
    fun setTrailingText(savingsText: String?) {
        savingsText?.let {
            binding.savingsView.setSquareImageAligned(aligned = true)
            binding.savingsView.setTitleText(binding.savingsView.context.createTextWithString(text = it, isSingleLine = true))
        }
    }

    fun setHeader(text: String?) {
        text?.let {
            binding.savingsHeader.text = it
        }
    }

    /**
     * Exposes the inflated binding so callers can reach the child rows directly.
     */
    fun getLendingViewBinding(): LendingViewBinding = this.binding


}
