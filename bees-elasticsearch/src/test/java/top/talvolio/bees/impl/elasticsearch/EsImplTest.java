/*
 * Checks that EsImpl builds a running client from host and port and that close stops it.
 */
package top.talvolio.bees.impl.elasticsearch;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.hutool.setting.Setting;

import org.elasticsearch.client.RestHighLevelClient;
import org.junit.jupiter.api.Test;

class EsImplTest {

    @Test
    void closeClosesTheClientItBuilt() {
        Setting section = new Setting();
        section.set("host", "127.0.0.1");
        section.set("port", "9200");
        EsImpl ds = new EsImpl();

        // No request is sent, so nothing has to listen on 9200; the low-level client reports
        // running as soon as it is built.
        RestHighLevelClient client = (RestHighLevelClient) ds.initDS(section);
        assertTrue(client.getLowLevelClient().isRunning());
        ds.close();
        assertFalse(client.getLowLevelClient().isRunning());
    }
}
