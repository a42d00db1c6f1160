/*
 * Declares a PayloadSource file-selection request exposing accepted types, title, path, intent and
 * mode; parseResult turns a result code and intent into URIs.
 */
package db

import android.content.Intent
import android.net.Uri

interface FileChooserRequest : PayloadSource {

    val acceptTypes: Array<String?>?
    val title: CharSequence?
    val filePath: String?
    val intent: Intent?
    val isCaptureEnabled: Boolean
    val mode: Int

    fun parseResult(resultCode: Int, data: Intent?): Array<Uri?>?

}
