/*
 * Shows a short-duration toast with the given message.
 */
package bridge

import android.content.Context
import android.widget.Toast

/**
 * 短提示
 */
object ToastHelper {
    fun show(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
