/*
 * Implements the start-up sequence every server shares: run builds the config, builds the context,
 * calls the init hook, creates a thread pool when useThread is set, checks the run state, then
 * hands itself to the context, which blocks until the loop ends. The config must come first
 * because every later step reads it. Any exception during start-up or from the loop is caught and
 * logged, so run returns normally. shutdown closes the pool only when useThread is set.
 */
package top.talvolio.bees.core.server.base;

import java.util.List;
import java.util.concurrent.ExecutorService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import top.talvolio.bees.able.ResourceAble;
import top.talvolio.bees.core.config.CommonConfig;
import top.talvolio.bees.core.config.base.BaseConfig;
import top.talvolio.bees.core.context.base.IContext;
import top.talvolio.bees.core.utils.CoreUtil;
import top.talvolio.bees.utils.CommonUtil;

/**
 * @program: bees
 * @description: server 基类
 **/
public abstract class BaseServer implements Iserver {

    private static Logger log = LoggerFactory.getLogger(BaseServer.class);
    private Logger currentLog;
    private IContext context;
    private BaseConfig config =  null ;
    private ResourceAble resourceAble ;

    private ExecutorService ecx ;

    @Override
    public void run() {
        try {
            //1.初始化配置
            config = initConfig();
            //2.初始化上下文
            context = initContext();

            init();
            // init runs before this check, so a subclass can change useThread in init and still
            // get a matching pool.
            if(config.isUseThread()){
                initExecutorService();
            }

            // A false run state becomes an exception so the refusal to start is logged through the
            // same catch as other start-up failures.
            if(!config.isRunState()){
                throw  new RuntimeException(name() + " service will not start,please check.");
            }
            log.info(name() + " service started");

           context.excute(this);
        }catch (Exception e){

            log.error(name() + " service failed to start up:" + CommonUtil.getExceptionStr(e));
        }
    }

    private void initExecutorService() {
        if(config.isUseThread()){
            ecx = CoreUtil.newThreadPoolExecutor(config.getThreadCoreSize(),config.getThreadMaxSize(),config.getMaxWaitQueueSize());
        }
    }

    protected abstract IContext initContext() ;


    /**
     * Example: a server whose name() is "demo" loads demo.setting, placed under config.path when
     * that property is set.
     */
    protected BaseConfig initConfig(){
        return   new CommonConfig(name() + ".setting",true);
    }

    @Override
    public void init() {
    }



    @Override
    public BaseConfig getConfig() {
        return config;
    }

    @Override
    public void setResourceAble(ResourceAble resourceAble) {
        this.resourceAble = resourceAble;
    }

    public ResourceAble getResourceConfig() {
        return resourceAble;
    }

    public ExecutorService getEcx() {
        return ecx;
    }

    public Logger getCurrentLog() {
        return currentLog;
    }

    public void setCurrentLog(Logger currentLog) {
        this.currentLog = currentLog;
    }

    @Override
    public void shutdown() {
        if(config.isUseThread()){
            CommonUtil.shutDownExcutorService(ecx,16);
        }
    }


    /**
     * The default does nothing with rejected batches; override it to keep or requeue them.
     */
    public <T> void handleRejected(List<T> objs){}
}
