/*
 * Shows two text rows in a centered layout, binding each nullable text source to its own row, and
 * exposes the inflated binding for direct access.
 */
package com.rentenix.features.generic.presentation.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.CenterGravityTextBinding
import app.common.listitem.TextSource
import app.wallet.util.bindState

open class CenterGravityTextView(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    /**
     * Inflated unattached and then added in init, so the layout becomes a child of this
     * LinearLayout.
     */
    private val binding = CenterGravityTextBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
    }

    fun getCenterGravityTextViewBinding() = binding

    fun setTextRowOne(source: TextSource?) {
        binding.textRowOneTitle.bindState(source)
    }

    fun setTextRowTwo(source: TextSource?) {
        binding.textRowTwoTitle.bindState(source)
    }
}
