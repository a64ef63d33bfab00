/*
 * Reports no per-byte gas fee.
 */
package com.rentenix.chain.generic.data

import java.math.BigDecimal

private class GetPerByteGasFee11 {
    /**
     * Always null, with nothing awaited.
     */
    suspend operator fun invoke(): BigDecimal? = null
}
