package pro.maximus.synergyfamily

/**
 * A value sent through LiveData that is to be handled once: a new observer, after a configuration
 * change, does not get it again.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /**
     * The content the first time it is asked for; null after that.
     */
    val contentIfNotHandled: T?
        get() = if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
}
