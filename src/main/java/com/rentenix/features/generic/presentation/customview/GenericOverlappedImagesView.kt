/*
 * Shows up to three overlapping logos, an optional text and a badge, each setter passing its value
 * straight to one view of a layout inflated once and attached in init.
 */
package com.rentenix.features.generic.presentation.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.OverlappingImagesBinding
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.wallet.util.bindState
import app.wallet.util.secondOrNull
import app.wallet.util.setImageFromState

internal class GenericOverlappedImagesView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    private val binding: OverlappingImagesBinding =
        OverlappingImagesBinding
            .inflate(
                LayoutInflater.from(context),
                this,
                false
            )

    init {
        addView(binding.root)
    }

    fun setMainImages(mainImages: List<Logo>) {
        // first() throws on an empty list, so callers must pass at least one logo; getOrNull(2)
        // hands the third slot null when fewer than three logos are given.
        binding.imageOne.setImageFromState(mainImages.first())
        binding.imageTwo.setImageFromState(mainImages.secondOrNull())
        binding.imageThree.setImageFromState(mainImages.getOrNull(2))
    }

    fun setMoreText(text: TextSource?) {
        binding.moreText.bindState(text)
    }

    fun setBadgeImage(logo: Logo?) {
        binding.imageBadge.setImageFromState(logo)
    }
}
