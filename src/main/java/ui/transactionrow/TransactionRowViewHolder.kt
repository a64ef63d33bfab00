package ui.transactionrow

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.FlippedListItemBinding
import binding.GenericListItemBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.rentenix.features.generic.presentation.customview.GenericTextView
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Lets binding code fill a row without checking the mode. isFlipMode picks which binding each
 * shared field comes from, so both bindings must be passed even though only one supplies them. The
 * message and shimmer fields always come from normalBinding, even in flip mode.
 */
class TransactionRowViewHolder(isFlipMode: Boolean, flipModeBinding: FlippedListItemBinding, normalBinding: GenericListItemBinding) {

    val root: ConstraintLayout = if (isFlipMode) flipModeBinding.root else normalBinding.root
    /**
     * Separate from root in both layouts; the flipped layout names this inner view rootLayout.
     */
    val rootConstraintLayout: ConstraintLayout = if (isFlipMode) flipModeBinding.rootLayout else normalBinding.rootConstraintLayout

    val imageOne: CircleImageView = if (isFlipMode) flipModeBinding.imageOne else normalBinding.imageOne
    val imageTwo: CircleImageView = if (isFlipMode) flipModeBinding.imageTwo else normalBinding.imageTwo
    val imageThree: CircleImageView = if (isFlipMode) flipModeBinding.imageThree else normalBinding.imageThree

    /**
     * The flipped layout names these squareImage*, the normal one imageSquare*; the pairing keeps
     * positions one to three matched.
     */
    val imageSquareOne: ImageView = if (isFlipMode) flipModeBinding.squareImageOne else normalBinding.imageSquareOne
    val imageSquareTwo: ImageView = if (isFlipMode) flipModeBinding.squareImageTwo else normalBinding.imageSquareTwo
    val imageSquareThree: ImageView = if (isFlipMode) flipModeBinding.squareImageThree else normalBinding.imageSquareThree

    val textRowOneTitle: GenericTextView = if (isFlipMode) flipModeBinding.rowOneTitle else normalBinding.textRowOneTitle
    val textRowTwoTitle: GenericTextView = if (isFlipMode) flipModeBinding.rowTwoTitle else normalBinding.textRowTwoTitle
    val textRowThreeTitle: GenericTextView = if (isFlipMode) flipModeBinding.rowThreeTitle else normalBinding.textRowThreeTitle
    val textRowFourTitle: GenericTextView = if (isFlipMode) flipModeBinding.rowFourTitle else normalBinding.textRowFourTitle

    val textRowOneSubTitle: GenericTextView = if (isFlipMode) flipModeBinding.rowOneSubTitle else normalBinding.textRowOneSubTitle
    val textRowTwoSubTitle: GenericTextView = if (isFlipMode) flipModeBinding.rowTwoSubTitle else normalBinding.textRowTwoSubTitle
    val textRowThreeSubTitle: GenericTextView = if (isFlipMode) flipModeBinding.rowThreeSubTitle else normalBinding.textRowThreeSubTitle
    val textRowFourSubTitle: GenericTextView = if (isFlipMode) flipModeBinding.rowFourSubTitle else normalBinding.textRowFourSubTitle

    val verticalDottedDivider: View =  if (isFlipMode) flipModeBinding.verticalDottedDivider else normalBinding.verticalDottedDivider
    val dividerBarrierSpacing: View = if (isFlipMode) flipModeBinding.dividerBarrierSpacing else normalBinding.dividerBarrierSpacing

    /*Normal Model*/
    val textRowOneMessage: GenericTextView = normalBinding.textRowOneMessage
    val textRowTwoMessage: GenericTextView = normalBinding.textRowTwoMessage
    val shimmerRowTwoTitle: ShimmerFrameLayout = normalBinding.shimmerRowTwoTitle
}
