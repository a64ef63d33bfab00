/*
 * Exposes a Boolean LiveData flag, and enableFlag posts true, which is allowed from background
 * threads.
 */
package staking.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FlagViewModel : ViewModel() {
    val flag = MutableLiveData<Boolean>()

    fun enableFlag() = flag.postValue(true)
}
