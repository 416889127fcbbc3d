/*
 * Runs the supplied callback on every onStart event this observer receives; the callback takes no
 * arguments and its result is ignored.
 */
package tj.swallow.components.open_ad

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class DefaultProcessLifecycleObserver(private val onProcessCameForeground: () -> Unit) : DefaultLifecycleObserver {
    /**
     * Handles the app moving to the foreground
     */
    override fun onStart(owner: LifecycleOwner) {
        onProcessCameForeground.invoke()
    }
}
