/*
 * Handler naming the integer message types it accepts, then receiving each DmcMsg.
 */
package bh

import ch.DmcMsg

interface MsgHandler<T> {
        fun getTargetMsgTypes():  IntArray

        fun onReceived( dmcMsg: DmcMsg<T>):  Unit
    }
