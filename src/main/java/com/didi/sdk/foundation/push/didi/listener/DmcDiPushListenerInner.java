/*
 * Decodes each received push body as UTF-8 JSON and gives it to every handler that lists the
 * push's type. Each handler gets its own copy parsed by Gson into the type argument its class
 * gives MsgHandler, wrapped with the type in a DmcMsg.
 */
package com.didi.sdk.foundation.push.didi.listener;

import com.didi.sdk.dpush.AbsPushRcvDataListener;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import bh.MsgHandler;
import ch.DmcMsg;

/**
 * Hands each push of the main channel, its JSON body read into the handler's message type, to the
 * typed handlers that target its message type.
 */
public class DmcDiPushListenerInner extends AbsPushRcvDataListener {
    /**
     * Copy-on-write, so handlers can be added or removed while a push is being delivered.
     */
    private final Set<MsgHandler<?>> listeners = new CopyOnWriteArraySet<>();
    private final Gson gson = new Gson();

    @Override
    public String getPushKey() {
        return "didi";
    }

    public void addListener(MsgHandler<?> listener) {
        listeners.add(listener);
    }

    public void removeListener(MsgHandler<?> listener) {
        listeners.remove(listener);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onReceive(int msgType, byte[] data) {
        String json = data == null ? null : new String(data, StandardCharsets.UTF_8);
        for (MsgHandler listener : listeners) {
            int[] types = listener.getTargetMsgTypes();
            // A handler with a null type array never receives anything.
            if (types == null || java.util.Arrays.stream(types).noneMatch(t -> t == msgType)) {
                continue;
            }
            Object body;
            try {
                // The body is parsed once per matching handler; a parse failure or missing data
                // still calls the handler, with a null body.
                body = json == null ? null : gson.fromJson(json, bodyType(listener.getClass()));
            } catch (RuntimeException e) {
                body = null;
            }
            listener.onReceived(new DmcMsg(msgType, body));
        }
    }

    /** The T of MsgHandler<T> that the handler's class names; String when it names none. */
    private static Type bodyType(Class<?> cls) {
        // Searches only the interfaces each class in the superclass chain declares directly.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == MsgHandler.class) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    // A type variable or wildcard argument falls back to String, so the JSON text
                    // is handed over as is.
                    return arg instanceof Class || arg instanceof ParameterizedType ? arg : String.class;
                }
            }
        }
        return String.class;
    }
}
