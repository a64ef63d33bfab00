/*
 * Holds the three-second wait between calls and the transaction state codes: pending 0, success 1,
 * failed -1.
 */
@file:JvmName("EVMSigningRepositoryImplKt")

package com.rentenix.chain.generic.data

/**
 * Three seconds between calls.
 */
internal const val TX_WAIT_TIME_MILLS_BETWEEN_CALLS = 3_000L

const val STATE_TX_PENDING = 0
const val STATE_TX_SUCCESS = 1
const val STATE_TX_FAILED = -1
