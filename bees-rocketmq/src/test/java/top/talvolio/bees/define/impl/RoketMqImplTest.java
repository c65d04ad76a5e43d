/*
 * Checks that RoketMqImpl starts a producer in the section's group and that close releases that
 * group.
 */
package top.talvolio.bees.define.impl;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import cn.hutool.setting.Setting;

import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.client.producer.DefaultMQProducer;
import org.junit.jupiter.api.Test;

class RoketMqImplTest {

    @Test
    void startsAProducerOfTheSectionsGroupAndCloseShutsItDown() throws Exception {
        // one client instance for every producer below: it holds one running producer a group
        System.setProperty("rocketmq.client.name", "bees-test");
        Setting section = new Setting();
        section.set("producerGroup", "bees-test");
        section.set("namesrvAddr", "127.0.0.1:9876");
        RoketMqImpl ds = new RoketMqImpl();

        // The producer started here holds group bees-test in the shared client instance.
        assertNotNull(ds.initDS(section));
        DefaultMQProducer other = new DefaultMQProducer("bees-test");
        // A second producer of the same group cannot start while the first one runs.
        assertThrows(MQClientException.class, other::start);

        ds.close();
        // After close the group is free again, so a fresh producer starts; shutting it down leaves
        // the group free for later runs.
        other = new DefaultMQProducer("bees-test");
        other.start();
        other.shutdown();
    }
}
