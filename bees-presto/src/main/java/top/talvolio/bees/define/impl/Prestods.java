/*
 * Builds a Druid connection pool from a Setting's url, userName, password, driver and pool-size
 * keys, keeps it in a field and hands it back as a Closeable. close() shuts that pool down, and
 * does nothing if initDS was never called.
 */
package top.talvolio.bees.define.impl;

import cn.hutool.setting.Setting;

import com.alibaba.druid.pool.DruidDataSource;

import java.io.Closeable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import top.talvolio.bees.able.DsAble;
import top.talvolio.bees.utils.CommonUtil;

/**
 * 数据源<br>
 * Druid连接池
 */
@Component
public class Prestods implements DsAble {

    private static Logger log = LoggerFactory.getLogger(Prestods.class);


    /**
     * Pool from the latest initDS call; null until then, which close() checks.
     */
    private DruidDataSource ds;


    @Override
    public Closeable initDS(Setting setting) {
        DruidDataSource ds = new DruidDataSource();
        ds.setUrl(setting.getStr("url"));
        ds.setDefaultAutoCommit(true);
        ds.setUsername(setting.getStr("userName"));
        try {
            String password = setting.getStr("password");
            // 空密码按无密码处理
            if (password == null || "".equals(password.trim())) {
                ds.setPassword(null);
            } else {
                ds.setPassword(password);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ds.setDriverClassName(setting.getStr("driver"));
        // These integer keys must be present, since a missing one gives null and unboxing it
        // throws.
        ds.setInitialSize(setting.getInt("initialSize"));
        ds.setMinIdle(setting.getInt("minIdle"));
        ds.setValidationQuery("select 1");
        ds.setMaxActive(setting.getInt("maxActive"));
        ds.setRemoveAbandoned(false);
        ds.setMaxWait(setting.getInt("maxWait"));
        this.ds = ds;
        return ds;
    }




    @Override
    public void close() {
        if (ds != null) {
            try {
                ds.close();
            } catch (Exception e) {
                // Close failures are logged, never rethrown.
                log.info("destroy jedis pool error:" + CommonUtil.getExceptionStr(e));
            }
        }
    }

}
