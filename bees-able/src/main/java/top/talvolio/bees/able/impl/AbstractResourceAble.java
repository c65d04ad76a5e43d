/*
 * Base for resource managers that hold four optional DsAble data sources injected by Spring by
 * qualifier name; concrete subclasses still supply initResourceConfig and closeResources.
 */
package top.talvolio.bees.able.impl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

import top.talvolio.bees.able.DsAble;
import top.talvolio.bees.able.ResourceAble;

public abstract class AbstractResourceAble implements ResourceAble {


    /**
     * With required = false the context starts even without a matching bean, leaving the field
     * null, so callers of each getter must handle null.
     */
    @Autowired(required = false)
    @Qualifier("prestods")
    private DsAble prestoDs;

    @Autowired(required = false)
    @Qualifier("jedisDs")
    private DsAble jedisDs;


    @Autowired(required = false)
    @Qualifier("esds")
    private DsAble esDs;

    @Autowired(required = false)
    @Qualifier("roketmqds")
    private DsAble roketmqds;

    public DsAble getPrestoDs() {
        return prestoDs;
    }

    public void setPrestoDs(DsAble prestoDs) {
        this.prestoDs = prestoDs;
    }

    public DsAble getJedisDs() {
        return jedisDs;
    }

    public void setJedisDs(DsAble jedisDs) {
        this.jedisDs = jedisDs;
    }

    public DsAble getEsDs() {
        return esDs;
    }

    public void setEsDs(DsAble esDs) {
        this.esDs = esDs;
    }

    /**
     * These accessors drop the ds suffix that the field and qualifier carry.
     */
    public DsAble getRoketmq() {
        return roketmqds;
    }

    public void setRoketmq(DsAble roketmqds) {
        this.roketmqds = roketmqds;
    }


}
