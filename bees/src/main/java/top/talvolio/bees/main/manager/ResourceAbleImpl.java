/*
 * Reads the four resource sections named in BeesConstant and initializes each data source held by
 * the parent class. A source is set up only when its section is non-empty and its is_load flag is
 * true. closeResources calls close on all four sources, whether or not they were initialized.
 */
package top.talvolio.bees.main.manager;

import cn.hutool.setting.Setting;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import top.talvolio.bees.able.impl.AbstractResourceAble;
import top.talvolio.bees.main.common.BeesConstant;

@Component
public class ResourceAbleImpl extends AbstractResourceAble {
	
	private static Logger log = LoggerFactory.getLogger(AbstractResourceAble.class);

	@Override
	public void initResourceConfig(Setting config) {
		
		String prex = "......";
		
		Setting psSetting = getSetting(config,BeesConstant.TYPE_DRUID_DS_PRESTO);
		Setting rsSetting = getSetting(config,BeesConstant.TYPE_JEDIS_POOL);
		Setting esSetting = getSetting(config,BeesConstant.TYPE_ELASTICSEARCH_DS);	
		Setting rqSetting = getSetting(config,BeesConstant.TYPE_ROKETMQ);
		
		// The null check comes first, so an absent or empty section skips getBool entirely. For
		// example, a presto_ds section with is_load=false leaves the Presto source uninitialized.
		if( psSetting != null && psSetting.getBool(BeesConstant.IS_LOAD) ) {
			getPrestoDs().initDS(psSetting);
			log.info(prex + "presto resource initialized.");
		}
		
		if( rsSetting != null && rsSetting.getBool(BeesConstant.IS_LOAD) ) {
			getJedisDs().initDS(rsSetting);
			log.info(prex + "redis resource initialized.");
		}
		
		if( esSetting != null && esSetting.getBool(BeesConstant.IS_LOAD) ) {
			getEsDs().initDS(esSetting);
			log.info(prex + "elastic search  resource initialized.");
		}
		
		if( rqSetting != null && rqSetting.getBool(BeesConstant.IS_LOAD) ) {
			getRoketmq().initDS(rqSetting);
			log.info(prex + "roketMq  resource initialized.");
		}
		
	}
	
	private Setting getSetting(Setting config,String type) {
		Setting st = config.getSetting(type);
		// An empty section becomes null, so callers treat an absent section and an empty one the
		// same way.
		return st.size() == 0 ? null : st;				
	}
	
	@Override
	public void closeResources() {
		getPrestoDs().close();
		getJedisDs().close();
		getEsDs().close();
		getRoketmq().close();
	}

}
