/*
 * Holds one process-wide Koin application. start creates it, registers it, runs the caller's
 * declaration, then completes startup, all under a lock. A second start throws. get returns the
 * stored descriptor info or fails when nothing has started.
 */
package koin

import core.DescriptorInfo
import koin.KoinApplication
import errors.KoinAppAlreadyStartedException

object KoinApplicationHolder : KoinStarter {
	private var koin: DescriptorInfo? = null
	private var koinApplication: KoinApplication? = null

	private fun startApplication(app: KoinApplication) {
		if (koin != null)
			throw KoinAppAlreadyStartedException("A Koin Application has already been started");
		koinApplication = app;
		koin = app.descriptorInfo();
	}

	override fun start(appDeclaration: KoinApplication.() -> Unit): KoinApplication = synchronized(this) {
		KoinApplication.create().also {
			startApplication(it)
			appDeclaration.invoke(it)
			it.completeStart()
		}
	}

	override fun get(): DescriptorInfo = koin ?: error("KoinApplication has not been started");
}
