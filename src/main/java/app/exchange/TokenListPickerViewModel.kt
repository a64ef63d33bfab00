/*
 * Backs a token picker by loading token lists, a single token's details and chain explorer data
 * into LiveData that the screen observes. Each call launches a coroutine in viewModelScope that
 * asks the TokenSource and publishes one result. getTokenDetails stores the contract address it
 * looks up, and getTokenChainData later copies it. The chain data therefore carries an address
 * only after a details lookup has run.
 */
package app.exchange

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.listitem.Result
import app.network.OperationResult
import app.swap2.TokenSource
import app.wallet.util.resolveError
import kotlinx.coroutines.launch

internal class TokenListPickerViewModel(private val useCase: TokenSource): ViewModel() {

    private var contractAddress = ""

    val tokenDetailsLiveData: MutableLiveData<OperationResult<TokenDetails>> = MutableLiveData()
    val tokenChainDataLiveData: MutableLiveData<TokenChainData> = MutableLiveData()
    val tokensListLiveData = MutableLiveData<Pair<List<ExchangeToken>, List<ExchangeToken>>>()

    fun fetchTokensFromCache(allTokens: Boolean) {
        viewModelScope.launch {
            // With allTokens set, the pair comes straight from fetchAllTokens. Otherwise the
            // user's tokens fill the first list and the second list is empty.
            if (allTokens){
                tokensListLiveData.value = useCase.fetchAllTokens() }
            else {
                val result = useCase.fetchUserTokens()
                tokensListLiveData.value = Pair(result, emptyList())}
        }
    }

    fun getTokenChainData() {
        viewModelScope.launch {
            // With no selected wallet nothing is posted, and observers keep their previous value.
            useCase.getSelectedWallet()?.let {
                tokenChainDataLiveData.postValue(TokenChainData(
                    explorerUrl = useCase.getChainName(it.chain) ?: "",
                    explorerName = useCase.getChainSymbol(it.chain),
                    contractAddress = contractAddress
                ))
            }
        }
    }

    fun getTokenDetails(contractAddress: String) {
        viewModelScope.launch {
            this@TokenListPickerViewModel.contractAddress = contractAddress
            val result: OperationResult<TokenDetails> = when (val response = useCase.fetchTokenDetails(contractAddress)) {
                is Result.Success -> {
                    // A successful response without an address is reported as a failure through
                    // errorWithCode().
                    if (response.data.address == null) {
                        OperationResult.errorWithCode()
                    } else {
                        OperationResult.success(response.data)
                    }
                }
                is Result.Error -> {
                    when(response.errorCode){
                        // Code 1905 carries the requested contract address as its message instead
                        // of going through resolveError.
                        1905 -> {
                            OperationResult.errorWithCodeAndMessage(
                                errorCode = 1905,
                                errorMessage = contractAddress
                                )
                        }
                        else -> {
                            // Every other error code is passed through resolveError to build the
                            // error result.
                            OperationResult.errorWithCode<TokenDetails>(response.errorCode).resolveError()
                        }
                    }
                }
            }
            // posted: a lookup that answers at once (an invalid address) would otherwise show before
            // the list that asked for it is set, which then replaces it
            tokenDetailsLiveData.postValue(result)
        }
    }

}
