package com.yh.saas.toolkit.form.mapper;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.yh.saas.toolkit.form.entity.DynamicForm;

/**
 * 动态表单 Mapper 接口
 * </p>
 */
public interface DynamicFormMapper extends BaseMapper<DynamicForm> {

}
