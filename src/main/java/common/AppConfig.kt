/*
 * Two process-wide mutable values shared through a singleton object.
 */
package common

object AppConfig {
    var colorModel: Any? = null
    var isRootScreen: Boolean = false
}
