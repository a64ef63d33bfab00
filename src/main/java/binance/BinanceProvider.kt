package binance

/** What BinanceProviderImpl offers on top of the Binance repository; it declares no members of its own. */
interface BinanceProvider
