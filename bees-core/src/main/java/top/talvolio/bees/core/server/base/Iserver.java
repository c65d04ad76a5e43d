/*
 * Contract for a runnable server: run starts it, getConfig exposes its loaded settings, and
 * shutdown stops what it started.
 */
package top.talvolio.bees.core.server.base;

import top.talvolio.bees.able.ResourceAble;
import top.talvolio.bees.core.config.base.BaseConfig;

/**
 * @program: bees
 * @description: 服务接口
 **/
public interface Iserver extends Runnable {

    /**
     * Used in log messages and, by BaseServer's default initConfig, as the base name of the
     * setting file.
     */
    String name();

    String desc();

    void init();

    BaseConfig getConfig();


    void setResourceAble(ResourceAble resourceAble);

    void shutdown();
}
