package db

/** Answer to a page's alert or confirm dialog. */
interface JsResult {
    fun confirm()
    fun cancel()
}

/** Answer to a page's prompt dialog. */
interface JsPromptResult : JsResult {
    /**
     * Confirms with the text the user entered; the plain confirm() is also inherited.
     */
    fun confirm(result: String?)
}

/** Why the page's renderer went away. */
interface RenderProcessGoneDetail {
    fun didCrash(): Boolean
}

/** A load error of a page resource. */
interface WebResourceError {
    val errorCode: Int
    val description: CharSequence?
}
