/*
 * Declares Retrofit calls for stake opportunities by chain and for Matic validators, delegations
 * and staking, the last returning the fields of a transaction to submit.
 */
package com.rentenix.chain.ethereum.data

import retrofit2.http.GET
import retrofit2.http.Query
import app.staking.EthereumDelegations
import app.staking.EthereumValidators

/**
 * Only the delegations response is nullable: an account with no delegations has no body.
 */
interface EthereumStakeApi {

    /**
     * The chain name goes out as the query parameter current, not chain.
     */
    @GET("/v1/stake/opportunity-new")
    suspend fun fetchSupportedStakes(@Query("current") chain: String): StakeOpportunitiesData

    @GET("/v1/matic/validators-new")
    suspend fun fetchMaticValidators(
        @Query("address") address: String
    ): EthereumValidators

    /**
     * The address travels as a GET query parameter, so it appears in the request URL.
     */
    @GET("/v1/matic/account-new")
    suspend fun fetchMaticDelegations(
        @Query("address") address: String
    ): EthereumDelegations?

    @GET("/v1/matic/stake")
    suspend fun maticStaking(
        @Query("address") address: String,
        @Query("validator") validator: String,
        @Query("value") amount: String,
        @Query("action") stakeType: String,
        @Query("nonce") nonce: String,
    ): EthereumTransactionResponse

}
