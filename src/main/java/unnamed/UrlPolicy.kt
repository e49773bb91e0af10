package unnamed

import java.net.InetAddress
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The first gate of a web fetch: only http(s) URLs whose host is a public name or address. Names
 * are resolved later, hop by hop, by SafeHttpFetcher; here only what the URL itself shows is
 * checked (scheme, local names, literal private addresses).
 */
object UrlPolicy {
    private val LOCAL_SUFFIXES = listOf(".localhost", ".local", ".internal", ".lan", ".home.arpa")

    @JvmStatic
    fun isAllowed(url: String?): Boolean {
        val parsed = url?.trim()?.toHttpUrlOrNull() ?: return false
        val host = parsed.host.lowercase()
        if (host == "localhost" || LOCAL_SUFFIXES.any { host.endsWith(it) }) return false
        if (!isIpLiteral(host)) return true
        // A literal address is parsed without a lookup.
        val address = runCatching { InetAddress.getByName(host) }.getOrNull() ?: return false
        val raw = address.address
        val sharedSpace = raw.size == 4 && (raw[0].toInt() and 255) == 100 && (raw[1].toInt() and 255) in 64..127
        return !(address.isLoopbackAddress || address.isSiteLocalAddress || address.isLinkLocalAddress ||
            address.isAnyLocalAddress || address.isMulticastAddress || sharedSpace)
    }

    private fun isIpLiteral(host: String): Boolean =
        ':' in host || host.matches(Regex("""\d{1,3}(\.\d{1,3}){3}"""))
}
