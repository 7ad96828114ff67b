// Stand-in for puerh (io.github.mishkun:puerh, core): no registry here serves it.
// Written from the app's call sites: a listener handle the fragments cancel in onDestroyView.
package io.github.mishkun.puerh.core

interface Cancelable {
    fun cancel()
}
