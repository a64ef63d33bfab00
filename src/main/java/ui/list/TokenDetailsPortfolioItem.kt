/*
 * Shows a token's value as the title at text size 6 and its balance as the extra text at size 2.
 */
package ui.list

import android.view.View
import app.ui.binding.PortfolioItemBinding
import app.wallet.util.createText
import app.wallet.util.createTextWithString
import app.wallet.util.orNotAvailable
import com.rentenix.R

class TokenDetailsPortfolioItem(
    private val tokenValue: String,
    private val tokenBalance: String,
) : BindableItem<PortfolioItemBinding>() {
    private val layoutRes: Int = R.layout.item_token_details_portfolio

    override fun getLayoutRes(): Int = layoutRes

    override fun createViewHolder(view: View): BinderViewHolder<PortfolioItemBinding> =
        BinderViewHolder(PortfolioItemBinding.bind(view))

    override fun bind(binder: PortfolioItemBinding) {
        with(binder) {
            portfolio.apply {
                // Only the value passes through orNotAvailable. The balance is shown exactly as
                // given.
                setTitleText(context.createTextWithString(tokenValue.orNotAvailable(), textSize = 6))
                setExtraText(context.createText(tokenBalance, textSize = 2))
            }
        }
    }
}
