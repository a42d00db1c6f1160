package com.peltelin.driver.util;

/**
 * 占位类
 */
public final class Placeholder {
}
