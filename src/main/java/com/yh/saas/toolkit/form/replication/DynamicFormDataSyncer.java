/*
 * Mirrors changes to dynamic-form record entities into MongoDB. Each post-event callback checks
 * the batch's entity class, then inserts, replaces or deletes the matching document for every
 * change log through the shared MongoTemplate. Before an insert or update, the record's
 * dynamic-data text is parsed into a JSON object on the same instance, so the stored document
 * carries the parsed form. The Mongo id column comes from the Spring Data id annotation, or from
 * the name in a Mongo field mapping when one is present.
 */
package com.yh.saas.toolkit.form.replication;

import com.alibaba.fastjson.JSONObject;
import com.winsea.svc.base.base.util.ObjectUtils;
import com.yh.saas.common.support.changelog.ChangeLog;
import com.yh.saas.common.support.changelog.DeleteEventHandler;
import com.yh.saas.common.support.changelog.InsertEventHandler;
import com.yh.saas.common.support.changelog.UpdateEventHandler;
import com.yh.saas.common.support.entity.BaseDynamicFormRecord;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Component;

@Component
public class DynamicFormDataSyncer implements InsertEventHandler, UpdateEventHandler, DeleteEventHandler {
    @Autowired
    private MongoTemplate mongoTemplate;

    /** 新增后操作 */
    @Override
    public void onPostInsert(List<ChangeLog> changeLogs) {
        // Only the first change log's class is checked, so the list must be non-empty and is
        // treated as a single entity type.
        if (!isBaseDynamicFormRecord(changeLogs.get(0).getEntityClass())) {
            return;
        }

        changeLogs.forEach(o -> insert(setDynamicDataJsonObj(o.getCurrentData())));
    }

    /** 修改后操作 */
    @Override
    public void onPostUpdate(List<ChangeLog> changeLogs) {
        if (!isBaseDynamicFormRecord(changeLogs.get(0).getEntityClass())) {
            return;
        }

        // Each record replaces the stored document as a whole, located by the id value read from
        // the object itself.
        changeLogs.forEach(o -> update(setDynamicDataJsonObj(o.getCurrentData())));
    }

    /** 删除后操作 */
    @Override
    public void onPostDelete(List<ChangeLog> changeLogs) {
        if (!isBaseDynamicFormRecord(changeLogs.get(0).getEntityClass())) {
            return;
        }

        // The id value comes from the change log rather than from the record data.
        changeLogs.forEach(o -> remove(o.getEntityClass(), o.getEntityIdValue()));
    }

    private boolean isBaseDynamicFormRecord(Class<?> type) {
        // Compares the direct superclass only, so classes further down the hierarchy are skipped.
        return type.getSuperclass().equals(BaseDynamicFormRecord.class);
    }

    private void insert(Object obj) {
        mongoTemplate.insert(obj);
    }

    private void update(Object obj) {
        Field idField = getIdField(obj.getClass());
        String idColumnName = getIdColumnName(obj.getClass());
        // A class with no declared id field is not updated at all.
        if (null == idField || null == idColumnName) {
            return;
        }

        try {
            Object idValue = ObjectUtils.getFieldValue(obj, idField.getName());
            mongoTemplate.findAndReplace(new Query(Criteria.where(idColumnName).is(idValue)), obj);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void remove(Class<?> type, String id) {
        String idColumnName = getIdColumnName(type);
        if (null == idColumnName) {
            return;
        }

        mongoTemplate.remove(new Query(Criteria.where(idColumnName).is(id)), type);
    }

    /**
     * Searches only fields declared on the class itself, not inherited ones. If several fields
     * carry the id annotation, any one of them may be returned.
     */
    private Field getIdField(Class<?> clazz) {
        return Arrays.asList(clazz.getDeclaredFields()).stream()
                .filter(f -> null != f.getAnnotation(Id.class))
                .findAny().orElse(null);
    }

    private String getIdColumnName(Class<?> clazz) {
        Field field = getIdField(clazz);
        if (null == field) {
            return null;
        }

        org.springframework.data.mongodb.core.mapping.Field mongoField = field.getAnnotation(org.springframework.data.mongodb.core.mapping.Field.class);
        // For example, an id field mapped to the Mongo name code is queried as code, and an
        // unmapped one as _id.
        return null != mongoField ? mongoField.value() : "_id";
    }

    private Object setDynamicDataJsonObj(Object obj) {
        Method getMethod = Arrays.asList(obj.getClass().getMethods()).stream()
                .filter(m -> m.getName().equals("getDynamicData"))
                .findAny().orElse(null);
        Method setMethod = Arrays.asList(obj.getClass().getMethods()).stream()
                .filter(m -> m.getName().equals("setDynamicDataJsonObj"))
                .findAny().orElse(null);

        try {
            // A class lacking either method, or a null dynamic value, passes through unchanged.
            // Methods are matched by name only.
            if (null == getMethod || null == setMethod) {
                return obj;
            }
            if (null == getMethod.invoke(obj)) {
                return obj;
            }
            // A JSON parse failure is caught below and rethrown as IllegalStateException.
            setMethod.invoke(obj, JSONObject.parseObject(getMethod.invoke(obj).toString()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }

        return obj;
    }
}
