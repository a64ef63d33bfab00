/*
 * Inflates a three-column row layout into this FrameLayout, then fills it from XML attributes
 * while the view is being constructed. It exposes public setters that change the same child views
 * after construction. No child references are kept: every setter looks up its child by id on each
 * call. The inflated layout must therefore contain each id these setters use. Text setters turn
 * null into an empty string, so passing null blanks a column instead of keeping its old text.
 */
package com.rentenix.core.customview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.rentenix.R
import com.rentenix.StyleableRes
import com.rentenix.ViewIds
import app.wallet.util.getColorCompat
import app.wallet.util.getDrawableCompat
import app.wallet.util.loadImage
import com.rentenix.util.visibilityBool
import de.hdodenhof.circleimageview.CircleImageView

class ImageThreeColumnView(context: Context, private val attributes: AttributeSet) :
    FrameLayout(context, attributes) {

    /**
     * Inflation must run first, because renderAttributes calls the setters and they can only find
     * their children once the layout is attached to this view.
     */
    init {
        inflate(context, R.layout.image_three_column_view, this)
        renderAttributes()
    }


    private fun renderAttributes() {
        // Values are read by their position in the ImageThreeColumnView styleable array, so these
        // indices must follow that array's order. If the order changes, values feed the wrong
        // setters without any error.
        context.obtainStyledAttributes(attributes, StyleableRes.ImageThreeColumnView).apply {

            // Every boolean read here defaults to true. The logo, bottom line, column dividers and
            // chevron all show unless XML turns them off.
            val isImageImageVisible =
                getBoolean(6, true)
            // A missing drawable or string comes back as null. logoImage then clears the image,
            // and each text setter writes an empty string.
            val logoImage = getDrawable(5)
            val columnOneTitle = getString(2)
            val columnOneSubTitle = getString(1)
            val columnTwoTitle = getString(9)
            val columnTwoSubTitle = getString(8)
            val columnThreeTitle = getString(11)
            val columnThreeSubTitle = getString(10)
            val isBottomLineVisible =
                getBoolean(4, true)
            // Defaults to Gravity.CENTER, and columnsGravity applies it to all six text views.
            val textsGravity =
                getInteger(0, Gravity.CENTER)
            val isColumnsLineDividerVisible = getBoolean(
                12, true
            )
            val isCheveronVisible =
                getBoolean(3, true)

            logoImageVisibility(isImageImageVisible)
            logoImage(logoImage)
            firstColumnTitle(columnOneTitle)
            firstColumnDescription(columnOneSubTitle)
            centerColumnTitle(columnTwoTitle)
            centerColumnDescription(columnTwoSubTitle)
            lastColumnTitle(columnThreeTitle)
            lastColumnDescription(columnThreeSubTitle)
            columnsGravity(textsGravity)
            columnsDividerVisibility(isColumnsLineDividerVisible)
            cheveronVisibility(isCheveronVisible)
            bottomDividerVisibility(isBottomLineVisible)
            // Recycle runs last because every value above is read from this typed array.
            recycle()
        }
    }

    /**
     * Hiding paints the divider with the transparent color instead of changing its visibility, so
     * the divider still takes up its space in the layout.
     */
    fun bottomDividerVisibility(visible: Boolean) {
        val bottomLineColor =
            context.getColorCompat(if (visible) R.color.dividerColor else R.color.transparent)
        findViewById<View>(ViewIds.bottomDivider).setBackgroundColor(bottomLineColor)
    }

    fun centerColumnDescription(description: String?) {
        findViewById<TextView>(ViewIds.tvColumnTwoDescription).text = description.orEmpty()
    }

    fun centerColumnTitle(title: String?) {
        findViewById<TextView>(ViewIds.tvColumnTwoTitle).text = title.orEmpty()
    }

    fun cheveronVisibility(visible: Boolean) {
        findViewById<ImageView>(ViewIds.ivCheveron).visibilityBool(visible)
    }

    /**
     * One flag controls both column dividers together.
     */
    fun columnsDividerVisibility(visible: Boolean) {
        findViewById<View>(ViewIds.columnOneDivider).visibilityBool(visible)
        findViewById<View>(ViewIds.columnTwoDivider).visibilityBool(visible)
    }

    fun columnsGravity(gravity: Int) {
        findViewById<TextView>(ViewIds.tvColumnOneTitle).gravity = gravity
        findViewById<TextView>(ViewIds.tvColumnOneDescription).gravity = gravity
        findViewById<TextView>(ViewIds.tvColumnTwoTitle).gravity = gravity
        findViewById<TextView>(ViewIds.tvColumnTwoDescription).gravity = gravity
        findViewById<TextView>(ViewIds.tvColumnThreeTitle).gravity = gravity
        findViewById<TextView>(ViewIds.tvColumnThreeDescription).gravity = gravity
    }

    fun firstColumnDescription(description: String?) {
        findViewById<TextView>(ViewIds.tvColumnOneDescription).text = description.orEmpty()
    }

    fun firstColumnTitle(title: String?) {
        findViewById<TextView>(ViewIds.tvColumnOneTitle).text = title.orEmpty()
    }

    fun lastColumnDescription(description: String?) {
        findViewById<TextView>(ViewIds.tvColumnThreeDescription).text = description.orEmpty()
    }

    fun lastColumnTitle(title: String?) {
        findViewById<TextView>(ViewIds.tvColumnThreeTitle).text = title.orEmpty()
    }

    /**
     * Passing null clears the current logo.
     */
    fun logoImage(image: Drawable?) {
        findViewById<CircleImageView>(ViewIds.ivLogoImage).setImageDrawable(image)
    }

    fun logoImageVisibility(visible: Boolean) {
        findViewById<CircleImageView>(ViewIds.ivLogoImage).visibilityBool(visible)
    }

    /**
     * Resolves the resource through the context's current theme and replaces the logo with it.
     */
    fun titleImage(@DrawableRes imageResId: Int) {
        findViewById<CircleImageView>(ViewIds.ivLogoImage).setImageDrawable(
            context.getDrawable(imageResId)
        )
    }

    /**
     * A null or empty URL sets the placeholder directly and starts no load. Otherwise loadImage
     * receives the URL with the placeholder drawable. For example, titleImageFromUrl(null) shows
     * ic_circle_place_holder unless a different placeholder is passed.
     */
    fun titleImageFromUrl(url: String?, placeHolderImage: Int = R.drawable.ic_circle_place_holder) {

        if (url.isNullOrEmpty()) {
            findViewById<CircleImageView>(ViewIds.ivLogoImage).setImageDrawable(
                context.getDrawable(placeHolderImage)
            )
        } else {
            val localImage = context.getDrawableCompat(placeHolderImage)
            findViewById<CircleImageView>(ViewIds.ivLogoImage).loadImage(url, localImage)
        }

    }

    fun setOnItemClickListener(onButtonClick: () -> Unit) {
        // The listener goes on the inner root layout rather than on this FrameLayout, so clicks on
        // that child trigger it. Calling this again replaces the earlier listener.
        findViewById<ConstraintLayout>(ViewIds.rootViewParent).setOnClickListener {
            onButtonClick()
        }
    }


}
