/*
 * Always returns null, so no per-byte gas fee is ever reported.
 */
package com.rentenix.chain.generic.data

import app.wallet.util.toScaledDecimal
import java.math.BigDecimal

internal class GetPerByteGasFee2(private val impl: EVMSigningRepositoryImpl) {

    suspend operator fun invoke(): BigDecimal? {
        val gasPriceData = impl.evmSigningRemoteDataSource.getEthereumGasPrices()

        // When the data source returns null, mapping is skipped and the result is null.
        val gasPriceTier = gasPriceData?.let { impl.nonceDataMapper.map(it) }
        // The result is also null when the tier gives no per-byte fee.
        return gasPriceTier?.perByteGasFee()?.toScaledDecimal()
    }
}
