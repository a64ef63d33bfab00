/*
 * Pushes OperationResult states into MutableLiveData and normalises error results. The set
 * variants assign value and must run on the main thread. The post variants use postValue, which
 * any thread may call, but it delivers later, and if several values are posted before delivery
 * only the last one is kept.
 */
package app.wallet.util

import androidx.lifecycle.MutableLiveData
import app.common.listitem.Result
import app.network.OperationResult

fun <T> MutableLiveData<OperationResult<T>>.setLoading() {
    value = OperationResult.loading()
}

fun <T> MutableLiveData<OperationResult<T>>.postLoading() {
    postValue(OperationResult.loading())
}

fun <T> MutableLiveData<OperationResult<T>>.postIdle() {
    postValue(OperationResult.idle())
}

fun <T> MutableLiveData<OperationResult<T>>.setErrorCode(errorCode: Int = 1111) {
    value = OperationResult.fromErrorCode(errorCode)
}

/**
 * Error codes that count as no-internet become the no-internet result. Other codes are rebuilt
 * through fromErrorCode, and results that are not errors pass through unchanged.
 */
fun <T> OperationResult<T>.resolveError(): OperationResult<T> {
    return if (this is OperationResult.ErrorCode) {
        if (errorCode.isNoInternetError()) {
            OperationResult.noInternetError()
        } else {
            OperationResult.fromErrorCode(errorCode = errorCode)
        }
    } else {
        this
    }
}

fun <T> MutableLiveData<OperationResult<T>>.setData(data: T) {
    value = OperationResult.Success(data)
}

fun <T> MutableLiveData<OperationResult<T>>.postData(data: T) {
    postValue(OperationResult.Success(data))
}

fun <T1, T2> MutableLiveData<OperationResult<Pair<T1, T2>>>.setValuePair(data1: T1, data2: T2) {
    value = OperationResult.Success(Pair(data1, data2))
}

/**
 * A Result that is neither Success nor Error leaves the live data unchanged.
 */
fun <T> MutableLiveData<OperationResult<T>>.setResponse(response: Result<T>) {
    if (response is Result.Success) {
        setData(response.data)
    } else if (response is Result.Error) {
        setErrorCode(response.errorCode)
    }
}

fun <T> MutableLiveData<OperationResult<T>>.setLoadingFinished() {
    value = OperationResult.Finished()
}

/** The same error mapping, called with the result as its argument. */
@JvmName("resolveErrorOf")
fun <T> resolveError(result: OperationResult<T>): OperationResult<T> = result.resolveError()
