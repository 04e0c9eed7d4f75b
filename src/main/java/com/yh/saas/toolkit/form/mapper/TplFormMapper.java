package com.yh.saas.toolkit.form.mapper;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.yh.saas.toolkit.form.entity.TplForm;

/**
 * <p>
 *  Mapper 接口
 * </p>
 *
 */
public interface TplFormMapper extends BaseMapper<TplForm> {

}
