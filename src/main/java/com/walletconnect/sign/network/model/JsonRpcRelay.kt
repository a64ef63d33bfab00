/*
 * Relay JSON-RPC method names, each built from SUFFIX, an underscore and an action name.
 */
package com.walletconnect.sign.network.model

private const val SUFFIX = "irn"
const val IRN_PUBLISH = "${SUFFIX}_publish"
const val IRN_SUBSCRIBE = "${SUFFIX}_subscribe"
const val IRN_SUBSCRIPTION = "${SUFFIX}_subscription"
const val IRN_UNSUBSCRIBE = "${SUFFIX}_unsubscribe"
