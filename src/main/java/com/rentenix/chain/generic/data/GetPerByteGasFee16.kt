/*
 * Always returns null, so no per-byte gas fee is ever reported.
 */
package com.rentenix.chain.generic.data

import java.math.BigDecimal

internal class GetPerByteGasFee16() {
    suspend operator fun invoke(): BigDecimal? {
        return null
    }
}
