package com.yh.saas.toolkit.form.service;

import com.yh.saas.toolkit.form.entity.TplForm;

/**
 * <p>
 * 通用业务配置表 服务类
 * </p>
 */
public interface ITplFormService extends IBaseTplFormService<TplForm> {
}
