/*
 * Feeds a ViewPager2 with TradeFragment pages through FragmentStateAdapter, which ties the page
 * fragments to the given lifecycle.
 */
package app.trade.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import trade.ui.TradeFragment

class OverviewPagerAdapter(
    fragmentManager: FragmentManager, lifecycleOwner: LifecycleOwner
) : FragmentStateAdapter(fragmentManager, lifecycleOwner.lifecycle) {

    override fun getItemCount(): Int { // We have only 3 pages to show
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        // Each page gets a new fragment, and only the position passed to newInstance tells the
        // pages apart.
        return TradeFragment().newInstance(position)
    }
}
