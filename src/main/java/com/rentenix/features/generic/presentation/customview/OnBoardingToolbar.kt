/*
 * Wraps the onboarding toolbar layout: a title, a back icon and one action menu button. On
 * construction it inflates the binding, then applies the title, button text, button visibility and
 * enabled state from XML attributes. The public setters and click-listener methods let callers
 * change the same pieces later. All of them go through the one binding field.
 */
package com.rentenix.features.generic.presentation.customview

import com.rentenix.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.OnboardToolbarBinding
import app.wallet.util.applyEnabledState
import app.wallet.util.bindText
import app.wallet.util.setVisibleOrInvisible

class OnBoardingToolbar(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Inflated without attaching, then added as a child in init so the layout root sits inside
     * this LinearLayout.
     */
    val onBoardToolbarBinding =
        OnboardToolbarBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(onBoardToolbarBinding.root)

        // Attributes are read by index into the onboardingToolbar styleable. Each value is routed
        // through the same setters callers use.
        context.obtainStyledAttributes(attrs, R.styleable.onboardingToolbar).apply {
            val toolbarTitle = getString(3)
            val actionMenuText = getString(1)
            // Both booleans default to false, so the action button starts hidden via
            // setVisibleOrInvisible and disabled unless the XML enables them.
            val actionMenuVisible = getBoolean(2, false)
            val actionMenuEnabled = getBoolean(0, false)

            setToolbarTitle(toolbarTitle)
            setActionMenuText(actionMenuText)
            setActionMenuVisibility(actionMenuVisible)
            setActionMenuEnabled(actionMenuEnabled)

            // The TypedArray must be recycled once its values are read. Reading from it after this
            // call is not allowed.
            recycle()
        }
    }

    private fun setActionMenuVisibility(isVisible: Boolean) {
        onBoardToolbarBinding.actionMenuButton.setVisibleOrInvisible(isVisible)
    }

    fun setActionMenuEnabled(enabled: Boolean) {
        onBoardToolbarBinding.actionMenuButton.applyEnabledState(enabled)
    }

    fun setActionMenuText(text: String?) {
        onBoardToolbarBinding.actionMenuButton.text = text
    }

    fun setToolbarTitle(title: String?) {
        onBoardToolbarBinding.toolbarTitle.bindText(title)
    }

    /**
     * Each call replaces the previous listener on the back icon. The lambda receives no view
     * argument.
     */
    fun setBackClickListener(onClick: () -> Unit) {
        onBoardToolbarBinding.backNavigationIcon.setOnClickListener { onClick() }
    }

    fun setActionMenuClickListener(onClick: () -> Unit) {
        onBoardToolbarBinding.actionMenuButton.setOnClickListener { onClick() }
    }

}
