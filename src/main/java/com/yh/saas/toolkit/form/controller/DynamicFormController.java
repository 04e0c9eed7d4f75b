/*
 * Exposes HTTP endpoints under /dynamicForm that save and read dynamic forms by passing them to
 * the injected service. The two save endpoints decide the company scope before delegating: the
 * default save clears any company ID so the form is stored without one, while the private save
 * fills in the logged-in user's company when none is given. The private queries also fall back to
 * the current user's company when no compId parameter arrives. The scope-and-roles query
 * additionally collects the current user's role IDs and splits a comma-separated applicationScope
 * into a list before delegating.
 */
package com.yh.saas.toolkit.form.controller;

import com.winsea.svc.base.base.entity.CommonRole;
import com.winsea.svc.base.security.util.AuthSecurityUtils;
import com.yh.saas.toolkit.form.entity.DynamicForm;
import com.yh.saas.toolkit.form.service.IDynamicFormService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.validation.Valid;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 动态表单控制器
 *
 */
@RequestMapping("/dynamicForm")
@RestController
public class DynamicFormController {

    /**
     * The bean is chosen by name, so this field binds to the dynamic-form implementation even if
     * several IDynamicFormService beans exist.
     */
    @Autowired
    @Qualifier("dynamicFormServiceImpl")
    private IDynamicFormService dynamicFormService;

    /**
     *
     * 保存全局动态表单
     *
     *
     * @param dynamicForm
     * @return
     */
    @PostMapping("/api/saveDefault")
    public String saveDefault(@RequestBody @Valid DynamicForm dynamicForm) {


        // Clearing compId makes every form saved here company-less regardless of what the client
        // sent; bean validation on the body has already run before this point.
        if (null != dynamicForm.getCompId()) {
            dynamicForm.setCompId(null);
        }

        return dynamicFormService.saveDefaultDynamicForm(dynamicForm);
    }



    /**
     *
     * 保存私有动态表单
     *
     *
     * @param dynamicForm
     * @return
     */
    @PostMapping("/api/savePrivate")
    public String savePrivate(@RequestBody @Valid DynamicForm dynamicForm) {


        // Only a missing compId is replaced; a compId sent by the client is kept exactly as given.
        if (null == dynamicForm.getCompId()) {
            dynamicForm.setCompId(AuthSecurityUtils.getCurrentUserInfo().getCompId());
        }

        return dynamicFormService.savePrivateDynamicForm(dynamicForm);

    }

    /**
     *
     * 获取全局动态表单
     *
     *
     * @param businessCode 业务编码
     * @return
     */
    @GetMapping("/query/default")
    public DynamicForm getDefaultDynamicForm(@RequestParam String businessCode) {

        return dynamicFormService.getDefaultDynamicForm(businessCode);
    }


    /**
     *
     * 获取私有动态表单
     *
     *
     * @param businessCode 业务编码
     * @return
     */
    @GetMapping("/query/private")
    public DynamicForm getPrivateDynamicForm(@RequestParam String businessCode,
                                             @RequestParam(name = "compId",required = false) String tmpCompId) {

        // An explicit compId request parameter wins; otherwise the company of the logged-in user
        // is used.
        final String compId = null != tmpCompId ? tmpCompId : AuthSecurityUtils.getCurrentUserInfo().getCompId();

        return dynamicFormService.getPrivateDynamicFormWithNullDefault(businessCode, compId);
    }


    /**
     *
     * 按应用范围和当前用户角色获取私有动态表单
     *
     *
     * @param businessCode 业务编码
     * @return
     */
    @GetMapping("/query/privateByScopeAndRoles")
    public DynamicForm getPrivateDynamicFormByScopeAndRoles(@RequestParam String businessCode,
                                             @RequestParam(name = "compId",required = false) String tmpCompId,
                                             @RequestParam(name = "applicationScope",required = false) String applicationScope) {

        final String compId = null != tmpCompId ? tmpCompId : AuthSecurityUtils.getCurrentUserInfo().getCompId();
        // The current user's role IDs are collected here and handed to the service together with
        // the parsed scopes.
        final List<String> roleIds = AuthSecurityUtils.getCurrentUserRoles().stream()
                .map(CommonRole::getRoleId)
                .collect(Collectors.toList());
        List<String> applicationScopes = new ArrayList<>();
        // Example: "A,B" becomes ["A","B"]; parts are not trimmed, so "A, B" yields " B". A null
        // or empty parameter leaves the empty list, while a split result is a fixed-size list.
        if (StringUtils.isNotEmpty(applicationScope)) {
            applicationScopes = Arrays.asList(applicationScope.split(","));
        }

        return dynamicFormService.getPrivateDynamicForm(businessCode,applicationScopes,roleIds,compId);
    }
}
