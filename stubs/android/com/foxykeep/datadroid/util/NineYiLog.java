// Stand-in for DataDroid (com.foxykeep.datadroid), written for this project from the app's calls.
package com.foxykeep.datadroid.util;

/**
 * Logging switch of the network library. The stand-in logs nothing; it only keeps the flag.
 */
public final class NineYiLog {

    private static volatile boolean loggable;

    private NineYiLog() {
    }

    public static void setIsLoggable(boolean isLoggable) {
        loggable = isLoggable;
    }
}
