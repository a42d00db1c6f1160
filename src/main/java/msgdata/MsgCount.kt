package msgdata

/** Unread message counts, by kind. */
data class MsgCount(val unread: Int, val total: Int)
