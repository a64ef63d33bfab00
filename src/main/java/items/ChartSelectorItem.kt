package items

import android.view.View
import app.price.UserTokenData
import app.ui.binding.PortfolioItemBinding
import app.wallet.util.createText
import app.wallet.util.createTextWithString
import app.wallet.util.formatCurrencyWithMinimum
import app.wallet.util.formatSignedPercentageAmount
import app.wallet.util.setOnClick
import com.rentenix.R
import ui.list.BindableItem
import ui.list.BinderViewHolder

/**
 * The wallet's own result with the token: overall profit or loss as the title, the 24 hour change
 * as extra text. A tap asks for the sheet that explains these figures.
 */
class ChartSelectorItem(
    private val userData: UserTokenData,
    private val onInfoClick: (Int) -> Unit,
) : BindableItem<PortfolioItemBinding>() {

    override fun getLayoutRes(): Int = R.layout.item_token_details_portfolio

    override fun createViewHolder(view: View): BinderViewHolder<PortfolioItemBinding> =
        BinderViewHolder(PortfolioItemBinding.bind(view))

    override fun bind(binder: PortfolioItemBinding) {
        with(binder.portfolio) {
            setTitleText(context.createTextWithString(userData.overallProfitLoss.formatCurrencyWithMinimum(), textSize = 6))
            setExtraText(context.createText(userData.percentageChange24h.formatSignedPercentageAmount(), textSize = 2))
        }
        binder.root.setOnClick { onInfoClick(R.string.token_user_data_info) }
    }
}
