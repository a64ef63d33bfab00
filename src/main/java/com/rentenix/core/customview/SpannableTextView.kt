/*
 * Builds a compound view from a layout that holds a primary and a secondary text view, styling
 * each from XML attributes. The init block reads text, size index, color and font index for both
 * from the styled attributes and passes each to its public bind method. Every bind method finds
 * its TextView through findCachedView, which fills an id-keyed map on demand. The layout must be
 * inflated before any bind call, since the lookups search this view's children.
 */
package com.rentenix.core.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.rentenix.R
import com.rentenix.core.text.FontStyles
import com.rentenix.core.text.TextSizes
import com.rentenix.util.ColorUtils

class SpannableTextView(context: Context, attrs: AttributeSet) : LinearLayout(context,
        attrs) {

    /**
     * Inflating first attaches itemTextPrimary and itemTextSecondary as children, so the later
     * findViewById lookups can find them.
     */
    init {
        inflate(context, R.layout.view_spannable_text_view, this)
        // Any attribute left out in XML falls back to the default given in its read; missing text
        // strings become empty at the bind calls.
        val array = context.obtainStyledAttributes(attrs, R.styleable.spannable_text_view)
        val textPrimary = array.getString(R.styleable.spannable_text_view_textPrimary)
        // Sizes and fonts are stored as indices, not raw values; TextSizes.forIndex and
        // FontStyles.forIndex turn them into a size and a font resource.
        val textPrimarySize = array.getInt(R.styleable.spannable_text_view_textPrimarySize, 1)
        val textSecondarySize = array.getInt(R.styleable.spannable_text_view_textSecondarySize, 1)
        val textSecondary = array.getString(R.styleable.spannable_text_view_textSecondary)
        val textPrimaryColor = array.getColor(R.styleable.spannable_text_view_textPrimaryColor,
                ColorUtils.getColor(context, R.color.primaryTextColor))
        val textSecondaryColor = array.getColor(R.styleable.spannable_text_view_textSecondaryColor,
                ColorUtils.getColor(context, R.color.secondaryTextColor))
        val textPrimaryFont = array.getInteger(R.styleable.spannable_text_view_textPrimaryFont,
                3)
        val textSecondaryFont = array.getInteger(R.styleable.spannable_text_view_textSecondaryFont,
                2)

        bindPrimaryText(textPrimary ?: "")
        bindSecondaryText(textSecondary ?: "")
        bindPrimaryTextSize(textPrimarySize)
        bindSecondaryTextSize(textSecondarySize)
        bindPrimaryTextColor(textPrimaryColor)
        bindSecondaryTextColor(textSecondaryColor)
        bindPrimaryTextFont(textPrimaryFont)
        bindSecondaryTextFont(textSecondaryFont)

        // All reads are done by this point, because the TypedArray must not be read after recycle.
        array.recycle()
    }

    private fun bindPrimaryTextFont(font: Int) {
        val textViewPrimary = findCachedView(R.id.itemTextPrimary) as TextView
        // ResourcesCompat.getFont loads the font resource that FontStyles.forIndex picks for the
        // index.
        textViewPrimary.typeface = ResourcesCompat.getFont(context, FontStyles.forIndex(font))
    }

    private fun bindSecondaryTextFont(secondaryFont: Int) {
        val textViewSecondary = findCachedView(R.id.itemTextSecondary) as TextView
        textViewSecondary.typeface = ResourcesCompat.getFont(context, FontStyles.forIndex(secondaryFont))
    }

    /**
     * Maps a view id to the view found for it; created on the first findCachedView call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    fun findCachedView(id: Int) : View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var cachedView = viewCache?.get(id)

        // A missing entry and a stored null both read as null, so an id that findViewById could
        // not resolve is searched again on every call.
        if (cachedView == null) {
            cachedView = findViewById(id)
            viewCache?.put(id, cachedView)
        }
        return cachedView
    }

    fun bindPrimaryText(text: String) {
        val textViewPrimary = findCachedView(R.id.itemTextPrimary) as TextView
        textViewPrimary.text = text
    }

    fun bindPrimaryTextColor(color: Int) {
        (findCachedView(R.id.itemTextPrimary) as TextView).setTextColor(color)
    }

    fun bindPrimaryTextSize(size: Int) {
        val textViewPrimary =   findCachedView(R.id.itemTextPrimary) as TextView
        // The TextView.textSize setter takes the value in scaled pixels (sp).
        textViewPrimary.textSize = TextSizes.forIndex(size)
    }

    fun bindSecondaryText(text: String) {
        val textViewSecondary = findCachedView(R.id.itemTextSecondary) as TextView
        textViewSecondary.text = text
    }

    fun bindSecondaryTextColor(secondaryColor: Int) {
        (findCachedView(R.id.itemTextSecondary) as TextView).setTextColor(secondaryColor)
    }

    fun bindSecondaryTextSize(textSecondarySize: Int) {
        val textViewSecondary = findCachedView(R.id.itemTextSecondary) as TextView
        textViewSecondary.textSize = TextSizes.forIndex(textSecondarySize)
    }

}
