/*
 * Holds the loop-timing and thread-pool settings that BaseServer and CommonContext read while a
 * server runs, on top of the file loaded by BeesSetting. The field values here are plain defaults,
 * and nothing in this class reads them from the setting file. The constructor lets the superclass
 * locate and load the file, then sets the initial run state.
 */
package top.talvolio.bees.core.config.base;

/**
 * @program: bees
 * @description: 配置基类
 **/
public class BaseConfig  extends BeesSetting implements IConfig{

    private boolean verbose = false ; // 是否开启详细模式

    /**
     * Volatile because CommonContext rereads it at the top of every loop pass, so clearing it from
     * another thread ends the loop after the current pass; BaseServer also aborts start-up when it
     * is false.
     */
    private volatile boolean runState = true ; // 是否运行

    /**
     * When true, BaseServer builds a thread pool and CommonContext submits each batch to it
     * instead of handling it on the loop thread.
     */
    private boolean useThread = false ; // 是否使用线程池

    /**
     * Milliseconds to sleep when getDatas returns null or an empty list; 2 * 60 * 1000 = 120000,
     * two minutes.
     */
    private long loopEmptySleepTime = 2 * 60 * 1000 ;

    /**
     * Milliseconds to pause after each non-empty batch; the default 0 makes CommonContext skip the
     * sleep call entirely.
     */
    private long loopCommonSleepTime = 0 ;

    /**
     * Milliseconds to wait after the loop catches an exception; 60 * 1000 = 60000, one minute.
     */
    private long loopExceptionSleepTime = 60 * 1000 ;

    //线程池配置

    private int threadCoreSize = 10 ;

    private int threadMaxSize = 10 ;

    /**
     * Bounds the pool's waiting queue; once it and the maximum thread count are full, execute
     * throws RejectedExecutionException and CommonContext passes the batch to handleRejected.
     */
    private int maxWaitQueueSize = 1000000 ;

    public BaseConfig(String fileName,boolean runState) {
        super(fileName);
        setRunState(runState);
    }

    public boolean isVerbose() {
        return verbose;
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    public boolean isRunState() {
        return runState;
    }

    public void setRunState(boolean runState) {
        this.runState = runState;
    }

    public boolean isUseThread() {
        return useThread;
    }

    public void setUseThread(boolean useThread) {
        this.useThread = useThread;
    }

    public long getLoopEmptySleepTime() {
        return loopEmptySleepTime;
    }

    public void setLoopEmptySleepTime(long loopEmptySleepTime) {
        this.loopEmptySleepTime = loopEmptySleepTime;
    }

    public long getLoopCommonSleepTime() {
        return loopCommonSleepTime;
    }

    public void setLoopCommonSleepTime(long loopCommonSleepTime) {
        this.loopCommonSleepTime = loopCommonSleepTime;
    }

    public long getLoopExceptionSleepTime() {
        return loopExceptionSleepTime;
    }

    public void setLoopExceptionSleepTime(long loopExceptionSleepTime) {
        this.loopExceptionSleepTime = loopExceptionSleepTime;
    }

    public int getThreadCoreSize() {
        return threadCoreSize;
    }

    public void setThreadCoreSize(int threadCoreSize) {
        this.threadCoreSize = threadCoreSize;
    }

    public int getThreadMaxSize() {
        return threadMaxSize;
    }

    public void setThreadMaxSize(int threadMaxSize) {
        this.threadMaxSize = threadMaxSize;
    }

    public int getMaxWaitQueueSize() {
        return maxWaitQueueSize;
    }

    public void setMaxWaitQueueSize(int maxWaitQueueSize) {
        this.maxWaitQueueSize = maxWaitQueueSize;
    }
}
