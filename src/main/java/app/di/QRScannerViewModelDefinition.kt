package app.di

import kotlin.jvm.functions.Function2
import di.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import qrscanner.QRScannerViewModel

internal object QRScannerViewModelDefinition : Function2<Scope, DefinitionParameters, QRScannerViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): QRScannerViewModel {
        // Takes no dependencies, so this definition never resolves anything from the scope.
        return QRScannerViewModel()
    }
}
