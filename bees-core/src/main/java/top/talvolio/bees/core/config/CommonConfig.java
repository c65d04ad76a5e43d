/*
 * Instantiable BaseConfig with nothing added; BaseServer's default initConfig builds one per
 * server.
 */
package top.talvolio.bees.core.config;

import top.talvolio.bees.core.config.base.BaseConfig;

/**
 * @program: bees
 * @description: 通用基础配置
 **/
public class CommonConfig extends BaseConfig {

    public CommonConfig(String filename, boolean runState) {
        super(filename, runState);
    }
}
