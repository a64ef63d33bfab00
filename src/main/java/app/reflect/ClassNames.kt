package app.reflect

import app.platform.ClassNameRegistry
import kotlin.reflect.KClass

private val cache = ClassNameRegistry.newNameMap()

val KClass<*>.nameOf: String
    get() = cache[this] ?: computeName()

// Resolves the name and stores it in the cache for later lookups
fun KClass<*>.computeName() = ClassNameRegistry.getClassName(this).also { cache[this] = it }
