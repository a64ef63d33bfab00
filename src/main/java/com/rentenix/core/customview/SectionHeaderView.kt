/*
 * Builds a section header by inflating a layout into this LinearLayout and setting up its text
 * view from styled XML attributes. The init block reads all attributes, stores the text visibility
 * first, then calls the bind methods in a fixed order. Text, gravity and position only apply while
 * that visibility is VISIBLE, so it must be set before them.
 */
package com.rentenix.core.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.rentenix.R
import com.rentenix.StyleableRes
import com.rentenix.ViewIds

class SectionHeaderView(
  context: Context,
  attrs: AttributeSet
) : LinearLayout(context, attrs) {

  /**
   * Gate for the bind methods; it is read from attribute index 3 and only assigned in init.
   */
  private var headerTextVisibility: Int

  init {
    inflate(context, R.layout.view_section_header, this)
    val typedArray = context
      .obtainStyledAttributes(attrs, StyleableRes.section_header_view)

    val headerGravity = typedArray.getInteger(
      0,
      Gravity.LEFT
    )
    headerTextVisibility = typedArray.getInteger(
      3,
      View.VISIBLE
    )

    val sectionHeaderHeight = typedArray.getDimensionPixelSize(
      4,
      LayoutParams.WRAP_CONTENT
    )

    val headerPosition = typedArray.getInteger(
      1,
      1
    )
    // Visibility is bound after position, so an INVISIBLE header ends with zero padding instead of
    // position padding.
    bindText(typedArray.getString(2))
    bindGravity(headerGravity)
    bindPosition(headerPosition)
    bindTextVisibility()
    bindSectionHeaderHeight(sectionHeaderHeight)
    typedArray.recycle()
  }

  fun bindGravity(headerGravity: Int) {
    if (headerTextVisibility == View.VISIBLE) {
      findViewById<TextView>(ViewIds.textView).also {
        it.gravity = headerGravity
      }
    }
  }

  fun bindPosition(headerPosition: Int) {
    if (headerTextVisibility == View.VISIBLE) {
      val padding16 = resources.getDimension(R.dimen.size16dp).toInt()
      val padding24 = resources.getDimension(R.dimen.size24dp).toInt()
      val padding8 = resources.getDimension(R.dimen.size8dp).toInt()

      // Position 2 pads 16dp on every side. Position 1, the default, pads 16dp on the sides, 24dp
      // on top and 8dp at the bottom. Other values keep the layout's padding.
      when (headerPosition) {
        2 -> findViewById<TextView>(ViewIds.textView).also {
          it.setPadding(padding16, padding16, padding16, padding16)
        }
        1 -> findViewById<TextView>(ViewIds.textView).also {
          it.setPadding(padding16, padding24, padding16, padding8)
        }
      }
    }
  }

  fun bindSectionHeaderHeight(sectionHeaderHeight: Int) {
    findViewById<LinearLayout>(ViewIds.sectionHeaderRootView).also {
      // Replaces any existing params with MATCH_PARENT width and the height from index 4, which
      // falls back to WRAP_CONTENT.
      it.layoutParams = LayoutParams(
        LayoutParams.MATCH_PARENT,
        sectionHeaderHeight
      )
    }
  }

  fun bindText(headerText: String?) {
    if (headerTextVisibility == View.VISIBLE) {
      findViewById<TextView>(ViewIds.textView).also {
        it.text = headerText
      }
    }
  }

  fun bindTextVisibility() {
    // Only INVISIBLE clears padding; GONE keeps it.
    if (headerTextVisibility == View.INVISIBLE) {
      findViewById<TextView>(ViewIds.textView).setPadding(0, 0, 0, 0)
    }

    findViewById<TextView>(ViewIds.textView).also {
      it.visibility = headerTextVisibility
    }
  }
}
