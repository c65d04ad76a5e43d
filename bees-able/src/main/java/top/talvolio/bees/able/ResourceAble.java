/*
 * Defines loading resource configuration from a Setting and releasing those resources.
 */
package top.talvolio.bees.able;

import cn.hutool.setting.Setting;

/**
 * 资源或者数据源管理接口
 */
public interface ResourceAble {

    void initResourceConfig(Setting setting);

    void closeResources();


}
