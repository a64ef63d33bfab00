/*
 * Starts a Koin application through the starter that ClassNameRegistry.defaultStarter returns.
 */
package koin

import koin.KoinApplication
import platform.ClassNameRegistry

fun koinApplication(appDeclaration: KoinApplication.() -> Unit): KoinApplication {
	return ClassNameRegistry.defaultStarter().start(appDeclaration)
}
