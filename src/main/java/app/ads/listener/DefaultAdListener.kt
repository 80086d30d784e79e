/*
 * Empty VideoLifecycleCallbacks subclass; every callback keeps the base class's default behaviour.
 */
package app.ads.listener

import com.google.android.gms.ads.VideoController

class DefaultAdListener : VideoController.VideoLifecycleCallbacks() {
}
