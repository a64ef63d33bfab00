package app.wallet.util

import androidx.lifecycle.MutableLiveData
import app.network.OperationResult
import java.math.BigDecimal

/**
 * LiveData and number helpers the Maker and lending view models call in their top-level form. The
 * results are posted, so they land after the loading state those view models post first.
 */
fun <T> setData(liveData: MutableLiveData<in OperationResult<T>>, data: T) {
    liveData.postValue(OperationResult.Success(data))
}

fun <T> setErrorCode(liveData: MutableLiveData<in OperationResult<T>>, errorCode: Int = 1111) {
    liveData.postValue(OperationResult.fromErrorCode(errorCode))
}

@JvmName("setDataOrNull")
fun <T> MutableLiveData<OperationResult<T>?>.setData(data: T) {
    postValue(OperationResult.Success(data))
}

@JvmName("setErrorCodeOrNull")
fun <T> MutableLiveData<OperationResult<T>?>.setErrorCode(errorCode: Int = 1111) {
    postValue(OperationResult.fromErrorCode(errorCode))
}

/** An error without a code of its own shows as the general one. */
fun <T> MutableLiveData<OperationResult<T>?>.setError() = setErrorCode()

fun parseDecimal(value: String?): BigDecimal = value.parseDecimal()

fun isValidAmount(value: String?): Boolean = value.isValidAmount()

/** An amount as sent: cut to the default six digits. */
fun BigDecimal?.divideByPowerOfTenScaled(): BigDecimal = truncateToDigits()

@JvmName("divideByPowerOfTenScaledOf")
fun divideByPowerOfTenScaled(value: BigDecimal?): BigDecimal = value.divideByPowerOfTenScaled()

fun BigDecimal?.scaleAmount(): BigDecimal = truncateToDigits()

fun String.formatDecimal(): String = parseOrZero().formatDecimal()

fun enableView(view: android.view.View) = view.enableView()

fun loadImage(view: android.widget.ImageView, url: String?) = view.loadImage(url)

fun formatPercent(value: BigDecimal?): String = value.formatPercent()
