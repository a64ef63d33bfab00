/*
 * Contract for starting a Koin application and then reading its descriptor info.
 */
package koin

import core.DescriptorInfo
import koin.KoinApplication

interface KoinStarter {
    fun get(): DescriptorInfo
    fun start(appDeclaration: KoinApplication.() -> Unit): KoinApplication
}
