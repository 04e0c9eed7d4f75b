package com.yh.saas.toolkit.form.service;

import com.yh.saas.toolkit.form.entity.DynamicFormField;

/**
 * 动态表单字段接口
 * </p>
 */
public interface IDynamicFormFieldService extends IBaseTplFormFieldService<DynamicFormField> {

}
