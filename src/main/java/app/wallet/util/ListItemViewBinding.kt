/*
 * Fills a GenericListItemView from list data, or hides the view when the data is null. bindDetails
 * takes raw strings and images, wrapping each text as config content and passing each image
 * through toDefaultLogo. bindFullItem and bindCompactItem take model fields that are already
 * built. The compact binder sets only the texts and the divider, so images, alignment and dimming
 * keep whatever an earlier bind left on the view.
 */
package app.wallet.util

import app.common.listitem.TextSource
import app.common.listitem.toDefaultLogo
import app.genericlist.GenericListItemData
import app.genericlist.GenericListItemModel
import com.rentenix.features.generic.presentation.customview.GenericListItemView

fun GenericListItemView.bindDetails(data: GenericListItemData?) {
    // A null row hides the view but leaves its old content in place.
    if (data == null) {
        hideView()
        return
    }
    // On a reused view, this undoes a hide left by an earlier null bind.
    showView()
    setTitleText(TextSource.ConfigContent(data.rowOneTextTitle))
    setSubtitleText(TextSource.ConfigContent(data.rowOneTextSubTitle))
    setExtraText(TextSource.ConfigContent(data.rowTwoTextTitle))
    setSummaryText(TextSource.ConfigContent(data.rowTwoTextSubTitle))
    setNoteText(TextSource.ConfigContent(data.rowThreeTextTitle))
    setCaptionText(TextSource.ConfigContent(data.rowThreeTextSubTitle))
    setLabelText(TextSource.ConfigContent(data.rowFourTextTitle))
    setValueText(TextSource.ConfigContent(data.rowFourTextSubTitle))
    // Setters are not paired by row name: the two row messages fill the hint and detail slots.
    setHintText(TextSource.ConfigContent(data.rowOneMessage))
    setDetailText(TextSource.ConfigContent(data.rowTwoMessage))
    setPrimaryImage(data.firstImage.toDefaultLogo())
    // secondImage goes to the icon pair, while firstSquareImage, further down, goes to
    // setSecondaryImage.
    setSecondaryIconPair(data.secondImage.toDefaultLogo())
    setTertiaryImage(data.thirdImage.toDefaultLogo())
    setSecondaryImage(data.firstSquareImage.toDefaultLogo())
    setTitleAligned(data.imageTextGravityCenterVertical)
    setDividerVisible(data.showVerticalDottedDivider)
}

fun GenericListItemView.bindFullItem(model: GenericListItemModel?) {
    if (model == null) {
        hideView()
        return
    }
    showView()
    setTitleText(model.rowOneTextTitle)
    setSubtitleText(model.rowOneTextSubTitle)
    setExtraText(model.rowTwoTextTitle)
    setSummaryText(model.rowTwoTextSubTitle)
    setNoteText(model.rowThreeTextTitle)
    setCaptionText(model.rowThreeTextSubTitle)
    setLabelText(model.rowFourTextTitle)
    setValueText(model.rowFourTextSubTitle)
    setHintText(model.rowOneMessage)
    setDetailText(model.rowTwoMessage)
    setPrimaryImage(model.firstImage)
    setSecondaryIconPair(model.secondImage)
    setTertiaryImage(model.thirdImage)
    setSecondaryImage(model.firstSquareImage)
    setTitleAligned(model.imageTextGravityCenterVertical)
    setDividerVisible(model.showVerticalDottedDivider)
    // Only this binder sets dimming, taken from isViewDisabled.
    setDimmed(model.isViewDisabled)
}

fun GenericListItemView.bindCompactItem(model: GenericListItemModel?) {
    if (model == null) {
        hideView()
        return
    }
    showView()
    setTitleText(model.rowOneTextTitle)
    setSubtitleText(model.rowOneTextSubTitle)
    setExtraText(model.rowTwoTextTitle)
    setSummaryText(model.rowTwoTextSubTitle)
    setNoteText(model.rowThreeTextTitle)
    setCaptionText(model.rowThreeTextSubTitle)
    setLabelText(model.rowFourTextTitle)
    setValueText(model.rowFourTextSubTitle)
    setHintText(model.rowOneMessage)
    setDetailText(model.rowTwoMessage)
    setDividerVisible(model.showVerticalDottedDivider)
}
