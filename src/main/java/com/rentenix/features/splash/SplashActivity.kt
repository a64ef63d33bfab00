/*
 * Splash entry point that pulls an optional wallet and transaction target from the launch extras,
 * starts the SplashViewModel and sends the user on once a refresh result arrives. Extras are
 * parsed before the observers are registered, so the resulting switch data is captured by the
 * refreshResult observer. A nextScreen emission sets the currency to USD and calls onAppStarted
 * with biometric availability, and a later refreshResult picks the destination intent.
 */
package com.rentenix.features.splash

import app.exchange.data.UserEntity
import android.content.Intent
import ui.base.BaseActivity
import app.wallet.util.isBiometricUnavailable
import com.rentenix.R
import com.google.gson.GsonBuilder
import app.currency.CurrencyManager
import app.notification3.FcmWalletSwitchData
import app.navigation2.AppUpdateIntent
import app.navigation2.BiometricIntent
import app.navigation2.HomeIntent
import app.navigation2.OnBoardingWelcomeIntent
import app.network.Result
import app.notification2.FcmTransaction
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import splash.SplashViewModel

class SplashActivity : BaseActivity() {

    private val currencyStore: CurrencyManager by inject()

    override fun getLayoutId(): Int = BaseActivity.NO_ID

    override fun setupScreen() {
        val bundle = intent?.extras
        val walletId = bundle?.getString("wallet_address")
        val chain = bundle?.getString("chain")
        // When the extra isn't stored as a Parcelable, its string form is parsed with Gson
        // instead.
        val fcmTransaction = bundle?.getParcelable<FcmTransaction>("transaction")
            ?: GsonBuilder()
                .create()
                .fromJson(bundle?.get("transaction").toString(), FcmTransaction::class.java)
        val transactionHash = fcmTransaction?.id
        var walletToDisplay: FcmWalletSwitchData? = null
        // Switch data is built only when wallet, chain and transaction id are all present;
        // otherwise routing receives null.
        if (walletId != null && chain != null && transactionHash != null) {
            val chainData = viewModel.parseFcmMessage(chain)
            walletToDisplay =
                FcmWalletSwitchData(walletId, chainData.coinId, chainData.explorerUrl + transactionHash)
        }
        // Launcher started a new instance on top of an already running task
        if (bundle == null && !isTaskRoot &&
            intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == intent.action
        ) {
            // Returning before init means this duplicate instance never registers observers or
            // routes anywhere.
            finish()
            return
        }
        viewModel.init()

        viewModel.nextScreen.observe(this, {
            it?.let { mode ->
                applyUsdCurrency()
                viewModel.onAppStarted(isBiometricUnavailable())
            }
        })

        viewModel.refreshResult.observe(this, {
            it?.let { refreshResult ->
                routeToScreen(refreshResult, walletToDisplay)
            }
        })
    }


    /**
     * Success goes home and Cancelled goes to biometrics, both carrying the switch data. Failure
     * and Idle open the update screen with false and true respectively, and any other result opens
     * onboarding.
     */
    private fun routeToScreen(result: Result<UserEntity>, fcmWalletSwitchData: FcmWalletSwitchData?) {
        when (result) {
            is Result.Success -> HomeIntent(fcmWalletSwitchData = fcmWalletSwitchData).start(this)
            is Result.Failure -> AppUpdateIntent(false).start(this)
            is Result.Idle -> AppUpdateIntent(true).start(this)
            is Result.Cancelled -> BiometricIntent(fcmWalletSwitchData = fcmWalletSwitchData).start(this)
            else -> OnBoardingWelcomeIntent().start(this)
        }

        // Finishes after starting the destination so the splash screen is not left beneath it.
        this.finish()
    }


    private fun applyUsdCurrency() {
        currencyStore.setCurrencyCode(getString(R.string.usd))
    }

    private val viewModel by viewModel<SplashViewModel>()

    companion object
}
