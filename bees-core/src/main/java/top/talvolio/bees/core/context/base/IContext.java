package top.talvolio.bees.core.context.base;

import top.talvolio.bees.core.server.base.Iserver;

/**
 * @program: bees
 * @description: 上下文执行
 **/
public interface IContext {
    /**
     * Runs the server's main loop. BaseServer.run calls it last and blocks on it.
     */
    void excute(Iserver server);
}
