/*
 * Holds a dismissal outcome as LiveData; postValue lets any thread set it.
 */
package app.seed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DismissStateViewModel : ViewModel() {

    val dismissed = MutableLiveData<Boolean>()

    fun setDismissed(isDismissed: Boolean) {
        dismissed.postValue(isDismissed)
    }

}
