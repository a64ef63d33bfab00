/*
 * Lists the app's integrations as singletons, each with a string key in value and an isNew flag
 * that defaults to false.
 */
package app.vault

/**
 * Values are not unique: LiFi and LiFiV2 share "lifi", Xy and XyV2 share "xy", OneInch and
 * OneInchV2 share "1inch", and Kyber and KyberV2 share "kyber", so value alone cannot tell these
 * pairs apart.
 */
sealed class Provider(val value: String, val isNew: Boolean = false) {
  object Yearn : Provider("yearn")
  object UniLiquidity : Provider("uni_liquidity")
  object SushiLiquidity : Provider("sushi_liquidity")
  object Earn : Provider("earn")
  object EarnVault : Provider("earn_vault")
  object EarnCover : Provider("earn_cover")
  object Compound : Provider("compound")
  object AlpacaFinance : Provider("alpaca_finance")
  object Aave : Provider("aave")
  object Matcha : Provider("matcha")
  object Uniswap : Provider("uniswap")
  object Kyber : Provider("kyber")
  object OneInch : Provider("1inch")
  object DexAg : Provider("dexag")
  object Bancor : Provider("bancor")
  object Totle : Provider("totle")
  object Dodo : Provider("dodo")
  object ZeroX : Provider("0x")
  object LiFi : Provider("lifi")
  object Xy : Provider("xy")
  object Jupiter : Provider("jupiter")
  object Trade : Provider("trade")
  /**
   * Browser is the only provider created with isNew set to true.
   */
  object Browser : Provider("browser", isNew = true)
  object WalletConnect : Provider("wallet_connect")
  object Oddz : Provider("oddz")
  object LiFiV2 : Provider("lifi")
  object XyV2 : Provider("xy")
  object Router : Provider("router")
  object Socket : Provider("socket")
  object DeBridge : Provider("debridge")
  object Rango : Provider("rango")
  /**
   * MoonPay's value is the only one written in upper case.
   */
  object MoonPay : Provider("MOONPAY")
  object Cdp : Provider("cdp")
  object Interchain : Provider("interchain")
  object OneInchV2 : Provider("1inch")
  object Netswap : Provider("netswap")
  object Elk : Provider("elk")
  object ParaSwap : Provider("paraswap")
  object KyberV2 : Provider("kyber")
}
