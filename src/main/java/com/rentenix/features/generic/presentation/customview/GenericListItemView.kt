/*
 * A configurable list row built on a TransactionRowViewHolder, which is given the isFlipped flag
 * and two inflated layouts. Construction reads the flag, the title and the subtitle from XML, adds
 * the holder's root and fills the title and subtitle. Text setters each target one view and show
 * it only for non-null text. Image setters hide the matching square image when a logo is given.
 * The alignment setters clone the root ConstraintLayout's constraints, edit them and apply them
 * back. setLoading swaps the row-two title for a shimmer placeholder.
 */
package com.rentenix.features.generic.presentation.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.rentenix.R
import app.ui.binding.FlippedListItemBinding
import app.ui.binding.GenericListItemBinding4
import app.common.listitem.Logo
import app.common.listitem.TextSource
import ui.transactionrow.TransactionRowViewHolder
import app.wallet.util.hideView
import app.wallet.util.isNotNull
import app.wallet.util.setImageFromState
import app.wallet.util.setVisibleOrGone
import app.wallet.util.showView

open class GenericListItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : LinearLayout(context, attrs) {
    private var binding: TransactionRowViewHolder

    init {

        // Attributes are read by position: 0 is the flip flag, 1 the subtitle and 2 the title.
        val array = context.obtainStyledAttributes(attrs, R.styleable.generic_list_item_view)
        val isFlipped = array.getBoolean(0, false)
        val title = array.getText(2)?.toString()
        val subtitle = array.getText(1)?.toString()

        val inflater = LayoutInflater.from(context)
        // Both layouts are inflated unattached. Only the holder's root is added to this view.
        binding = TransactionRowViewHolder(
            isFlipped,
            FlippedListItemBinding.inflate(inflater, this, false),
            GenericListItemBinding4.inflate(inflater, this, false)
        )
        addView(binding.root)
        // Recycling is safe here because the needed values were already copied into locals.
        array.recycle()

        // A missing attribute gives null, which makes the setter hide that view.
        setTitleText(title?.let { TextSource.DefaultText(it) })
        setSubtitleText(subtitle?.let { TextSource.DefaultText(it) })
    }


    /**
     * Hides and stops the shimmer and shows the real row-two title. setLoading(false) ends up
     * here.
     */
    private fun showShimmer() {
        binding.apply {
            shimmerRowTwoTitle.hideView()
            shimmerRowTwoTitle.stopShimmer()
            textRowTwoTitle.showView()
        }
    }

    /**
     * Shows and starts the shimmer and hides the real row-two title. setLoading(true) ends up
     * here.
     */
    private fun hideShimmer() {
        binding.apply {
            shimmerRowTwoTitle.showView()
            shimmerRowTwoTitle.startShimmer()
            textRowTwoTitle.hideView()
        }
    }

    /**
     * Sets half opacity on every image and text slot. The dividers and the shimmer keep full
     * opacity.
     */
    fun setDimmed(dimmed: Boolean) {
        binding.apply {
            val alpha = if (dimmed) 0.5f else 1f
            imageOne.alpha = alpha
            imageTwo.alpha = alpha
            imageThree.alpha = alpha
            imageSquareOne.alpha = alpha
            imageSquareTwo.alpha = alpha
            imageSquareThree.alpha = alpha
            textRowOneTitle.alpha = alpha

            textRowTwoTitle.alpha = alpha
            textRowThreeTitle.alpha = alpha
            textRowFourTitle.alpha = alpha

            textRowOneSubTitle.alpha = alpha
            textRowTwoSubTitle.alpha = alpha
            textRowThreeSubTitle.alpha = alpha

            textRowFourSubTitle.alpha = alpha

            textRowOneMessage.alpha = alpha
            textRowTwoMessage.alpha = alpha
        }
    }

    /**
     * A non-null logo hides imageSquareOne, so only the round slot shows. A null logo leaves the
     * square slot's visibility unchanged.
     */
    fun setPrimaryImage(logo: Logo?) {
        binding.imageOne.setImageFromState(logo)
        logo?.let {
            binding.imageSquareOne.hideView()
        }
    }

    /**
     * This mirrors setPrimaryImage: a non-null logo hides imageOne, and the square slot gets the
     * image.
     */
    fun setSecondaryImage(logo: Logo?) {
        logo?.let {
            binding.imageOne.hideView()
        }
        binding.imageSquareOne.setImageFromState(logo)
    }

    /* Image Aligned to textRowOneMessage  */
    fun setImageAligned(aligned: Boolean) {
        // Cloning copies all current constraints, so applyTo changes only the ones edited below.
        val cs = ConstraintSet()
        cs.clone(binding.rootConstraintLayout)
        if (aligned) {
            // Pinning both the top and the bottom to textRowOneMessage centers imageOne on it at
            // the default bias.
            cs.connect(R.id.imageOne, ConstraintSet.BOTTOM, R.id.textRowOneMessage, ConstraintSet.BOTTOM, 0)
            cs.connect(R.id.imageOne, ConstraintSet.TOP, R.id.textRowOneMessage, ConstraintSet.TOP, 0)
        } else {
            cs.connect(R.id.imageOne, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
            // Without a bottom constraint, imageOne hangs from the parent's top only.
            cs.clear(R.id.imageOne, ConstraintSet.BOTTOM)
        }
        cs.applyTo(binding.rootConstraintLayout)
    }

    /* Image aligned to title */
    fun setTitleAligned(aligned: Boolean) {
        val cs = ConstraintSet()
        cs.clone(binding.rootConstraintLayout)
        if (aligned) {
            // The title and subtitle bottoms line up with imageOne's bottom. Passing false clears
            // those bottoms again.
            cs.connect(R.id.textRowOneTitle, ConstraintSet.BOTTOM, R.id.imageOne, ConstraintSet.BOTTOM, 0)
            cs.connect(R.id.textRowOneSubTitle, ConstraintSet.BOTTOM, R.id.imageOne, ConstraintSet.BOTTOM, 0)
        } else {
            cs.clear(R.id.textRowOneTitle, ConstraintSet.BOTTOM)
            cs.clear(R.id.textRowOneSubTitle, ConstraintSet.BOTTOM)
        }
        cs.applyTo(binding.rootConstraintLayout)
    }


    /**
     * Every text setter follows the same pattern: null makes the view gone, and non-null shows it
     * and passes the text to setItemContent.
     */
    fun setValueText(text: TextSource?) {
        binding.textRowFourSubTitle.apply {
            setVisibleOrGone(text.isNotNull())
            setItemContent(text)
        }
    }

    fun setLabelText(text: TextSource?) {
        binding.textRowFourTitle.apply {
            setVisibleOrGone(text.isNotNull())
            setItemContent(text)
        }
    }

    fun setHintText(text: TextSource?) {
        binding.textRowOneMessage.apply {
            setVisibleOrGone(text.isNotNull())
            setItemContent(text)
        }
    }

    fun setSubtitleText(text: TextSource?) {
        binding.textRowOneSubTitle.apply {
            setVisibleOrGone(text.isNotNull())
            setItemContent(text)
        }
    }

    fun setTitleText(text: TextSource?) {
        binding.textRowOneTitle.apply {
            setVisibleOrGone(text.isNotNull())
            setItemContent(text)
        }
    }

    fun setCaptionText(text: TextSource?) {
        binding.textRowThreeSubTitle.apply {
            setVisibleOrGone(text.isNotNull())
            setItemContent(text)
        }
    }

    fun setNoteText(text: TextSource?) {
        binding.textRowThreeTitle.apply {
            setVisibleOrGone(text.isNotNull())
            setItemContent(text)
        }
    }

    fun setDetailText(text: TextSource?) {
        binding.textRowTwoMessage.apply {
            setVisibleOrGone(text.isNotNull())
            setItemContent(text)
        }
    }

    fun setSummaryText(text: TextSource?) {
        binding.textRowTwoSubTitle.apply {
            setVisibleOrGone(text.isNotNull())
            setItemContent(text)
        }
    }

    fun setExtraText(text: TextSource?) {
        binding.textRowTwoTitle.apply {
            setVisibleOrGone(text.isNotNull())
            setItemContent(text)
        }
    }

    /**
     * Does the same as setPrimaryImage for the second image pair.
     */
    fun setSecondaryIconPair(logo: Logo?) {
        binding.imageTwo.setImageFromState(logo)
        logo?.let { binding.imageSquareTwo.hideView() }
    }

    fun setSquareImageAligned(aligned: Boolean) {
        val cs = ConstraintSet()
        cs.clone(binding.rootConstraintLayout)
        // Only true changes the layout. False leaves whatever constraints already exist.
        if (aligned) {
            cs.connect(R.id.textRowOneTitle, ConstraintSet.BOTTOM, R.id.imageSquareOne, ConstraintSet.BOTTOM, 0)
            cs.applyTo(binding.rootConstraintLayout)
        }
    }

    fun setTertiaryImage(logo: Logo?) {
        binding.imageThree.setImageFromState(logo)
        logo?.let {
            binding.imageSquareThree.hideView()
        }
    }

    fun setDividerVisible(visible: Boolean) {
        binding.apply {
            // The divider and its spacing view are toggled together, so the gap never shows
            // without the line.
            verticalDottedDivider.setVisibleOrGone(visible)
            dividerBarrierSpacing.setVisibleOrGone(visible)
        }
    }

    fun setLoading(loading: Boolean) {
        // True shows the shimmer in place of the title, and false shows the title again.
        if (loading) hideShimmer() else showShimmer()
    }
}
