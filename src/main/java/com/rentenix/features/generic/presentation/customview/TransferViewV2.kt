/*
 * Shows a numbered list of transfer steps and marks progress through them. setSteps inflates one
 * row per label into stepsContainer and keeps each row's binding in stepBindings at the same
 * index, which the other methods rely on when they walk the container's children. A step counts as
 * done while its indicator is enabled. setStepsComplete enables rows up to an index and shows the
 * progress marker on the row after it. startAutoAdvance posts autoAdvanceTask on the view's
 * handler queue to advance one step per delay until a limit or the last step, and detaching
 * cancels it.
 */
package com.rentenix.features.generic.presentation.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.TransferStepsBinding
import app.ui.binding.TransferViewBinding
import app.wallet.util.setEnabledOrDisabled
import app.wallet.util.setGoneIf
import app.wallet.util.setVisibleOrGone

class TransferViewV2(

    context: Context,

    attrs: AttributeSet

) : ConstraintLayout(context, attrs) {



    /**
     * Milliseconds between automatic steps, replaced by each startAutoAdvance call.
     */
    private var stepDelay: Long = 750L

    private val stepBindings = ArrayList<TransferStepsBinding>()

    /**
     * Limit for autoAdvanceTask rescheduling. It is -1 before any steps are set, setSteps stores
     * the step count, and startAutoAdvance then lowers it to childCount - 2.
     */
    private var totalSteps = -1



    // Completes the next step and reschedules itself while steps remain

    private val autoAdvanceTask = Runnable {

        // The current step is the last one whose indicator is enabled. Right after setSteps that
        // is step 0, so the first tick completes up to index 1.
        val next = getCurrentStepsCompleteIndex() + 1

        setStepsComplete(next)

        // Example with 4 steps after startAutoAdvance: totalSteps is 2. The first tick completes
        // up to 1 and reschedules, and the second completes up to 2 and stops, leaving the last
        // step for completeAllSteps.
        if (next < totalSteps) scheduleAutoAdvance()

    }



    private fun cancelAutoAdvance() {

        removeCallbacks(autoAdvanceTask)

    }



    private fun scheduleAutoAdvance() {

        postDelayed(autoAdvanceTask, stepDelay)

    }



    val binding = TransferViewBinding.inflate(LayoutInflater.from(context), this, true)



    fun setTitle(titleText: String) {

        binding.titlePrimary.text = titleText

    }



    /**
     * Rebuilds the rows from scratch, so a second call drops the old rows and bindings. With an
     * empty list, nothing is added and totalSteps becomes 0.
     */
    fun setSteps(stepsArray: List<String>) {

        binding.stepsContainer.removeAllViews()

        stepBindings.clear()



        val lastIndex = stepsArray.size - 1

        stepsArray.forEachIndexed { index, stepText ->

            val stepBinding =

                TransferStepsBinding.inflate(LayoutInflater.from(context), this, false)



            stepBinding.tvStep.apply {

                text = stepText

                // Only the first row starts enabled, which marks step 0 as done.
                setEnabledOrDisabled(index == 0)

            }

            stepBinding.stepIndicator.apply {

                text = (index + 1).toString()

                setEnabledOrDisabled(index == 0)

            }

            stepBinding.stepDivider.apply {

                setEnabledOrDisabled(index == 0)

                // The last row has no divider after it.
                setGoneIf(index == lastIndex)

            }

            stepBinding.stepProgress.apply {

                // The progress marker starts on the second row, the step after the one already
                // complete.
                setVisibleOrGone(index == 1)

            }



            stepBindings += stepBinding

            binding.stepsContainer.addView(stepBinding.root)

        }

        totalSteps = stepsArray.size

    }



    /**
     * Returns -1 when no indicator is enabled, including when there are no rows.
     */
    private fun getCurrentStepsCompleteIndex(): Int {

        val total = binding.stepsContainer.childCount

        return (0 until total).lastOrNull { index ->

            val stepBinding = stepBindings[index]

            stepBinding.stepIndicator.isEnabled

        } ?: -1

    }



    private fun setStepsComplete(completedUpto: Int) {

        val total = binding.stepsContainer.childCount

        // When completing up to the final index, no row gets a progress marker, because index
        // completedUpto + 1 does not exist, and any pending auto advance is cancelled.
        val isLast = completedUpto == total - 1



        (0 until total).forEach { index ->

            val stepBinding = stepBindings[index]

            stepBinding.stepIndicator.setEnabledOrDisabled(index <= completedUpto)

            stepBinding.tvStep.setEnabledOrDisabled(index <= completedUpto)

            stepBinding.stepDivider.setEnabledOrDisabled(index <= completedUpto)

            stepBinding.stepProgress.apply {

                setVisibleOrGone(index == completedUpto + 1)

            }

        }

        if (isLast) cancelAutoAdvance()

    }



    fun completeAllSteps() {

        // With no rows this is -1, which also counts as the last index, so the only effect is
        // cancelling auto advance.
        val last = binding.stepsContainer.childCount - 1

        setStepsComplete(last)

    }



    fun startAutoAdvance(stepDelay: Long) {

        totalSteps = binding.stepsContainer.childCount - 2

        this.stepDelay = stepDelay

        scheduleAutoAdvance()

    }



    /**
     * Removing the pending task keeps it from changing step rows after the view leaves the window.
     */
    override fun onDetachedFromWindow() {

        cancelAutoAdvance()

        super.onDetachedFromWindow()

    }

}
