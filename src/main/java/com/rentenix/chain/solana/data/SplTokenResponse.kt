/*
 * Converts a list of SplToken to TokenBalance, skipping entries whose symbol is null.
 */
package com.rentenix.chain.solana.data

import ac.TokenBalance

fun List<SplToken>.toTokenBalance(): List<TokenBalance> =
    filter { it.symbol != null }.map { it.toTokenBalance() }
