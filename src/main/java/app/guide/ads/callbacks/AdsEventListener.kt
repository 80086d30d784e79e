/*
 * A job queue callback adapter that overrides nothing, so it ignores every event.
 */
package app.guide.ads.callbacks

import com.birbit.android.jobqueue.callback.JobManagerCallbackAdapter

class AdsEventListener : JobManagerCallbackAdapter()
