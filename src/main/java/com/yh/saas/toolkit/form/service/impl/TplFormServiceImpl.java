/*
 * Binds the generic template form service to TplForm and TplFormField. It hands the base class its
 * field service through setter injection, choosing the bean named tplFormFieldServiceImpl.
 */
package com.yh.saas.toolkit.form.service.impl;

import com.yh.saas.toolkit.form.entity.TplForm;
import com.yh.saas.toolkit.form.entity.TplFormField;
import com.yh.saas.toolkit.form.service.ITplFormFieldService;
import com.yh.saas.toolkit.form.service.ITplFormService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 通用业务配置表 服务实现类
 * </p>
 */
@Service
public class TplFormServiceImpl extends BaseTplFormServiceImpl<TplForm, TplFormField> implements ITplFormService {

    /** 注入模板表单字段服务 */
    @Autowired
    public void setTplFormFieldService(@Qualifier("tplFormFieldServiceImpl") ITplFormFieldService tplFormFieldService) {
        // Fills the inherited field that the base class uses for the form's fields; the qualifier
        // picks the bean by its name.
        this.tplFormFieldService = tplFormFieldService;
    }
}
