package top.talvolio.bees.impl.elasticsearch;

import cn.hutool.setting.Setting;

import java.io.Closeable;

import org.apache.http.HttpHost;
import org.elasticsearch.client.RestClient;
import org.elasticsearch.client.RestHighLevelClient;
import org.springframework.stereotype.Component;

import top.talvolio.bees.able.DsAble;

@Component("esds")
public class EsImpl implements DsAble {

	@Override
	public Closeable initDS(Setting setting) {
		// Connects over plain http to the setting's host and port; the caller owns the returned
		// client and must close it.
		RestHighLevelClient client = new RestHighLevelClient(
				RestClient.builder(new HttpHost(setting.getStr("host"), setting.getInt("port"), "http")));
		return client;
	}

	@Override
	public void close() {
		
	}

}
