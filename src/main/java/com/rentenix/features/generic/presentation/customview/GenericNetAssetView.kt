/*
 * A balance header with a title hint, an amount that can be masked, a subtitle, an eye icon, up to
 * five quick-action buttons and a dismissible error banner. The binding is inflated unattached and
 * added in init. Each action setter sets visibility and installs its click handler in the same
 * call. The view stores no balance state: callers choose between setAmount and maskBalance and
 * keep setEyeIconState in step with that choice.
 */
package com.rentenix.features.generic.presentation.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.rentenix.R
import app.ui.binding.NetAssetBinding
import java.math.BigDecimal
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.wallet.util.bindState
import app.wallet.util.hideView
import app.wallet.util.isNotNull
import app.wallet.util.setImageFromState
import app.wallet.util.setOnClick
import app.wallet.util.setPriceText
import app.wallet.util.setVisibleOrGone

class GenericNetAssetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : LinearLayout(context, attrs) {

    private val genericNetAssetViewBinding = NetAssetBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(genericNetAssetViewBinding.root)

    }

    /**
     * The click handler is installed even when visible is false, so a later visibility change
     * needs no second handler. The other action setters work the same way.
     */
    fun setLeftAction(visible: Boolean, onClick: () -> Unit) {
        genericNetAssetViewBinding.qaActionBridge.apply {
            setVisibleOrGone(visible)
            setOnClick { onClick() }
        }
    }

    fun setRightAction(visible: Boolean, onClick: () -> Unit) {
        genericNetAssetViewBinding.qaActionBuy.apply {
            setVisibleOrGone(visible)
            setOnClick { onClick() }
        }
    }

    fun setEyeClickListener(onClick: (() -> Unit)?) {
        // With a null onClick the icon keeps a listener that does nothing.
        genericNetAssetViewBinding.eyeIcon.setOnClick { onClick?.invoke() }
    }

    fun setThirdAction(visible: Boolean, onClick: () -> Unit) {
        genericNetAssetViewBinding.qaActionReceive.apply {
            setVisibleOrGone(visible)
            setOnClick { onClick() }
        }
    }

    fun setFourthAction(visible: Boolean, onClick: () -> Unit) {
        genericNetAssetViewBinding.qaActionSend.apply {
            setVisibleOrGone(visible)
            setOnClick { onClick() }
        }
    }

    fun setFifthAction(visible: Boolean, onClick: () -> Unit) {
        genericNetAssetViewBinding.qaActionStake.apply {
            setVisibleOrGone(visible)
            setOnClick { onClick() }
        }
    }

    fun setSubtitle(text: String) {
        genericNetAssetViewBinding.subTitleText.text = text
    }

    /**
     * The amount is shown with 2 decimal places in the primary and secondary text colours. The
     * symbol defaults to "$".
     */
    fun setAmount(amount: BigDecimal, currencySymbol: String = "$") {
        genericNetAssetViewBinding.titleText.setPriceText(
            amount,
            currencySymbol,
            R.color.primaryTextColor,
            R.color.secondaryTextColor,
            2
        )
    }

    fun maskBalance() {
        // Overwrites the amount text with a fixed string resource. Calling setAmount again shows
        // the real value.
        genericNetAssetViewBinding.titleText.text = context.getString(R.string.seven_asterisk)
    }

    fun setTitle(text: String) {
        genericNetAssetViewBinding.titleTextHint.text = text
    }

    fun setErrorBanner(text: TextSource?, onCloseClick: () -> Unit) {
        genericNetAssetViewBinding.messageView.apply {
            // The banner is visible only for non-null text. On close, the callback runs first and
            // then the banner hides itself. A later call with non-null text shows it again.
            root.setVisibleOrGone(text.isNotNull())
            close.setOnClick {
                onCloseClick.invoke()
                root.hideView()
            }
            message.bindState(text)
        }
    }

    fun setSubtitleVisible(visible: Boolean) {
        genericNetAssetViewBinding.subTitleText.setVisibleOrGone(visible)
    }

    fun setEyeIconState(balanceHidden: Boolean) {
        // Hidden balance maps to the eye-off drawable, and a shown balance maps to the eye-on
        // drawable.
        val resId = if (balanceHidden) R.drawable.ic_eye_off_white else R.drawable.ic_eye_on_white
        genericNetAssetViewBinding.eyeIcon.setImageFromState(Logo.DrawableResLogo(resId))
    }
}
