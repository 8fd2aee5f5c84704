package com.app.util;

/**
 * print() writes the stack trace only while PRINT_STACK is true; otherwise the exception is
 * dropped silently.
 */
public class LogEx {

    /**
     * Set at launch from the saved config's log_enabled flag.
     */
    public static boolean PRINT_STACK = true;

    public static void print(Exception e) {
        if (PRINT_STACK) {
            e.printStackTrace();
        }
    }
}
