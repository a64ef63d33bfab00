/*
 * Koin definition creating QRScannerViewModel with no arguments, so it never reads the scope and
 * relies on no other bindings.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import qrscanner.QRScannerViewModel

internal object QRScannerViewModelDefinition : Function2<Scope, ParametersHolder, QRScannerViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): QRScannerViewModel {
        return QRScannerViewModel()
    }
}
