package com.rentenix.chain.ethereum.data

import java.math.BigDecimal

/** The balance's quantity in the token's units (see getTokenQuantityInWei). */
val Balance.tokenQuantityInWei: BigDecimal get() = getTokenQuantityInWei()
