package com.yh.saas.toolkit.form.mapper;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.yh.saas.toolkit.form.entity.TplFormField;

/**
 * 动态表单字段 Mapper 接口
 * </p>
 */
public interface TplFormFieldMapper extends BaseMapper<TplFormField> {

}
