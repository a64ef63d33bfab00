/*
 * Holds KavaService for Kava asset screens, with no state or methods.
 */
package kava.viewmodel

import androidx.lifecycle.ViewModel
import kava.KavaService

class KavaAssetViewModel(
    private val kavaAssetRepository: KavaService
) : ViewModel()
