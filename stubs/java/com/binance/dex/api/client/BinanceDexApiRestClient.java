// Stand-in for the Binance Chain (DEX) Java client (not served by any registry): the REST calls
// the app makes: broadcasting a transfer, a hash-time-locked transfer (HTLT) and its claim.
package com.binance.dex.api.client;

import com.binance.dex.api.client.domain.TransactionMetadata;
import com.binance.dex.api.client.domain.broadcast.HtltReq;
import com.binance.dex.api.client.domain.broadcast.TransactionOption;
import com.binance.dex.api.client.domain.broadcast.Transfer;
import java.util.List;

public interface BinanceDexApiRestClient {
    List<TransactionMetadata> transfer(Transfer transfer, Wallet wallet, TransactionOption options, boolean sync);

    List<TransactionMetadata> htlt(HtltReq htltReq, Wallet wallet, TransactionOption options, boolean sync);

    List<TransactionMetadata> claimHtlt(String swapId, byte[] randomNumber, Wallet wallet, TransactionOption options, boolean sync);
}
