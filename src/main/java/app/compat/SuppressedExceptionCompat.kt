/*
 * Attaches a suppressed exception to a cause. It calls Throwable.addSuppressed directly unless a
 * readable Android SDK level is below 19, in which case the inherited ThrowableSuppressor handles
 * it.
 */
package app.compat

import app.exceptions.ThrowableSuppressor

open class SuppressedExceptionCompat : ThrowableSuppressor() {
	override fun addSuppressed(cause: Throwable, exception: Throwable) {
		if(isSdkAtLeast(19)) {
			cause.addSuppressed(exception)
		} else {
			super.addSuppressed(cause, exception)
		}
	}

	private fun isSdkAtLeast(version: Int): Boolean {
		// A null level passes the check, so an unreadable level uses the built-in method; sdkInt
		// 18 against version 19 fails.
		return SdkVersion.sdkInt == null || SdkVersion.sdkInt!! >= version
	}

	private object SdkVersion {
		// Read once by reflection; null when it cannot be read or is not positive.
		val sdkInt: Int? =
				try {
					val field = Class.forName("android.os.Build\$VERSION")
						.getField("SDK_INT").get(null) as? Int
					if(field != null && field > 0) {
						field
					} else {
						null
					}
				} catch(e: Throwable) {
					null
				}
	}
}
