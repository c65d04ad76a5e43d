/*
 * Registered under the bean name roketmqds, where initDS returns null, creating no resource, and
 * close has nothing to release.
 */
package top.talvolio.bees.define.impl;

import cn.hutool.setting.Setting;

import java.io.Closeable;

import org.springframework.stereotype.Component;

import top.talvolio.bees.able.DsAble;

@Component("roketmqds")
public class RoketMqImpl implements DsAble {

    @Override
    public Closeable initDS(Setting setting) {
        return null;
    }

    @Override
    public void close() {

    }
}
