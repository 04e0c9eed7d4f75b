package com.yh.saas.toolkit.form.service.impl;

import com.yh.saas.toolkit.form.entity.DynamicFormField;
import com.yh.saas.toolkit.form.service.IDynamicFormFieldService;

import org.springframework.stereotype.Service;

/**
 * 动态表单字段实现
 * </p>
 */
@Service
public class DynamicFormFieldServiceImpl extends BaseTplFormFieldServiceImpl<DynamicFormField> implements IDynamicFormFieldService {

}
