/*
 * Copies lists into ArrayList, the type putParcelableArrayList requires; putParcelableList returns
 * the bundle so calls can chain.
 */
package app.wallet.util

import android.os.Bundle
import android.os.Parcelable

inline fun <reified T : Parcelable> Bundle.putParcelableList(
    key: String,
    list: List<T>,
) = apply { putParcelableArrayList(key, ArrayList(list)) }

inline fun <reified T : Parcelable> List<T>.toParcelableArrayList(): ArrayList<T> = ArrayList(this)
