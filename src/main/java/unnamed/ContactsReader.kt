/*
 * Queries the phone rows of the contacts provider, optionally filtered by a name substring, and
 * turns each row into a Contact with a mobile, home or work label. search does not check
 * READ_CONTACTS itself, so callers such as find_contact check hasPermission first.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.ContactsContract

/** The phone's contacts, read through ContactsContract: names with their phone numbers. */
class ContactsReader(val context: Context) {

    data class Contact(val name: String, val number: String, val type: String?)

    fun hasPermission(): Boolean =
        context.checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED

    /**
     * The phone numbers of the contacts whose display name contains [query] (any case), in name
     * order; at most [limit]. A blank query lists every contact.
     */
    fun search(query: String, limit: Int): List<Contact> {
        val phone = ContactsContract.CommonDataKinds.Phone.CONTENT_URI
        val nameColumn = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
        val projection = arrayOf(
            nameColumn,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.TYPE,
        )
        // A blank query leaves the selection and its arguments null, so every phone row matches;
        // otherwise the trimmed query is wrapped in % for a substring LIKE, e.g. " an " becomes
        // "%an%" and matches "Dana".
        val selection = if (query.isBlank()) null else "$nameColumn LIKE ?"
        val args = if (query.isBlank()) null else arrayOf("%" + query.trim() + "%")
        val result = ArrayList<Contact>()
        // A null cursor gives an empty list, and use closes the cursor on every path.
        context.contentResolver.query(phone, projection, selection, args, "$nameColumn ASC")?.use { cursor ->
            while (cursor.moveToNext() && result.size < limit) {
                // Rows with a null name or number are skipped and do not count toward the limit.
                val name = cursor.getString(0) ?: continue
                val number = cursor.getString(1) ?: continue
                val type = if (cursor.isNull(2)) null else typeLabel(cursor.getInt(2))
                val contact = Contact(name, number, type)
                // The data class compares name, number and type, so repeated rows collapse into
                // one and only distinct contacts fill the limit.
                if (contact !in result) result.add(contact)
            }
        }
        return result
    }

    /**
     * Any other phone type, such as a custom label, gives a null type and so no label in the
     * output.
     */
    private fun typeLabel(type: Int): String? = when (type) {
        ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE -> "mobile"
        ContactsContract.CommonDataKinds.Phone.TYPE_HOME -> "home"
        ContactsContract.CommonDataKinds.Phone.TYPE_WORK -> "work"
        else -> null
    }
}
