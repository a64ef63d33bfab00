/*
 * Builds a card row from a layout: a circular title image with title, description and right-hand
 * text, a chevron, and three columns that each hold a title over a description, with dividers
 * between and below them. The init block inflates the layout and then hands every XML attribute to
 * the public setters. Each setter finds its child view by id on each call, so the class keeps no
 * state of its own. When code shows or hides a column, it should then call
 * positionColumnsForVisibility. That method reads the column titles' visibility and moves the two
 * guidelines so that the remaining columns split the width.
 */
package com.rentenix.core.customview

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import com.rentenix.R
import com.rentenix.StyleableRes
import com.rentenix.ViewIds
import com.rentenix.util.ResourceUtils
import com.rentenix.util.SpannableUtils
import com.rentenix.util.ViewUtils
import de.hdodenhof.circleimageview.CircleImageView

/**
 * The only constructor takes a non-null AttributeSet, so the view is built from layout XML and
 * every styled attribute is read from that set.
 */
internal class TitleThreeColumnView @JvmOverloads
constructor(context: Context, private val attributes: AttributeSet) : FrameLayout(context, attributes) {

    init {
        // Inflation has to come before renderAttributes. Every setter it calls uses findViewById,
        // and before the layout is attached those lookups find no child to set.
        inflate(context, R.layout.title_three_column_view, this)
        renderAttributes()
    }

    // Indices refer to the TitleThreeColumnView styleable attributes
    private fun renderAttributes() {
        attributes.run {
            // Each read below pairs a styleable index with a default. That default applies when
            // the XML leaves the attribute out.
            val ta = context.obtainStyledAttributes(this, StyleableRes.TitleThreeColumnView)
            // The title image is shown by default. It is hidden only when the XML sets its flag to
            // false.
            ta.getBoolean(16, true).also { imageTitleVisibility ->
                titleImageVisibility(imageTitleVisibility)
            }
            // A missing drawable comes back as null, which clears whatever image the layout gave
            // ivTitleImage.
            ta.getDrawable(15).also { imageTitleDrawable ->
                titleImageDrawable(imageTitleDrawable)
            }
            // With no attribute, the image title is limited to one line.
            ta.getInt(17, 1).also { maxLines ->
                imageTitleLines(maxLines)
            }
            // A missing string reads as null, and each text setter turns null into an empty
            // string, so an unset attribute blanks the matching TextView.
            ta.getString(10).also { titleText ->
                imageTitleText(titleText)
            }
            ta.getString(8).also { description ->
                imageDescriptionText(description)
            }
            // The image description stays hidden unless the XML turns it on, even when the
            // description text is set.
            ta.getBoolean(9, false).also { descriptionVisible ->
                imageDescriptionTextVisibility(descriptionVisible)
            }
            // This call and lastColumnTitle use their default color argument, so XML can set their
            // text but not their color; both get primaryTextColor.
            ta.getString(18).also { titleRightText ->
                titleRightText(titleRightText)
            }
            ta.getString(7).also { firstColumnTitle ->
                firstColumnTitle(firstColumnTitle)
            }
            ta.getString(6).also { firstColumnDescription ->
                firstColumnDescription(firstColumnDescription)
            }
            ta.getString(2).also { secondColumnTitle ->
                centerColumnTitle(secondColumnTitle)
            }
            ta.getString(1).also { secondColumnDescription ->
                centerColumnDescription(secondColumnDescription)
            }
            ta.getString(14).also { lastColumnTitle ->
                lastColumnTitle(lastColumnTitle)
            }
            ta.getString(11).also { lastColumnDescription ->
                lastColumnDescription(lastColumnDescription)
            }
            ta.getBoolean(13, false).also { lastColumnUnderlined ->
                lastColumnDescriptionUnderlined(lastColumnUnderlined)
            }
            ta.getColor(12, ResourceUtils.getColorRes(context, R.color.primaryTextColor)).also { lastUnderlineColor ->
                lastColumnDescriptionUnderlineColor(lastUnderlineColor)
            }
            ta.getBoolean(0, true).also { dividerVisibility ->
                bottomDividerVisibility(dividerVisibility)
            }
            // Gravity is read as a raw int and applied to all six column TextViews. It falls back
            // to Gravity.CENTER.
            ta.getInteger(5, Gravity.CENTER).also { columnsGravity ->
                columnsGravity(columnsGravity)
            }
            ta.getBoolean(4, true).also { dividerVisibility ->
                columnsDividerVisibility(dividerVisibility)
            }
            ta.getBoolean(3, true).also { cheveronVisibility ->
                cheveronVisibility(cheveronVisibility)
            }

            // The TypedArray is recycled only after the last read. Reading ta after this line is
            // not allowed.
            ta.recycle()
        }
    }

    fun imageTitleText(text: String?) {
        findViewById<TextView>(ViewIds.tvImageTitle).text = text ?: ""
    }

    fun titleImageFromUrl(url: String?, placeholder: Drawable?) {
        when {
            // A null or empty url skips the loader and shows the placeholder straight away.
            url.isNullOrEmpty() -> findViewById<CircleImageView>(ViewIds.ivTitleImage).setImageDrawable(placeholder)
            else -> ViewUtils.load(findViewById<CircleImageView>(ViewIds.ivTitleImage), url, placeholder)
        }
    }

    fun titleImageFromUrl(url: String?, placeholder: Int) {
        // The placeholder resource is resolved before the branch, so both the direct path and the
        // loader get the same drawable.
        val drawable = ResourceUtils.getDrawableRes(context, placeholder)
        when {
            url.isNullOrEmpty() -> findViewById<CircleImageView>(ViewIds.ivTitleImage).setImageDrawable(drawable)
            else -> ViewUtils.load(findViewById<CircleImageView>(ViewIds.ivTitleImage), url, drawable)
        }
    }

    // textColor is a color resource id, resolved through ResourceUtils, not a color int.
    fun lastColumnTitle(title: String?, @ColorRes textColor: Int = R.color.primaryTextColor) {
        findViewById<TextView>(ViewIds.tvColumnThreeTitle).run {
            text = title ?: ""
            setTextColor(ResourceUtils.getColorRes(this@TitleThreeColumnView.context, textColor))
        }
    }

    // This toggles the column's title, description and its right-hand divider together.
    // positionColumnsForVisibility reads only the title, so call it afterwards to reflow the
    // guidelines.
    fun centerColumnShow(show: Boolean) {
        ViewUtils.setVisible(findViewById<TextView>(ViewIds.tvColumnTwoTitle), show)
        ViewUtils.setVisible(findViewById<TextView>(ViewIds.tvColumnTwoDescription), show)
        ViewUtils.setVisible(findViewById<View>(ViewIds.columnTwoDivider), show)
    }

    fun centerColumnTitle(title: String?) {
        findViewById<TextView>(ViewIds.tvColumnTwoTitle).text = title ?: ""
    }

    fun centerColumnDescription(description: String?) {
        findViewById<TextView>(ViewIds.tvColumnTwoDescription).text = description ?: ""
    }

    fun lastColumnDescription(description: String?) {
        findViewById<UnderlinedTextView>(ViewIds.tvColumnThreeDescription).text = description ?: ""
    }

    fun firstColumnTitle(title: String?) {
        findViewById<TextView>(ViewIds.tvColumnOneTitle).text = title ?: ""
    }

    fun titleImageDrawable(drawable: Drawable?) {
        findViewById<CircleImageView>(ViewIds.ivTitleImage).setImageDrawable(drawable)
    }

    fun titleImageVisibility(isVisible: Boolean) {
        ViewUtils.setVisible(findViewById<CircleImageView>(ViewIds.ivTitleImage), isVisible)
    }

    fun titleRightText(rightText: String?, @ColorRes textColor: Int = R.color.primaryTextColor) {
        findViewById<TextView>(ViewIds.titleRightText).run {
            text = rightText ?: ""
            setTextColor(ResourceUtils.getColorRes(this@TitleThreeColumnView.context, textColor))
        }
    }

    // Only textTwo is colored, using textTwoColor. For example, textOne "Due" and textTwo null
    // give "Due ", and both null give a single space.
    fun titleRightText(textOne: String?, textTwo: String?, @ColorRes textOneColor: Int, @ColorRes textTwoColor: Int) {
        val rightPart = textTwo?.let { SpannableUtils.coloredText(it, ResourceUtils.getColorRes(context, textTwoColor)) }
            ?: SpannableStringBuilder()
        // The trailing space in the template is always kept, so the two parts stay apart even when
        // one of them is missing.
        findViewById<TextView>(ViewIds.titleRightText).text = SpannableStringBuilder("${textOne ?: ""} ").apply { append(rightPart) }
    }

    fun imageDescriptionText(description: String?) {
        findViewById<TextView>(ViewIds.tvImageDescription).text = description ?: ""
    }

    fun imageTitleLines(count: Int) {
        findViewById<TextView>(ViewIds.tvImageTitle).maxLines = count
    }

    fun firstColumnDescription(description: String?) {
        findViewById<TextView>(ViewIds.tvColumnOneDescription).text = description ?: ""
    }

    // Unlike centerColumnShow, this leaves both dividers as they are. Hiding only column three
    // keeps columnTwoDivider visible.
    fun lastColumnShow(show: Boolean) {
        ViewUtils.setVisible(findViewById<TextView>(ViewIds.tvColumnThreeTitle), show)
        ViewUtils.setVisible(findViewById<UnderlinedTextView>(ViewIds.tvColumnThreeDescription), show)
    }

    fun lastColumnDescriptionUnderlined(underlined: Boolean) {
        findViewById<UnderlinedTextView>(ViewIds.tvColumnThreeDescription).enableUnderline(underlined)
    }

    // color is a resolved color int, not a resource id, unlike the textColor parameters of the
    // title setters.
    fun lastColumnDescriptionUnderlineColor(color: Int) {
        findViewById<UnderlinedTextView>(ViewIds.tvColumnThreeDescription).setUnderlineColor(color)
    }

    fun imageDescriptionTextVisibility(isVisible: Boolean) {
        ViewUtils.setVisible(findViewById<TextView>(ViewIds.tvImageDescription), isVisible)
    }

    fun bottomDividerVisibility(isVisible: Boolean) {
        ViewUtils.setVisible(findViewById<LineDividerView>(ViewIds.bottomDivider), isVisible)
    }

    // Gravity goes to the title and description of all three columns. No per-column setter is
    // offered.
    fun columnsGravity(gravity: Int) {
        findViewById<TextView>(ViewIds.tvColumnOneTitle).gravity = gravity
        findViewById<TextView>(ViewIds.tvColumnOneDescription).gravity = gravity
        findViewById<TextView>(ViewIds.tvColumnTwoTitle).gravity = gravity
        findViewById<TextView>(ViewIds.tvColumnTwoDescription).gravity = gravity
        findViewById<TextView>(ViewIds.tvColumnThreeTitle).gravity = gravity
        findViewById<UnderlinedTextView>(ViewIds.tvColumnThreeDescription).gravity = gravity
    }

    fun columnsTwoDividerVisibility(isVisible: Boolean) {
        ViewUtils.setVisible(findViewById<View>(ViewIds.columnTwoDivider), isVisible)
    }

    fun columnsDividerVisibility(isVisible: Boolean) {
        ViewUtils.setVisible(findViewById<View>(ViewIds.columnOneDivider), isVisible)
        ViewUtils.setVisible(findViewById<View>(ViewIds.columnTwoDivider), isVisible)
    }

    fun cheveronVisibility(isVisible: Boolean) {
        ViewUtils.setVisible(findViewById<ImageView>(ViewIds.ivCheveron), isVisible)
    }

    // Moves the two vertical guidelines so the visible columns share the width
    fun positionColumnsForVisibility() {
        // isVisible is true only for View.VISIBLE, so a title that is INVISIBLE counts as hidden
        // here, just like one that is GONE.
        val columnThree = findViewById<TextView>(ViewIds.tvColumnThreeTitle).isVisible
        val columnTwo = findViewById<TextView>(ViewIds.tvColumnTwoTitle).isVisible
        val columnOne = findViewById<TextView>(ViewIds.tvColumnOneTitle).isVisible

        // The first guideline ends column one. All three visible gives 0.33, one and two or one
        // and three give 0.5, column one alone gives 1.0, and no column one gives 0.0.
        val line1Guide = when {
            columnOne && columnTwo && columnThree -> 0.33f
            columnOne && columnTwo || columnOne && columnThree -> 0.5f
            columnOne -> 1.0f
            else -> 0.0f
        }

        // The second guideline ends column two. All three gives 0.66, while two and three or one
        // and three give 0.5, so in the one-and-three case both guides sit at 0.5 and column two
        // takes no width.
        val line2Guide = when {
            columnTwo && columnThree && columnOne -> 0.66f
            columnTwo && columnThree || columnOne && columnThree -> 0.5f
            columnTwo -> 1.0f
            else -> 0.0f
        }

        // Example: with only columns two and three visible, the first guide goes to 0.0 and the
        // second to 0.5, so column one collapses and the other two share the width equally.
        findViewById<Guideline>(ViewIds.secondVerticalGuide).apply { setGuidelinePercent(line2Guide) }
        findViewById<Guideline>(ViewIds.firstVerticalGuide).apply { setGuidelinePercent(line1Guide) }
    }

}
