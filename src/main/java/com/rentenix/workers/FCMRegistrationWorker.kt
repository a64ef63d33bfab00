/*
 * Keeps the stored push token in step with Firebase. buildRequest makes a one-time request that
 * waits for the internet constraint; doWork then reads the cached token, blocks for the current
 * one, and on a change saves it and refreshes wallets.
 */
package com.rentenix.workers

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.currency.PreferencesHelper
import app.wallet.model.WalletRepository
import app.wallet.util.isNotEmpty
import app.wallet.util.requireInternetAtWork
import com.google.android.gms.tasks.Tasks
import com.google.firebase.iid.FirebaseInstanceId
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FCMRegistrationWorker(appContext: Context, params: WorkerParameters) :
    Worker(appContext, params), KoinComponent {

    companion object {

        fun buildRequest(): OneTimeWorkRequest {
            return OneTimeWorkRequest.Builder(FCMRegistrationWorker::class.java)
                .setConstraints(
                    requireInternetAtWork()
                )
                .build()
        }
    }

    override fun doWork(): Result {

        val firebaseInstanceId by inject<FirebaseInstanceId>()
        val cache by inject<PreferencesHelper>()
        val walletRepository by inject<WalletRepository>()

        val currentToken = cache.getFcmToken()

        // Blocks the worker thread until the instance ID task finishes; a failed task throws here.
        val instanceId = Tasks.await(firebaseInstanceId.instanceId)
        val token = instanceId.token

        val isSuccess = token.isNotEmpty()

        if (!isSuccess) {
            return Result.failure()
        } else if (currentToken != token) {
            // The token is saved before the refresh, so if refreshWallets throws, a later run sees
            // no change and skips the refresh.
            cache.saveFcmToken(token)
            runBlocking {
                walletRepository.refreshWallets()
            }
        }

        return Result.success()
    }
}
