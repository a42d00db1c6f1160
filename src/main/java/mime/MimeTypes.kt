package mime

import android.webkit.MimeTypeMap

/** MIME type of a URL from its file extension, the query and fragment left out; null when unknown. */
object MimeTypes {
    @JvmStatic
    fun getMimeType(url: String): String? {
        // Fragment cut first, then query: "a/b.JS?x=1#y" gives the extension "js".
        val path = url.substringBefore('#').substringBefore('?')
        // Lowercased so a match does not depend on case; a last segment without a dot has no
        // extension and yields null.
        val ext = path.substringAfterLast('/').substringAfterLast('.', "").lowercase()
        if (ext.isEmpty()) {
            return null
        }
        // Web types are fixed here rather than taken from the platform table.
        return when (ext) {
            "html", "htm" -> "text/html"
            "js" -> "application/javascript"
            "css" -> "text/css"
            else -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
        }
    }
}
