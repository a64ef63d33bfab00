/*
 * Exposes one set of row views from whichever of two layout bindings matches the mode, so callers
 * reach a transaction row's views the same way in both layouts. Each shared field is picked once
 * at construction from isFlipMode. Both bindings must be supplied, even though only one of them
 * provides the shared views. The last three fields always come from the normal binding, whatever
 * the mode.
 */
package ui.transactionrow

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.FlippedListItemBinding
import app.ui.binding.GenericListItemBinding4
import com.facebook.shimmer.ShimmerFrameLayout
import com.rentenix.features.generic.presentation.customview.GenericTextView
import de.hdodenhof.circleimageview.CircleImageView

/**
 * isFlipMode is read only during construction, so every val is fixed then and switching layouts
 * needs a new instance.
 */
class TransactionRowViewHolder(isFlipMode: Boolean, flipModeBinding: FlippedListItemBinding, normalBinding: GenericListItemBinding4) {

    val root: ConstraintLayout = if (isFlipMode) flipModeBinding.root else normalBinding.root
    /**
     * The same view as root in both layouts; the flipped layout names it rootLayout, the normal one
     * container.
     */
    val rootConstraintLayout: ConstraintLayout = if (isFlipMode) flipModeBinding.rootLayout else normalBinding.container

    /**
     * The circular and square image slots are numbered one to three in both layouts.
     */
    val imageOne: CircleImageView = if (isFlipMode) flipModeBinding.imageOne else normalBinding.imageOne
    val imageTwo: CircleImageView = if (isFlipMode) flipModeBinding.imageTwo else normalBinding.imageTwo
    val imageThree: CircleImageView = if (isFlipMode) flipModeBinding.imageThree else normalBinding.imageThree

    val imageSquareOne: ImageView = if (isFlipMode) flipModeBinding.imageSquareOne else normalBinding.imageSquareOne
    val imageSquareTwo: ImageView = if (isFlipMode) flipModeBinding.imageSquareTwo else normalBinding.imageSquareTwo
    val imageSquareThree: ImageView = if (isFlipMode) flipModeBinding.imageSquareThree else normalBinding.imageSquareThree

    /**
     * Rows one to four each have a title and a subtitle view, taken from the same binding as every
     * other shared field.
     */
    val textRowOneTitle: GenericTextView = if (isFlipMode) flipModeBinding.textRowOneTitle else normalBinding.textRowOneTitle
    val textRowTwoTitle: GenericTextView = if (isFlipMode) flipModeBinding.textRowTwoTitle else normalBinding.textRowTwoTitle
    val textRowThreeTitle: GenericTextView = if (isFlipMode) flipModeBinding.textRowThreeTitle else normalBinding.textRowThreeTitle
    val textRowFourTitle: GenericTextView = if (isFlipMode) flipModeBinding.textRowFourTitle else normalBinding.textRowFourTitle

    val textRowOneSubTitle: GenericTextView = if (isFlipMode) flipModeBinding.textRowOneSubTitle else normalBinding.textRowOneSubTitle
    val textRowTwoSubTitle: GenericTextView = if (isFlipMode) flipModeBinding.textRowTwoSubTitle else normalBinding.textRowTwoSubTitle
    val textRowThreeSubTitle: GenericTextView = if (isFlipMode) flipModeBinding.textRowThreeSubTitle else normalBinding.textRowThreeSubTitle
    val textRowFourSubTitle: GenericTextView = if (isFlipMode) flipModeBinding.textRowFourSubTitle else normalBinding.textRowFourSubTitle

    val verticalDottedDivider: View =  if (isFlipMode) flipModeBinding.verticalDottedDivider else normalBinding.verticalDottedDivider
    val dividerBarrierSpacing: View = if (isFlipMode) flipModeBinding.dividerBarrierSpacing else normalBinding.dividerBarrierSpacing

    /*Normal Model*/
    val textRowOneMessage: GenericTextView = normalBinding.textRowOneMessage
    /**
     * Unlike the shared fields above, these views are read from the normal binding even in flip
     * mode, so in that mode they belong to a different layout than root.
     */
    val textRowTwoMessage: GenericTextView = normalBinding.textRowTwoMessage
    val shimmerRowTwoTitle: ShimmerFrameLayout = normalBinding.shimmerRowTwoTitle
}
