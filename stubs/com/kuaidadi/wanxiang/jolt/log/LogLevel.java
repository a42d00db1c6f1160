// Stand-in for the Jolt logging SDK's LogLevel: the four levels and their numbers (1..4).
package com.kuaidadi.wanxiang.jolt.log;

public enum LogLevel {
    DEBUG, INFO, WARN, ERROR;

    /** 1 debug, 2 info, 3 warn, 4 error; other numbers give DEBUG below and ERROR above. */
    public static LogLevel fromInt(int level) {
        if (level <= 1) {
            return DEBUG;
        }
        return level == 2 ? INFO : level == 3 ? WARN : ERROR;
    }
}
