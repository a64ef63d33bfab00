/*
 * Holds one Ethereum block as Gson reads it from JSON, with each @SerializedName mapping a
 * snake_case key to its camelCase property. Gas, height, size and ids are numbers, while hashes,
 * roots, difficulty and times stay strings, and seal and uncles are string lists.
 */
package com.rentenix.chain.ethereum.data

import com.google.gson.annotations.SerializedName

/**
 * Properties typed String? or List? may be absent or null in the JSON, while the Int and Long ones
 * take a JSON number that fits the declared range.
 */
data class Block(
    @SerializedName("confirmations_at_insertion")
    val confirmationsAtInsertion: String?,
    @SerializedName("extra_data")
    val extraData: String?,
    @SerializedName("gas_limit")
    val gasLimit: Int,
    @SerializedName("gas_used")
    val gasUsed: Int,
    @SerializedName("hash")
    val hash: String,
    @SerializedName("height")
    val height: Int,
    @SerializedName("id")
    val id: Long,
    @SerializedName("mid")
    val mid: Long?,
    @SerializedName("miner")
    val miner: String?,
    @SerializedName("miner_label")
    val minerLabel: String?,
    @SerializedName("mining_cost")
    val miningCost: Long,
    @SerializedName("observed_difficulty")
    val observedDifficulty: String?,
    @SerializedName("observed_mediantime")
    val observedMediantime: String?,
    @SerializedName("parent_hash")
    val parentHash: String?,
    @SerializedName("receipts_root")
    val receiptsRoot: String?,
    @SerializedName("seal")
    val seal: List<String?>?,
    @SerializedName("signed_at")
    val signedAt: String?,
    @SerializedName("size")
    val size: Int,
    @SerializedName("state_root")
    val stateRoot: String?,
    @SerializedName("transactions_root")
    val transactionsRoot: String?,
    @SerializedName("uncles")
    val uncles: List<String?>?,
    @SerializedName("uncles_root")
    val unclesRoot: String?,
    @SerializedName("version")
    val version: Int
)
