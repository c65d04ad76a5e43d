/*
 * Drives BeesManager through a Spring context built from BeesConfigration, with Probe as the
 * listed service and Recording as a data source that records the section it got and whether it was
 * closed. The start and shutdown tests swap the rocketmq resource for a Recording before start and
 * expect shutdown to end the service loop and close that resource, even when the service's own
 * shutdown throws. The last two tests check which sections ResourceAbleImpl opens and that a
 * JedisDs pool reaches an in-process Redis mock.
 */
package top.talvolio.bees.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.hutool.setting.Setting;

import com.github.fppt.jedismock.RedisServer;

import java.io.Closeable;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

import top.talvolio.bees.able.DsAble;
import top.talvolio.bees.core.server.CommonServer;
import top.talvolio.bees.define.impl.JedisDs;
import top.talvolio.bees.main.config.BeesConfigration;
import top.talvolio.bees.main.manager.BeesManager;
import top.talvolio.bees.main.manager.ResourceAbleImpl;

class BeesTest {

    /** The service listed in the test resources: it counts its polls, which are all empty. */
    public static class Probe extends CommonServer<String> {
        /**
         * Static, so its count of two is shared by all tests and reaches zero only once; one test
         * waits on it.
         */
        static final CountDownLatch polled = new CountDownLatch(2);
        /**
         * Set in init, so it points at the instance the manager created and shows that init has
         * run.
         */
        static volatile Probe last;
        /**
         * Static so a test can set it before the manager creates the instance.
         */
        static volatile boolean failShutdown;
        /**
         * Set once super.run returns, that is once the loop has really ended.
         */
        volatile boolean ended;

        public String name() {
            return "probe";
        }

        public String desc() {
            return "probe";
        }

        public void init() {
            last = this;
            // Empty polls pause 50 ms, so two polls come quickly.
            getConfig().setLoopEmptySleepTime(50);
        }

        public <T> List<T> getDatas() {
            polled.countDown();
            // Every poll returns null, yet the first test expects at least two polls, so the loop
            // has to go on after it.
            return null;
        }

        public <T> void handleDatas(List<T> datas) {
        }

        public void run() {
            super.run();
            ended = true;
        }

        public void shutdown() {
            if (failShutdown) {
                throw new IllegalStateException("probe shutdown failed");
            }
            super.shutdown();
        }
    }

    static class Recording implements DsAble {
        Setting opened;
        boolean closed;

        public Closeable initDS(Setting setting) {
            opened = setting;
            // Either this Closeable or close() marks the source closed.
            return () -> closed = true;
        }

        public void close() {
            closed = true;
        }
    }

    @Test
    void startRunsTheListedServicesAndShutdownStopsThemAndClosesTheSources() throws Exception {
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(BeesConfigration.class);
        BeesManager bm = context.getBean(BeesManager.class);
        Recording mq = new Recording();
        // Swapped in before start so its closing can be checked.
        context.getBean(ResourceAbleImpl.class).setRoketmq(mq);

        bm.start();
        // Two polls within ten seconds show that the service loop is running.
        assertTrue(Probe.polled.await(10, TimeUnit.SECONDS));

        bm.shutdown();
        // shutdown must turn runState off and return only after run has finished.
        assertFalse(Probe.last.getConfig().isRunState());
        assertTrue(Probe.last.ended);
        assertTrue(mq.closed);
        context.close();
    }

    @Test
    void shutdownStillStopsTheExecutorAndClosesTheSourcesWhenAServiceShutdownThrows() throws Exception {
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(BeesConfigration.class);
        BeesManager bm = context.getBean(BeesManager.class);
        Recording mq = new Recording();
        context.getBean(ResourceAbleImpl.class).setRoketmq(mq);
        // Cleared so the wait below sees the instance of this run, not one left by another test.
        Probe.last = null;
        Probe.failShutdown = true;
        bm.start();
        while (Probe.last == null) {
            Thread.sleep(10);
        }

        // Runs on its own daemon thread so a shutdown that hangs can neither block the test nor
        // keep the JVM alive; the service's exception is expected to reach the caller.
        Thread stopping = new Thread(() -> assertThrows(IllegalStateException.class, bm::shutdown));
        stopping.setDaemon(true);
        stopping.start();
        stopping.join(10000);
        // Reset before the asserts so a failing assert does not leave later shutdowns throwing.
        Probe.failShutdown = false;
        assertFalse(stopping.isAlive());
        // The sources are closed even though the service's shutdown threw.
        assertTrue(mq.closed);
        context.close();
    }

    @Test
    void onlySectionsWithEntriesAndIsLoadTrueAreOpened() {
        Setting config = new Setting();
        // presto_ds and roketmq are on, redis_ds is off, and no section exists for es.
        config.setByGroup("is_load", "presto_ds", "true");
        config.setByGroup("is_load", "redis_ds", "false");
        config.setByGroup("is_load", "roketmq", "true");
        config.setByGroup("namesrvAddr", "roketmq", "127.0.0.1:9876");
        Recording presto = new Recording(), redis = new Recording(), es = new Recording(), mq = new Recording();
        ResourceAbleImpl resources = new ResourceAbleImpl();
        resources.setPrestoDs(presto);
        resources.setJedisDs(redis);
        resources.setEsDs(es);
        resources.setRoketmq(mq);

        resources.initResourceConfig(config);
        // Each resource gets its own section, so presto sees its is_load entry and rocketmq its
        // namesrvAddr.
        assertEquals("true", presto.opened.getStr("is_load"));
        assertNull(redis.opened);
        assertNull(es.opened);
        assertEquals("127.0.0.1:9876", mq.opened.getStr("namesrvAddr"));

        // closeResources is expected to close every resource, opened or not.
        resources.closeResources();
        assertTrue(presto.closed && redis.closed && es.closed && mq.closed);
    }

    @Test
    void jedisDsPoolReachesRedisAndCloses() throws Exception {
        // An in-process Redis mock on a free port, so no real Redis is needed.
        RedisServer redis = RedisServer.newRedisServer().start();
        Setting section = new Setting();
        section.set("host", "127.0.0.1");
        section.set("port", String.valueOf(redis.getBindPort()));
        section.set("timeout", "2000");
        section.set("maxIdle", "2");
        section.set("maxTotal", "4");
        JedisDs ds = new JedisDs();

        // initDS returns the JedisPool it built; PONG shows that a pooled connection reaches the
        // mock.
        JedisPool pool = (JedisPool) ds.initDS(section);
        try (Jedis jedis = pool.getResource()) {
            assertEquals("PONG", jedis.ping());
        }
        // Closing the data source must close that pool.
        ds.close();
        assertTrue(pool.isClosed());
        redis.stop();
    }
}
