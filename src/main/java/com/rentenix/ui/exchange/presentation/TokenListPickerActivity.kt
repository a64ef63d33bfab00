/*
 * Lets the user pick one token from two lists passed in by the caller, local and remote, and
 * returns the choice as an activity result. initView empties both lists, fills them from the
 * intent extras (a missing extra counts as an empty list), then attaches the adapter and the
 * search listener. Each refresh rebuilds the adapter from scratch, so the list always reflects the
 * latest search term. Tapping a token returns it along with the caller's view id and closes the
 * screen.
 */
package com.rentenix.ui.exchange.presentation

import android.content.Intent
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentenix.R
import com.rentenix.base.activity.BaseActivity
import com.rentenix.core.customview.SearchToolbar
import com.fueled.reclaim.ItemsViewAdapter

internal class TokenListPickerActivity : BaseActivity() {

	/**
	 * Taken from the intent and sent back unchanged with the selection; it is 0 when the extra is
	 * absent.
	 */
	private var viewId = 0
	private var remoteExchangeTokens = arrayListOf<ExchangeToken>()
	private var localExchangeTokens = arrayListOf<ExchangeToken>()

	private val itemsViewAdapter by lazy {
		ItemsViewAdapter()
	}

	companion object {
		internal const val ARGS_LOCAL_TOKEN_LIST = "args_local_exchange_token_list"
		internal const val ARGS_REMOTE_TOKEN_LIST = "args_remote_exchange_token_list"
		internal const val ARGS_VIEW_ID = "args_view_id"
		internal const val ARGS_EXCHANGE_SELECTED_TOKEN = "args_exchange_selected_token"
	}

	override fun layoutId() = R.layout.activity_token_picker

	override fun initView() {
		setupToolbar()
		// Cleared before the intent's tokens are added, so the lists hold only what this intent
		// carries.
		resetExchangeTokenList()
		val localTokens =
			intent.getParcelableArrayListExtra<ExchangeToken>(ARGS_LOCAL_TOKEN_LIST)
				?: emptyList<ExchangeToken>()
		val remoteTokens =
			intent.getParcelableArrayListExtra<ExchangeToken>(ARGS_REMOTE_TOKEN_LIST)
				?: emptyList<ExchangeToken>()
		viewId = intent.getIntExtra(ARGS_VIEW_ID, 0)
		localExchangeTokens.addAll(localTokens)
		remoteExchangeTokens.addAll(remoteTokens)
		setupAdapter()
		setupSearchToolbar()
	}

	private fun setupToolbar() {
		setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
		supportActionBar?.run {
			setDisplayHomeAsUpEnabled(true)
			setDisplayShowHomeEnabled(true)
		}
	}

	private fun resetExchangeTokenList() {
		localExchangeTokens.clear()
		remoteExchangeTokens.clear()
	}

	private fun setupAdapter() {
		findViewById<RecyclerView>(R.id.tokens).let { view ->
			view.layoutManager = LinearLayoutManager(this)
			view.adapter = itemsViewAdapter
			// The first render uses the default empty search term.
			refreshExchangeTokens()
		}
	}

	private fun setupSearchToolbar() {
		findViewById<SearchToolbar>(R.id.searchToolbar).apply {
			setOnSearchChangeListener {
				refreshExchangeTokens(it)
			}
		}
	}

	/**
	 * Removes every item, then appends the local section before the remote one, so local matches
	 * always come first.
	 */
	private fun refreshExchangeTokens(searchTerm: String = "") {
		itemsViewAdapter.removeAllItems()
		addExchangeTokenItem(localExchangeTokens, R.string.swap_in_local_wallet_header, searchTerm)
		addExchangeTokenItem(remoteExchangeTokens, R.string.swap_in_remote_wallet_header, searchTerm)
	}

	private fun addExchangeTokenItem(
		exchangeTokenList: ArrayList<ExchangeToken>,
		headerMessage: Int,
		searchTerm: String
	) {
		// Ensures each section header is added at most once, and only if some token matches. For
		// example, with two local matches and no remote ones, the adapter holds the local header
		// and two tokens, with no remote header.
		var headerShown = false
		for (exchangeToken in exchangeTokenList) {
			if (ExchangeTokenFilter.matches(exchangeToken, searchTerm)) {
				if (!headerShown) {
					itemsViewAdapter.addItem(HeaderItem(getString(headerMessage)))
					headerShown = true
				}
				itemsViewAdapter.addItem(TokenItem(exchangeToken) {
					onTokenItemClick(it)
				})
			}
		}
	}

	private fun onTokenItemClick(exchangeToken: ExchangeToken) {
		val data = Intent().apply {
			putExtra(ARGS_EXCHANGE_SELECTED_TOKEN, exchangeToken)
			putExtra(ARGS_VIEW_ID, viewId)
		}
		// The result uses the same extra keys as the companion constants, so the caller reads the
		// token and view id back by those names.
		setResult(RESULT_OK, data)
		finish()
	}

}
