package com.yh.saas.toolkit.form.mapper;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.yh.saas.toolkit.form.entity.DynamicFormSubGroup;

/**
 * 表单子集分组 Mapper 接口
 * </p>
 *
 */
public interface DynamicFormSubGroupMapper extends BaseMapper<DynamicFormSubGroup> {

}
