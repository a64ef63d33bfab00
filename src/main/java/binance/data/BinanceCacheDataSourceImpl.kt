/*
 * Implements BinanceCacheDataSource over a PreferencesHelper, adding no members of its own.
 */
package binance.data

import app.currency.PreferencesHelper

internal class BinanceCacheDataSourceImpl(private val preferencesHelper: PreferencesHelper) : BinanceCacheDataSource
