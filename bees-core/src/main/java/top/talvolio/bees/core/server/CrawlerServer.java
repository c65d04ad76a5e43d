/*
 * Base for crawler servers that plugs CrawlerContext into BaseServer's start-up sequence;
 * subclasses still supply name and desc.
 */
package top.talvolio.bees.core.server;

import top.talvolio.bees.core.context.CrawlerContext;
import top.talvolio.bees.core.context.base.IContext;
import top.talvolio.bees.core.server.base.BaseServer;

/**
 * @program: bees
 * @description: 爬虫服务
 **/
public abstract class CrawlerServer extends BaseServer {


    @Override
    protected IContext initContext() {
        return new CrawlerContext();
    }
}
