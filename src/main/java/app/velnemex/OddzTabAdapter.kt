/*
 * Supplies three ViewPager2 pages: the market page built with the wallet, the position page and
 * OddzFragment. Any other position falls back to the market page.
 */
package app.velnemex

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.wallet.SimpleWallet

class OddzTabAdapter(
    fragmentActivity: FragmentActivity,
    private val wallet: SimpleWallet
) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        return 3
    }

    override fun createFragment(position: Int): Fragment =
        when(position) {
            0 -> OddzMarketFragment.newInstance(wallet)
            1 ->  OddzPositionFragment.newInstance()
            2 -> OddzFragment.newInstance()
            else -> OddzMarketFragment.newInstance(wallet)
        }
}
