/*
 * Closed set of three transaction states, each holding a lowercase string value.
 */
package com.rentenix.chain.solana.data

sealed class TransactionStatus(val value:String){
    object SUCCESS:TransactionStatus("success")
    object FAILED:TransactionStatus("failed")
    object PENDING:TransactionStatus("pending")
}
