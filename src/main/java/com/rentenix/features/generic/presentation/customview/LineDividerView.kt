/*
 * Inflates the view_line_divider layout directly into this LinearLayout; it has no attributes or
 * setters of its own.
 */
package com.rentenix.features.generic.presentation.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.rentenix.R

class LineDividerView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    init {
        inflate(context, R.layout.view_line_divider, this)
    }
}
