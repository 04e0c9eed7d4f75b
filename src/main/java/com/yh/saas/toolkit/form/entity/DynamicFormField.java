/*
 * Reuses every column and validation rule of the template field, mapped to the
 * sys_dynamic_form_field table.
 */
package com.yh.saas.toolkit.form.entity;

import com.baomidou.mybatisplus.annotations.TableName;

/**
 * 动态表单字段
 *
 */
@TableName(value = "sys_dynamic_form_field")
public class DynamicFormField extends TplFormField {

    private static final long serialVersionUID = 1L;
}
