package com.rentenix.workers

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.rentenix.data.local.AppPreferences
import com.rentenix.ui.wallets.data.WalletRepository
import com.rentenix.util.notNullOrEmpty
import com.rentenix.util.requireInternetAtWork
import com.google.android.gms.tasks.Tasks
import com.google.firebase.iid.FirebaseInstanceId
import kotlinx.coroutines.runBlocking
import org.koin.core.KoinComponent
import org.koin.core.inject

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
        val cache by inject<AppPreferences>()
        val walletRepository by inject<WalletRepository>()

        val currentToken = cache.getFcmToken()

        // Blocks this background worker thread until the instance id task completes; a failed task
        // throws out of doWork.
        val instanceId = Tasks.await(firebaseInstanceId.instanceId)
        val token = instanceId.token

        val isSuccess = token.notNullOrEmpty()

        // An empty token returns failure, not retry, so this request is not rescheduled.
        if (!isSuccess) {
            return Result.failure()
        } else if (currentToken != token) {
            // Saved before syncing, so a later run with the same token does not sync again.
            cache.saveFcmToken(token)
            // Bridges the suspend sync into the synchronous doWork.
            runBlocking {
                walletRepository.syncFcmToken()
            }
        }

        return Result.success()
    }
}
