/*
 * Retrofit endpoint that POSTs the broadcast request as JSON to an absolute URL, which overrides
 * the client's base URL.
 */
package terra

import app.cosmos2.CosmosBroadcastProtoBuf
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface TerraService {

  @Headers("Content-Type: application/json")
  @POST(value = "https://lcd.terra.dev/cosmos/tx/v1beta1/txs")
  suspend fun broadcastTransaction(@Body broadcastRequest: CosmosBroadcastProtoBuf): TerraBroadcastResponse
}
