/*
 * Shows an error state made of an icon, a title, a message and an action label, inflated once into
 * this layout. Callers can set the icon and title directly. Only setConfig fills the message and
 * action: it turns the resource ids of a StatusState into Logo and TextSource values and sends the
 * action click to the state's optional callback.
 */
package com.rentenix.features.generic.presentation.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.GenericErrorViewBinding
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.ui.state.StatusState
import app.wallet.util.bindState
import app.wallet.util.getStringRes
import app.wallet.util.setImageFromState
import app.wallet.util.setOnClick

class GenericErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : LinearLayout(context, attrs) {

    /**
     * The layout is inflated with attachToParent false and then added in init, so its root becomes
     * the only child this class adds.
     */
    private val genericErrorViewBinding = GenericErrorViewBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(genericErrorViewBinding.root)
    }

    fun setIcon(logo: Logo?) {
        genericErrorViewBinding.ivPrimary.setImageFromState(logo)
    }

    fun setTitle(text: TextSource?) {
        genericErrorViewBinding.tvTitle.bindState(text)
    }

    private fun setMessage(text: TextSource?) {
        genericErrorViewBinding.tvMessage.bindState(text)
    }

    private fun bindAction(text: TextSource?, onClick: () -> Unit) {
        genericErrorViewBinding.tvAction.apply {
            bindState(text)
            setOnClick {
                onClick.invoke()
            }
        }
    }

    infix fun setConfig(errorConfig: StatusState) {
        setIcon(Logo.DrawableResLogo(errorConfig.iconRes))
        setTitle(TextSource.DefaultText(getStringRes(errorConfig.titleRes), false))
        setMessage(TextSource.DefaultText(getStringRes(errorConfig.messageRes), false))
        // A null actionRes gives the action view null text. The click handler is still installed,
        // and it does nothing when onAction is null.
        bindAction(errorConfig.actionRes?.let { TextSource.DefaultText(getStringRes(it)) }) {
            errorConfig.onAction?.invoke()
        }
    }
}
