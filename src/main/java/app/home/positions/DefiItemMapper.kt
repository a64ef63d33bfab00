/*
 * Turns position data from several decentralized-finance protocols and staking sources into flat
 * lists of GenericListItemCardModel rows for a generic list UI. Most public methods take a
 * caller-built header card plus protocol-specific models and return rows in display order: the
 * header, then optional sub-header or section-label rows, then one card per position. The private
 * helpers build single cards or section labels and are shared by the public methods, so each card
 * kind's layout is defined once. Click lambdas from the caller are wrapped per row, so each card
 * reports its own position back. No state is kept between calls.
 */
package app.home.positions

import aave.AaveBalance
import alpaca.model.AlpacaPosition
import app.balances.BalancerResponse
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.SpannableText
import app.common.listitem.TextSource
import app.common.listitem.toLogoConfig
import app.compound.CompoundResponse
import app.cosmos.CdpDetails
import app.curve.CurveBalanceItem
import app.dex.data.LiquidityPoolData
import app.dex.data.LiquidityPoolV2
import app.dex.data.PancakePoolData
import app.dex.data.filterInRange
import app.earn.model.IEarnAllDetails
import app.earn.model.IEarnBalance
import app.earn.model.IEarnData
import app.earn.model.VaultBalance
import app.genericlist.GenericListItemCardModel
import app.genericlist.GenericListItemModel
import app.genericlist.SelectionState
import app.portfolio.ProtocolStakePosition
import app.staking.StakeDelegation
import app.vault.LiquidityPool
import app.wallet.util.getTokenLogoUrl
import app.wallet.util.formatCurrencyAmount
import app.wallet.util.orZero
import app.wallet.util.normalize
import app.wallet.util.roundToScale
import app.wallet.util.zero
import cc.toCoinInfo
import staking2.StakingNetwork

/**
 * Holds no fields, so one instance can be reused for every section, and the public methods may be
 * called in any order.
 */
class DefiItemMapper() {

    /**
     * Builds one Alpaca lending card. The title comes from the deposit symbol rows, the subtitle
     * from the token value rows, and the third line from the deposit position rows. The logo is
     * lettered with the first character of the deposit token symbol. The pair's first value
     * decides whether its second value is attached as a header row above the card. alpacaItems
     * sets that flag only for the first lending position it shows, so the 'Supplied' label appears
     * once per section.
     */
    private fun lendItem(
        lendingPosition: Pair<Boolean, List<SpannableText>>,
        position: AlpacaPosition,
        onClick: () -> Unit
    ): GenericListItemCardModel = GenericListItemCardModel(
        GenericListItemModel(
            titleList = TextSource.CustomText(
                textItems = position.depositSymbolRows,
                gravity = 2
            ),
            subtitleList = TextSource.CustomText(
                textItems = position.tokenValueRows,
                gravity = 2
            ),
            subsubtitleList = TextSource.CustomText(
                textItems = position.depositPositionRows,
                gravity = 0
            ),
            logoConfig = Logo.DefaultLogo(
                ItemLogoConfig(
                    logoText = position.depositTokenSymbol.take(1),
                    logoUrl = position.lendingPool.logoUrl
                )
            )
        ),
        headerItem = if (lendingPosition.first) TextSource.CustomText(textItems = lendingPosition.second) else null,
        onClick = onClick
    )

    /**
     * Same card shape as lendItem, but fed from the interest ticker and stake position rows. Its
     * onClick is nullable, so the card may be built without a handler. The header flag works the
     * same way: the pair's text is attached only when its first value is true.
     */
    private fun stakeItem(
        stakingPosition: Pair<Boolean, List<SpannableText>>,
        position: AlpacaPosition,
        onClick: (() -> Unit)?
    ): GenericListItemCardModel = GenericListItemCardModel(
        GenericListItemModel(
            titleList = TextSource.CustomText(
                textItems = position.interestTickerRows,
                gravity = 2
            ),
            subtitleList = TextSource.CustomText(
                textItems = position.tokenValueRows,
                gravity = 2
            ),
            subsubtitleList = TextSource.CustomText(
                textItems = position.stakePositionRows,
                gravity = 0
            ),
            logoConfig = Logo.DefaultLogo(
                ItemLogoConfig(
                    logoUrl = position.lendingPool.logoUrl,
                    logoText = position.interestTickerSymbol.take(1)
                )
            )
        ),
        headerItem = if (stakingPosition.first) TextSource.CustomText(textItems = stakingPosition.second) else null,
        onClick = onClick
    )

    /**
     * Builds a borrowed-token card with four text lines and a logo looked up by contract address.
     * It sets no onClick, so borrowed rows cannot be tapped. getAmountItems receives a second
     * argument of true here, unlike in supplyItem. The header pair is honoured as in the other
     * card helpers. compoundItems sets its flag only for index 0 of each source entry's borrow
     * list.
     */
    private fun borrowItem(
        headerItem: Pair<Boolean, List<SpannableText>>,
        borrowAsset: CompoundResponse.Data.Compound.CompoundBalance.CompoundToken,
        currencySymbol: String,

        ) = GenericListItemCardModel(
        GenericListItemModel(
            titleList = TextSource.CustomText(
                textItems = borrowAsset.tickerItems
            ),
            subtitleList = TextSource.CustomText(
                textItems = borrowAsset.getValueItems(currencySymbol)
            ),
            subsubtitleList = TextSource.CustomText(
                textItems = borrowAsset.summaryItems,
                gravity = 0
            ),
            subsubsubtitleList = TextSource.CustomText(
                textItems = borrowAsset.getAmountItems(currencySymbol, true),
                gravity = 0
            ),
            logoConfig = Logo.DefaultLogo(
                ItemLogoConfig(
                    logoUrl = getTokenLogoUrl(borrowAsset.contractAddress),
                    logoText = borrowAsset.contractTickerSymbol.take(1)

                )
            )
        ),
        headerItem = if (headerItem.first) TextSource.CustomText(textItems = headerItem.second) else null
    )


    /**
     * Supplied-token counterpart of borrowItem, with the same four lines and logo. The click
     * lambda is always passed but is attached only when withClick is true. compoundItems passes
     * false for the instadapp source, so those supplied rows get no handler, while compound and
     * instadapp-dsa rows do.
     */
    private fun supplyItem(
        headerItem: Pair<Boolean, List<SpannableText>>,
        asset: CompoundResponse.Data.Compound.CompoundBalance.CompoundToken,
        currencySymbol: String,
        withClick: Boolean,
        onClick: () -> Unit
    ) = GenericListItemCardModel(
        GenericListItemModel(
            titleList = TextSource.CustomText(
                textItems = asset.tickerItems
            ),
            subtitleList = TextSource.CustomText(
                textItems = asset.getValueItems(currencySymbol)
            ),
            subsubtitleList = TextSource.CustomText(
                textItems = asset.summaryItems,
                gravity = 0
            ),
            subsubsubtitleList = TextSource.CustomText(
                textItems = asset.getAmountItems(currencySymbol),
                gravity = 0
            ),
            logoConfig = Logo.DefaultLogo(
                ItemLogoConfig(
                    logoUrl = getTokenLogoUrl(asset.contractAddress),
                    logoText = asset.contractTickerSymbol.take(1)

                )
            )
        ),
        headerItem = if (headerItem.first) TextSource.CustomText(textItems = headerItem.second) else null,
        onClick = if (withClick) onClick else null
    )

    /**
     * Joins one source's supplied and borrowed cards under a shared section header row in Loaded
     * state. When both lists are empty the result is empty, so no header is shown without rows
     * beneath it. For example, one borrow card and no supply cards give two rows: the header, then
     * the borrow card.
     */
    private fun combineSections(
        supplyTokens: ArrayList<GenericListItemCardModel>,
        borrowTokens: ArrayList<GenericListItemCardModel>,
        header: List<SpannableText>
    ): ArrayList<GenericListItemCardModel> {
        return ArrayList<GenericListItemCardModel>().apply {
            if (supplyTokens.isNotEmpty() || borrowTokens.isNotEmpty()) {
                this.add(
                    GenericListItemCardModel(
                        GenericListItemModel(
                            titleList = TextSource.CustomText(
                                textItems = header,
                                gravity = 2
                            )
                        ),
                        selectionState = SelectionState.Loaded
                    )
                )
                // Supplied rows go before borrowed rows. Each list already carries its own header
                // row on its first card, through the index-0 flag set in compoundItems.
                this.addAll(supplyTokens)
                this.addAll(borrowTokens)
            }
        }
    }

    /**
     * Section title row with a single bold label, in Loading state. alpacaItems uses it for the
     * 'Lend' and 'Staked' titles, placed before the first matching position.
     */
    private fun titleItem(titleString: String): GenericListItemCardModel {
        return GenericListItemCardModel(
            GenericListItemModel(
                titleList = TextSource.CustomText(
                    textItems = listOf(SpannableText(label = titleString, isBold = true)),
                    gravity = 2
                )
            ),
            selectionState = SelectionState.Loading
        )
    }

    /**
     * Version label row for liquidityPoolItems. It joins the pool type title and the given text
     * with a space, so a pool type titled P and the text "v1" give "P v1". Unlike versionItem it
     * passes no selectionState, so the card keeps the constructor's default for that parameter.
     */
    private fun poolVersionItem(poolType: LiquidityPool, title: String): GenericListItemCardModel {
        return GenericListItemCardModel(
            GenericListItemModel(
                titleList = TextSource.CustomText(
                    gravity = 2,
                    textItems = listOf(
                        SpannableText(
                            text = "${poolType.title} $title",
                            color = "111"
                        )
                    )
                )
            )
        )
    }

    /**
     * Plain version label row used by pancakeItems. It shows only the given title, without the
     * pool type name, and is in Loading state like titleItem.
     */
    private fun versionItem(title: String): GenericListItemCardModel {
        return GenericListItemCardModel(
            GenericListItemModel(
                titleList = TextSource.CustomText(
                    gravity = 2,
                    textItems = listOf(SpannableText(text = title, color = "111"))
                )
            ),
            selectionState = SelectionState.Loading
        )
    }

    /**
     * Maps each pool to one card with two token logos and up to six text lines, keeping input
     * order. The pool type is matched against PANCAKESWAP by comparing titles. A match changes how
     * the amount line is built and drops the LP line. A null onClick yields cards with no handler;
     * otherwise each card captures its own pool, so a tap reports that pool. An empty list gives
     * an empty result.
     */
    private fun liquidityPoolEntries(
        list: List<LiquidityPoolV2>,
        currencySymbol: String,
        poolType: LiquidityPool,
        onClick: ((LiquidityPoolV2) -> Unit)?
    ): List<GenericListItemCardModel> {
        return list.map { pool ->
            val isPancakeswap = LiquidityPool.PANCAKESWAP.title == poolType.title
            GenericListItemCardModel(
                GenericListItemModel(
                    titleList = TextSource.CustomText(
                        textItems = pool.buildTokenPairItems()
                    ),
                    subtitleList = TextSource.CustomText(
                        textItems = pool.buildAmountItem(isPancakeswap, currencySymbol)
                    ),
                    subsubtitleList = TextSource.CustomText(
                        textItems = pool.buildToken0PriceItems()
                    ),
                    subsubsubtitleList = if (!isPancakeswap) {
                        // Only non-PancakeSwap pools show the LP line. For PancakeSwap the slot is
                        // null and stays empty on the card.
                        TextSource.CustomText(
                            textItems = pool.buildLpItems()
                        )
                    } else null,
                    subsubsubsubtitleList = TextSource.CustomText(
                        textItems = pool.buildToken1PriceItems()
                    ),
                    futuretitleList = TextSource.CustomText(
                        textItems = pool.buildShareItems()
                    ),
                    logoConfig = Logo.DefaultLogo(
                        ItemLogoConfig(
                            logoUrl = pool.token0.logoUrl,
                            logoText = pool.token0.symbol?.take(1)
                        )
                    ),
                    logoConfig2 = Logo.DefaultLogo(
                        ItemLogoConfig(
                            logoUrl = pool.token1.logoUrl,
                            logoText = pool.token1.symbol?.take(1)
                        )
                    )
                ),
                onClick = if (onClick != null) {
                    { onClick.invoke(pool) }
                } else null
            )
        }
    }

    /**
     * Adds the caller's header, then a bold "v1" label row in Loading state, then one clickable
     * card per balance in input order. The label row is added even when aaveBalances is empty, so
     * an empty input still yields two rows. Each card's click lambda captures its own balance.
     */
    fun aaveItems(
        currencySymbol: String,
        headerItem: GenericListItemCardModel,
        aaveBalances: List<AaveBalance>,
        onClick: (AaveBalance) -> Unit
    ): ArrayList<GenericListItemCardModel> {
        return ArrayList<GenericListItemCardModel>().apply {
            this.add(headerItem)
            // let wraps the label text straight into a GenericListItemModel, so header here is a
            // model rather than a card. It is wrapped into a card with Loading state just below.
            val header = listOf(
                SpannableText(
                    text = "v1",
                    color = "111",
                    isBold = true
                )
            ).let {
                GenericListItemModel(
                    titleList = TextSource.CustomText(
                        textItems = it,
                        gravity = 2
                    )
                )
            }
            this.add(
                GenericListItemCardModel(
                    header,
                    selectionState = SelectionState.Loading
                )
            )
            aaveBalances.forEach { balance ->
                this.add(
                    GenericListItemCardModel(
                        GenericListItemModel(
                            titleList = TextSource.CustomText(
                                textItems = balance.interestTickerRowsPlaceholder()
                            ),
                            subtitleList = TextSource.CustomText(
                                textItems = balance.getQuoteItems(currencySymbol)
                            ),
                            subsubtitleList = TextSource.CustomText(
                                textItems = balance.buildRateItems(),
                                gravity = 0
                            ),
                            logoConfig = Logo.DefaultLogo(
                                ItemLogoConfig(
                                    logoUrl = balance.logoUrl,
                                    logoText = balance.darkTickerSymbol.take(1)
                                )
                            )
                        ),
                        onClick = { onClick(balance) }
                    )
                )
            }
        }
    }
    /**
     * Builds a lending section, then a staking section, and keeps the caller's header only when at
     * least one row was produced. Lending positions are shown only when hasPositiveBalance is
     * true, and staking positions only when hasStakedValue is true. Skipped positions do not count
     * toward the first-row logic. Example: lending positions A with no balance and B with one,
     * plus no staking, give headerItem, a 'Lend' title, then B's card carrying the 'Supplied'
     * header.
     */
    fun alpacaItems(
        headerItem: GenericListItemCardModel,
        lendingPositions: List<AlpacaPosition>,
        stakingPositions: List<AlpacaPosition>,
        onLendClick: (AlpacaPosition) -> Unit,
        onStakeClick: (AlpacaPosition) -> Unit
    ): List<GenericListItemCardModel> {
        return ArrayList<GenericListItemCardModel>().apply {
            // isFirst records whether a lending row has been added yet. This makes the 'Lend'
            // title and the 'Supplied' header appear once, just before and on the first shown
            // position.
            var isFirst = true
            lendingPositions.forEach { position ->
                val lendingHeader = SpannableText(
                    label = "Supplied",
                    color = "222",
                    isBold = true
                )
                if (position.hasPositiveBalance()) {
                    if (isFirst) {
                        add(titleItem("Lend"))
                    }
                    // The same isFirst value that added the title also sets the header flag, so
                    // only the first shown lending card carries the 'Supplied' label.
                    add(lendItem(
                        lendingPosition = Pair(isFirst, listOf(lendingHeader)),
                        position,
                        { onLendClick(position) }
                    ))
                    isFirst = false
                }
            }
            // Reset so the staking loop adds its own 'Staked' title before its first shown
            // position, whether or not any lending rows appeared.
            isFirst = true
            stakingPositions.forEach { position ->
                val stakingHeader = SpannableText(
                    label = "Staked",
                    color = "222",
                    isBold = true
                )
                if (position.hasStakedValue()) {
                    if (isFirst) {
                        add(titleItem("Staked"))
                    }
                    // The header flag is passed as false, so stakeItem attaches no header row to
                    // any staking card. The section title comes only from titleItem.
                    add(
                        stakeItem(
                            stakingPosition = Pair(false, listOf(stakingHeader)),
                            position,
                            { onStakeClick(position) }
                        )
                    )
                    isFirst = false
                }
            }
        }.let { list ->
            if (list.isNotEmpty()) {
                // Adding the header here, after both loops, lets an all-empty result become
                // emptyList(). The header is then dropped rather than shown alone.
                listOf(headerItem) + list
            } else {
                emptyList()
            }
        }
    }

    /**
     * Lists Balancer pools with a positive total value, one card per pool, with room for up to
     * three asset logos. The header is added only if at least one pool passes the filter, so empty
     * or all-zero input returns an empty list. Assets at indexes 0 to 2 each fill a logo slot and
     * an amount line. Any further asset only adds placeholder text to the title.
     */
    fun balancerItems(
        currencySymbol: String,
        headerItem: GenericListItemCardModel,
        balances: List<BalancerResponse.Result.Balancer.Balance>
    ): ArrayList<GenericListItemCardModel> {
        return ArrayList<GenericListItemCardModel>().apply {
            // Pools whose totalValue is not greater than zero, including exactly zero, are dropped
            // before anything is added.
            val filteredList = arrayListOf<BalancerResponse.Result.Balancer.Balance>()
            balances.forEach {
                if (it.pool.totalValue > zero) {
                    filteredList.add(it)
                }
            }

            if (filteredList.isNotEmpty()) {
                this.add(
                    headerItem
                )
                filteredList.forEach { balance ->
                    val titleListItems = arrayListOf<SpannableText>()
                    val titleListCustomText: TextSource.CustomText
                    var subtitleListCustomText: TextSource.CustomText? = null
                    var subsubtitleListCustomText: TextSource.CustomText? = null
                    var subsubsubtitleListCustomText: TextSource.CustomText? = null
                    var logoText: Logo.DefaultLogo? = null
                    var logoText2: Logo.DefaultLogo? = null
                    var logoText3: Logo.DefaultLogo? = null
                    // The index comes from the assets list, so a null entry is skipped but still
                    // uses up its index. A null first asset leaves the first logo slot and its
                    // amount line empty, and the title then starts with the second asset's ticker
                    // items.
                    balance.assets.forEachIndexed { index, asset ->
                        if (asset == null) return@forEachIndexed
                        val logoTextDefault =
                            Logo.DefaultLogo(
                                ItemLogoConfig(
                                    logoUrl = asset.logoUrl,
                                    logoText = asset.contractTickerSymbol.take(1)
                                )
                            )

                        // Index 0 adds a plain ticker span to the title, while indexes 1 and 2 add
                        // their tickerDisplayItems. With three assets the title is the first
                        // asset's symbol, then the ticker items of the second and third.
                        when (index) {
                            0 -> {
                                logoText = logoTextDefault
                                subtitleListCustomText = TextSource.CustomText(
                                    textItems = asset.displayItems
                                )
                                titleListItems.add(
                                    element = SpannableText(
                                        text = asset.contractTickerSymbol
                                    )
                                )
                            }
                            1 -> {
                                logoText2 = logoTextDefault
                                subsubtitleListCustomText = TextSource.CustomText(
                                    textItems = asset.displayItems
                                )
                                titleListItems.addAll(
                                    elements = asset.tickerDisplayItems
                                )
                            }
                            2 -> {
                                logoText3 = logoTextDefault
                                subsubsubtitleListCustomText = TextSource.CustomText(
                                    textItems = asset.displayItems
                                )
                                titleListItems.addAll(
                                    elements = asset.tickerDisplayItems
                                )
                            }
                            else -> titleListItems.addAll(
                                elements = asset.placeholderItems
                            )
                        }
                    }
                    titleListCustomText = TextSource.CustomText(
                        textItems = titleListItems,
                        gravity = 2
                    )

                    // The pool balance goes on the subtitle line, and the pool placeholder sits
                    // between the first and second asset lines. Below the title the order is:
                    // balance, asset 0, placeholder, asset 1, asset 2. Asset slots that were never
                    // set stay null.
                    val cardItem = GenericListItemCardModel(
                        GenericListItemModel(
                            titleList = titleListCustomText,
                            subtitleList = TextSource.CustomText(textItems = balance.pool.getBalanceItems(currencySymbol)),
                            subsubtitleList = subtitleListCustomText,
                            subsubsubtitleList = TextSource.CustomText(textItems = balance.pool.getPlaceholderItems()),
                            subsubsubsubtitleList = subsubtitleListCustomText,
                            subsubsubsubsubtitleList = subsubsubtitleListCustomText,
                            logoConfig = logoText,
                            logoConfig2 = logoText2,
                            logoConfig3 = logoText3
                        )
                    )
                    this.add(
                        cardItem
                    )
                }
            }
        }
    }

    /**
     * Builds the Compound block: the header, an optional claimable-token section, then supplied
     * and borrowed cards split into three sections by each entry's source string. Entries with
     * source "instadapp" or "instadapp-dsa" get their own sections; any other source value goes to
     * the plain compound section. Sections follow the order compound, instadapp, dsa, and each
     * appears only when it has at least one card.
     */
    fun compoundItems(
        headerItem: GenericListItemCardModel,
        compoundData: CompoundResponse.Data,
        currencySymbol: String,
        compoundItemLogo: Logo,
        onCompoundTokenClaimClick: () -> Unit,
        onSuppliedItemClick: (CompoundResponse.Data.Compound.CompoundBalance.CompoundToken, String) -> Unit
    ): ArrayList<GenericListItemCardModel> {
        return ArrayList<GenericListItemCardModel>().apply {
            this.add(
                headerItem
            )
            val compoundSupplyItems = arrayListOf<GenericListItemCardModel>()
            val compoundBorrowItems = arrayListOf<GenericListItemCardModel>()
            val instaDappSupplyItems = arrayListOf<GenericListItemCardModel>()
            val instaDappBorrowItems = arrayListOf<GenericListItemCardModel>()
            val dsaSupplyItems = arrayListOf<GenericListItemCardModel>()
            val dsaBorrowItems = arrayListOf<GenericListItemCardModel>()
            val compoundBalance = compoundData.compound
            // A null compound balance yields an empty item list. The result is then the header,
            // plus the claim rows only if the claim check below passes.
            val compoundItems = compoundBalance?.compoundItems.orEmpty()

            val totalCompoundTokenClaims = compoundBalance?.totals?.second
            // The second value of totals is defaulted with orZero and passed through roundToScale
            // and normalize before being compared with zero. A missing total, or one not above
            // zero after those steps, skips both claim rows.
            if (totalCompoundTokenClaims.orZero().roundToScale().normalize() > zero) {
                this.add(
                    element = GenericListItemCardModel(
                        GenericListItemModel(
                            titleList = TextSource.CustomText(
                                textItems = compoundData.compoundItems,
                                gravity = 2
                            )
                        ),
                        selectionState = SelectionState.Loaded
                    )
                )

                // The claim card's lines come from the balance's total, COMP accrued, accrued, USD
                // and COMP item lists, and its logo is supplied by the caller. A tap calls
                // onCompoundTokenClaimClick with no arguments.
                compoundBalance?.let { balance ->
                    this.add(
                        GenericListItemCardModel(
                            GenericListItemModel(
                                titleList = TextSource.CustomText(
                                    textItems = balance.totalItems
                                ),
                                subsubtitleList = TextSource.CustomText(
                                    textItems = balance.compAccruedItems
                                ),
                                subsubsubtitleList = TextSource.CustomText(
                                    textItems = balance.accruedItems
                                ),
                                subsubsubsubtitleList = TextSource.CustomText(
                                    textItems = balance.usdItems
                                ),
                                futuretitleList = TextSource.CustomText(
                                    textItems = balance.compItems
                                ),
                                logoConfig = compoundItemLogo
                            ),
                            onClick = { onCompoundTokenClaimClick() }
                        )
                    )
                }
            }

            // Supplied tokens from every entry are bucketed first, then borrowed tokens in a
            // second pass. The header flag is index == 0 within each entry's own token list.
            // Example: two entries with source "instadapp", each with two supply tokens, put four
            // cards into the instadapp supply list, with headers on the first and third.
            compoundItems.forEach { data ->
                val source = data.source
                data.supplyTokens.forEachIndexed { index, compoundToken ->
                    val supplyItemHeader = data.suppliedItems
                    // Exact string comparison: only these two literal values select the instadapp
                    // and dsa buckets.
                    if (source == "instadapp") {
                        // withClick is false for instadapp, so these supplied cards get no handler
                        // even though a click lambda is built.
                        instaDappSupplyItems.add(
                            supplyItem(
                                supplyItemHeader.let { headerX ->
                                    Pair<Boolean, List<SpannableText>>(
                                        index == 0,
                                        headerX
                                    )
                                },
                                compoundToken,
                                currencySymbol,
                                false
                            ) { onSuppliedItemClick(compoundToken, source) }
                        )
                    } else if (source == "instadapp-dsa") {
                        dsaSupplyItems.add(
                            supplyItem(
                                supplyItemHeader.let { headerX ->
                                    Pair(
                                        index == 0,
                                        headerX
                                    )
                                },
                                compoundToken,
                                currencySymbol,
                                true
                            ) { onSuppliedItemClick(compoundToken, source) }
                        )
                    } else {
                        compoundSupplyItems.add(
                            supplyItem(
                                supplyItemHeader.let { headerX ->
                                    Pair(
                                        index == 0,
                                        headerX
                                    )
                                },
                                compoundToken,
                                currencySymbol,
                                true
                            ) { onSuppliedItemClick(compoundToken, source) }
                        )
                    }
                }
            }
            // Borrowed cards use the same source split, but are built by borrowItem, which
            // attaches no click handler.
            compoundItems.forEach { data ->
                val source = data.source
                data.borrowTokens.forEachIndexed { index, compoundToken ->
                    val borrowItemHeader = data.borrowedItems
                    if (source == "instadapp") {
                        instaDappBorrowItems.add(
                            borrowItem(
                                borrowItemHeader.let { headerX ->
                                    Pair<Boolean, List<SpannableText>>(
                                        index == 0,
                                        headerX
                                    )
                                },
                                compoundToken,
                                currencySymbol
                            )
                        )
                    } else if (source == "instadapp-dsa") {
                        dsaBorrowItems.add(
                            borrowItem(
                                borrowItemHeader.let { headerX ->
                                    Pair(
                                        index == 0,
                                        headerX
                                    )
                                },
                                compoundToken,
                                currencySymbol
                            )
                        )
                    } else {
                        compoundBorrowItems.add(
                            borrowItem(
                                borrowItemHeader.let { headerX ->
                                    Pair(
                                        index == 0,
                                        headerX
                                    )
                                },
                                compoundToken,
                                currencySymbol
                            )
                        )
                    }

                }

            }
            // Each combineSections call returns nothing when both of its lists are empty, so only
            // sources with at least one card add a section header.
            this.addAll(
                combineSections(
                    compoundSupplyItems,
                    compoundBorrowItems,
                    compoundData.compoundItems
                )
            )
            this.addAll(
                combineSections(
                    instaDappSupplyItems,
                    instaDappBorrowItems,
                    compoundData.instaDappItems
                )
            )
            this.addAll(
                combineSections(dsaSupplyItems, dsaBorrowItems, compoundData.dsaItems)
            )
        }
    }

    /**
     * Adds the header unconditionally, then one card per Curve balance. A balance with no
     * underlying tokens gets a short card with the pool name, balance and pool logo. Otherwise the
     * card lays out up to three underlying tokens like balancerItems, with the pool detail items
     * where Balancer shows its placeholder. A null pool gives an empty name and empty balance
     * items instead of an exception.
     */
    fun curveItems(currencySymbol: String, headerItem: GenericListItemCardModel, balances: List<CurveBalanceItem>): ArrayList<GenericListItemCardModel> {
        return ArrayList<GenericListItemCardModel>().apply {
            this.add(
                headerItem
            )
            balances.forEach { item ->
                val pool = item.pool
                val underlyingItems = item.underlying.orEmpty()
                // These vals are assigned only in the empty-underlying branch. The other branch
                // leaves through return@forEach before they are read, so they are definitely
                // assigned wherever they are used.
                val logoDefault: Logo.DefaultLogo?
                val titleItem: TextSource.DefaultText
                if (underlyingItems.isEmpty()) {
                    titleItem = TextSource.DefaultText(
                        text = pool?.name.orEmpty()
                    )
                    logoDefault = Logo.DefaultLogo(
                        ItemLogoConfig(
                            logoUrl = pool?.logoUrl
                        )
                    )
                } else {
                    var titleListCustomText: TextSource.CustomText
                    var subtitleListCustomText: TextSource.CustomText? = null
                    var subsubtitleListCustomText: TextSource.CustomText? = null
                    var subsubsubtitleListCustomText: TextSource.CustomText? = null
                    var logoConfig: Logo.DefaultLogo? = null
                    var logoConfig2: Logo.DefaultLogo? = null
                    var logoConfig3: Logo.DefaultLogo? = null
                    val titleListItems = arrayListOf<SpannableText>()
                    // Up to three underlying tokens fill logo slots and amount lines by index.
                    // Tokens beyond the third only add their placeholder items to the title.
                    underlyingItems.forEachIndexed { index, underlyingItem ->
                        val logoDefault = Logo.DefaultLogo(
                            ItemLogoConfig(
                                logoUrl = underlyingItem.logoUrl,
                                logoText = underlyingItem.symbol?.take(1)
                            )
                        )

                        when (index) {
                            0 -> {
                                logoConfig = logoDefault
                                subtitleListCustomText = TextSource.CustomText(
                                    textItems = underlyingItem.displayItems
                                )
                                titleListItems.add(
                                    element = SpannableText(
                                        text = underlyingItem.symbol
                                    )
                                )
                            }
                            1 -> {
                                logoConfig2 = logoDefault
                                subsubtitleListCustomText = TextSource.CustomText(
                                    textItems = underlyingItem.displayItems
                                )
                                titleListItems.addAll(
                                    elements = underlyingItem.tickerDisplayItems
                                )
                            }
                            2 -> {
                                logoConfig3 = logoDefault
                                subsubsubtitleListCustomText = TextSource.CustomText(
                                    textItems = underlyingItem.displayItems
                                )
                                titleListItems.addAll(
                                    elements = underlyingItem.tickerDisplayItems
                                )
                            }
                            else -> titleListItems.addAll(
                                elements = underlyingItem.placeholderItems
                            )
                        }
                    }
                    titleListCustomText = TextSource.CustomText(
                        textItems = titleListItems,
                        gravity = 2
                    )

                    val cardItem = GenericListItemCardModel(
                        GenericListItemModel(
                            titleList = titleListCustomText,
                            subtitleList = TextSource.CustomText(
                                textItems = item.pool?.getBalanceItems(currencySymbol).orEmpty()
                            ),
                            subsubtitleList = subtitleListCustomText,
                            subsubsubtitleList = TextSource.CustomText(
                                textItems = item.pool?.detailItems.orEmpty()
                            ),
                            subsubsubsubtitleList = subsubtitleListCustomText,
                            subsubsubsubsubtitleList = subsubsubtitleListCustomText,
                            logoConfig = logoConfig,
                            logoConfig2 = logoConfig2,
                            logoConfig3 = logoConfig3
                        )
                    )
                    this.add(cardItem)

                    // Returns from this balance's lambda only: it moves on to the next balance and
                    // skips the simple-card add below.
                    return@forEach
                }
                this.add(GenericListItemCardModel(
                    GenericListItemModel(
                        titleList = titleItem,
                        subtitleList = TextSource.CustomText(
                            textItems = pool?.getBalanceItems(currencySymbol).orEmpty()
                        ),
                        logoConfig = logoDefault
                    )
                ))
            }
        }
    }

    /**
     * Builds the Yearn block. The header is always added, then positive earn balances under
     * subHeaderItem, then vaults under a header row built from the vault data. Each sub-header is
     * added only when its list is non-empty, so with no balances and no vaults the result is the
     * header alone. Both lists fall back to empty when their parent data is null.
     */
    fun yearnItems(
        currencySymbol: String,
        headerItem: GenericListItemCardModel,
        subHeaderItem: GenericListItemCardModel,
        earnDetailsItem: IEarnAllDetails,
        onClickEarnBalance: (IEarnBalance) -> Unit,
        onClickEarnVault: (VaultBalance) -> Unit
    ): ArrayList<GenericListItemCardModel> {
        return ArrayList<GenericListItemCardModel>().apply {
            val earnDataItem: IEarnData? = earnDetailsItem.iEarnData
            this.add(
                headerItem
            )
            // Balance cards are clickable and report their own balance. They appear in the order
            // positiveBalances returns them.
            earnDataItem?.positiveBalances.orEmpty().let {
                if (it.isNotEmpty()) {
                    this.add(subHeaderItem)
                }
                it.forEach { earnBalance ->
                    this.add(
                        GenericListItemCardModel(
                            GenericListItemModel(
                                titleList = TextSource.CustomText(
                                    textItems = earnBalance.getUnderlyingItems()
                                ),
                                subtitleList = TextSource.CustomText(
                                    textItems = earnBalance.getCurrencyItems(currencySymbol)
                                ),
                                subsubtitleList = TextSource.CustomText(
                                    textItems = earnBalance.summaryItems,
                                    gravity = 0
                                ),
                                subsubsubtitleList = TextSource.CustomText(
                                    textItems = earnBalance.getRateItem(currencySymbol),
                                    gravity = 0
                                ),
                                logoConfig = Logo.DefaultLogo(
                                    itemLogoConfig = ItemLogoConfig(
                                        logoUrl = earnBalance.logoUrl,
                                        logoText = earnBalance.contractTickerSymbol.take(1)
                                    )
                                )
                            ),
                            onClick = { onClickEarnBalance(earnBalance) }
                        )
                    )
                }
            }

            val earnVaultDataItem = earnDetailsItem.vaultData
            // The vault header reads getHeaders through the nullable vault data, defaulting to an
            // empty list. It is added only when at least one vault exists.
            earnVaultDataItem?.vaults.orEmpty().let {
                if (it.isNotEmpty()) {
                    this.add(
                        GenericListItemCardModel(
                            GenericListItemModel(
                                titleList = TextSource.CustomText(
                                    textItems = earnVaultDataItem?.getHeaders().orEmpty(),
                                    gravity = 2
                                )
                            )
                        )
                    )
                }

                it.forEach { vaultBalanceItem ->
                    this.add(
                        GenericListItemCardModel(
                            GenericListItemModel(
                                titleList = TextSource.CustomText(
                                    textItems = vaultBalanceItem.balances
                                ),
                                subtitleList = TextSource.CustomText(
                                    textItems = vaultBalanceItem.getCurrencyItems(currencySymbol)
                                ),
                                subsubtitleList = TextSource.CustomText(
                                    textItems = vaultBalanceItem.buildDetailItems(),
                                    gravity = 0
                                ),
                                logoConfig = Logo.DefaultLogo(
                                    ItemLogoConfig(
                                        logoUrl = vaultBalanceItem.logoUrl,
                                        logoText = vaultBalanceItem.contractTickerSymbol.take(1)
                                    )
                                )
                            ),
                            onClick = { onClickEarnVault(vaultBalanceItem) }
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns the header plus one card with no text model, in Disabled state, whose tap invokes
     * onClick. What that tap does is left to the caller.
     */
    fun errorItems(headerItem: GenericListItemCardModel, onClick: () -> Unit): ArrayList<GenericListItemCardModel> {
        return ArrayList<GenericListItemCardModel>().apply {
            this.add(
                headerItem
            )
            this.add(
                GenericListItemCardModel(
                    selectionState = SelectionState.Disabled,
                    onClick = { onClick.invoke() }
                )
            )
        }
    }

    /**
     * Builds two rows for one Kava CDP: a title row from cdpTextTitle, then a detail card. The
     * detail card pairs caller-provided row labels with the CDP's collateral deposit amount,
     * collateral withdraw value and debt display items. Only the detail card is clickable. Unlike
     * most public builders here it takes no header card.
     */
    fun kavaCdpItems(
        cdp: CdpDetails,
        cdpTextTitle: TextSource,
        rowOneTextTitle: TextSource,
        rowTwoTextTitle: TextSource,
        rowThreeTextTitle: TextSource,
        onClick: () -> Unit
    ): ArrayList<GenericListItemCardModel> {
        return ArrayList<GenericListItemCardModel>().apply {

            this.add(
                GenericListItemCardModel(
                    GenericListItemModel(
                        titleList = cdpTextTitle,
                    )
                )
            )
            this.add(
                GenericListItemCardModel(
                    GenericListItemModel(
                        titleList = rowOneTextTitle,
                        subtitleList = cdp.collateralDeposit.amountText,
                        subsubtitleList = rowTwoTextTitle,
                        subsubsubtitleList = cdp.collateralWithdraw.valueText,
                        subsubsubsubtitleList = rowThreeTextTitle,
                        futuretitleList = TextSource.CustomText(
                            textItems = cdp.debt.displayItems
                        ),
                        logoConfig = Logo.DefaultLogo(
                            ItemLogoConfig(
                                logoUrl = cdp.tokenUrl,
                                logoText = cdp.collateralDeposit.symbol.take(1)
                            )
                        )
                    ),
                    onClick = { onClick() }
                )
            )
        }
    }

    /**
     * Builds a liquidity pool block from v1 and v2 data. Only v2 pools pass through filterInRange;
     * v1 pools are shown as given. The header is added when either list has pools, and the version
     * labels only when both do. Example: two v1 pools and no v2 pools after filtering give the
     * header and two v1 cards without labels. With no pools at all the list is empty.
     */
    fun liquidityPoolItems(
        currencySymbol: String,
        headerItem: GenericListItemCardModel,
        liquidityPoolData: LiquidityPoolData,
        liquidityPoolType: LiquidityPool,
        onClick: (LiquidityPoolV2) -> Unit
    ): ArrayList<GenericListItemCardModel> {
        val v2Pools = liquidityPoolData.v2Data.filterInRange()
        val v1Pools = liquidityPoolData.v1Data
        val hasBothPools = v1Pools.isNotEmpty() && v2Pools.isNotEmpty()
        val hasPool = v1Pools.isNotEmpty() || v2Pools.isNotEmpty()
        return ArrayList<GenericListItemCardModel>().apply {
            if (hasPool) this.add(headerItem)
            if (hasBothPools) this.add(poolVersionItem(liquidityPoolType, "v1"))

            // v1 cards carry no click handler. Their single logo URL comes from getTokenLogoUrl
            // given contractTickerSymbol.
            v1Pools.forEach { pool ->
                this.add(
                    GenericListItemCardModel(
                        GenericListItemModel(
                            titleList = TextSource.CustomText(
                                textItems = pool.buildPairItems()
                            ),
                            subtitleList = TextSource.CustomText(
                                textItems = pool.buildPercentageItems()
                            ),
                            subsubtitleList = TextSource.CustomText(
                                textItems = pool.buildEthRateItems()
                            ),
                            subsubsubtitleList = TextSource.CustomText(
                                textItems = pool.buildPercentageItems()
                            ),
                            subsubsubsubtitleList = TextSource.CustomText(
                                textItems = pool.buildRateItems()
                            ),
                            futuretitleList = TextSource.CustomText(
                                textItems = pool.buildQuoteItems()
                            ),
                            logoConfig = Logo.DefaultLogo(
                                ItemLogoConfig(
                                    logoUrl = getTokenLogoUrl(pool.contractTickerSymbol),
                                    logoText = pool.contractTickerSymbol.take(1)

                                )
                            )
                        )
                    )
                )
            }

            if (hasBothPools) this.add(poolVersionItem(liquidityPoolType, "v2"))
            // v2 cards share the liquidityPoolEntries layout and receive onClick, so only v2 rows
            // can be tapped in this block.
            this.addAll(liquidityPoolEntries(v2Pools, currencySymbol, liquidityPoolType, onClick))
        }
    }

    /**
     * Adds the header, then a 'Staked' label row in Loading state before the first position, then
     * one clickable card per position. With an empty list only the header is returned, because the
     * label is added inside the loop.
     */
    fun openDaoItems(
        headerItem: GenericListItemCardModel,
        protocolData: List<ProtocolStakePosition>,
        onStakeClick: (ProtocolStakePosition) -> Unit
    ): ArrayList<GenericListItemCardModel> {
        return ArrayList<GenericListItemCardModel>().apply {
            this.add(headerItem)
            var isFirstItem = true
            protocolData.forEach { protocol ->
                if (isFirstItem) {
                    add(
                        GenericListItemCardModel(
                            GenericListItemModel(
                                titleList = TextSource.CustomText(
                                    textItems = listOf(
                                        SpannableText(
                                            label = "Staked",
                                            color = "111"
                                        )
                                    ),
                                    gravity = 1
                                )
                            ),
                            selectionState = SelectionState.Loading
                        )
                    )
                    isFirstItem = false
                }
                add(
                    GenericListItemCardModel(
                        GenericListItemModel(
                            titleList = TextSource.CustomText(textItems = protocol.stakedAmountItems, gravity = 2),
                            subtitleList = TextSource.CustomText(textItems = protocol.stakedValueItems, gravity = 1),
                            subsubtitleList = TextSource.CustomText(textItems = protocol.aprItems, gravity = 0),
                            logoConfig = Logo.DefaultLogo(
                                ItemLogoConfig(
                                    logoUrl = protocol.logoUrl,
                                    logoText = protocol.tickerSymbol.take(1)
                                )
                            )
                        ),
                        onClick = { onStakeClick(protocol) }
                    )
                )
            }
        }
    }

    /**
     * Same version layout as liquidityPoolItems, but both lists pass through filterInRange. No
     * click handler is passed, so every pool card is non-clickable. The labels come from
     * versionItem, so they read "v1" and "v2" without the pool type name.
     */
    fun pancakeItems(
        currencySymbol: String,
        headerItem: GenericListItemCardModel,
        pancakePoolData: PancakePoolData,
        poolType: LiquidityPool
    ): ArrayList<GenericListItemCardModel> {
        val v1Pools = pancakePoolData.v1Data.filterInRange()
        val v2Pools = pancakePoolData.v2Data.filterInRange()
        val hasBothPools = v1Pools.isNotEmpty() && v2Pools.isNotEmpty()
        val hasPool = v1Pools.isNotEmpty() || v2Pools.isNotEmpty()

        return ArrayList<GenericListItemCardModel>().apply {
            if (hasPool) this.add(headerItem)
            if (hasBothPools) this.add(versionItem("v1"))

            this.addAll(liquidityPoolEntries(v1Pools, currencySymbol, poolType, null))
            if (hasBothPools) this.add(versionItem("v2"))
            this.addAll(liquidityPoolEntries(v2Pools, currencySymbol, poolType, null))
        }
    }

    /**
     * Builds the staking block for one set of delegation data. The order is: the header, a summary
     * row, active delegations grouped by validator name, an unbonding summary, withdrawal rows,
     * then unbonding delegations grouped by validator name. Groups keep the order in which each
     * validator name first appears. Active delegation cards always report taps; unbonding cards do
     * so only when onClickUnstake is given.
     */
    fun stakeItems(
        stakeDelegation: StakeDelegation,
        headerItem: GenericListItemCardModel,
        onClickDelegation: (StakeDelegation.Delegation?) -> Unit,
        onClickUnstake: ((StakeDelegation.Delegation) -> Unit)?
    ): ArrayList<GenericListItemCardModel> {
        return ArrayList<GenericListItemCardModel>().apply {
            this.add(headerItem)

            // The APR and total-delegated row appears only when there is at least one active
            // delegation.
            if (stakeDelegation.delegations.isNotEmpty()) {
                this.add(
                    element = GenericListItemCardModel(
                        GenericListItemModel(
                            titleList = TextSource.CustomText(
                                textItems = stakeDelegation.getApr(),
                                gravity = 0
                            ),
                            subtitleList = TextSource.CustomText(
                                textItems = stakeDelegation.totalDelegatedItems,
                                gravity = 0
                            )
                        )
                    )
                )
            }

            // LinkedHashMap keeps first-seen order. Example: delegations to validators X, Y, X
            // give group X with two entries and group Y with one. They are shown as title X, both
            // X cards, title Y, then the Y card. Grouping uses the display name, so two validators
            // that share a name end up in one group.
            val stakedValidators = LinkedHashMap<String, MutableList<StakeDelegation.Delegation>>()
            for (delegation in stakeDelegation.delegations) {
                val validatorName = delegation.validatorDetails.info.name
                val list = stakedValidators.getOrPut(validatorName) { ArrayList() }
                list.add(delegation)
            }

            for ((title, delegations) in stakedValidators) {
                this.add(
                    GenericListItemCardModel(
                        GenericListItemModel(
                            titleList = TextSource.CustomText(
                                textItems = listOf(SpannableText(text = title, color = "222"))
                            )
                        )
                    )
                )
                // Active delegation cards include a balance line that the unbonding cards below
                // leave out.
                for (delegation in delegations) {
                    this.add(
                        GenericListItemCardModel(
                            GenericListItemModel(
                                titleList = TextSource.CustomText(
                                    textItems = delegation.stakeItems,
                                    gravity = 2
                                ),
                                subtitleList = TextSource.CustomText(
                                    textItems = delegation.rewardItems,
                                    gravity = 2
                                ),
                                subsubtitleList = TextSource.CustomText(
                                    textItems = delegation.validatorItems,
                                    gravity = 0
                                ),
                                subsubsubtitleList = TextSource.CustomText(
                                    textItems = delegation.stakeTypeItems,
                                    gravity = 0

                                ),
                                subsubsubsubtitleList = TextSource.CustomText(
                                    textItems = delegation.balanceItems,
                                    gravity = 0

                                ),
                                logoConfig = Logo.DefaultLogo(delegation.validatorDetails.logo.toLogoConfig())
                            ),
                            onClick = { onClickDelegation(delegation) }
                        )
                    )
                }
            }

            val unstakingList = stakeDelegation.unboundDelegations
            val completeWithdrawalAllowed = stakeDelegation.completeWithdrawalAllowed
            // The unbonding summary is shown when there are allowed withdrawals or unbonding
            // delegations. A null withdrawal list counts as empty.
            if (completeWithdrawalAllowed.orEmpty().isNotEmpty() || unstakingList.isNotEmpty()) {
                this.add(
                    GenericListItemCardModel(
                        GenericListItemModel(
                            titleList = TextSource.CustomText(
                                textItems = stakeDelegation.totalUnboundItems,
                                gravity = 0
                            ),
                            subtitleList = TextSource.CustomText(
                                textItems = stakeDelegation.totalUnbound,
                                gravity = 0

                            )
                        )
                    )
                )
            }

            // Withdrawal rows are grouped by their key and shown with the TORRENIX coin info
            val withdrawalGroups = completeWithdrawalAllowed?.groupBy { it.blockHeight.toString() }
            // A null withdrawal list skips all withdrawal rows. groupBy keeps keys in first-seen
            // order, so rows sharing a block height end up next to each other. Example: heights 5,
            // 7, 5 are shown as 5, 5, 7.
            if (withdrawalGroups != null) {
                for (key in withdrawalGroups.keys) {
                    val withdrawals = withdrawalGroups[key]
                    // The coin info uses nothing from the group, so every withdrawal row gets the
                    // same ticker and drawable icon.
                    val coinInfo = StakingNetwork.TORRENIX.toCoinInfo()
                    if (withdrawals == null) continue
                    for (withdrawal in withdrawals) {
                        // getAmount receives the delegation data's decimals, and the result is
                        // formatted with formatCurrencyAmount for the subtitle line.
                        val amount = withdrawal.getAmount(stakeDelegation.decimals).formatCurrencyAmount()
                        this.add(
                            GenericListItemCardModel(
                                GenericListItemModel(
                                    titleList = TextSource.CustomText(
                                        textItems = listOf(SpannableText(text = coinInfo.ticker)),
                                        gravity = 2
                                    ),
                                    subtitleList = TextSource.CustomText(
                                        textItems = listOf(SpannableText(text = amount)),
                                        gravity = 2
                                    ),
                                    subsubtitleList = TextSource.CustomText(
                                        textItems = withdrawal.detailItems,
                                        gravity = 0
                                    ),
                                    subsubsubsubtitleList = TextSource.CustomText(
                                        textItems = withdrawal.amountItems,
                                        gravity = 0
                                    ),
                                    logoConfig = Logo.DrawableResLogo(coinInfo.iconRes)
                                )
                            )
                        )
                    }
                }
            }

            // Unbonding delegations are grouped by validator name the same way as active ones,
            // each group with its own title row.
            val unstakingValidators = LinkedHashMap<String, MutableList<StakeDelegation.Delegation>>()
            for (delegation in unstakingList) {
                val validatorName = delegation.validatorDetails.info.name
                val list = unstakingValidators.getOrPut(validatorName) { ArrayList() }
                list.add(delegation)
            }
            for ((title, delegations) in unstakingValidators) {
                this.add(
                    GenericListItemCardModel(
                        GenericListItemModel(
                            titleList = TextSource.CustomText(
                                textItems = listOf(SpannableText(text = title, color = "222"))
                            )
                        )
                    )
                )
                // These cards leave out the balance line. Their click handler exists only when
                // onClickUnstake is non-null, and each lambda captures its own delegation.
                for (delegation in delegations) {
                    this.add(
                        GenericListItemCardModel(
                            GenericListItemModel(
                                titleList = TextSource.CustomText(
                                    textItems = delegation.stakeItems,
                                    gravity = 2
                                ),
                                subtitleList = TextSource.CustomText(
                                    textItems = delegation.rewardItems,
                                    gravity = 2
                                ),
                                subsubtitleList = TextSource.CustomText(
                                    textItems = delegation.validatorItems,
                                    gravity = 0

                                ),
                                subsubsubtitleList = TextSource.CustomText(
                                    textItems = delegation.stakeTypeItems,
                                    gravity = 0
                                ),
                                logoConfig = Logo.DefaultLogo(delegation.validatorDetails.logo.toLogoConfig())
                            ),
                            onClick = if (onClickUnstake != null) {
                                { onClickUnstake.invoke(delegation) }
                            } else null
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns the header plus one card with no text model, in Failed state, with no click handler.
     */
    fun loadingItems(headerItem: GenericListItemCardModel): ArrayList<GenericListItemCardModel> {
        return ArrayList<GenericListItemCardModel>().apply {
            this.add(headerItem)
            this.add(GenericListItemCardModel(selectionState = SelectionState.Failed))
        }
    }
}
