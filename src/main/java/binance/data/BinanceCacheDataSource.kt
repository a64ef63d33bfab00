package binance.data

/** The Binance Chain cache BinanceRepositoryImpl is handed; it declares no members of its own. */
interface BinanceCacheDataSource
