/*
 * Supplies the fragments for the home screen pager from HomeTabAssetsData. The tab count is three
 * when showAllTabs is set, else two. Position 0 is a token list chosen by isEvmChain, position 1
 * is positions when hasPosition is set and NFTs otherwise, and position 2 is NFTs.
 */
package app.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.assets.EvmTokensFragment
import app.home.positions.PositionsFragment
import app.nft2.NftFragment
import app.tokens.nonevm.NonEvmTokensFragment

class HomeTabsAdapter constructor(
    fragment: Fragment,
    private val tabAssetsData: HomeTabAssetsData
) : FragmentStateAdapter(fragment) {
    private val simpleWallet by lazy { tabAssetsData.simpleWallet }
    override fun getItemCount(): Int {
        return if (tabAssetsData.showAllTabs) 3 else 2
    }

    override fun createFragment(position: Int): Fragment {
        // Positions outside 0 to 2 throw; getItemCount keeps requests within that range.
        return when (position) {
            0 -> {
                if (tabAssetsData.isEvmChain) {
                    EvmTokensFragment.newInstance(simpleWallet)
                } else {
                    NonEvmTokensFragment.newInstance(simpleWallet)
                }
            }

            1 -> {
                if (tabAssetsData.hasPosition)
                    PositionsFragment.create(simpleWallet)
                else NftFragment()
            }

            2 -> {
                NftFragment()
            }

            else -> throw IllegalArgumentException("Invalid tab position, probably tab is not added?")
        }
    }
}
