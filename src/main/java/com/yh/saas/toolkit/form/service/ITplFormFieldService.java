package com.yh.saas.toolkit.form.service;

import com.yh.saas.toolkit.form.entity.TplFormField;

/**
 * 动态表单字段接口
 * </p>
 */
public interface ITplFormFieldService extends IBaseTplFormFieldService<TplFormField> {

}
