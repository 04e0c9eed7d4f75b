package com.yh.saas.toolkit.form.service;

import com.baomidou.mybatisplus.service.IService;
import com.yh.saas.toolkit.form.entity.TplForm;

/**
 * 基础动态表单服务类
 */
public interface IBaseTplFormService<T extends TplForm> extends IService<T> {
    /** 保存默认动态表单 */
    String saveDefaultTplForm(T tplForm);

    /** 保存独立动态表单 */
    String savePrivateTplForm(T tplForm);

    /** 根据业务编码获取默认配置 */
    T getDefaultTplForm(String businessCode);
    /** 根据公司Id获取配置 */
    T getPrivateTplForm(String businessCode, String compId);

    /** 根据公司Id获取配置（如果独立配置为空，则取默认配置） */
    T getPrivateTplFormWithNullDefault(String businessCode, String compId);
}
