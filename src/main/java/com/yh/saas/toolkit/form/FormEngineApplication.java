/*
 * Starts the form engine as a Spring Boot application whose component scan covers the form engine
 * package, the com.winsea.svc.base package and the stubs package.
 */
package com.yh.saas.toolkit.form;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 表单引擎启动类（同时扫描 stubs/ 中的平台替身）
 *
 */
@SpringBootApplication(scanBasePackages = {"com.yh.saas.toolkit.form", "com.winsea.svc.base", "stubs"})
public class FormEngineApplication {

    public static void main(String[] args) {
        SpringApplication.run(FormEngineApplication.class, args);
    }
}
