// Stand-in for the Binance Chain (DEX) Java client (not served by any registry): the network
// the client talks to. Its base URL is the setting app.url.binance (a system property), so runs
// point it at the stand-in backend on this machine.
package com.binance.dex.api.client;

public class BinanceDexEnvironment {
    public static final BinanceDexEnvironment PROD =
        new BinanceDexEnvironment(System.getProperty("app.url.binance", "https://dex.binance.org"), "bnb", "Binance-Chain-Tigris");

    private final String baseUrl;
    final String hrp;
    final String chainId;

    private BinanceDexEnvironment(String baseUrl, String hrp, String chainId) {
        this.baseUrl = baseUrl;
        this.hrp = hrp;
        this.chainId = chainId;
    }

    public String getBaseUrl() { return baseUrl; }
}
