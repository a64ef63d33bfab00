package app.transactions

import com.google.gson.annotations.SerializedName

/**
 * Generic response wrapper for API calls.
 * Uses custom serialized names for nullable properties.
 * 
 */
class ApiResponse<T>(
    @SerializedName("data") private var data: T? = null,
    @SerializedName("code") private val code: String? = null,
    @SerializedName("error") private var error: String? = null
) {
    
    /**
     * Returns null when the payload has no "data" field; code and error have no getters.
     */
    fun getData(): T? = data
}
