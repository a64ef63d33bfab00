package com.rentenix.features.home.presentation

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.chain2.Address
import app.chain2.Chain
import app.common.listitem.AccountSource
import app.home.BuyCryptoViewModel
import app.portfolio2.PortfolioDataSource
import app.wallet.SimpleWallet
import com.rentenix.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * Buying crypto lists the on-ramps the selected wallet's chain supports, one row each.
 */
@RunWith(RobolectricTestRunner::class)
class BuyCryptoTest {

    private val wallet = SimpleWallet("1", "Main", "key", Chain.peldedex, Address("A".repeat(58), ""), AccountSource.CREATED, true, hashSetOf())

    @Test
    fun theChainsOnRampsAreListed() {
        val source = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PortfolioDataSource::class.java)) { _, m, _ ->
            if (m.name == "getSelectedWallet") wallet else error(m.name)
        } as PortfolioDataSource
        loadKoinModules(module { viewModel { BuyCryptoViewModel(source) } })

        val activity = Robolectric.buildActivity(BuyCryptoActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // this chain's only asset state is the one Coinbase Pay serves
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.recyclerViewCrypto).adapter!!.itemCount)
    }
}
