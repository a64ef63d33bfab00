package app.trade.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import trade.buysell.TradeDetails
import trade.ui.TradeBuySellFragment

class TradeDetailsPagerAdapter(fm: FragmentManager, lifecycleOwner: LifecycleOwner, private val tradeDetails: TradeDetails) : FragmentStateAdapter(fm, lifecycleOwner.lifecycle) {

    override fun getItemCount(): Int { // We have only 2 pages to show
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        // Every branch builds the same fragment. Only the position passed to newInstance tells the
        // pages apart.
        return when (position) {
            0 -> {
                TradeBuySellFragment()
            }
            1 -> {
                TradeBuySellFragment()
            }
            else -> {
                TradeBuySellFragment()
            }
        }.newInstance(position, tradeDetails)
    }

}
