/*
 * Base fragment that inflates the layout from getLayoutId, runs setupViews once the view exists,
 * and keeps a numeric id across state saves. The id is drawn from a counter shared by all
 * instances.
 */
package ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import java.util.concurrent.atomic.AtomicLong

abstract class BaseFragment : Fragment() {

    private var fragmentId: Long = 0

    abstract fun getLayoutId(): Int

    protected abstract fun setupViews()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false leaves adding the view to the container to the fragment framework.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(KEY_FRAGMENT_ID, fragmentId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs again each time the view is recreated, for example after returning from the back
        // stack.
        setupViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored state without the key gives 0, because getLong returns 0 for a missing key.
        fragmentId = savedInstanceState?.getLong(KEY_FRAGMENT_ID) ?: nextFragmentId.getAndIncrement()
    }

    companion object {
        private val nextFragmentId = AtomicLong()
        private const val KEY_FRAGMENT_ID = "KEY_FRAGMENT_ID"
    }
}
