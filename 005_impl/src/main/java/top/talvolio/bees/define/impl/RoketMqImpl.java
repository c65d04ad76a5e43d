package top.talvolio.bees.define.impl;

import cn.hutool.setting.Setting;

import java.io.Closeable;

import org.springframework.stereotype.Component;

import top.talvolio.bees.able.DsAble;

/**
 * 定义roketmq的dsable
 */
@Component("roketmqds")
public class RoketMqImpl implements DsAble {
    @Override
    public Closeable initDS(Setting setting) {
        // Returns null for every setting, so callers must handle a null Closeable.
        return null;
    }
    @Override
    public void close() {

    }
}
