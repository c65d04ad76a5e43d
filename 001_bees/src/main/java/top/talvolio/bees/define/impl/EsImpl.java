package top.talvolio.bees.define.impl;

import cn.hutool.setting.Setting;

import java.io.Closeable;

import org.apache.http.HttpHost;
import org.elasticsearch.client.RestClient;
import org.elasticsearch.client.RestHighLevelClient;
import org.springframework.stereotype.Component;

import top.talvolio.bees.able.DsAble;

@Component("esds")
public class EsImpl implements DsAble {

    /**
     * Builds a client over plain http. The client is not kept, so the caller owns it and must
     * close it.
     */
    @Override
    public Closeable initDS(Setting setting) {
        RestHighLevelClient client = new RestHighLevelClient(RestClient.builder(new HttpHost(setting.getStr("host"), setting.getInt("port"), "http")));
        return client;
    }

    @Override
    public void close() {

    }
}
