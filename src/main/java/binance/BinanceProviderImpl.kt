/*
 * Implements BinanceProvider around an injected BinanceRepository and adds no members of its own.
 */
package binance

import binance.data.BinanceRepository

class BinanceProviderImpl(private val binanceRepository: BinanceRepository) : BinanceProvider
