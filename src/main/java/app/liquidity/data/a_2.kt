/*
 * Picks a message adapter from the class that gn.c_2.b returns for the requested type: String maps
 * to c_2 and ByteArray maps to b_2. Any other type throws IllegalArgumentException, and
 * annotations are ignored.
 */
package app.liquidity.data

import vm.e_2
import java.lang.reflect.Type

class a_2 : e_2.a_2 {
    override fun a(type: Type, annotations: Array<Annotation>): e_2<*> {
        val rawType = gn.c_2.b(type)
        return when (rawType) {
            String::class.java -> c_2()
            ByteArray::class.java -> b_2()
            else -> throw IllegalArgumentException("Type is not supported by this MessageAdapterFactory: $type")
        }
    }
}
