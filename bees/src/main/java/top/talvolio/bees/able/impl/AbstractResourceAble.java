/*
 * Abstract base for ResourceAble implementations that holds four DsAble beans, each injected by
 * Spring into a private field and picked by bean name through its qualifier. Subclasses reach them
 * through the getters, and the setters let a caller replace any of them after injection.
 */
package top.talvolio.bees.able.impl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

import top.talvolio.bees.able.DsAble;
import top.talvolio.bees.able.ResourceAble;

public abstract class AbstractResourceAble implements ResourceAble {
    /**
     * This qualifier matches the name Spring gives the Prestods component by default.
     */
    @Autowired
    @Qualifier("prestods")
    private DsAble prestoDs;

    @Autowired
    @Qualifier("jedisDs")
    private DsAble jedisDs;

    @Autowired
    @Qualifier("esds")
    private DsAble esDs;

    @Autowired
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
     * This accessor pair reads and writes the roketmqds field under the shorter name Roketmq.
     */
    public DsAble getRoketmq() {
        return roketmqds;
    }

    public void setRoketmq(DsAble roketmqds) {
        this.roketmqds = roketmqds;
    }
}
