/*
 * Generic persistence for a form's field rows, keyed by form id. Saving replaces the whole set:
 * the form's old rows are deleted, then each new one is inserted with a fresh UUID.
 */
package com.yh.saas.toolkit.form.service.impl;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.yh.saas.common.support.util.IdGenerator;
import com.yh.saas.toolkit.form.entity.TplFormField;
import com.yh.saas.toolkit.form.service.IBaseTplFormFieldService;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.transaction.annotation.Transactional;

/**
 * 基础服务
 * 表单字段/显示字段
 *
 */
public abstract class BaseTplFormFieldServiceImpl<T extends TplFormField> extends ServiceImpl<BaseMapper<T>, T> implements IBaseTplFormFieldService<T> {
    /** 批量新增 */
    @Override
    @Transactional
    public void createBatch(String formId, List<T> fields) {
        // A null or empty list returns before the delete, so the form's existing fields stay
        // untouched.
        if (CollectionUtils.isEmpty(fields)) {
            return;
        }

        // 根据FormId删除
        removeByFormId(formId);

        // New ids and the form id are written onto the caller's objects. The delete and the
        // inserts share one transaction when the method is called through the Spring proxy.
        fields.stream().forEach(o -> {
            o.setId(IdGenerator.generateUUID());
            o.setFormId(formId);
            insert(o);
        });
    }

    /** 根据FormId删除 */
    @Override
    public void removeByFormId(String formId) {
        delete(new EntityWrapper<T>().eq(TplFormField.QueryFields.FORM_ID, formId));
    }

    /** 根据FormId获取 */
    @Override
    public List<T> getFieldsByFormId(String formId) {
        return selectList(
                new EntityWrapper<T>()
                        .eq(TplFormField.QueryFields.FORM_ID, formId)
        );
    }
}
