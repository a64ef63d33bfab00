/*
 * Serializes a simulation request to snake_case JSON keys.
 */
package com.rentenix.chain.generic.data

import com.google.gson.annotations.SerializedName

/**
 * Callers supply network, addresses, input, gas and gas price; defaults send zero value and a
 * quick simulation, saved only if it fails.
 */
data class TenderlyRequest(
	@SerializedName("network_id")
	val networkId: String,
	@SerializedName("from")
	val from: String,
	@SerializedName("to")
	val to: String,
	@SerializedName("input")
	val input: String,
	@SerializedName("gas")
	val gas: Int,
	@SerializedName("gas_price")
	val gasPrice: String,
	@SerializedName("value")
	val value: Int = 0,
	@SerializedName("save_if_fails")
	val saveIfFails: Boolean = true,
	@SerializedName("save")
	val save: Boolean = false,
	@SerializedName("simulation_type")
	val simulationType: String = "quick",
)
