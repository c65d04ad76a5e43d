/*
 * Contract for starting all services in parallel and later shutting them down.
 */
package top.talvolio.bees.main.manager;

public interface BeesManager {

	/**
	 * 将启动的全部services 并行处理.*
	 */
	public void start();
	
	/**
	 * 关闭资源管理器.*
	 */
	public void shutdown();
	
}
