/*
 * Eagerly created singleton over bees.setting, resolved under config.path when that is set;
 * buildConifg returns that same instance on every call.
 */
package top.talvolio.bees.core.config.base;

/**
 * @program: bees
 * @description: bees配置
 **/
public class BeesConfig extends BeesSetting {

    private static   final BeesConfig config = new  BeesConfig("bees.setting");

    private BeesConfig(String fileName) {
        super(fileName);
    }

    public static BeesConfig buildConifg(){

        return  config;
    }
}
