package viewmodel.params

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.k0_2
import factory.ViewModelFactory
import resolution.AddressResolution

// Uses the saved-state aware factory only when both a registry owner and a state supplier are present
fun <T : ViewModel> AddressResolution.createViewModelFactory(
  viewModelParameters: ViewModelParameters<T>
): ViewModelProvider.Factory =
  if (viewModelParameters.registryOwner != null && viewModelParameters.state != null) {
    k0_2(
        this,
        viewModelParameters
      )
  } else {
    // If only one of registryOwner and state is set, this plain factory is used and the other is
    // ignored.
    ViewModelFactory(this, viewModelParameters)
  }
