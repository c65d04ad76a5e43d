/*
 * Runs the polling loop for a CommonServer: fetch a batch with getDatas, process it with
 * handleDatas, then sleep according to the outcome, repeating while the run state stays true. With
 * useThread set, each batch is submitted to the server's executor and the loop moves straight on
 * to the next fetch. An exception in a pass is logged and followed by the exception sleep, so a
 * failing source is retried instead of ending the loop.
 */
package top.talvolio.bees.core.context;

import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import top.talvolio.bees.core.context.base.IContext;
import top.talvolio.bees.core.server.CommonServer;
import top.talvolio.bees.core.server.base.Iserver;
import top.talvolio.bees.utils.CommonUtil;

/**
 * @program: bees
 * @description: 通用上下文
 **/
public class CommonContext<T> implements IContext {

    private static Logger log = LoggerFactory.getLogger(CommonContext.class);

    @Override
    public void excute(Iserver server) {
        // The cast sits outside the try, so passing another server type throws ClassCastException
        // out of excute before the loop starts.
        CommonServer cs = (CommonServer) server;
        while (server.getConfig().isRunState()){ //循环
            try {
                List<T> objs  = cs.getDatas();

                // Null and an empty list are handled alike: both lead to the empty-loop sleep.
                if(objs != null && objs.size() != 0){
                    if(server.getConfig().isUseThread()){
                        try {
                            cs.getEcx().execute(new Runnable() {
                                @Override
                                public void run() {
                                    cs.handleDatas(objs);
                                }
                            });
                        }catch (RejectedExecutionException e){
                            // The rejected batch is not retried here; BaseServer's handleRejected
                            // does nothing with it unless a subclass overrides it.
                            cs.handleRejected(objs);
                            log.warn("rejected tasks:" + CommonUtil.getExceptionStr(e));
                        }
                    }else {
                        cs.handleDatas(objs);
                    }

                    if(0 != server.getConfig().getLoopCommonSleepTime()){
                        CommonUtil.sleep(server.getConfig().getLoopCommonSleepTime());
                    }
                }else {
                    CommonUtil.sleep(server.getConfig().getLoopEmptySleepTime());
                }
            }catch (Exception e){
                log.error(CommonUtil.getExceptionStr(e));
                CommonUtil.sleep(server.getConfig().getLoopExceptionSleepTime());
            }
        }
    }
}
