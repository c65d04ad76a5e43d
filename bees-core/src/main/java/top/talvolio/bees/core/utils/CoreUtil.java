package top.talvolio.bees.core.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @program: bees
 * @description: bees-crawler 核心工具包
 **/
public class CoreUtil {


    /*
     初始化线程池
     coreThreads 核心线程数
     maxThreads 最大线程数
     queueSizse 等待队列大小
     return 线程池
    */

    public static ThreadPoolExecutor newThreadPoolExecutor (int coreThreads,int maxThreads,int queueSizse){

        // Keep-alive is 0 ms. With the bounded queue, threads above coreThreads start only when
        // the queue is full, and tasks beyond that are rejected.
        return new ThreadPoolExecutor(coreThreads, maxThreads, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue(queueSizse));

    }
}
