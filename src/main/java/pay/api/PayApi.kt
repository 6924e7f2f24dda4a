/*
 * Common entry point that each payment method implements, taking the screen, method-specific
 * parameters and the result callback.
 */
package pay.api

import android.app.Activity
import app.callback.TaskCallback

/**
 * 功能:支付方式(策略)
 */
interface PayApi {
    fun pay(activity: Activity, payInfo: PayInfo, payCallback: TaskCallback)
}
