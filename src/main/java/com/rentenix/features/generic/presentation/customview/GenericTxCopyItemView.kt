/*
 * A header above one row with a title and an image, each setter binding a TextSource or Logo to
 * one view of a layout inflated once and attached in init. The binding is public, so callers can
 * also reach views that the setters don't cover.
 */
package com.rentenix.features.generic.presentation.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.ItemGenericTxCopyViewBinding
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.wallet.util.bindState
import app.wallet.util.setImageFromState

class GenericTxCopyItemView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    val binding: ItemGenericTxCopyViewBinding =
        ItemGenericTxCopyViewBinding
            .inflate(
                LayoutInflater.from(context),
                this,
                false
            )

    init {
        addView(binding.root)
    }

    fun setHeaderText(text: TextSource?) {
        binding.textItemHeader.bindState(text)
    }

    fun setRowOneTitle(text: TextSource?) {
        binding.textRowOneTitle.bindState(text)
    }

    fun setRowOneImage(logo: Logo?) {
        binding.imageRowOne.setImageFromState(logo)
    }

}
