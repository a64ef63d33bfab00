package app.wallet.util

import android.view.View

/** The disabled look enableView undoes. */
fun View.disableView() {
    alpha = 0.5f
    isEnabled = false
}

fun isNoInternetError(code: Int): Boolean = code.isNoInternetError()

fun isFailure(code: Int): Boolean = code.isFailure()

fun <T> androidx.lifecycle.MutableLiveData<app.network.OperationResult<T>>.setError() = setErrorCode()

/** Back to the disabled state a button starts in while its screen loads. */
fun View.resetButton() = disableView()

fun View.setButtonEnabled(enabled: Boolean) = if (enabled) enableView() else disableView()

fun com.rentenix.features.generic.presentation.customview.HelperEditText.resetInput() = clearText()

/** Text parts in one colour, for the rows of the CDP screens. */
fun android.content.Context.createColoredText(text: String?, color: String = "111") = createTextParts(text, color)

fun errorMessageResOrDefault(errorCode: Int): Int = getErrorMessageRes(errorCode)

fun androidx.viewbinding.ViewBinding.getStringOfRoot(resId: Int): String = root.context.getString(resId)

fun com.rentenix.features.generic.presentation.customview.HelperEditText.clearErrorState() = hideErrorText()

fun hide(view: View) = view.hide()

fun show(view: View) = view.show()
