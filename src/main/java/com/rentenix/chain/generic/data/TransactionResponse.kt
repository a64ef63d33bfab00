/*
 * Parcelable transaction result; Gson reads txhash but skips the transient explorerUrl, which code
 * sets.
 */
package com.rentenix.chain.generic.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlin.jvm.Transient

import kotlinx.parcelize.Parcelize

@Parcelize
data class TransactionResponse(
	@SerializedName("txhash")
	val txHash: String?,
	@Transient
	val explorerUrl: String?,
) : Parcelable
