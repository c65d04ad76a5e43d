/*
 * Base for servers that poll and process batches; it plugs in CommonContext, which calls getDatas
 * repeatedly and passes each non-empty result to handleDatas.
 */
package top.talvolio.bees.core.server;

import java.util.List;

import top.talvolio.bees.core.context.CommonContext;
import top.talvolio.bees.core.context.base.IContext;
import top.talvolio.bees.core.server.base.BaseServer;

/**
 * @program: bees
 * @description: 通用服务
 **/
public abstract class  CommonServer<T> extends BaseServer {


    @Override
    protected IContext initContext() {
        return new CommonContext<T>();
    }


    /**
     * Returning null or an empty list makes the loop sleep for loopEmptySleepTime before polling
     * again.
     */
    public abstract  <T> List<T> getDatas();


    /**
     * With useThread set this runs on pool threads, so several batches may be handled
     * concurrently.
     */
    public abstract <T> void handleDatas(List<T> datas);
}
