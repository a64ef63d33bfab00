/*
 * Returns the Firebase Remote Config instance after setting a 60-second minimum fetch interval and
 * loading default values from the remote_config XML resource.
 */
package app.di

import com.rentenix.R
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val RemoteConfigFactory = { _: Scope, _: ParametersHolder ->
    Firebase.remoteConfig.let {
        // Both setters return tasks that are not awaited, so the instance is returned without
        // waiting for them to finish.
        it.setConfigSettingsAsync(
            remoteConfigSettings {
                minimumFetchIntervalInSeconds = 60
            })
        it.setDefaultsAsync(R.xml.remote_config)

        it
    }
}
