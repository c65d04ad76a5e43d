package top.talvolio.bees.utils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * bees 通用工具
 */
public class CommonUtil {

    /**
     * The exception's stack trace as text.
     */
    public static String getExceptionStr(Exception e) {
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    /**
     * An interrupt ends the sleep early and stays set on the thread.
     */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Takes no new work, waits up to seconds for the running tasks, then stops the rest.
     */
    public static void shutDownExcutorService(ExecutorService ex, int seconds) {
        ex.shutdown();
        try {
            ex.awaitTermination(seconds, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        ex.shutdownNow();
    }
}
