/*
 * Defines no fields or methods, so it adds no behavior.
 */
package com.didi.map.sdk.assistant.business;

public class WakeSceneUtils {
}
