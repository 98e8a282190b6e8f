package ru.tordenor.platform.utils.log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Helpers for writing exceptions to a log.
 */
public final class ExceptionUtils {

    private ExceptionUtils() {
    }

    /**
     * Returns the stack trace of the throwable, with its causes, as printStackTrace prints it.
     */
    public static String getStackTrace(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

}
