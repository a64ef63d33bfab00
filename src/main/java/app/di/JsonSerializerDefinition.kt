/*
 * Wraps the scope's Gson instance in a JsonConverter, so the converter follows whatever Gson
 * configuration the scope binds.
 */
package app.di

import app.database.migration.JsonConverter
import com.google.gson.Gson
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object JsonSerializerDefinition :
    Function2<Scope, ParametersHolder, JsonConverter> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): JsonConverter = JsonConverter(
        gson = scope.get<Gson>(),
    )
}
