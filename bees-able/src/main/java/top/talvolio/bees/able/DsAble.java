/*
 * Defines a data source built from Setting configuration and later closed.
 */
package top.talvolio.bees.able;

import cn.hutool.setting.Setting;

import java.io.Closeable;

/**
 * 数据源接口
 */
public interface DsAble {

    Closeable initDS(Setting setting);

    void close();
}
