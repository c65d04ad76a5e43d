/*
 * Hutool Setting that resolves its file under the directory given by the config.path system
 * property.
 */
package top.talvolio.bees.core.config.base;

import cn.hutool.setting.Setting;

/**
 * @program: bees
 * @description: setting 配置 主要通过-D 来指定路径
 **/
public class BeesSetting extends Setting {
    /**
     * Read once when the class loads, so changing the property later does not affect new
     * instances.
     */
    private static  final String configPath = System.getProperty("config.path");
    public BeesSetting(String fileName) {
        // Example: config.path=conf with a.setting gives conf/a.setting; a null or empty property
        // keeps a.setting.
        super( configPath != null && !"".equals(configPath) ? (configPath + "/" + fileName) : fileName);
    }
}
