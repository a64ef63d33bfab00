/*
 * Declares the getter and setter pair that a Kotlin property delegate provides.
 */
package property

import kotlin.reflect.KProperty

interface DelegateProperty<in T, V> {
    fun setValue(thisRef: T, property: KProperty<*>, value: V)
    fun getValue(thisRef: T, property: KProperty<*>): V
}
