/*
 * Gson fills data from the JSON data field; null if absent.
 */
package app.common.listitem

import com.google.gson.annotations.SerializedName

data class GenericResponse<T>(@SerializedName("data") val data: T?)
