package com.yh.saas.toolkit.form.service;

import com.baomidou.mybatisplus.service.IService;
import com.yh.saas.toolkit.form.entity.TplFormField;

import java.util.List;

/**
 * 动态表单字段基础接口
 * </p>
 */
public interface IBaseTplFormFieldService<T extends TplFormField> extends IService<T> {
    /** 批量新增 */
    void createBatch(String formId, List<T> fields);

    /** 根据FormId删除 */
    void removeByFormId(String formId);

    /** 根据FormId获取字段 */
    List<T> getFieldsByFormId(String formId);
}
