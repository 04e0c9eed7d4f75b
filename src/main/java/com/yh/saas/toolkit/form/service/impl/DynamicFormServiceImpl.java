/*
 * Dynamic-form service built on the generic template service, adding sub-groups that carry
 * alternative view schemas. A save runs the template save, then replaces the form's sub-groups
 * with the given ones. A read attaches both fields and sub-groups. The scoped lookup picks one
 * sub-group by application scope and association role and copies its view schema onto the returned
 * form.
 */
package com.yh.saas.toolkit.form.service.impl;

import com.google.common.collect.Lists;
import com.yh.saas.toolkit.form.entity.DynamicForm;
import com.yh.saas.toolkit.form.entity.DynamicFormField;
import com.yh.saas.toolkit.form.entity.DynamicFormSubGroup;
import com.yh.saas.toolkit.form.service.IDynamicFormFieldService;
import com.yh.saas.toolkit.form.service.IDynamicFormService;
import com.yh.saas.toolkit.form.service.IDynamicFormSubGroupService;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 动态表单 服务实现类
 * </p>
 */
@Service
public class DynamicFormServiceImpl extends BaseTplFormServiceImpl<DynamicForm, DynamicFormField> implements IDynamicFormService {

    @Autowired
    private IDynamicFormSubGroupService dynamicFormSubGroupService;

    /** 注入动态表单字段服务 */
    @Autowired
    public void setTplFormFieldService(@Qualifier("dynamicFormFieldServiceImpl") IDynamicFormFieldService dynamicFormFieldService) {
        // Supplies the field service that the base class uses. Without this setter, no inherited
        // save or read would have a field service to call.
        this.tplFormFieldService = dynamicFormFieldService;
    }

    /** 保存默认动态表单 */
    @Override
    @Transactional
    public String saveDefaultDynamicForm(DynamicForm dynamicForm) {
        String formId = saveDefaultTplForm(dynamicForm);

        if (null != dynamicForm) {
            // Sub-groups are replaced after the form save so they receive its id. Unlike fields,
            // an empty sub-group list still deletes the existing ones; only null keeps them.
            dynamicFormSubGroupService.createBatch(formId, dynamicForm.getSubGroups());
        }

        return formId;
    }

    /** 保存独立动态表单 */
    @Override
    @Transactional
    public String savePrivateDynamicForm(DynamicForm dynamicForm) {
        String formId = savePrivateTplForm(dynamicForm);

        if (null != dynamicForm) {
            dynamicFormSubGroupService.createBatch(formId, dynamicForm.getSubGroups());
        }

        return formId;
    }

    /** 根据业务编码获取默认配置 */
    @Override
    public DynamicForm getDefaultDynamicForm(String businessCode) {
        return setSubGroups(getDefaultTplForm(businessCode));
    }

    /** 根据公司Id获取配置 */
    @Override
    public DynamicForm getPrivateDynamicForm(String businessCode, String compId) {
        return setSubGroups(getPrivateTplForm(businessCode, compId));
    }

    /** 根据公司Id获取配置，适用于试图有主从之分的场景，例如列表不仅获取主表属性，还需获取附表属性 */
    @Override
    public DynamicForm getPrivateDynamicForm(String businessCode, String applicationScope, String associationRole, String compId) {
        // Each single value is wrapped in a one-element list and passed to the list overload.
        return getPrivateDynamicForm(businessCode, Lists.newArrayList(applicationScope), Lists.newArrayList(associationRole), compId);
    }

    /** 根据公司Id获取配置，适用于试图有主从之分的场景，例如列表不仅获取主表属性，还需获取附表属性 */
    @Override
    public DynamicForm getPrivateDynamicForm(String businessCode, List<String> applicationScopes, List<String> associationRoles, String compId) {
        DynamicForm dynamicForm = getPrivateDynamicForm(businessCode, compId);
        if (null == dynamicForm) {
            return null;
        }

        // With neither filter given, the form is returned as read, sub-groups included.
        if (CollectionUtils.isEmpty(applicationScopes) && CollectionUtils.isEmpty(associationRoles)) {
            return dynamicForm;
        }

        DynamicFormSubGroup subGroup = dynamicFormSubGroupService.getSubGroupByFormId(dynamicForm.getId(), applicationScopes, associationRoles);
        if (null != subGroup) {
            // When no sub-group matches, the form keeps its own view schema.
            dynamicForm.setViewSchema(subGroup.getViewSchema());
        }

        // Sub-groups are dropped from the result whether or not one matched.
        dynamicForm.setSubGroups(null);

        return dynamicForm;
    }

    /** 根据公司Id获取配置 */
    @Override
    public DynamicForm getPrivateDynamicFormWithNullDefault(String businessCode, String compId) {
        DynamicForm dynamicForm = getPrivateDynamicForm(businessCode, compId);
        if (null == dynamicForm) {
            // 取默认配置：先按默认表单id取子分组，再置空id
            dynamicForm = getDefaultDynamicForm(businessCode);
            if (null != dynamicForm) {
                dynamicForm.setId(null);
            }
        }

        return dynamicForm;
    }

    private DynamicForm setSubGroups(DynamicForm dynamicForm) {
        if (null != dynamicForm) {
            // Loaded by the form's current id, so a caller that clears the id must do so after
            // this call, as the default fallback does.
            dynamicForm.setSubGroups(dynamicFormSubGroupService.getSubGroupsByFormId(dynamicForm.getId()));
        }

        return dynamicForm;
    }
}
