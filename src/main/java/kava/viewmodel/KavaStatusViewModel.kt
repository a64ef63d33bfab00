/*
 * Holds a KAVA service plus private LiveData for a boolean operation result and a message string.
 */
package kava.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.OperationResult
import kava.KavaService

class KavaStatusViewModel(
    private val kavaAssetRepository: KavaService,
) : ViewModel() {

    private val statusLiveData = MutableLiveData<OperationResult<Boolean>>()

    private val messageLiveData = MutableLiveData<String>()
}
