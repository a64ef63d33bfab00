/*
 * Drives a wallet import screen through LiveData, which the view observes.
 * checkImportPrerequisites validates the secret input and then posts either an error code or a PIN
 * mode. startImport sends one of three repository calls through runImport, which posts loading and
 * then either an error code or the new wallet's id and import type. Other methods turn chain
 * choices and Solana derivation path checks into one-shot signals on their own LiveData fields.
 */
package app.wallet.imports

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chain2.Chain
import app.common.listitem.DataHolder
import app.common.listitem.fromType
import app.common.listitem.isCreated
import app.common.listitem.isMnemonicImport
import app.events.EventTracker
import app.events.WalletImportedEvent
import app.network.OperationResult
import app.wallet.model.MultiWallet
import app.wallet.util.isFailure
import app.wallet.util.postData
import app.wallet.util.setData
import app.wallet.util.setErrorCode
import app.wallet.util.toParcelableArrayList
import either.Either
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import security.SolanaDerivationPath
import wallet.WalletGateway

class WalletImportViewModel(private val repository: WalletGateway,
	private val ioDispatcher: CoroutineDispatcher,
	private val analytics: EventTracker,
) : ViewModel()
{

	/**
	 * Carries loading, then either an error code or the new wallet's id paired with its import
	 * type code.
	 */
	val importState = MutableLiveData<OperationResult<Pair<String, Int>>>()
	val pinVerification = MutableLiveData<Int>()
	val errorCode = MutableLiveData<Int>()
	/**
	 * Holds the multi-wallet id, its derivation paths loaded from the repository, and the wallet
	 * type code passed in.
	 */
	val multiWalletInfo = MutableLiveData<Triple<String, ArrayList<SolanaDerivationPath>, Int>>()
	val defaultChainSelected = MutableLiveData<Boolean>()
	val alternateChainSelected = MutableLiveData<Boolean>()
	val chainName = MutableLiveData<String>()
	/**
	 * The second value is the chosen derivation path after deriving, or the raw wallet type code
	 * when no prompt is needed.
	 */
	val derivationPathUpdate = MutableLiveData<Pair<String, Int>>()
	val otherChainSelected = MutableLiveData<Boolean>()

	val primaryChainSelected = MutableLiveData<Boolean>()

	private fun openPinVerification() {
		viewModelScope.launch {
			// Runs on viewModelScope's default dispatcher, not ioDispatcher.
			val hasPinSet = repository.hasPinSet()
			// 1: compare against the existing pin, 2: create a new pin
			if (hasPinSet)
				pinVerification.postValue(1)
			else pinVerification.postValue(2)
		}
	}

	private fun trackImport(importType: String, wallet: MultiWallet, entryPoint: String) {
		// Both lists hold one entry per address in the same order, so a wallet with 3 addresses
		// reports the count "3".
		val walletIds = wallet.addresses.map { it.getAddressValue() }
		val blockChains = wallet.addresses.map { it.chain.displayName }
		analytics.trackWithProperties(
			WalletImportedEvent(walletIds, blockChains, entryPoint, blockChains.count().toString(), importType)
		)
	}

	private fun runImport(importType: String, entryPoint: String, block: suspend () -> Either<Int, MultiWallet>) {
		viewModelScope.launch(ioDispatcher) {
			// Loading is posted before the block runs. postValue keeps only the latest value until
			// the main thread consumes it, so a fast result can replace loading before observers
			// see it.
			importState.postValue(OperationResult.loading())
			when (val result = block()) {
				is Either.Left -> importState.postValue(OperationResult.fromErrorCode(result.value))
				is Either.Right -> {
					val wallet = result.value
					// Only a successful import is tracked; failures post the repository's error
					// code and nothing else.
					trackImport(importType, wallet, entryPoint)
					importState.postData(wallet.id to wallet.importType.type)
				}
			}
		}
	}

	// Import types: 0 = mnemonics, 1 = keystore, 2 = private key. Returns 0 when the input is valid.
	private fun validateImport(importType: Int, frontierSecureChannel: DataHolder, password: String): Int =
		when (importType) {
			// Each non-zero result is a repository-specific error code that
			// checkImportPrerequisites forwards to errorCode unchanged.
			0 -> if (!repository.hasKeystore(frontierSecureChannel))
				1153 else 0

			1 -> if (!repository.verifyPassword(frontierSecureChannel, password))
				2404 else 0

			2 -> if (!repository.isUnlocked(frontierSecureChannel))
				1151 else 0

			else -> 0
		}

	/**
	 * Keystore is the only path that passes the password on to the repository.
	 */
	private fun importFromKeystore(frontierSecureChannel: DataHolder, password: String, walletName: String, pincode: String, timestamp: String, chain: Chain, analyticEntryPoint: String) {
		runImport("key-store", analyticEntryPoint) {
			repository.createWallet(frontierSecureChannel, password, walletName, pincode, chain, timestamp)
		}
	}

	private fun importFromMnemonics(frontierSecureChannel: DataHolder, walletName: String, pincode: String, chain: Chain, timestamp: String, analyticEntryPoint: String) {
		runImport("phrase", analyticEntryPoint) {
			repository.recoverWallet(frontierSecureChannel, walletName, pincode, chain, timestamp)
		}
	}

	private fun importFromPrivateKey(frontierSecureChannel: DataHolder, walletName: String, pincode: String, chain: Chain, timestamp: String, analyticEntryPoint: String) {
		runImport("private-key", analyticEntryPoint) {
			repository.importWallet(frontierSecureChannel, walletName, pincode, chain, timestamp)
		}
	}

	// Only a recovery phrase imports a wallet on all chains, so its import types are not offered.
	fun onChainSelected(chain : Chain) {
		if(chain == Chain.multiCoinWallet)
			alternateChainSelected.postValue(true)
		else defaultChainSelected.postValue(true)
	}

	/**
	 * The wallet is derived before the update is posted, so observers see it only after
	 * deriveWallet returns. The derivationPath argument is echoed, not passed to the repository.
	 */
	fun updateSolanaDerivationPath(multiWalletId: String, accountIndex: Int, derivationPath: Int) {
		viewModelScope.launch {
			repository.deriveWallet(multiWalletId, accountIndex)
			derivationPathUpdate.postValue(Pair(multiWalletId, derivationPath))
		}
	}

	fun startImport(
		importType: Int,
		frontierSecureChannel: DataHolder,
		password: String,
		walletName: String,
		pincode: String,
		chain: Chain,
		analyticEntryPoint: String
	) {
		// The timestamp is taken once per call in epoch milliseconds as a string. An importType
		// outside 0–2 launches nothing and posts no state.
		val timestamp = System.currentTimeMillis().toString()
		when (importType) {
			0 -> importFromMnemonics(frontierSecureChannel, walletName, pincode, chain, timestamp, analyticEntryPoint)
			1 -> importFromKeystore(frontierSecureChannel, password, walletName, pincode, timestamp, chain, analyticEntryPoint)
			2 -> importFromPrivateKey(frontierSecureChannel, walletName, pincode, chain, timestamp, analyticEntryPoint)
		}
	}

	fun selectImportChain(selectedImportChain: Chain, isOtherChain: Boolean) {
		// The all-chains check comes first, so it wins even when isOtherChain is true.
		when {
			// The wallet of all chains has its own title; the Ethereum row (isOtherChain) has "Import your wallet".
			selectedImportChain == Chain.allChains() -> primaryChainSelected.postValue(true)
			isOtherChain -> otherChainSelected.postValue(true)
			else -> chainName.postValue(selectedImportChain.displayName)
		}
	}

	fun checkSolanaImportedWithMnemonics(multiWalletId: String, type: Int, selectedImportChain: Chain) {
		viewModelScope.launch {
			// A prompt is needed only for created or mnemonic-imported wallets on Solana or
			// Ethereum. For example, a private-key wallet on Solana skips straight to
			// derivationPathUpdate.
			val walletType = fromType(type)
			val shouldPrompt = (walletType.isCreated() || walletType.isMnemonicImport())
				&& (selectedImportChain == Chain.solana() || selectedImportChain == Chain.ethereum())

			if (!shouldPrompt) {
				derivationPathUpdate.postValue(Pair(multiWalletId, type))
				return@launch
			}

			// The wallet list is converted to a parcelable list so the view can pass it on, for
			// example in a Bundle.
			val info = repository.loadWallets(multiWalletId).toParcelableArrayList()
			multiWalletInfo.postValue(Triple(multiWalletId, info, type))
		}
	}

	fun checkImportPrerequisites(importType: Int, frontierSecureChannel: DataHolder, password: String) {
		val validationCode = validateImport(importType, frontierSecureChannel, password)
		// An error code stops the flow here. Otherwise the PIN check or creation step is
		// requested.
		if (validationCode.isFailure())
			errorCode.postValue(validationCode)
		else openPinVerification()
	}
}
