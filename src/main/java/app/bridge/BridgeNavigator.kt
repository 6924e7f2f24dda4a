/*
 * Opens the login screen as the root of a fresh task, so every activity on the old back stack is
 * dropped.
 */
package app.bridge

import android.content.Context
import android.content.Intent
import com.bravezo.zytb.ui.activity.LoginActivity

/**
 * 页面跳转
 */
object BridgeNavigator {
    /**
     * 登录失效时打开登录页并清空返回栈，message 为失效原因
     */
    fun navigateToLogin(context: Context, message: String) {
        val intent = Intent(context, LoginActivity::class.java)
        // CLEAR_TASK only takes effect together with NEW_TASK, and NEW_TASK also lets a
        // non-activity context start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }
}
