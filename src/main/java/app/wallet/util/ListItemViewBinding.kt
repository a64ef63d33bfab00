package app.wallet.util

import app.common.listitem.TextSource
import app.common.listitem.toDefaultLogo
import app.genericlist.GenericListItemData
import app.genericlist.GenericListItemModel
import com.rentenix.features.generic.presentation.customview.GenericListItemView

/**
 * A null item hides the view. Raw config strings are wrapped as ConfigContent, and images get the
 * default logo.
 */
fun GenericListItemView.bindDetails(data: GenericListItemData?) {
    if (data == null) {
        hideView()
        return
    }
    showView()
    titleText = TextSource.ConfigContent(data.rowOneTextTitle)
    subtitleText = TextSource.ConfigContent(data.rowOneTextSubTitle)
    extraText = TextSource.ConfigContent(data.rowTwoTextTitle)
    summaryText = TextSource.ConfigContent(data.rowTwoTextSubTitle)
    noteText = TextSource.ConfigContent(data.rowThreeTextTitle)
    captionText = TextSource.ConfigContent(data.rowThreeTextSubTitle)
    labelText = TextSource.ConfigContent(data.rowFourTextTitle)
    valueText = TextSource.ConfigContent(data.rowFourTextSubTitle)
    hintText = TextSource.ConfigContent(data.rowOneMessage)
    detailText = TextSource.ConfigContent(data.rowTwoMessage)
    // firstSquareImage feeds secondaryImage, and secondImage feeds secondaryIconPair, so the names
    // do not line up.
    primaryImage = data.firstImage.toDefaultLogo()
    secondaryIconPair = data.secondImage.toDefaultLogo()
    tertiaryImage = data.thirdImage.toDefaultLogo()
    secondaryImage = data.firstSquareImage.toDefaultLogo()
    // isDimmed is never set here, so it keeps whatever value the view already had.
    isTitleAligned = data.isImageTextGravityCenterVertical
    isDividerVisible = data.isShowVerticalDottedDivider
}

/**
 * Copies every model field as is, including the dimmed state. A null model hides the view.
 */
fun GenericListItemView.bindFullItem(model: GenericListItemModel?) {
    if (model == null) {
        hideView()
        return
    }
    showView()
    titleText = model.rowOneTextTitle
    subtitleText = model.rowOneTextSubTitle
    extraText = model.rowTwoTextTitle
    summaryText = model.rowTwoTextSubTitle
    noteText = model.rowThreeTextTitle
    captionText = model.rowThreeTextSubTitle
    labelText = model.rowFourTextTitle
    valueText = model.rowFourTextSubTitle
    hintText = model.rowOneMessage
    detailText = model.rowTwoMessage
    primaryImage = model.firstImage
    secondaryIconPair = model.secondImage
    tertiaryImage = model.thirdImage
    secondaryImage = model.firstSquareImage
    isTitleAligned = model.imageTextGravityCenterVertical
    isDividerVisible = model.showVerticalDottedDivider
    isDimmed = model.isViewDisabled
}

/**
 * Sets only text and the divider. Images, alignment and isDimmed keep their earlier values.
 */
fun GenericListItemView.bindCompactItem(model: GenericListItemModel?) {
    if (model == null) {
        hideView()
        return
    }
    showView()
    titleText = model.rowOneTextTitle
    subtitleText = model.rowOneTextSubTitle
    extraText = model.rowTwoTextTitle
    summaryText = model.rowTwoTextSubTitle
    noteText = model.rowThreeTextTitle
    captionText = model.rowThreeTextSubTitle
    labelText = model.rowFourTextTitle
    valueText = model.rowFourTextSubTitle
    hintText = model.rowOneMessage
    detailText = model.rowTwoMessage
    isDividerVisible = model.showVerticalDottedDivider
}
