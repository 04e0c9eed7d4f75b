/*
 * Field service for plain template forms, typed to TplFormField. Its methods repeat the inherited
 * logic with concrete query wrappers: they replace a form's fields, delete them by form id, and
 * list them by form id.
 */
package com.yh.saas.toolkit.form.service.impl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.yh.saas.common.support.util.IdGenerator;
import com.yh.saas.toolkit.form.entity.TplFormField;
import com.yh.saas.toolkit.form.service.ITplFormFieldService;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 动态表单字段实现
 * </p>
 */
@Service
public class TplFormFieldServiceImpl extends BaseTplFormFieldServiceImpl<TplFormField> implements ITplFormFieldService {

    /** 批量新增 */
    @Override
    @Transactional
    public void createBatch(String formId, List<TplFormField> fields) {
        // Null or empty input returns before the delete, so the stored fields are kept.
        if (CollectionUtils.isEmpty(fields)) {
            return;
        }

        // 根据FormId删除
        removeByFormId(formId);

        // Each field gets a new UUID and the form id before it is inserted, so any caller-supplied
        // ids are discarded.
        fields.stream().forEach(o -> {
            o.setId(IdGenerator.generateUUID());
            o.setFormId(formId);
            insert(o);
        });
    }

    /** 根据FormId删除 */
    @Override
    public void removeByFormId(String formId) {
        delete(new EntityWrapper<TplFormField>().eq(TplFormField.QueryFields.FORM_ID, formId));
    }

    /** 根据FormId获取 */
    @Override
    public List<TplFormField> getFieldsByFormId(String formId) {
        return selectList(
                new EntityWrapper<TplFormField>()
                        .eq(TplFormField.QueryFields.FORM_ID, formId)
        );
    }
}
