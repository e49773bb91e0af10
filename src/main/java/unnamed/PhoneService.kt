package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Calls and text messages through the phone's own apps: the dialer opens with the number
 * (ACTION_DIAL) and the messaging app with the number and text (ACTION_SENDTO); the user places
 * the call or sends the message.
 */
class PhoneService(val context: Context) {

    fun dial(number: String) {
        start(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)))
    }

    fun composeSms(number: String, body: String) {
        start(Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", number, null)).putExtra("sms_body", body))
    }

    private fun start(intent: Intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {
        /** The number with spaces, dashes, dots and parentheses removed, or null when it is not a phone number. */
        @JvmStatic
        fun normalize(raw: String): String? {
            val cleaned = raw.trim().filterNot { it == ' ' || it == '-' || it == '.' || it == '(' || it == ')' }
            return cleaned.takeIf { Regex("""\+?[0-9*#]{3,20}""").matches(it) }
        }
    }
}
