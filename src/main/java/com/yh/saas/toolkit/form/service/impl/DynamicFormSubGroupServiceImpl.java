/*
 * Stores and queries the sub-groups of a dynamic form, each tagged with an application scope and
 * an association role. A batch save replaces all groups of a form. The reads filter by form id and
 * return the full list, the distinct scopes for one role, the distinct roles for one scope, or the
 * single group that matches given scope and role lists.
 */
package com.yh.saas.toolkit.form.service.impl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.mapper.Wrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.yh.saas.common.support.util.IdGenerator;
import com.yh.saas.toolkit.form.entity.DynamicFormSubGroup;
import com.yh.saas.toolkit.form.mapper.DynamicFormSubGroupMapper;
import com.yh.saas.toolkit.form.service.IDynamicFormSubGroupService;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 表单子集分组 服务实现类
 * </p>
 */
@Service
public class DynamicFormSubGroupServiceImpl extends ServiceImpl<DynamicFormSubGroupMapper, DynamicFormSubGroup> implements IDynamicFormSubGroupService {

    /** 批量新增 */
    @Override
    @Transactional
    public void createBatch(String formId, List<DynamicFormSubGroup> groups) {
        // Only null skips the work. An empty list still deletes all groups of the form and inserts
        // none.
        if (null == groups) {
            return;
        }

        // 根据FormId删除
        removeByFormId(formId);

        groups.stream().forEach(o -> {
            o.setId(IdGenerator.generateUUID());
            o.setFormId(formId);
            insert(o);
        });
    }

    /** 根据FormId删除 */
    @Override
    public void removeByFormId(String formId) {
        delete(new EntityWrapper<DynamicFormSubGroup>().eq(DynamicFormSubGroup.QueryFields.FORM_ID, formId));
    }

    /** 根据FormId获取 */
    @Override
    public List<DynamicFormSubGroup> getSubGroupsByFormId(String formId) {
        return selectList(
                new EntityWrapper<DynamicFormSubGroup>()
                        .eq(DynamicFormSubGroup.QueryFields.FORM_ID, formId)
        );
    }

    /** 根据FormId获取分享范围 */
    @Override
    public Set<String> getApplicationScopesByFormId(String formId, String associationRole) {
        List<DynamicFormSubGroup> dataList = selectList(
                new EntityWrapper<DynamicFormSubGroup>()
                        .eq(DynamicFormSubGroup.QueryFields.FORM_ID, formId)
                        .eq(DynamicFormSubGroup.QueryFields.ASSOCIATION_ROLE, associationRole)
        );

        // Collected into a set, so a scope shared by several groups appears once.
        return dataList.stream().map(DynamicFormSubGroup::getApplicationScope).collect(Collectors.toSet());
    }

    /** 根据FormId获取分享角色 */
    @Override
    public Set<String> getAssociationRolesByFormId(String formId, String applicationScope) {
        List<DynamicFormSubGroup> dataList = selectList(
                new EntityWrapper<DynamicFormSubGroup>()
                        .eq(DynamicFormSubGroup.QueryFields.FORM_ID, formId)
                        .eq(DynamicFormSubGroup.QueryFields.APPLICATION_SCOPE, applicationScope)
        );

        return dataList.stream().map(DynamicFormSubGroup::getAssociationRole).collect(Collectors.toSet());
    }

    /** 根据FormId获取子集分组 */
    @Override
    public DynamicFormSubGroup getSubGroupByFormId(String formId, List<String> applicationScopes, List<String> associationRoles) {
        Wrapper<DynamicFormSubGroup> wrapper = new EntityWrapper<DynamicFormSubGroup>().eq(DynamicFormSubGroup.QueryFields.FORM_ID, formId);
        // An empty scope list matches only groups that have no scope.
        if (CollectionUtils.isEmpty(applicationScopes)) {
            wrapper.isNull(DynamicFormSubGroup.QueryFields.APPLICATION_SCOPE);
        } else {
            // Opens a new AND-ed bracket that starts with an always-false term. The bracket is
            // then true only if one of the OR-ed LIKE terms matches, meaning the scope column
            // contains one of the listed values as a substring.
            wrapper.andNew("1<>1");
            for (String applicationScope : applicationScopes) {
                wrapper.or().like(DynamicFormSubGroup.QueryFields.APPLICATION_SCOPE, applicationScope);
            }

        }
        // The role filter gets its own bracket so its terms are not OR-ed with the scope terms.
        // For example, scopes [A, B] and roles [R] give form_id = ? AND (1<>1 OR scope LIKE '%A%'
        // OR scope LIKE '%B%') AND (1<>1 OR role LIKE '%R%').
        if (CollectionUtils.isEmpty(associationRoles)) {
            wrapper.andNew().isNull(DynamicFormSubGroup.QueryFields.ASSOCIATION_ROLE);
        } else {
            wrapper.andNew("1<>1");
            for (String associationRole : associationRoles) {
                wrapper.or().like(DynamicFormSubGroup.QueryFields.ASSOCIATION_ROLE, associationRole);
            }
        }

        return selectOne(wrapper);
    }
}
