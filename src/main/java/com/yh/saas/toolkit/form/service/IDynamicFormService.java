package com.yh.saas.toolkit.form.service;

import com.baomidou.mybatisplus.service.IService;
import com.yh.saas.toolkit.form.entity.DynamicForm;

import java.util.List;

/**
 * 动态表单服务类
 */
public interface IDynamicFormService extends IService<DynamicForm> {
    /** 保存默认动态表单 */
    String saveDefaultDynamicForm(DynamicForm dynamicForm);

    /** 保存独立动态表单 */
    String savePrivateDynamicForm(DynamicForm dynamicForm);

    /** 根据业务编码获取默认配置 */
    DynamicForm getDefaultDynamicForm(String businessCode);
    /** 根据公司Id获取配置 */
    DynamicForm getPrivateDynamicForm(String businessCode, String compId);

    /** 根据公司Id获取配置，适用于试图有主从之分的场景，例如列表不仅获取主表属性，还需获取附表属性 */
    DynamicForm getPrivateDynamicForm(String businessCode, String applicationScope, String associationRole, String compId);

    /** 根据公司Id获取配置，适用于试图有主从之分的场景，例如列表不仅获取主表属性，还需获取附表属性 */
    DynamicForm getPrivateDynamicForm(String businessCode, List<String> applicationScopes, List<String> associationRoles, String compId);

    /** 根据公司Id获取配置（如果独立配置为空，则取默认配置） */
    DynamicForm getPrivateDynamicFormWithNullDefault(String businessCode, String compId);
}
