/*
 * A callback with one method, onFinished, that takes no arguments.
 */
package app.main.ads.callback

interface AdFinishedCallback {
    fun onFinished()
}
