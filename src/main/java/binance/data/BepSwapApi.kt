package binance.data

/**
 * Retrofit service of the BEP swap host; BinanceRemoteDataSourceImpl holds it but calls no endpoint.
 */
interface BepSwapApi
