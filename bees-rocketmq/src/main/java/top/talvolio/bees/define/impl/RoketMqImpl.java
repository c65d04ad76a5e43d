/*
 * Builds and starts a RocketMQ producer from one settings section, returning a Closeable that
 * stops that producer; the instance also remembers the last producer started so its own close()
 * can stop it.
 */
package top.talvolio.bees.define.impl;

import cn.hutool.setting.Setting;

import java.io.Closeable;

import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.client.producer.DefaultMQProducer;
import org.springframework.stereotype.Component;

import top.talvolio.bees.able.DsAble;

/**
 * 定义roketmq的dsable
 */
@Component("roketmqds")
public class RoketMqImpl implements DsAble {

    /**
     * Last producer started by initDS; stays null until a start succeeds.
     */
    private DefaultMQProducer producer;

    @Override
    public Closeable initDS(Setting setting) {
        // Starts a producer of the section's group on its name server; close() shuts it down.
        DefaultMQProducer producer = new DefaultMQProducer(setting.getStr("producerGroup"));
        producer.setNamesrvAddr(setting.getStr("namesrvAddr"));
        try {
            producer.start();
        } catch (MQClientException e) {
            // The checked client error is rethrown unchecked, so a failed start is never stored in
            // the field.
            throw new IllegalStateException(e);
        }
        this.producer = producer;
        // The handle is bound to this producer, so it still stops it even after a later call
        // replaces the field.
        return producer::shutdown;
    }
    @Override
    public void close() {
        // Null when initDS never ran or its start failed.
        if (producer != null) {
            producer.shutdown();
        }
    }
}
