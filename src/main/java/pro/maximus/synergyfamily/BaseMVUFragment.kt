/*
 * Binds a fragment's view to a SyncFeature. After the view is created, it subscribes renderState
 * to states and handleEffect to effects, and it cancels both subscriptions when the view is
 * destroyed. Subclasses set up their views in beforeStartObserve, which runs before the
 * subscriptions, so the first rendered state finds the views ready.
 */
package pro.maximus.synergyfamily

import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

import io.github.mishkun.puerh.core.Cancelable
import io.github.mishkun.puerh.core.SyncFeature

abstract class BaseMVUFragment<Msg, State : Any, Eff : Any>(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {
    abstract val feature: SyncFeature<Msg, State, Eff>

    var stateListener: Cancelable? = null
    var effListener: Cancelable? = null

    open fun beforeStartObserve(view: View, savedInstanceState: Bundle?){}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        beforeStartObserve(view, savedInstanceState)
        stateListener = feature.listenState { state -> renderState(state) }
        effListener = feature.listenEffect { eff -> handleEffect(eff) }
    }

    abstract fun renderState(state: State)
    abstract fun handleEffect(eff: Eff)

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here ties the subscriptions to the view's lifetime, so callbacks stop
        // reaching views that were destroyed.
        stateListener?.cancel()
        effListener?.cancel()
    }


}
