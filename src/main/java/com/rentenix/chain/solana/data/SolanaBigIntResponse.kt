/*
 * Response wrapper that fixes SolanaResponse's type parameter to BigInteger.
 */
package com.rentenix.chain.solana.data

import java.math.BigInteger

class SolanaBigIntResponse : SolanaResponse<BigInteger>()
