/*
 * Binds a row of up to three staking buttons, one for each non-null StakingAction slot. Each
 * button takes its label from the action's resource id, and its tap runs the action's callback.
 * The slots are filled independently, so any combination of the three may appear.
 */
package ui.list

import android.view.View
import app.ui.binding.ButtonRowBinding
import app.wallet.util.getStringRes
import app.wallet.util.setOnClick
import app.wallet.util.showView
import com.rentenix.R

class StakingOptionsItem(
    private val buttonOne: StakingAction? = null,
    private val buttonTwo: StakingAction? = null,
    private val buttonThree: StakingAction? = null
) : BindableItem<ButtonRowBinding>() {

    override fun getLayoutRes() = R.layout.item_generic_button_options

    override fun createViewHolder(view: View): BinderViewHolder<ButtonRowBinding> =
        BinderViewHolder(ButtonRowBinding.bind(view))

    override fun bind(binder: ButtonRowBinding) {
        // A null slot is skipped, so this bind leaves that button's visibility, text and listener
        // untouched.
        buttonOne?.let {
            binder.buttonFirst.apply {
                showView()
                text = getStringRes(it.resId)
                // The click argument is ignored, and the callback captured from the action is run
                // directly.
                setOnClick { _ -> it.onOptionClick() }
            }
        }
        buttonTwo?.let {
            binder.buttonSecond.apply {
                showView()
                text = getStringRes(it.resId)
                setOnClick { _ -> it.onOptionClick() }
            }
        }
        buttonThree?.let {
            binder.buttonThird.apply {
                showView()
                text = getStringRes(it.resId)
                setOnClick { _ -> it.onOptionClick() }
            }
        }
    }
}
