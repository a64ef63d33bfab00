/*
 * Converts the token details response models into display models. It builds chart points and first
 * and last prices from chart.prices, and it rebuilds the token's nested data class by class.
 * toAboutData uses only the USD values and dates for the about section. Every converter copies
 * fields one to one, except toAboutData and buildChartEntries, which also format or convert the
 * values.
 */
package app.price

import app.wallet.util.formatForDisplay
import app.wallet.util.orZero
import app.wallet.util.roundedForDisplay
import com.github.mikephil.charting.data.Entry as ChartEntry
import java.util.Locale

/**
 * These four public wrappers expose the private extension functions below to
 * EvmTokenDetailsMapperImpl.
 */
fun toChartEntries(tokenData: EvmTokenDetailsDataModel) = tokenData.buildChartEntries()

fun currentPriceOf(tokenData: EvmTokenDetailsDataModel) = tokenData.lastPriceOf()

fun initialPriceOf(tokenData: EvmTokenDetailsDataModel) = tokenData.firstPriceOf()

fun toToken(tokenDataModel: TokenDataModel) = tokenDataModel.buildToken()

/**
 * Each price point is a list: its first element becomes the x value and its last becomes the y
 * value. For example, [10, 2.5] becomes Entry(10f, 2.5f). An empty prices list gives no entries.
 */
private fun EvmTokenDetailsDataModel.buildChartEntries() = chart.prices.map {
    ChartEntry(it.first().toFloat(), it.last().toFloat())
}

/**
 * Reads the value of the final chart point, so chart.prices must not be empty, or last() throws
 * NoSuchElementException. For points [[t0, 1.0], [t1, 1.5]], the current price is 1.5.
 */
private fun EvmTokenDetailsDataModel.lastPriceOf() = orZero(chart.prices.last().last())

/**
 * Reads the value of the earliest chart point, with the same non-empty requirement. For the
 * example above, the initial price is 1.0.
 */
private fun EvmTokenDetailsDataModel.firstPriceOf() = orZero(chart.prices.first().last())

/**
 * Builds the about-section model from the USD figures and the English description only. The prefix
 * is the symbol upper-cased with the device's default locale. ath and atl dates become an empty
 * string when the USD entry is null.
 */
@Suppress("LongMethod")
fun TokenDataModel.toAboutData() = EvmTokenDetails(
    tokenImage = image.large,
    coinSymbol = symbol,
    prefix = symbol.uppercase(Locale.getDefault()),
    name = name,
    description = description.en,
    marketCap = roundedForDisplay(marketData.marketCap.usd),
    ath = AllTimeData(
        price = formatForDisplay(marketData.ath.usd),
        date = marketData.athDate.usdRate.orEmpty(),
    ),
    atl = AllTimeData(
        price = formatForDisplay(marketData.atl.usd),
        date = marketData.atlDate.usdRate.orEmpty(),
    ),
    links = links.toLinks(),
)

/**
 * Copies every localized text entry under the same language key.
 */
private fun CountryCodeDataModel.toCountryCode() = CountryCodeData(
    ar = ar,
    de = de,
    en = en,
    es = es,
    fr = fr,
    hu = hu,
    id = id,
    it = it,
    ja = ja,
    ko = ko,
    nl = nl,
    pl = pl,
    pt = pt,
    ro = ro,
    ru = ru,
    sv = sv,
    th = th,
    tr = tr,
    vi = vi,
    zh = zh,
    `zh-tw` = `zh-tw`,
)

/**
 * Copies every per-currency rate field unchanged. It is used for the ath and atl dates.
 */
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

/**
 * Copies the three image sizes.
 */
private fun ImageDataModel.toImage() = ImageData(
    large = large,
    small = small,
    thumb = thumb,
)

/**
 * This is shared by buildToken and toAboutData, so both produce the same links.
 */
private fun LinksDataModel.toLinks() = LinksData(
    blockchainSite = blockchainSite,
    homepage = homepage,
    telegramChannelIdentifier = telegramChannelIdentifier,
    twitterScreenName = twitterScreenName,
)

/**
 * Price fields go through toMarketCap and date fields go through toCurrencyCode, so ath and atl
 * use the same price type as marketCap.
 */
private fun MarketDataModel.toMarket() = MarketData(
    marketCap = marketCap.toMarketCap(),
    ath = ath.toMarketCap(),
    athDate = athDate.toCurrencyCode(),
    atl = atl.toMarketCap(),
    atlDate = atlDate.toCurrencyCode(),
)

/**
 * Description and localization use the same per-language conversion.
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

/**
 * Despite its name, this converts any per-currency price set, including ath and atl.
 */
@Suppress("LongMethod")
private fun TokenPriceDataModel.toMarketCap() = TokenPriceData(
    aed = aed,
    ars = ars,
    aud = aud,
    bch = bch,
    bdt = bdt,
    bhd = bhd,
    bits = bits,
    bmd = bmd,
    bnb = bnb,
    brl = brl,
    btc = btc,
    cad = cad,
    chf = chf,
    clp = clp,
    cny = cny,
    czk = czk,
    dkk = dkk,
    dot = dot,
    eos = eos,
    eth = eth,
    eur = eur,
    gbp = gbp,
    hkd = hkd,
    huf = huf,
    idr = idr,
    ils = ils,
    inr = inr,
    jpy = jpy,
    krw = krw,
    kwd = kwd,
    link = link,
    lkr = lkr,
    ltc = ltc,
    mmk = mmk,
    mxn = mxn,
    myr = myr,
    ngn = ngn,
    nok = nok,
    nzd = nzd,
    php = php,
    pkr = pkr,
    pln = pln,
    rub = rub,
    sar = sar,
    sats = sats,
    sek = sek,
    sgd = sgd,
    thb = thb,
    `try` = `try`,
    twd = twd,
    uah = uah,
    usd = usd,
    vef = vef,
    vnd = vnd,
    xag = xag,
    xau = xau,
    xdr = xdr,
    xlm = xlm,
    xrp = xrp,
    yfi = yfi,
    zar = zar,
)
