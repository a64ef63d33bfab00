/*
 * Shows a list of validators and returns the one the user taps to the caller. The source validator
 * and the validator set both come from the launching intent and are read in initView before the
 * list is built. Each tap is compared with the source validator. A match shows an error toast and
 * keeps the screen open; any other validator is sent back with RESULT_OK under
 * extra_redelegate_validator.
 */
package com.rentenix.ui.staking

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fueled.reclaim.ItemsViewAdapter
import com.rentenix.R
import com.rentenix.ViewIds
import com.rentenix.core.base.BaseActivity
import com.rentenix.core.items.DividerItem
import com.rentenix.ui.staking.items.ValidatorItem
import com.rentenix.ui.staking.domain.entity.StakeValidators
import com.rentenix.ui.staking.navigation.StakeRedelegateValidatorsNavigation
import app.common.ui.toast
class CosmosRedelegateValidatorActivity : BaseActivity() {

    /**
     * Parsed from the launching intent on first use.
     */
    private val args: StakeRedelegateValidatorsNavigation by lazy {
        StakeRedelegateValidatorsNavigation.NavigationFactory.getArgs(intent)
    }
    private val validatorAdapter: ItemsViewAdapter by lazy { ItemsViewAdapter() }
    /**
     * Set from args in initView before setDelegators reads it; any earlier access throws.
     */
    private lateinit var sourceValidator: StakeValidators.Validator
    private lateinit var validators: StakeValidators

    override fun layoutId(): Int = R.layout.activity_stake_validator

    override fun initView() {
        setSupportActionBar(findViewById(ViewIds.toolbar))

        supportActionBar?.apply {
            title = getString(R.string.screen_title_validators)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        sourceValidator = args.sourceValidator
        validators = args.validators

        setUi()
        setDelegators()
    }

    private fun setUi() {
        setAdapter()
    }

    private fun resultBackToRedelegation(validator: StakeValidators.Validator) {
        val resultIntent = Intent()
        resultIntent.putExtra("extra_redelegate_validator", validator)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun setAdapter() {
        val recyclerView = findViewById<RecyclerView>(ViewIds.rvCosmosValidators)

        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@CosmosRedelegateValidatorActivity)
            this.adapter = validatorAdapter
        }
    }

    private fun setDelegators() {
        // Rows alternate validator and divider, so three validators give six items, with a divider
        // after the last one too.
        val itemsList = mutableListOf<Any>()
        val noOfValidators = findViewById<TextView>(ViewIds.tvNoOfValidators)
        noOfValidators.text = validators.c().toString()

        validators.d().forEach { validator ->
            itemsList.add(ValidatorItem(validator) {
                // Compares c() values with ==, so two distinct objects with equal c() count as the
                // same validator.
                if (sourceValidator.c() == it.c()) {
                    toast(getString(R.string.error_same_validators))
                } else {
                    resultBackToRedelegation(it)
                }
            })
            itemsList.add(DividerItem())
        }
        // Swaps in the whole list at once; the adapter was already attached because setUi runs
        // before setDelegators.
        validatorAdapter.replaceItems(itemsList)
    }
}
