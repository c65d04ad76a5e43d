/*
 * Loads the configuration into the shared resource holder, then finds Iserver implementations
 * through ServiceLoader and runs each one on a pool thread with that holder injected. Shutdown
 * clears every server's run flag, calls each server's shutdown, stops the pool, waits for it to
 * end and then closes the resources. start must come before shutdown, because shutdown uses the
 * loader and executor that run creates.
 */
package top.talvolio.bees.main.manager;

import com.google.common.collect.Iterables;

import java.util.ServiceLoader;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import top.talvolio.bees.able.impl.AbstractResourceAble;
import top.talvolio.bees.core.config.base.BeesConfig;
import top.talvolio.bees.core.server.base.Iserver;
import top.talvolio.bees.utils.CommonUtil;

@Component
public class BeesManagerImpl implements BeesManager {
	
	private static Logger log = LoggerFactory.getLogger(BeesManagerImpl.class);
	
	private ExecutorService ex;
	
	@Autowired
	private AbstractResourceAble resourceAble;
	
	private BeesConfig config;
	
	private ServiceLoader<Iserver> iservers;
	
	@Override
	public void start() {
		init();
		run();		
	}
	
	@Override
	public void shutdown() {	
		try {
			
			log.info("接收到关闭信号........................");
			// Every server is flagged to stop before any server's shutdown is called.
			for(Iserver server : iservers) {
				server.getConfig().setRunState(false);
			}
			
			for(Iserver server : iservers) {
				server.shutdown();		
			}
						
		} finally {
			
			// This runs in finally, so even if a server's shutdown throws, the executor is stopped
			// and resources close only after every task has ended.
			ex.shutdownNow();
			// Polls once per second, logging each round, until all pool threads have exited.
			while(!ex.isTerminated()) {
				CommonUtil.sleep(1000L);
				log.info("还在继续......");
			}
			
			resourceAble.closeResources();
			
		}
	}

	private void run() {
		
		iservers = ServiceLoader.load(Iserver.class);
		// Counting walks the loader and creates each provider. The later loop reuses the loader's
		// cached providers, so the pool size matches the servers started.
		int count = Iterables.size(iservers);
		log.info("total of  '" + count + "'  service will start." );		

		// One thread per server. With zero servers, newFixedThreadPool throws
		// IllegalArgumentException.
		ex = Executors.newFixedThreadPool(count);
		
		for(Iserver server : iservers ) {
			server.setResourceAble(resourceAble);
			ex.execute(server);		
		}
		
	}

	private void init() {
		
		// Runs before run, so the resources are initialized before any server receives them.
		config = BeesConfig.buildConifg();
		resourceAble.initResourceConfig(config);
		
	}

}
