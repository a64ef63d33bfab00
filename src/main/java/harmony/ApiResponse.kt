/*
 * Gson-mapped envelope carrying either a result or an error; setErrorMessage replaces any error
 * with code 0.
 */
package harmony

import com.google.gson.annotations.SerializedName

open class ApiResponse<T> (

    @SerializedName("result")
    val result: T? = null,
    @SerializedName("error")
    var error: ErrorResponse? = null
){
    fun setErrorMessage(message: String){
        error = ErrorResponse(0, message)
    }
}
