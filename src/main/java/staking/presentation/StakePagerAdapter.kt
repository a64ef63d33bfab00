/*
 * Supplies a fixed two-page ViewPager2 adapter. Position 0 builds an UnstakeFragment and every
 * other position builds a RedelegateFragment, each given the same nullable wallet. Pages follow
 * the given owner's lifecycle.
 */
package staking.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.wallet.SimpleWallet
import cc.RedelegateFragment
import cc.UnstakeFragment

class StakePagerAdapter(
    fm: FragmentManager,
    lifecycleOwner: androidx.lifecycle.LifecycleOwner,
    private val simpleWallet: SimpleWallet?
) : FragmentStateAdapter(fm, lifecycleOwner.lifecycle) {

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            UnstakeFragment.newInstance(simpleWallet)
        } else {
            RedelegateFragment.newInstance(simpleWallet)
        }
    }
}
