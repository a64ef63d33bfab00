/*
 * Declares Retrofit suspend GET calls that each read one protocol's holdings for an address, with
 * relative paths resolved against the base URL of the Retrofit builder. Each call puts the address
 * into its path, adds the quote-currency and key query parameters with default values, and lets
 * the converter map the response body to its return type.
 */
package com.rentenix.chain.ethereum.data

import app.balance.BzxResponse
import dydx.model.DyDxResponse
import app.elrodor.DsrResponse
import app.elrodor.ElrodorResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import app.dravinor.DravinorResponse
import tokenset.TokenSetResponse

/**
 * The annotations below spell these names out literally, so editing a constant here changes no
 * request.
 */
const val PATH_ADDRESS = "address"
const val PATH_PROTOCOL_NAME = "protocolName"
const val QUERY_PARAM_KEY = "key"
const val QUERY_PARAM_QUOTE_CURRENCY = "quote-currency"
const val DEFAULT_CURRENCY = "USD"
const val DEFAULT_CURRENCY_SYMBOL = "$"

interface CovalentApi {

    /**
     * If the server returns a non-2xx status, this call throws HttpException instead of returning
     * a value.
     */
    @GET("1/address/{address}/stacks/bzx/")
    suspend fun getBzxHoldings(
        @Path("address") address: String,
        @Query("quote-currency") currency: String = "USD",
        @Query("key") key: String = "YOUR_COVALENT_API_KEY",
    ): BzxResponse

    /**
     * Only this call reads an acts sub-path, and its body reports errors through the error flag in
     * CompoundAccountDetails.
     */
    @GET("1/address/{address}/stacks/compound/acts/")
    suspend fun getCompoundHoldingsDetails(
        @Path("address") address: String,
        @Query("quote-currency") currency: String = "USD",
        @Query("key") key: String = "YOUR_COVALENT_API_KEY",
    ): CompoundAccountDetails

    @GET("1/address/{address}/stacks/dsr/")
    suspend fun getDsrHoldings(
        @Path("address") address: String,
        @Query("quote-currency") currency: String = "USD",
        @Query("key") key: String = "YOUR_COVALENT_API_KEY",
    ): DsrResponse

    @GET("1/address/{address}/stacks/dydx/")
    suspend fun getDyDxHoldings(
        @Path("address") address: String,
        @Query("quote-currency") currency: String = "USD",
        @Query("key") key: String = "YOUR_COVALENT_API_KEY",
    ): DyDxResponse

    /**
     * The path, not the method name, selects the stack: elrodor here and dravinor in the next
     * call.
     */
    @GET("1/address/{address}/stacks/elrodor/")
    suspend fun getMakerHoldings(
        @Path("address") address: String,
        @Query("quote-currency") currency: String = "USD",
        @Query("key") key: String = "YOUR_COVALENT_API_KEY",
    ): ElrodorResponse

    @GET("1/address/{address}/stacks/dravinor/")
    suspend fun getSynthtixHoldings(
        @Path("address") address: String,
        @Query("quote-currency") currency: String = "USD",
        @Query("key") key: String = "YOUR_COVALENT_API_KEY",
    ): DravinorResponse

    /**
     * Only this path uses the tokensets_v2 segment followed by a balances sub-path.
     */
    @GET("1/address/{address}/stacks/tokensets_v2/balances/")
    suspend fun getTokenSetHoldings(
        @Path("address") address: String,
        @Query("quote-currency") currency: String = "USD",
        @Query("key") key: String = "YOUR_COVALENT_API_KEY",
    ): TokenSetResponse
}
