/*
 * Entry point for the application. It registers a shutdown hook, builds a Spring annotation
 * context from BeesConfigration, takes the BeesManager bean from it and starts that bean. Any
 * exception during startup is logged instead of rethrown.
 */
package top.talvolio.bees.main;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import top.talvolio.bees.main.config.BeesConfigration;
import top.talvolio.bees.main.manager.BeesManager;
import top.talvolio.bees.utils.CommonUtil;

public class Bees {
	
	private static Logger log = LoggerFactory.getLogger(Bees.class);
	/**
	 * Sole instance, created eagerly. The private constructor stops any other instance from being
	 * made.
	 */
	private static final Bees instance = new Bees();
	private AnnotationConfigApplicationContext applicationContext;
	
	private BeesManager bm;
	
	private Bees() {
		
	}
	
	public static void main(String[] args) {
		
		try {
			// The hook is registered before start, so a signal that arrives during startup still
			// runs it.
			instance.initSignals();
			initLogs();
			instance.start();			
		} catch (Exception e) {
			log.error("bees failed to start,please check:" + CommonUtil.getExceptionStr(e));
		}
		
	}
	
	private void initSignals() {	
		// SIGTERM and Ctrl-C run this hook; bm is read when it fires, after start() set it.
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			if (bm != null) {
				bm.shutdown();
			}
		}));
	}
	
	private static void initLogs() {		
		
	}
	
	private void start() {
		// The scan registers every component under top.talvolio.bees, so the manager and resource
		// beans exist before getBean.
		applicationContext = new AnnotationConfigApplicationContext(BeesConfigration.class);
		bm = applicationContext.getBean(BeesManager.class);		
		bm.start();
	}
	
}
