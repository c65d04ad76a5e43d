/*
 * Builds a Redis connection pool from a settings group and keeps it so close can release it later;
 * close before any initDS call does nothing.
 */
package top.talvolio.bees.define.impl;

import cn.hutool.setting.Setting;

import java.io.Closeable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;

import top.talvolio.bees.able.DsAble;
import top.talvolio.bees.utils.CommonUtil;

@Component
public class JedisDs implements DsAble {

    private static Logger log = LoggerFactory.getLogger(JedisDs.class);

    /**
     * Holds only the pool from the latest initDS call, so a second call overwrites it and close
     * then shuts only the newer pool.
     */
    private Closeable closeable;

    @Override
    public Closeable initDS(Setting setting) {
        JedisPoolConfig jedisPoolConfig = new JedisPoolConfig();
        String redisHost = setting.getStr("host");
        int redisPort =  setting.getInt("port");
        String redisPassword = setting.getStr("password");
        int timeOut = setting.getInt("timeout");
        // maxIdle and maxTotal cap idle and total connections, and the other pool options keep
        // their defaults.
        jedisPoolConfig.setMaxIdle(setting.getInt("maxIdle"));
        jedisPoolConfig.setMaxTotal(setting.getInt("maxTotal"));
        JedisPool jedisPool = new JedisPool(jedisPoolConfig, redisHost, redisPort, timeOut, redisPassword);
        closeable = jedisPool;
        return jedisPool;
    }

    @Override
    public void close() {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                // A failure while closing is logged and swallowed, so close never throws.
                log.info("关闭jedispool发生异常:" + CommonUtil.getExceptionStr(e));
            }
        }
    }
}
