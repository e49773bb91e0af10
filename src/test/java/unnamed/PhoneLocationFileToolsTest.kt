/*
 * Runs the contacts, call, SMS, location, gazetteer and file tools through ToolHandler.execute
 * under Robolectric, using the shadow application for permissions and started activities and a
 * shadow LocationManager for fixes. Contacts come from FakeContacts, registered under the contacts
 * authority. Each test checks the exact reply text and then the side effect: the intent started,
 * the fix chosen or the file on disk.
 */
package unnamed

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.provider.ContactsContract
import androidx.test.core.app.ApplicationProvider
import com.garveno.baic2.core.model.ToolResult
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The contacts, call, SMS, location and file tools, run as the run loop runs them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneLocationFileToolsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val context = ToolContext(app)

    /**
     * Numbers go in as JSON numbers; every other value, booleans included, goes in as its string
     * form.
     */
    private fun run(tool: ToolHandler, vararg args: Pair<String, Any>): ToolResult = runBlocking {
        tool.execute(JsonObject(args.associate { (k, v) -> k to if (v is Number) JsonPrimitive(v) else JsonPrimitive(v.toString()) }), context) as ToolResult
    }

    /** The contacts provider: phone rows, filtered by the "name LIKE ?" the reader sends. */
    class FakeContacts : ContentProvider() {
        /**
         * The third row has a null phone type, which checks that no type label is shown for it.
         */
        private val rows = listOf(
            arrayOf<Any?>("Ana Silva", "+351 912 345 678", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE),
            arrayOf<Any?>("Bea Costa", "22 123 4567", ContactsContract.CommonDataKinds.Phone.TYPE_HOME),
            arrayOf<Any?>("Anabela", "999", null),
        )

        override fun onCreate() = true

        /**
         * Mimics the reader's LIKE filter: the first selection argument, with '%' trimmed and
         * lower-cased, is matched as a substring of the name; without arguments every row comes
         * back, and results are sorted by name.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val cursor = MatrixCursor(projection)
            val needle = args?.firstOrNull()?.trim('%')?.lowercase()
            rows.filter { needle == null || (it[0] as String).lowercase().contains(needle) }
                .sortedBy { it[0] as String }
                .forEach { cursor.addRow(it) }
            return cursor
        }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun contactsAreFoundByNameOnceThePermissionIsGranted() {
        // Registers FakeContacts for the contacts authority so that the reader's queries reach it.
        Robolectric.setupContentProvider(FakeContacts::class.java, ContactsContract.AUTHORITY)
        val tool = ContactsTool(ContactsReader(app))
        // Before READ_CONTACTS is granted, the tool reports the missing permission instead of
        // querying.
        assertTrue((run(tool, "name" to "ana") as ToolResult.Failure).message.startsWith("Contacts permission is not granted"))
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        // Matching ignores case: 'ANA' hits both names that contain 'ana' but not the third row;
        // the mobile type shows as '(mobile)' and the null type adds nothing.
        assertEquals(ToolResult.Success("- Ana Silva: +351 912 345 678 (mobile)\n- Anabela: 999"), run(tool, "name" to "ANA"))
        // limit cuts the sorted result list to its first entries.
        assertEquals(ToolResult.Success("- Ana Silva: +351 912 345 678 (mobile)"), run(tool, "name" to "ana", "limit" to 1))
        assertEquals(ToolResult.Success("No contact matches 'Zed'."), run(tool, "name" to "Zed"))
        assertEquals(ToolResult.Failure("Missing 'name' argument"), run(tool, "name" to " "))
    }

    @Test
    fun callAndSmsOpenTheDialerAndMessagingAppAfterConfirmation() {
        val phone = PhoneService(app)
        val call = CallTool(phone)
        val sms = SmsTool(phone)
        assertTrue(call.spec.requiresConfirmation && sms.spec.requiresConfirmation)

        // Spaces and hyphens are stripped and the leading '+' is kept; the tool only opens the
        // dialer, so the reply says the user places the call.
        assertEquals(ToolResult.Success("Dialer opened with +351912345678; the user places the call."), run(call, "number" to "+351 912-345 678"))
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel", dial.data!!.scheme)
        assertEquals("+351912345678", dial.data!!.schemeSpecificPart)
        // The activity is started from the application context, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue(dial.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        // Parentheses are stripped as well; the text travels as the sms_body extra of an smsto:
        // URI.
        assertEquals(ToolResult.Success("Message to 221234567 ready in the messaging app; the user sends it."), run(sms, "number" to "(22) 123 4567", "text" to "On my way"))
        val send = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, send.action)
        assertEquals("smsto:221234567", send.data.toString())
        assertEquals("On my way", send.getStringExtra("sms_body"))

        assertEquals(ToolResult.Failure("Missing 'number' argument"), run(call))
        assertEquals(ToolResult.Failure("'call mum' is not a phone number"), run(call, "number" to "call mum"))
        assertEquals(ToolResult.Failure("Missing 'text' argument"), run(sms, "number" to "999"))
        // Two digits are refused just like plain words, so a valid number needs more digits than
        // that.
        assertEquals(ToolResult.Failure("'12' is not a phone number"), run(sms, "number" to "12", "text" to "hi"))
        // None of the failed calls started an activity.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun locationIsTheNewestLastKnownFix() {
        val tool = LocationTool(LocationProvider(app))
        assertTrue((run(tool) as ToolResult.Failure).message.startsWith("Location permission is not granted"))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        // With providers enabled but no stored fix, the tool gives a retryable failure rather than
        // a location.
        assertEquals(ToolResult.Failure("No location fix is known yet; location may be off.", retryable = true), run(tool))

        // The network fix is three hours old and coarse, and the GPS fix is five minutes old; the
        // reply must come from gps, the newer of the two.
        val now = System.currentTimeMillis()
        manager.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 1.0; longitude = 2.0; accuracy = 900f; time = now - 3 * 3_600_000L
        })
        manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 38.7223; longitude = -9.1393; accuracy = 12f; time = now - 5 * 60_000L
        })
        // Coordinates print with five decimals, accuracy in whole metres and age in minutes: 5 *
        // 60,000 ms gives '5m ago'.
        assertEquals(ToolResult.Success("Location: 38.72230, -9.13930 (±12 m), from gps, 5m ago"), run(tool))
    }

    @Test
    fun aPlaceNameResolvesToItsCoordinatesFromTheGazetteer() {
        val tool = LocationTool(LocationProvider(app))
        // The place name is trimmed before lookup, and the reply keeps that name with coordinates
        // to five decimals.
        assertEquals(ToolResult.Success("上海: 31.23040, 121.47370"), run(tool, "place" to " 上海 "))
        // The lookup ignores case and replies with the gazetteer's own spelling.
        assertEquals(ToolResult.Success("Beijing: 39.90420, 116.40740"), run(tool, "place" to "beijing"))
        assertEquals(ToolResult.Failure("No place called 'Atlantis' in the gazetteer"), run(tool, "place" to "Atlantis"))
    }

    @Test
    fun filesAreWrittenAppendedListedReadAndDeletedInsideTheirFolder() {
        val tool = FileTool(FileStore(app))
        assertEquals(ToolResult.Success("No files."), run(tool, "action" to "list"))
        // 'milk\n' is 5 bytes; after 'eggs\n' is appended the file holds 10 bytes, and the append
        // reply reports that total.
        assertEquals(ToolResult.Success("Wrote 'shopping.txt' (5 bytes)."), run(tool, "action" to "write", "name" to "shopping.txt", "text" to "milk\n"))
        assertEquals(ToolResult.Success("Appended to 'shopping.txt' (10 bytes)."), run(tool, "action" to "append", "name" to "shopping.txt", "text" to "eggs\n"))
        assertEquals(ToolResult.Success("milk\neggs\n"), run(tool, "action" to "read", "name" to "shopping.txt"))
        // The action name is matched without regard to case.
        assertEquals(ToolResult.Success("- shopping.txt (10 bytes)"), run(tool, "action" to "LIST"))
        // The tool's files are kept under filesDir/assistant_files.
        assertEquals("milk\neggs\n", java.io.File(app.filesDir, "assistant_files/shopping.txt").readText())

        // Names that contain a path separator, or that are '..', are refused, so no call reaches
        // outside that folder.
        assertEquals(ToolResult.Failure("'../secret' is not a plain file name"), run(tool, "action" to "read", "name" to "../secret"))
        assertEquals(ToolResult.Failure("'..' is not a plain file name"), run(tool, "action" to "delete", "name" to ".."))
        assertEquals(ToolResult.Failure("Missing 'text' argument"), run(tool, "action" to "write", "name" to "a.txt"))
        assertEquals(ToolResult.Failure("Missing 'name' argument"), run(tool, "action" to "read"))
        assertEquals(ToolResult.Failure("Missing 'action' argument"), run(tool))
        assertEquals(ToolResult.Failure("action must be list, read, write, append or delete, not 'move'"), run(tool, "action" to "move"))

        assertEquals(ToolResult.Success("Deleted 'shopping.txt'."), run(tool, "action" to "delete", "name" to "shopping.txt"))
        assertEquals(ToolResult.Failure("No file 'shopping.txt'."), run(tool, "action" to "read", "name" to "shopping.txt"))
        // Deleting a file that is gone fails with the same message as reading it.
        assertEquals(ToolResult.Failure("No file 'shopping.txt'."), run(tool, "action" to "delete", "name" to "shopping.txt"))
    }
}
