package app.di

import app.database.migration.JsonConverter
import com.google.gson.Gson
import org.koin.core.scope.Scope

/**
 * JsonConverter uses the scope's Gson, so that Gson's configuration applies here.
 */
internal object JsonSerializerDefinition :
    Function2<Scope, qv.a_2, JsonConverter> {
    override fun invoke(
        scope: Scope,
        parameters: qv.a_2,
    ): JsonConverter = JsonConverter(
        gson = scope.get<Gson>(),
    )
}
