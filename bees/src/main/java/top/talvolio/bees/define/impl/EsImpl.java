/*
 * A data-source component that builds an Elasticsearch REST client from a setting section's host
 * and port and closes that client when it is itself closed.
 */
package top.talvolio.bees.define.impl;

import cn.hutool.setting.Setting;

import java.io.Closeable;

import org.apache.http.HttpHost;
import org.elasticsearch.client.RestClient;
import org.elasticsearch.client.RestHighLevelClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import top.talvolio.bees.able.DsAble;
import top.talvolio.bees.utils.CommonUtil;

/**
 * Registered as the Spring bean esds.
 */
@Component("esds")
public class EsImpl implements DsAble {

    private static Logger log = LoggerFactory.getLogger(EsImpl.class);

    /**
     * Only the client of the latest initDS call is kept; it is null before the first.
     */
    private RestHighLevelClient client;

    /**
     * Builds a client over plain http. The client is kept, and close() closes it.
     */
    @Override
    public Closeable initDS(Setting setting) {
        RestHighLevelClient client = new RestHighLevelClient(RestClient.builder(new HttpHost(setting.getStr("host"), setting.getInt("port"), "http")));
        this.client = client;
        return client;
    }

    @Override
    public void close() {
        // A close before any initDS finds null and does nothing.
        if (client != null) {
            try {
                client.close();
            } catch (Exception e) {
                // Failures are logged at info with the stack trace and not rethrown, so close
                // itself does not throw.
                log.info("close elasticsearch client error:" + CommonUtil.getExceptionStr(e));
            }
        }
    }
}
