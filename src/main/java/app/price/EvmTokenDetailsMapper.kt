package app.price

import app.wallet.util.formatForDisplay
import app.wallet.util.orZero
import app.wallet.util.roundedForDisplay
import chart.ChartEntry
import java.util.Locale

fun toChartEntries(tokenData: EvmTokenDetailsDataModel) = tokenData.buildChartEntries()

fun currentPriceOf(tokenData: EvmTokenDetailsDataModel) = tokenData.lastPriceOf()

fun initialPriceOf(tokenData: EvmTokenDetailsDataModel) = tokenData.firstPriceOf()

fun toToken(tokenDataModel: TokenDataModel) = tokenDataModel.buildToken()

/**
 * Each point is a list: its first element becomes x and its last element becomes the price. Both
 * are narrowed to Float, which loses precision on large or very small values.
 */
private fun EvmTokenDetailsDataModel.buildChartEntries() = chart.prices.map {
    ChartEntry(x = it.first().toFloat(), y = it.last().toFloat())
}

/**
 * orZero covers only the value itself. last() throws NoSuchElementException if prices or the final
 * point is empty.
 */
private fun EvmTokenDetailsDataModel.lastPriceOf() = orZero(chart.prices.last().last())

/**
 * The price of the first point, the start of the chart window. first() throws when prices is
 * empty.
 */
private fun EvmTokenDetailsDataModel.firstPriceOf() = orZero(chart.prices.first().last())

@Suppress("LongMethod")
fun TokenDataModel.toAboutData() = EvmTokenDetails(
    tokenImage = image.large,
    coinSymbol = symbol.drop(1),
    prefix = symbol.uppercase(Locale.getDefault()),
    name = name,
    description = description.english,
    marketCap = roundedForDisplay(marketData.marketCap.usdPrice),
    ath = AllTimeData(
        price = formatForDisplay(marketData.ath.usdPrice),
        date = marketData.athDate.usdRate,
    ),
    atl = AllTimeData(
        price = formatForDisplay(marketData.atl.usdPrice),
        date = marketData.atlDate.usdRate,
    ),
    links = links.toLinks(),
)

/**
 * A field-by-field copy, so a language added to the model must be added here too.
 */
private fun CountryCodeDataModel.toCountryCode() = CountryCodeData(
    arabic = arabic,
    german = german,
    english = english,
    spanish = spanish,
    french = french,
    hungarian = hungarian,
    indonesian = indonesian,
    italian = italian,
    japanese = japanese,
    korean = korean,
    dutch = dutch,
    polish = polish,
    portuguese = portuguese,
    romanian = romanian,
    russian = russian,
    swedish = swedish,
    thai = thai,
    turkish = turkish,
    vietnamese = vietnamese,
    chinese = chinese,
    traditionalChinese = traditionalChinese,
)

private fun CurrencyCodeDataModel.toCurrencyCode() = CurrencyData(
    aedRate = aedRate,
    arsRate = arsRate,
    audRate = audRate,
    bchRate = bchRate,
    bdtRate = bdtRate,
    bhdRate = bhdRate,
    bitsRate = bitsRate,
    bmdRate = bmdRate,
    bnbRate = bnbRate,
    brlRate = brlRate,
    btcRate = btcRate,
    cadRate = cadRate,
    chfRate = chfRate,
    clpRate = clpRate,
    cnyRate = cnyRate,
    czkRate = czkRate,
    dkkRate = dkkRate,
    dotRate = dotRate,
    eosRate = eosRate,
    ethRate = ethRate,
    eurRate = eurRate,
    gbpRate = gbpRate,
    hkdRate = hkdRate,
    hufRate = hufRate,
    idrRate = idrRate,
    ilsRate = ilsRate,
    inrRate = inrRate,
    jpyRate = jpyRate,
    krwRate = krwRate,
    kwdRate = kwdRate,
    linkRate = linkRate,
    lkrRate = lkrRate,
    ltcRate = ltcRate,
    mmkRate = mmkRate,
    mxnRate = mxnRate,
    myrRate = myrRate,
    ngnRate = ngnRate,
    nokRate = nokRate,
    nzdRate = nzdRate,
    phpRate = phpRate,
    pkrRate = pkrRate,
    plnRate = plnRate,
    rubRate = rubRate,
    sarRate = sarRate,
    satsRate = satsRate,
    sekRate = sekRate,
    sgdRate = sgdRate,
    thbRate = thbRate,
    tryRate = tryRate,
    twdRate = twdRate,
    uahRate = uahRate,
    usdRate = usdRate,
    vefRate = vefRate,
    vndRate = vndRate,
    xagRate = xagRate,
    xauRate = xauRate,
    xdrRate = xdrRate,
    xlmRate = xlmRate,
    xrpRate = xrpRate,
    yfiRate = yfiRate,
    zarRate = zarRate,
)

private fun ImageDataModel.toImage() = ImageData(
    large = large,
    small = small,
    thumb = thumb,
)

private fun LinksDataModel.toLinks() = LinksData(
    blockchainSite = blockchainSite,
    homepage = homepage,
    telegramChannelIdentifier = telegramChannelIdentifier,
    twitterScreenName = twitterScreenName,
)

private fun MarketDataModel.toMarket() = MarketData(
    marketCap = marketCap.toMarketCap(),
    ath = ath.toMarketCap(),
    athDate = athDate.toCurrencyCode(),
    atl = atl.toMarketCap(),
    atlDate = atlDate.toCurrencyCode(),
)

/**
 * Both description and localization are mapped with the same language-code converter.
 */
private fun TokenDataModel.buildToken() = TokenData(
    contractAddress = contractAddress,
    description = description.toCountryCode(),
    tokenId = tokenId,
    image = image.toImage(),
    links = links.toLinks(),
    localization = localization.toCountryCode(),
    marketData = marketData.toMarket(),
    name = name,
    symbol = symbol,
)

@Suppress("LongMethod")
private fun TokenPriceDataModel.toMarketCap() = TokenPriceData(
    aedPrice = aedPrice,
    arsPrice = arsPrice,
    audPrice = audPrice,
    bchPrice = bchPrice,
    bdtPrice = bdtPrice,
    bhdPrice = bhdPrice,
    bitsPrice = bitsPrice,
    bmdPrice = bmdPrice,
    bnbPrice = bnbPrice,
    brlPrice = brlPrice,
    btcPrice = btcPrice,
    cadPrice = cadPrice,
    chfPrice = chfPrice,
    clpPrice = clpPrice,
    cnyPrice = cnyPrice,
    czkPrice = czkPrice,
    dkkPrice = dkkPrice,
    dotPrice = dotPrice,
    eosPrice = eosPrice,
    ethPrice = ethPrice,
    eurPrice = eurPrice,
    gbpPrice = gbpPrice,
    hkdPrice = hkdPrice,
    hufPrice = hufPrice,
    idrPrice = idrPrice,
    ilsPrice = ilsPrice,
    inrPrice = inrPrice,
    jpyPrice = jpyPrice,
    krwPrice = krwPrice,
    kwdPrice = kwdPrice,
    linkPrice = linkPrice,
    lkrPrice = lkrPrice,
    ltcPrice = ltcPrice,
    mmkPrice = mmkPrice,
    mxnPrice = mxnPrice,
    myrPrice = myrPrice,
    ngnPrice = ngnPrice,
    nokPrice = nokPrice,
    nzdPrice = nzdPrice,
    phpPrice = phpPrice,
    pkrPrice = pkrPrice,
    plnPrice = plnPrice,
    rubPrice = rubPrice,
    sarPrice = sarPrice,
    satsPrice = satsPrice,
    sekPrice = sekPrice,
    sgdPrice = sgdPrice,
    thbPrice = thbPrice,
    tryPrice = tryPrice,
    twdPrice = twdPrice,
    uahPrice = uahPrice,
    usdPrice = usdPrice,
    vefPrice = vefPrice,
    vndPrice = vndPrice,
    xagPrice = xagPrice,
    xauPrice = xauPrice,
    xdrPrice = xdrPrice,
    xlmPrice = xlmPrice,
    xrpPrice = xrpPrice,
    yfiPrice = yfiPrice,
    zarPrice = zarPrice,
)
