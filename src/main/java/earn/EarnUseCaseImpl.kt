/*
 * Builds an earn detail model by chaining three portfolio reads and one position fetch, stopping
 * at the first Result.Error and passing its error code through. Wallet balances become
 * balance-interest rows with an empty APR, and the portfolio source also supplies the earn
 * balances and the default address. Earn type 2 fetches staking vaults and any other value fetches
 * lending positions. Fetched entries are matched to wallet tokens by a lowercase key, and matches
 * with positive quantity enrich the kept rows. Entries that enrich no row are returned separately
 * as filtered data.
 */
package earn

import app.common.listitem.Result
import app.earn.EarnResponse
import app.earn.IEarn
import app.earn.model.EarnVaultsResponse
import app.earn2.BalanceInterest
import app.earn2.IEarnDetail
import app.portfolio2.PortfolioDataSource
import app.wallet.util.getOrNull
import java.math.BigDecimal

internal class EarnUseCaseImpl(
    private val assetRepository: PortfolioDataSource,
    private val earnRepository: EarnRemoteSource
) : EarnUseCase {

    override suspend fun getIEarnDetail(earnType: Int): Result<IEarnDetail> {
        // The balance read comes first, and an error here returns its code before any other source
        // is called.
        return when(val tempBalDetail = assetRepository.getBalanceData(false)) {
            is Result.Success -> {

                // A null balance list is treated as empty, so no row is kept and every fetched
                // entry lands in the filtered list.
                val userTokens = tempBalDetail.data.balances ?: emptyList()

                // Each wallet token starts with an empty APR, which is filled in only for rows
                // that match a positive-quantity entry further down.
                val transformedList = userTokens.map { userToken ->
                    BalanceInterest(
                        apr = "",
                        balance = userToken
                    )
                }

                val detailsResponse = assetRepository.getIEarnData(false)
                when(detailsResponse){
                    is Result.Success -> {

                         val iEarnDetailsResponse = detailsResponse.data
                        // The result of getPositiveBalances becomes iearnBalances and later
                        // supplies the exchange rate for each underlying symbol.
                        val filteredBalances = iEarnDetailsResponse.getPositiveBalances()

                        val address = assetRepository.getDefaultAddress()

                        val iEarnDetail = IEarnDetail(
                            iearnBalances = filteredBalances ,
                            balanceInterests = transformedList,
                            address = address
                        )

                        // Earn type 2 selects staking positions, and every other value, such as 0
                        // or 1, selects lending positions.
                        val iEarnListResponse = if(earnType == 2) {
                            earnRepository.getStakingPositions()
                        }else{
                            earnRepository.getLendingPositions()
                        }

                        when(iEarnListResponse){


                            is Result.Success -> {

                                // The safe casts below pick the list that matches the earn type,
                                // and a null or a mismatched type yields an empty list.
                                val iearnDTO = iEarnListResponse.getOrNull()

                                val iearnList = if(earnType == 2) {
                                    (iearnDTO as? EarnVaultsResponse)?.vaults
                                } else {
                                    (iearnDTO as? EarnResponse)?.iearnList
                                } ?: emptyList()

                                //Stores symbol (with y-removed) - iEarn data with each element in the list
                                val iEarnMap = iearnList.associateBy { iEarnEntity ->
                                    val symbol = iEarnEntity.contractTickerSymbol.removePrefix("y").lowercase()
                                    // removePrefix is case-sensitive and runs before lowercase, so
                                    // "yDAI" and "DAI" both become "dai", and associateBy keeps
                                    // only the later of the two.
                                    symbol
                                }

                                //Stores lowercase underlying symbol - detail data with each element in the list
                                val iEarnBalanceMap = iEarnDetail.iearnBalances.associateBy { iEarnEntity ->
                                    val symbol = iEarnEntity.underlyingSymbol.lowercase()
                                    // Duplicate underlying symbols keep only the last balance in
                                    // the same way.
                                    symbol
                                }

                                val iEarnBalanceInterestList = mutableListOf<BalanceInterest>()
                                val iEarnAssetList = mutableListOf<IEarn>()

                                // Keys that produced a kept row are recorded here so that those
                                // entries are left out of the filtered list.
                                val seenSymbols = hashSetOf<String?>()

                                //Looping into balance/interest list and extracting only deposited
                                iEarnDetail.balanceInterests.forEach { balanceInterest ->

                                    val symbol = balanceInterest.balance.contractTickerSymbol?.lowercase()

                                    // A token with a null ticker gives a null key, which matches
                                    // neither map, so that row is dropped.
                                    val iEarn = iEarnMap[symbol]

                                    val iEarnBalance = iEarnBalanceMap[symbol]

                                    // Rows with no matching entry are dropped rather than kept
                                    // with an empty APR.
                                    if (iEarn != null) {
                                        // A matched entry with zero or negative quantity drops the
                                        // row and leaves the entry for the filtered list.
                                        if (iEarn.tokenQuantity > BigDecimal.ZERO) {
                                            // The kept row takes the entry's rate for this earn
                                            // type, its decimals and its contract address, plus
                                            // the balance's exchange rate as plain text (a rate of
                                            // 1.05 gives "1.05"), or "0" when no balance matches.
                                            iEarnBalanceInterestList.add(
                                                balanceInterest.copy(
                                                    apr = iEarn.getRate(earnType),
                                                    balance = balanceInterest.balance.copy(contractDecimals = iEarn.contractDecimals),
                                                    ibExchangeRate = iEarnBalance?.tokenCurrencyRate?.toPlainString() ?: "0",
                                                    // the market's contract takes the deposit, as on the positions tab's earn cards
                                                    spenderAddress = iEarn.contractAddress
                                                )
                                            )
                                            seenSymbols.add(symbol)
                                        }
                                    }
                                }
                                // Entries whose key was never seen, including those with
                                // non-positive quantity, become the filtered list.
                                iEarnMap.forEach { (symbol, iEarn) ->
                                    if (!seenSymbols.contains(symbol)) {
                                        iEarnAssetList.add(iEarn)
                                    }
                                }

                                // The copy replaces the unfiltered rows with only the kept ones,
                                // while iearnBalances and address stay as they were read.
                                Result.Success(iEarnDetail.copy(iearnFilteredDatas = iEarnAssetList, balanceInterests = iEarnBalanceInterestList))
                            }
                            is Result.Error ->  Result.Error(iEarnListResponse.errorCode)


                        }

                    }
                    is Result.Error -> {
                        return Result.Error(detailsResponse.errorCode)
                    }
                }
            }
            is Result.Error -> {
                return Result.Error(
                    errorCode = tempBalDetail.errorCode,
                )
            }
        }
    }
}
