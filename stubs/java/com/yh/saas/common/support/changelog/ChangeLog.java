package com.yh.saas.common.support.changelog;

/**
 * Stand-in for the platform's change log of a saved entity: its class, its id value and its
 * current data.
 */
public class ChangeLog {

    private final Class<?> entityClass;

    private final String entityIdValue;

    private final Object currentData;

    public ChangeLog(Class<?> entityClass, String entityIdValue, Object currentData) {
        this.entityClass = entityClass;
        this.entityIdValue = entityIdValue;
        this.currentData = currentData;
    }

    public Class<?> getEntityClass() {
        return entityClass;
    }

    public String getEntityIdValue() {
        return entityIdValue;
    }

    public Object getCurrentData() {
        return currentData;
    }
}
