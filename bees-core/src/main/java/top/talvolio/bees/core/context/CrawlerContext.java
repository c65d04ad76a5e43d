/*
 * Loops on the calling thread, rechecking the volatile run state on each pass, so excute returns
 * only once that flag becomes false.
 */
package top.talvolio.bees.core.context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import top.talvolio.bees.core.context.base.IContext;
import top.talvolio.bees.core.server.CrawlerServer;
import top.talvolio.bees.core.server.base.Iserver;

/**
 * @program: bees
 * @description: 爬虫上下文
 **/
public class CrawlerContext implements IContext {

    private static Logger log = LoggerFactory.getLogger(CommonContext.class);

    @Override
    public void excute(Iserver server) {
        // The cast throws ClassCastException for any other server type before the loop begins.
        CrawlerServer cs = (CrawlerServer) server;
        while (server.getConfig().isRunState()){ //循环

        }
    }
}
