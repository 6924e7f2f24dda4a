/*
 * Keeps a process-wide list of live activities in registration order, so finishCurrent finishes
 * the one registered last.
 */
package app.bridge

import android.app.Activity

/**
 * 记录存活的页面，最后注册的是当前页面
 */
object ActivityTracker {
    private val activities = mutableListOf<Activity>()

    fun register(activity: Activity) {
        activities.add(activity)
    }

    fun unregister(activity: Activity) {
        activities.remove(activity)
    }

    fun finishCurrent() {
        // Does nothing when no activity is registered.
        activities.lastOrNull()?.finish()
    }
}
