package app.di

import host.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/**
 * The application starts Koin with app.di.modules; every definition in them must build.
 */
@RunWith(RobolectricTestRunner::class)
class KoinGraphTest {

    // the PIN's hasher keeps its key set in the phone's key store, which Robolectric lacks
    @Before
    fun setUp() = AndroidKeyStoreStandIn.install()

    @After
    fun tearDown() = stopKoin()

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionResolves() {
        val koin = GlobalContext.get()
        val failures = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct().mapNotNull { definition ->
            runCatching { koin.get<Any>(definition.primaryType, definition.qualifier) { parametersOf() } }
                .exceptionOrNull()?.let { "${definition.primaryType.qualifiedName}: ${generateSequence(it) { e -> e.cause }.last()}" }
        }
        assertEquals("", failures.joinToString("\n"))
    }
}
