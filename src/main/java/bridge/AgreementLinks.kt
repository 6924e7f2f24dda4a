/*
 * Builds text whose whole length is one clickable span that opens the in-app web page with the
 * given title and address.
 */
package bridge

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import com.bravezo.zytb.ui.activity.NormalWebActivity

/**
 * 协议链接：点击文字打开对应网页
 */
object AgreementLinks {
    fun createLink(context: Context, title: String, url: String): SpannableString {
        val link = SpannableString(title)
        // The span covers index 0 up to title.length exclusive; the TextView showing it needs a
        // link movement method for clicks to reach onClick.
        link.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(context, NormalWebActivity::class.java)
                // These extra keys must match the ones NormalWebActivity reads, or the page opens
                // with an empty address and title.
                intent.putExtra("nwa_url", url)
                intent.putExtra("nwa_name", title)
                context.startActivity(intent)
            }
        }, 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return link
    }
}
