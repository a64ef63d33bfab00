package app.home.positions

import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.genericlist.SelectionState
import java.math.BigDecimal

/*
 * The row, card, logo and empty-state models under the names the positions screen builds them
 * with. Rows fill the list item top to bottom: title and subtitle share the first row, the next
 * two lists the second, the two after those the third and futuretitleList the fourth.
 */

internal fun GenericListItemModel(
    titleList: TextSource? = null,
    subtitleList: TextSource? = null,
    subsubtitleList: TextSource? = null,
    subsubsubtitleList: TextSource? = null,
    subsubsubsubtitleList: TextSource? = null,
    subsubsubsubsubtitleList: TextSource? = null,
    futuretitleList: TextSource? = null,
    logoConfig: Logo? = null,
    logoConfig2: Logo? = null,
    logoConfig3: Logo? = null
) = app.genericlist.GenericListItemModel(
    rowOneTextTitle = titleList,
    rowOneTextSubTitle = subtitleList,
    rowTwoTextTitle = subsubtitleList,
    rowTwoTextSubTitle = subsubsubtitleList,
    rowThreeTextTitle = subsubsubsubtitleList,
    rowThreeTextSubTitle = subsubsubsubsubtitleList,
    rowFourTextTitle = futuretitleList,
    firstImage = logoConfig,
    secondImage = logoConfig2,
    thirdImage = logoConfig3
)

/** A protocol row of the overview: its name and value beside its logo. */
internal fun GenericListItemModel(textOne: TextSource?, textTwo: TextSource? = null, imageOne: Logo? = null, isClickable: Boolean = false) =
    app.genericlist.GenericListItemModel(rowOneTextTitle = textOne, rowOneTextSubTitle = textTwo, firstImage = imageOne, isClickDisabled = !isClickable)

/** headerItem is the text shown above the card. */
internal fun GenericListItemCardModel(
    model: app.genericlist.GenericListItemModel? = null,
    selectionState: SelectionState? = SelectionState.Empty,
    headerItem: TextSource? = null,
    onClick: (() -> Unit)? = null
) = app.genericlist.GenericListItemCardModel(model, selectionState, headerItem, null, onClick)

/** A logo loaded from logoUrl, showing logoText until it loads. */
internal fun ItemLogoConfig(logoUrl: String? = null, logoText: String? = null) =
    app.common.listitem.ItemLogoConfig(initial = logoText, imageUrl = logoUrl)

internal fun GenericEmptyListItemModel(image: Logo?, textOne: TextSource?, textThree: TextSource?, actionOne: () -> Unit) =
    app.genericlist.GenericEmptyListItemModel(titleImage = image, titleText = textOne, actionText = textThree, onActionTextClick = actionOne)

/** A staking balance as the positions tab builds the native token's (no quantity held). */
internal fun CosmosBalance(
    tokenCurrencyRate: BigDecimal, rate24h: BigDecimal, denom: String, coinName: String, coinSymbol: String,
    imageUrl: String, divisionFactor: String, tokenQuantity: BigDecimal
) = app.cosmos.CosmosBalance(
    tokenCurrencyRate = tokenCurrencyRate, tokenCurrencyValue = tokenQuantity.multiply(tokenCurrencyRate), denom = denom,
    name = coinName, tickerSymbol = coinSymbol, amount = tokenQuantity, decimals = divisionFactor, logoUrl = imageUrl,
    tokenCurrencyRate24h = rate24h.toPlainString()
)

internal fun PositionViewedEvent(address: String, network: String?, wallet_type: String, protocol: String, num_positions: String, status: String) =
    app.events.PositionViewedEvent(address, network.orEmpty(), wallet_type, protocol, num_positions, status)
