package route

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Hands the bridge provider picked in the route selection sheet to the screen that opened it. */
class RouteFeeViewModel : ViewModel() {
    val selectedProvider = MutableLiveData<String?>()
}
