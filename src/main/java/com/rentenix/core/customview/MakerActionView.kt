/*
 * Compound view that inflates a layout with a title and two buttons, each with its own title,
 * subtitle, caption and logo, and fills them from ButtonType values. Button types are first set
 * from XML attributes through getButtonType. bindPrimaryButton and bindSecondaryButton can replace
 * them later, and the click listeners pass these same stored types to the registered callbacks.
 * Each bind method looks up its child view by id on every call and hides that view when given
 * null, so callers may bind pieces in any order after construction.
 */
package com.rentenix.core.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.rentenix.R
import com.rentenix.StyleableRes
import com.rentenix.ViewIds
import app.wallet.util.hide
import app.wallet.util.loadImage
import com.rentenix.util.setTextColorRes
import app.wallet.util.show
import k.h.b.a.a
import k.h.b.a.c
import p.n0.a1

class MakerActionView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    /**
     * Current type for each button, read by the click listeners at click time; null means a click
     * does nothing.
     */
    private var primaryButtonType: ButtonType? = null
    private var secondaryButtonType: ButtonType? = null

    /**
     * Defaults to a no-op, so clicks that happen before onPrimaryButtonClicked is called are
     * dropped.
     */
    private var onPrimaryButtonClick: (ButtonType) -> Unit = {}

    private var onSecondaryButtonClick: (ButtonType) -> Unit = {}

    init {
        // Children must be inflated before any findViewById below, including the one inside
        // bindTitle.
        inflate(context, R.layout.view_maker_action, this)

        val styling = context.obtainStyledAttributes(
            attrs,
            StyleableRes.maker_action_view
        )
        // Attribute index 2 holds the title, and indexes 0 and 1 hold the integer codes for the
        // primary and secondary buttons.
        val title = styling.getString(2)
        // Each code defaults to -1 when its attribute is absent, and getButtonType maps that to
        // null. Only the type fields are set here; the button labels stay as the layout defines
        // them until bindPrimaryButton or bindSecondaryButton runs.
        initButton(
            styling.getInteger(0, -1),
            styling.getInteger(1, -1)
        )
        bindTitle(title)

        findViewById<Button>(ViewIds.buttonPrimary).setOnClickListener {
            // Reads the field on each click, so a type set later by bindPrimaryButton is what the
            // callback receives.
            primaryButtonType?.let(onPrimaryButtonClick)
        }

        findViewById<Button>(ViewIds.buttonSecondary).setOnClickListener {
            secondaryButtonType?.let(onSecondaryButtonClick)
        }

        // Recycled last, after every read from the TypedArray, since it must not be used once
        // recycled.
        styling.recycle()
    }

    private fun initButton(primaryButtonValue: Int, secondaryButtonValue: Int) {
        primaryButtonType = getButtonType(primaryButtonValue)
        secondaryButtonType = getButtonType(secondaryButtonValue)
    }

    /**
     * Resolves the string resource and defers to the String overload; a null id hides the view.
     */
    private fun bind(textResId: Int?, view: TextView) {
        bind(textResId?.let { resources.getString(it) }, view)
    }

    /**
     * Null hides the view and leaves its old text in place; an empty string still shows the view.
     */
    private fun bind(text: String?, view: TextView) {
        if (text != null) {
            view.show()
            view.text = text
        } else {
            view.hide()
        }
    }

    /**
     * The caption pair gives a string resource as its first value and a color resource as its
     * second; a type with no caption hides the view.
     */
    private fun bindCaption(buttonType: ButtonType?, view: TextView) {
        val caption = getCaption(buttonType)

        if (caption != null) {
            view.show()
            view.text = resources.getString(caption.first)
            view.setTextColorRes(caption.second)
        } else {
            view.hide()
        }
    }

    private fun bindLogo(imageView: ImageView, buttonType: ButtonType?, url: String?, imageDrawable: Int?) {
        // Falls back to an empty string when the type has no text resource, for example when
        // buttonType is null.
        val fullName = getButtonTextResId(buttonType)?.let { resources.getString(it) } ?: ""
        val transform = c(
            transformer = a.ROUND,
            initial = fullName.a1(1),
            textSize = 35
        )

        // The logo is shown on every call, whichever source is used.
        imageView.show()

        // A null or empty url loads the drawable resource without the transform; otherwise the url
        // is loaded with the transform.
        if (url.isNullOrEmpty()) {
            Glide.with(context)
                .load(imageDrawable)
                .into(imageView)
        } else {
            imageView.loadImage(url, transform)
        }
    }

    fun onPrimaryButtonClicked(onClick: (ButtonType) -> Unit) {
        onPrimaryButtonClick = onClick
    }

    fun onSecondaryButtonClicked(onClick: (ButtonType) -> Unit) {
        onSecondaryButtonClick = onClick
    }

    /**
     * Has the same effect as primaryButtonEnabled.
     */
    fun enablePrimaryButton(enabled: Boolean) {
        val primaryButton = findViewById<Button>(ViewIds.buttonPrimary)
        primaryButton.isEnabled = enabled
    }

    fun secondaryButtonEnabled(enabled: Boolean) {
        val secondaryButton = findViewById<Button>(ViewIds.buttonSecondary)
        secondaryButton.isEnabled = enabled
    }

    /**
     * A null type is ignored, leaving both the stored type and the label unchanged. Otherwise the
     * type replaces the stored one, and its text resource sets the label, or the button is hidden
     * if no resource is found.
     */
    fun bindPrimaryButton(buttonType: ButtonType?) {
        buttonType?.let {
            primaryButtonType = it
            val primaryButtonId = getButtonTextResId(it)
            val primaryButton = findViewById<Button>(ViewIds.buttonPrimary)
            bind(primaryButtonId, primaryButton)
        }
    }

    fun bindPrimaryCaption(buttonType: ButtonType?) {
        val primaryCaption = findViewById<TextView>(ViewIds.primaryCaption)
        bindCaption(buttonType, primaryCaption)
    }

    /**
     * The default drawable is used only when url is null or empty.
     */
    fun bindPrimaryLogo(
        buttonType: ButtonType?,
        url: String?,
        imageDrawable: Int? = R.drawable.ic_badge_dai_small
    ) {
        val primaryLogo = findViewById<ImageView>(ViewIds.primaryLogo)
        bindLogo(primaryLogo, buttonType, url, imageDrawable)
    }

    fun bindPrimarySubTitle(text: String?) {
        val primarySubTitle = findViewById<TextView>(ViewIds.primarySubTitle)
        bind(text, primarySubTitle)
    }
    fun bindPrimaryTitle(text: String?) {
        val primaryTitle = findViewById<TextView>(ViewIds.primaryTitle)
        bind(text, primaryTitle)
    }

    /**
     * Mirrors bindPrimaryButton for the secondary button and its stored type.
     */
    fun bindSecondaryButton(buttonType: ButtonType?) {
        buttonType?.let {
            secondaryButtonType = it
            val secondaryButtonId = getButtonTextResId(it)
            val secondaryButton = findViewById<Button>(ViewIds.buttonSecondary)
            bind(secondaryButtonId, secondaryButton)
        }
    }

    fun bindSecondaryCaption(buttonType: ButtonType?) {
        val secondaryCaption = findViewById<TextView>(ViewIds.secondaryCaption)
        bindCaption(buttonType, secondaryCaption)
    }

    fun bindSecondaryLogo(
        buttonType: ButtonType?,
        url: String?,
        imageDrawable: Int? = R.drawable.ic_badge_dai_small
    ) {
        val secondaryLogo = findViewById<ImageView>(ViewIds.secondaryLogo)
        bindLogo(secondaryLogo, buttonType, url, imageDrawable)
    }

    fun bindSecondarySubTitle(text: String?) {
        val secondarySubTitle = findViewById<TextView>(ViewIds.secondarySubTitle)
        bind(text, secondarySubTitle)
    }

    fun bindSecondaryTitle(text: String?) {
        val secondaryTitle = findViewById<TextView>(ViewIds.secondaryTitle)
        bind(text, secondaryTitle)
    }

    /**
     * Also called from init with the XML title, so a missing attribute starts with the title view
     * hidden.
     */
    fun bindTitle(text: String?) {
        val viewTitle = findViewById<TextView>(ViewIds.viewTitle)
        bind(text, viewTitle)
    }

    fun primaryButtonEnabled(enabled: Boolean) {
        val primaryButton = findViewById<Button>(ViewIds.buttonPrimary)
        primaryButton.isEnabled = enabled
    }

    /**
     * Each listed subclass exposes textResId; the else branch covers null and any other type.
     */
    private fun getButtonTextResId(buttonType: ButtonType?): Int? =
        when (buttonType) {
            is ButtonType.DepositButton -> buttonType.textResId
            is ButtonType.RepayButton -> buttonType.textResId
            is ButtonType.WithdrawButton -> buttonType.textResId
            is ButtonType.ClaimButton -> buttonType.textResId
            is ButtonType.FifthButton -> buttonType.textResId
            is ButtonType.EighthButton -> buttonType.textResId
            is ButtonType.SixthButton -> buttonType.textResId
            is ButtonType.SeventhButton -> buttonType.textResId
            else -> null
        }

    /**
     * Maps the XML integer code to a new ButtonType instance. For example, 3 gives
     * WithdrawButton(), while 0, -1 or 9 give null. Here 6 and 8 map to SixthButton and
     * EighthButton; the order of cases in the type-matching functions has no effect on their
     * results.
     */
    private fun getButtonType(labelType: Int): ButtonType? =
        when (labelType) {
            1 -> ButtonType.DepositButton()
            2 -> ButtonType.RepayButton()
            3 -> ButtonType.WithdrawButton()
            4 -> ButtonType.ClaimButton()
            5 -> ButtonType.FifthButton()
            6 -> ButtonType.SixthButton()
            7 -> ButtonType.SeventhButton()
            8 -> ButtonType.EighthButton()
            else -> null
        }


    /**
     * Pairs the caption string resource with the caption color resource. bindCaption uses the
     * first as text and the second as text color, and hides the view when this returns null.
     */
    private fun getCaption(buttonType: ButtonType?): Pair<Int, Int>? =
        when (buttonType) {
            is ButtonType.DepositButton -> buttonType.captionResId to buttonType.captionColor
            is ButtonType.RepayButton -> buttonType.captionResId to buttonType.captionColor
            is ButtonType.WithdrawButton -> buttonType.captionResId to buttonType.captionColor
            is ButtonType.ClaimButton -> buttonType.captionResId to buttonType.captionColor
            is ButtonType.FifthButton -> buttonType.captionResId to buttonType.captionColor
            is ButtonType.EighthButton -> buttonType.captionResId to buttonType.captionColor
            is ButtonType.SixthButton -> buttonType.captionResId to buttonType.captionColor
            is ButtonType.SeventhButton -> buttonType.captionResId to buttonType.captionColor
            else -> null
        }
}
