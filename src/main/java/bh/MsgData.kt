/*
 * Declares a typed message that handles a possibly null string payload.
 */
package bh

interface MsgData {
        fun getMsgType(): Int
        fun handleMsg(msg: String?)
    }
