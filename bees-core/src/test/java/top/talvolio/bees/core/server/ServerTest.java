/*
 * Runs CommonServer's polling loop through Scripted, whose getDatas replays a fixed script, and
 * through an anonymous CrawlerServer. Each test starts the loop on a thread named "server" and
 * waits for it with a bounded join. It then checks which batches were handled, on which thread,
 * which were rejected and how far apart the polls came. The gate latch lets a test hold
 * handleDatas back until the pool's queue has filled.
 */
package top.talvolio.bees.core.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

import top.talvolio.bees.core.config.base.BaseConfig;

class ServerTest {

    /**
     * Its polls follow a script: a list is a batch, an exception is thrown; past the end it
     * turns runState off.
     */
    static class Scripted extends CommonServer<String> {
        /**
         * Each poll removes the front entry, so entry k answers poll k.
         */
        final Deque<Object> script = new ArrayDeque<>();
        /**
         * Nanosecond time of each getDatas call, used to measure the pause between polls; the
         * lists are copy-on-write because the loop and pool threads write while the test thread
         * reads.
         */
        final List<Long> polls = new CopyOnWriteArrayList<>();
        final List<String> handled = new CopyOnWriteArrayList<>();
        final List<String> handlers = new CopyOnWriteArrayList<>();
        final List<String> rejected = new CopyOnWriteArrayList<>();
        /**
         * Shut until a test counts it down: handleDatas waits on it for up to five seconds, so a
         * pool worker stays busy and later batches queue or are refused.
         */
        final CountDownLatch gate = new CountDownLatch(1);
        final Consumer<BaseConfig> setup;

        Scripted(Consumer<BaseConfig> setup, Object... script) {
            this.setup = setup;
            this.script.addAll(Arrays.asList(script));
        }

        public String name() {
            return "loop";
        }

        public String desc() {
            return "scripted";
        }

        public void init() {
            // Set before setup runs so a test may override it; a 10 ms pause after a failed poll
            // keeps the exception case quick.
            getConfig().setLoopExceptionSleepTime(10);
            setup.accept(getConfig());
        }

        @SuppressWarnings("unchecked")
        public <T> List<T> getDatas() {
            polls.add(System.nanoTime());
            Object next = script.poll();
            if (next instanceof RuntimeException) {
                throw (RuntimeException) next;
            }
            // Script used up: turning runState off here makes this the last poll, which returns
            // null.
            if (next == null) {
                getConfig().setRunState(false);
            }
            return (List<T>) next;
        }

        @SuppressWarnings("unchecked")
        public <T> void handleDatas(List<T> datas) {
            try {
                gate.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            handled.addAll((List<String>) datas);
            handlers.add(Thread.currentThread().getName());
        }

        @SuppressWarnings("unchecked")
        public <T> void handleRejected(List<T> objs) {
            rejected.addAll((List<String>) objs);
        }
    }

    /**
     * The name lets handlers tell batches run on the loop thread from those run on a pool thread.
     */
    private static Thread start(Runnable server) {
        Thread t = new Thread(server, "server");
        t.start();
        return t;
    }

    @Test
    void pollsHandleBatchesSurviveExceptionsAndSleepWhenEmpty() throws Exception {
        // Polls 0 to 4 get [a], the exception, an empty list, [b] and null; the loop must carry on
        // after the exception and pause 300 ms after the empty batch.
        Scripted s = new Scripted(c -> c.setLoopEmptySleepTime(300),
                Collections.singletonList("a"), new RuntimeException("poll failed"), new ArrayList<>(),
                Collections.singletonList("b"));
        // Opened first so handleDatas never waits in this test.
        s.gate.countDown();
        Thread t = start(s);
        t.join(5000);

        assertFalse(t.isAlive());
        assertEquals(Arrays.asList("a", "b"), s.handled);
        // Without useThread, both batches run on the loop thread itself.
        assertEquals(Arrays.asList("server", "server"), s.handlers);
        // Poll 2 returned the empty list and poll 3 came next, so the gap between them is the
        // empty sleep: at least 300 ms.
        assertTrue(s.polls.get(3) - s.polls.get(2) >= TimeUnit.MILLISECONDS.toNanos(300));
        // the settings came from the folder named by config.path
        assertEquals("read from config.path", s.getConfig().getStr("greeting"));
    }

    @Test
    void useThreadRunsBatchesOnThePoolAndHandsRefusedOnesToHandleRejected() throws Exception {
        // One worker and a one-slot queue, with the gate shut: batch 1 holds the worker, batch 2
        // waits in the queue and batch 3 finds both full and goes to handleRejected.
        Scripted s = new Scripted(c -> {
            c.setUseThread(true);
            c.setThreadCoreSize(1);
            c.setThreadMaxSize(1);
            c.setMaxWaitQueueSize(1);
            c.setLoopEmptySleepTime(10);
        }, Collections.singletonList("1"), Collections.singletonList("2"), Collections.singletonList("3"));
        Thread t = start(s);
        t.join(5000);
        // Checked after the loop has ended but while the gate is still shut, so batches 1 and 2
        // are not handled yet.
        assertEquals(Collections.singletonList("3"), s.rejected);

        s.gate.countDown();
        // shutdown has to let the queued batch finish before the executor reports terminated.
        s.shutdown();
        assertTrue(s.getEcx().isTerminated());
        assertEquals(Arrays.asList("1", "2"), s.handled);
        // Pool threads carry their own names, so the first handler is not the loop thread.
        assertNotEquals("server", s.handlers.get(0));
    }

    @Test
    void aServiceWhoseRunStateIsOffDoesNotRun() {
        // runState is turned off inside init, so run is expected to return without a single poll.
        Scripted s = new Scripted(c -> c.setRunState(false), Collections.singletonList("a"));
        s.run();
        assertTrue(s.polls.isEmpty());
    }

    @Test
    void crawlerLoopEndsWhenRunStateTurnsOff() throws Exception {
        // Only name and desc are supplied; everything else is CrawlerServer's own.
        CrawlerServer crawler = new CrawlerServer() {
            public String name() {
                return "loop";
            }

            public String desc() {
                return "crawler";
            }
        };
        Thread t = start(crawler);
        // Half a second in, the loop must still be running, since nothing has turned runState off.
        Thread.sleep(500);
        assertTrue(t.isAlive());

        // Set from the test thread; the loop has to notice it within the five-second join.
        crawler.getConfig().setRunState(false);
        t.join(5000);
        assertFalse(t.isAlive());
    }
}
