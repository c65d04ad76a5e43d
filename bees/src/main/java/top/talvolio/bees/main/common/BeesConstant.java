/*
 * Names of the configuration sections for each resource type, and the boolean key that enables
 * loading that resource.
 */
package top.talvolio.bees.main.common;

public abstract class BeesConstant {
	
	public static final String TYPE_DRUID_DS_PRESTO = "presto_ds";
	public static final String TYPE_JEDIS_POOL ="redis_ds";
	public static final String TYPE_ELASTICSEARCH_DS = "es_ds";
	public static final String TYPE_ROKETMQ ="roketmq";
	
	public static final String IS_LOAD = "is_load";
	
}
