/*
 * Drives a two-button action bar with a title and two list items that describe the actions. Button
 * types come from integer codes in XML or from setPrimaryButton and setSecondaryButton, and they
 * are held in primaryType and secondaryType. A click forwards the stored type to the listener
 * registered for that button, and nothing happens while the type is null. Labels, captions and
 * logo initials are all looked up from the same eight ButtonType subclasses. Any other type yields
 * no label resource.
 */
package com.rentenix.features.generic.presentation.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.ui.binding.ActionButtonsBinding
import app.ui.state.ButtonType
import app.wallet.util.bindText
import app.wallet.util.createTextWithString
import app.wallet.util.getStringRes
import app.wallet.util.orEmptyStringRes
import app.wallet.util.setButtonText
import com.rentenix.R

class MakerActionView(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    /**
     * Inflated detached and then added in init, so the binding root is this layout's only child.
     */
    private val binding = ActionButtonsBinding.inflate(
        LayoutInflater.from(context),
        this, false
    )
    /**
     * A default no-op listener, so a click before registration reaches nothing.
     */
    private var onPrimaryClick: (ButtonType) -> Unit = { }

    private var primaryType: ButtonType? = null
    private var secondaryType: ButtonType? = null

    init {
        addView(binding.root)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.maker_action_view)
        val title = typedArray.getString(2)
        // Absent codes read as -1, which createButtonType maps to null. The XML codes set only the
        // stored types, not the button texts; those come from setPrimaryButton and
        // setSecondaryButton.
        val primary = typedArray.getInteger(0, -1)
        val secondary = typedArray.getInteger(1, -1)
        val terciary = typedArray.getInteger(0, -1)
        setButtonTypes(primary, secondary, terciary)
        setTitle(title)
        // The listeners are attached once here. They read the current lambdas and stored types at
        // click time, so later setter calls take effect without re-attaching.
        binding.buttonPrimary.setOnClickListener { onPrimaryClicked() }
        binding.buttonSecondary.setOnClickListener { onSecondaryClicked() }
        typedArray.recycle()
    }

    /**
     * Kotlin runs initializers in declaration order, so this field is set after init. That works
     * because the click lambda made in init reads it only when a click happens.
     */
    private var onSecondaryClick: (ButtonType) -> Unit = { }

    /**
     * Takes the caption text resource from getLabelPair and resolves it through orEmptyStringRes,
     * so a null or unhandled type still gives a string. That string is set as the item's note
     * text.
     */
    private fun bindItem(buttonType: ButtonType?, binding: GenericListItemView) {
        val text = getLabelPair(buttonType)?.first
        binding.setNoteText(context.createTextWithString(text = resources.getString(text.orEmptyStringRes())))
    }

    private fun bindItemButton(
        binding: GenericListItemView,
        buttonType: ButtonType?,
        logoUrl: String?,
        imageDrawable: Int?
    ) {
        // The logo initial is the first character of the type's label. A label reading "Withdraw"
        // gives "W", and a null type or empty label gives an empty string.
        val label = getLabelResId(buttonType)?.let {
            resources.getString(it)
        }.orEmpty().take(1)
        // With a null or empty URL the item shows the drawable resource. Otherwise it builds a
        // default logo from the URL and the initial.
        val logo = if (logoUrl.isNullOrEmpty()) Logo.DrawableResLogo(imageDrawable)
        else Logo.DefaultLogo(itemLogoConfig = ItemLogoConfig(
            initial = label,
            imageUrl = logoUrl
        ))
        binding.setPrimaryImage(logo)
    }

    /**
     * Returns the label resource for the eight handled subclasses. Null or any other subclass
     * returns null.
     */
    private fun getLabelResId(buttonType: ButtonType?): Int? {
        return when (buttonType) {
            is ButtonType.Deposit -> {
                buttonType.textResId
            }

            is ButtonType.Payback -> {
                buttonType.textResId
            }

            is ButtonType.Withdraw -> {
                buttonType.textResId
            }
            is ButtonType.Generate -> {
                buttonType.textResId
            }
            is ButtonType.Unbound -> {
                buttonType.textResId
            }
            is ButtonType.Unstake -> {
                buttonType.textResId
            }
            is ButtonType.Delegate -> {
                buttonType.textResId
            }
            is ButtonType.Claim -> {
                buttonType.textResId
            }

            else -> null
        }
    }

    /**
     * Maps the XML codes 1 to 8 onto new ButtonType instances. Any other value, including the -1
     * default, gives null.
     */
    private fun createButtonType(labelType: Int): ButtonType? {
        return when (labelType) {
            1 -> ButtonType.Deposit()
            2 -> ButtonType.Payback()
            3 -> ButtonType.Withdraw()
            4 -> ButtonType.Generate()
            5 -> ButtonType.Unbound()
            6 -> ButtonType.Delegate()
            7 -> ButtonType.Claim()
            8 -> ButtonType.Unstake()
            else -> null
        }
    }

    /**
     * Pairs the caption text resource with the caption icon for the same eight subclasses, or
     * returns null for anything else.
     */
    private fun getLabelPair(buttonType: ButtonType?): Pair<Int, Int>? {
        return when (buttonType) {
            is ButtonType.Deposit -> {
                buttonType.captionTextResId to buttonType.captionIcon
            }

            is ButtonType.Payback -> {
                buttonType.captionTextResId to buttonType.captionIcon
            }

            is ButtonType.Withdraw -> {
                buttonType.captionTextResId to buttonType.captionIcon
            }

            is ButtonType.Generate -> {
                buttonType.captionTextResId to buttonType.captionIcon
            }
            is ButtonType.Unbound -> {
                buttonType.captionTextResId to buttonType.captionIcon
            }
            is ButtonType.Unstake -> {
                buttonType.captionTextResId to buttonType.captionIcon
            }
            is ButtonType.Delegate -> {
                buttonType.captionTextResId to buttonType.captionIcon
            }
            is ButtonType.Claim -> {
                buttonType.captionTextResId to buttonType.captionIcon
            }

            else -> null
        }
    }

    private fun setButtonTypes(primary: Int, secondary: Int, tertiary: Int) {
        primaryType = createButtonType(primary)
        secondaryType = createButtonType(secondary)
    }

    private fun onPrimaryClicked() {
        // Skipped while no type is stored, so a button whose code was missing or out of range does
        // not call the listener.
        primaryType?.apply {
            onPrimaryClick(this)
        }
    }

    private fun onSecondaryClicked() {
        secondaryType?.apply {
            onSecondaryClick(this)
        }
    }

    /**
     * A null argument is ignored and keeps the previous type and text. A non-null one replaces the
     * stored type and sets the button text, which is empty when no label resource is found.
     */
    fun setPrimaryButton(buttonType: ButtonType?) {
        buttonType?.apply {
            primaryType = buttonType
            binding.buttonPrimary.setButtonText(getLabelResId(buttonType)?.let { getStringRes(it) }.orEmpty())
        }
    }

    fun setPrimaryEnabled(isEnabled: Boolean) {
        binding.buttonPrimary.setEnabled(isEnabled)
    }

    fun setPrimaryItem(buttonType: ButtonType?) {
        // Only the caption is written here; the logo is set through setPrimaryItemButton.
        bindItem(
            buttonType = buttonType,
            binding = binding.itemPrimaryView
        )
    }

    /**
     * The item title goes into the extra-text slot, while the subtitle goes into the title slot.
     */
    fun setPrimaryItemTitle(text: String?) {
        binding.itemPrimaryView.setExtraText(TextSource.DefaultText(text = text))
    }

    fun setPrimaryItemSubtitle(text: String?) {
        binding.itemPrimaryView.setTitleText(TextSource.DefaultText(text = text))
    }

    fun setSecondaryButton(buttonType: ButtonType?) {
        buttonType?.apply {
            secondaryType = buttonType
            binding.buttonSecondary.setButtonText(getLabelResId(buttonType)?.let { getStringRes(it) }.orEmpty())
        }
    }

    fun setSecondaryEnabled(isEnabled: Boolean) {
        binding.buttonSecondary.setEnabled(isEnabled)
    }

    fun setSecondaryItem(buttonType: ButtonType?) {
        bindItem(
            buttonType = buttonType,
            binding = binding.itemSecondaryView
        )
    }

    fun setSecondaryItemTitle(text: String?) {
        binding.itemSecondaryView.setExtraText(TextSource.DefaultText(text = text))
    }

    fun setSecondaryItemSubtitle(text: String?) {
        binding.itemSecondaryView.setTitleText(TextSource.DefaultText(text = text))
    }

    fun setTitle(text: String?) {
        binding.viewTitle.bindText(text)
    }

    /**
     * Replaces the previous handler, so only one primary listener is active at a time.
     */
    fun setOnPrimaryClickListener(onClick: (ButtonType) -> Unit) {
        onPrimaryClick = onClick
    }

    fun setOnSecondaryClickListener(onClick: (ButtonType) -> Unit) {
        onSecondaryClick = onClick
    }

    //TODO Find how to not use a default param
    fun setPrimaryItemButton(buttonType: ButtonType?, imageUrl: String?, imageDrawable: Int? = R.drawable.ic_badge_dai_small) {
        // Without an image URL the item shows imageDrawable, which defaults to ic_badge_dai_small
        // when the caller omits it.
        bindItemButton(
            binding = binding.itemPrimaryView,
            buttonType = buttonType,
            logoUrl = imageUrl,
            imageDrawable = imageDrawable
        )
    }

    //TODO Find how to not use a default param
    fun setSecondaryItemButton(buttonType: ButtonType?, imageUrl: String?,  imageDrawable: Int? = R.drawable.ic_badge_dai_small) {
        bindItemButton(
            binding = binding.itemSecondaryView,
            buttonType = buttonType,
            logoUrl = imageUrl,
            imageDrawable = imageDrawable
        )
    }

    /**
     * Exposes the inflated binding so callers can reach the buttons and items directly.
     */
    fun getMakerActionViewBinding(): ActionButtonsBinding = this.binding

}
