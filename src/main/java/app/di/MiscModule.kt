/*
 * Registers DefiItemMapper as a factory under its own concrete type.
 */
package app.di

import app.home.positions.DefiItemMapper
import org.koin.dsl.module

val miscModule = module {
    factory { DefiItemMapper() }
}
