/*
 * Wraps the JSON object whose "block" key holds one Block.
 */
package com.rentenix.chain.ethereum.data

import com.google.gson.annotations.SerializedName

data class BlockData(
    @SerializedName("block")
    val block: Block
)
