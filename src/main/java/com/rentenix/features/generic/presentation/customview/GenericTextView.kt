/*
 * A styled title text with optional left and right icons, each icon paired with a spacer whose
 * width comes from the content's compound padding. XML attributes from generic_text_view are read
 * once in init by index and applied to titleText before the typed array is recycled.
 * setItemContent takes the icons and padding from a CustomText or a ConfigContent source, treats
 * any other source as having none, and binds the text itself.
 */
package com.rentenix.features.generic.presentation.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.ItemGenericTextViewBinding
import com.rentenix.R
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.common.listitem.toDefaultLogo
import app.common.listitem.toPadding
import app.common.listitem.toTextStyle
import app.common.listitem.toTruncateAt
import app.wallet.util.bindState
import app.wallet.util.setImageFromState
import app.wallet.util.showView

class GenericTextView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    val binding: ItemGenericTextViewBinding =
        ItemGenericTextViewBinding
            .inflate(
                LayoutInflater.from(context),
                this,
                false
            )

    init {
        addView(binding.root)
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.generic_text_view)
        // Indices are positions in the generic_text_view styleable: 4 style, 1 gravity, 2 max
        // lines, 0 ellipsize, 3 single line. When unset these default to -1, START,
        // Integer.MAX_VALUE (no line limit), 0 and false.
        val textStyle = typedArray.getInt(4, -1)
        val textGravity =
            typedArray.getInt(1, Gravity.START)
        val maxLine = typedArray.getInt(2, Integer.MAX_VALUE)
        val textEllipsize = typedArray.getInt(0, 0)
        val isTextSingleLine =
            typedArray.getBoolean(3, false)
        setTextStyle(textStyle)
        setTextGravity(textGravity)
        setTextMaxLines(maxLine)
        setTextEllipsize(textEllipsize)
        setTextSingleLine(isTextSingleLine)
        // Recycling must come after every read, since the typed array can't be used once recycled.
        typedArray.recycle()
    }

    private fun setTextEllipsize(textEllipsize: Int) {
        binding.titleText.ellipsize = textEllipsize.toTruncateAt()
    }

    private fun setTextGravity(textGravity: Int) {
        binding.titleText.gravity = textGravity
    }

    private fun setTextMaxLines(maxLine: Int) {
        binding.titleText.maxLines = maxLine
    }

    private fun setTextSingleLine(isTextSingleLine: Boolean) {
        binding.titleText.isSingleLine = isTextSingleLine
    }

    fun setItemContent(content: TextSource?) {

        val leftIcon: Logo?
        val rightIcon: Logo?
        val compoundPadding: Int?

        when {
            content is TextSource.CustomText -> {
                leftIcon = content.leftIcon
                rightIcon = content.rightIcon
                compoundPadding = content.compoundPadding
            }

            content is TextSource.ConfigContent -> {
                content.itemTextConfig.apply {
                    // The safe calls let itemTextConfig be null, in which case compoundPadding is
                    // null as well.
                    leftIcon = this?.leftIcon.toDefaultLogo()
                    rightIcon = this?.rightIcon.toDefaultLogo()
                    compoundPadding = this?.compoundPadding
                }
            }

            else -> {
                leftIcon = null
                rightIcon = null
                compoundPadding = null
            }
        }

        binding.titleText.bindState(content)

        // Nothing in this method hides an icon or a spacer, so each stays as an earlier call left
        // it when new content has none.
        if (leftIcon != null) {
            binding.leftImage.setImageFromState(leftIcon)
            binding.leftSpace.apply {
                showView()
                // Both spacers take the same converted padding, so the left and right gaps always
                // match.
                layoutParams.width = compoundPadding.toPadding()
            }
        }

        if (rightIcon != null) {
            binding.rightImage.setImageFromState(rightIcon)
            binding.rightSpace.apply {
                showView()
                layoutParams.width = compoundPadding.toPadding()
            }
        }
    }


    private fun setTextStyle(textStyle: Int?) {
        // The int read in init arrives here as a nullable value, and the -1 default is passed
        // through to toTextStyle unchanged.
        binding.titleText.setTextAppearance(textStyle.toTextStyle())
    }
}
