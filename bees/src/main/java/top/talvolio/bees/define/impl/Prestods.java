/*
 * Creates a Druid JDBC connection pool whose URL, driver and credentials come from a settings
 * group, and keeps it so close can shut it down. Each initDS call builds a fresh pool and replaces
 * the stored one.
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

@Component
public class Prestods implements DsAble {

    private static Logger log = LoggerFactory.getLogger(Prestods.class);

    private DruidDataSource ds;

    @Override
    public Closeable initDS(Setting setting) {
        DruidDataSource ds = new DruidDataSource();
        ds.setUrl(setting.getStr("url"));
        ds.setDefaultAutoCommit(true);
        ds.setUsername(setting.getStr("userName"));
        try {
            String password = setting.getStr("password");
            // A missing or blank password becomes null, so the pool connects with no password
            // rather than an empty one.
            if(password == null || "".equals(password.trim())){
                ds.setPassword(null);
            } else {
                ds.setPassword(password);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ds.setDriverClassName(setting.getStr("driver"));
        ds.setInitialSize(setting.getInt("initialSize"));
        ds.setMinIdle(setting.getInt("minIdle"));
        // Druid runs this query to check that pooled connections are still alive.
        ds.setValidationQuery("select 1");
        ds.setMaxActive(setting.getInt("maxActive"));
        // Connections held too long are never reclaimed by the pool.
        ds.setRemoveAbandoned(false);
        // maxWait is how long, in milliseconds, a borrower waits for a free connection.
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
                log.info("destroy jedis pool error:" + CommonUtil.getExceptionStr(e));
            }
        }
    }
}
