/*
 * Opens a Prestods pool against an in-memory H2 database, runs select 1 through it and checks that
 * close shuts the pool.
 */
package top.talvolio.bees.define.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.hutool.setting.Setting;

import com.alibaba.druid.pool.DruidDataSource;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;

class PrestodsTest {

    @Test
    void poolWithABlankPasswordConnectsAndRunsSelect1() throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the named in-memory database while the JVM runs, and the owner
        // connection creates it with user sa.
        String url = "jdbc:h2:mem:bees;DB_CLOSE_DELAY=-1";
        // the database's user has no password
        try (Connection owner = DriverManager.getConnection(url, "sa", "")) {
            Setting section = new Setting();
            section.set("url", url);
            section.set("userName", "sa");
            // Two spaces, not empty: the query succeeds only if this reaches the database as the
            // empty password the user was created with.
            section.set("password", "  ");
            section.set("driver", "org.h2.Driver");
            // One connection opened at start and at most two in all; a borrower waits at most 5000
            // ms for one.
            section.set("initialSize", "1");
            section.set("minIdle", "1");
            section.set("maxActive", "2");
            section.set("maxWait", "5000");
            Prestods ds = new Prestods();

            // initDS returns the Druid pool it built, so the test can borrow from it directly.
            DruidDataSource pool = (DruidDataSource) ds.initDS(section);
            try (Connection c = pool.getConnection(); ResultSet rs = c.createStatement().executeQuery("select 1")) {
                assertTrue(rs.next());
                assertEquals(1, rs.getInt(1));
            }
            // Closing the data source must close the pool it returned.
            ds.close();
            assertTrue(pool.isClosed());
        }
    }
}
