/*
 * Displays an app list row by passing a nullable logo and nullable text sources straight to the
 * inflated layout's views. Each setter targets one view, and the class keeps no state of its own.
 */
package com.rentenix.features.generic.presentation.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.AppsItemViewBinding
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.wallet.util.bindState
import app.wallet.util.setImageFromState

open class AppsItemView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Inflating with attachToRoot true puts the layout inside this view directly, so no addView
     * call is needed here.
     */
    private val binding = AppsItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setLogo(imageUrl: Logo?) {
        binding.imageOne.setImageFromState(imageUrl)
    }

    fun setMessage(message: TextSource?) {
        binding.textMessage.bindState(message)
    }

    fun setRowOneTitle(titleOne: TextSource?) {
        binding.textRowOneTitle.setItemContent(titleOne)
    }

    fun setRowTwoTitleOne(titleTwoOne: TextSource?) {
        binding.textRowTwoTitleOne.bindState(titleTwoOne)
    }

    fun setRowTwoTitleThree(titleTwoThree: TextSource?) {
        binding.textRowTwoTitleThree.bindState(titleTwoThree)
    }

    fun setRowTwoTitleTwo(titleTwoTwo: TextSource?) {
        binding.textRowTwoTitleTwo.bindState(titleTwoTwo)
    }

}
