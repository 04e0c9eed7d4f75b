/*
 * Exposes HTTP endpoints under /tplForm that save and read template forms through the injected
 * service, following the same company-scoping rules as the dynamic-form controller but without a
 * role-based query. Default saves drop any company ID, private saves default the company to the
 * logged-in user's, and the private query uses the compId parameter when present and otherwise the
 * current user's company.
 */
package com.yh.saas.toolkit.form.controller;

import com.winsea.svc.base.security.util.AuthSecurityUtils;
import com.yh.saas.toolkit.form.entity.TplForm;
import com.yh.saas.toolkit.form.service.ITplFormService;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 模板表单控制器
 *
 */
@RequestMapping("/tplForm")
@RestController
public class TplFormController {

    /**
     * The bean is resolved by name so the template-form implementation is injected.
     */
    @Autowired
    @Qualifier("tplFormServiceImpl")
    private ITplFormService tplFormService;

    /**
     *
     * 保存默认／共有模板
     *
     *
     * @param tplForm
     * @return
     */
    @PostMapping("/api/saveDefault")
    public String saveDefault(@RequestBody @Valid TplForm tplForm) {

        // Nulling compId stores the template without a company, whatever the request body carried.
        if (null != tplForm.getCompId()) {
            tplForm.setCompId(null);
        }

        return tplFormService.saveDefaultTplForm(tplForm);

    }

    /**
     *
     * 保存私有模板
     *
     *
     * @param tplForm
     * @return
     */
    @PostMapping("/api/savePrivate")
    public String savePrivate(@RequestBody @Valid TplForm tplForm) {


        // A compId supplied in the body is kept; only a missing one is taken from the logged-in
        // user.
        if (null == tplForm.getCompId()) {
            tplForm.setCompId(AuthSecurityUtils.getCurrentUserInfo().getCompId());
        }

        return tplFormService.savePrivateTplForm(tplForm);
    }


    /**
     *
     * 获取默认／共有模板
     *
     *
     * @param businessCode 业务编码
     * @return
     */
    @GetMapping("/query/default")
    public TplForm getDefaultTplForm(@RequestParam String businessCode) {

        return tplFormService.getDefaultTplForm(businessCode);
    }


    /**
     *
     * 获取私有模板
     *
     *
     * @param businessCode 业务编码
     * @return
     */
    @GetMapping("/query/private")
    public TplForm getPrivateTplForm(@RequestParam String businessCode,
                                     @RequestParam(name = "compId",required = false) String tmpCompId) {

        // The compId request parameter overrides the current user's company when present.
        final String compId = null != tmpCompId ? tmpCompId : AuthSecurityUtils.getCurrentUserInfo().getCompId();
        return tplFormService.getPrivateTplFormWithNullDefault(businessCode, compId);

    }
}
