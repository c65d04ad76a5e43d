package top.talvolio.bees.core.config.base;

/**
 * @program: bees
 * @description: 配置顶层接口
 **/
public interface IConfig {

}
