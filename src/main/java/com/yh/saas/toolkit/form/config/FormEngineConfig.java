package com.yh.saas.toolkit.form.config;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.context.annotation.Configuration;

/**
 * 表单引擎配置
 *
 */
@Configuration
@MapperScan("com.yh.saas.toolkit.form.mapper")
public class FormEngineConfig {


}
