package com.yh.saas.toolkit.form.service;

import com.baomidou.mybatisplus.service.IService;
import com.yh.saas.toolkit.form.entity.DynamicFormSubGroup;

import java.util.List;
import java.util.Set;

/**
 * 表单子集分组 服务类
 * </p>
 */
public interface IDynamicFormSubGroupService extends IService<DynamicFormSubGroup> {
    /** 批量新增 */
    void createBatch(String formId, List<DynamicFormSubGroup> groups);

    /** 根据FormId删除 */
    void removeByFormId(String formId);

    /** 根据FormId获取子集分组列表 */
    List<DynamicFormSubGroup> getSubGroupsByFormId(String formId);

    /** 根据FormId获取分享范围 */
    Set<String> getApplicationScopesByFormId(String formId, String associationRole);

    /** 根据FormId获取分享角色 */
    Set<String> getAssociationRolesByFormId(String formId, String applicationScope);

    /** 根据FormId获取子集分组 */
    DynamicFormSubGroup getSubGroupByFormId(String formId, List<String> applicationScopes, List<String> associationRoles);
}
