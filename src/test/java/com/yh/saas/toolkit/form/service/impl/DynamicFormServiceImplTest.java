/*
 * Calls the dynamic form and sub-group services directly, as other modules do, against a form
 * saved for company c1. The form has its own view "own" and five sub-groups, each pairing a scope
 * and a role (either may be null) with a view. The tests check which sub-group's view a query for
 * scopes and roles returns, and which scopes and roles the sub-groups list.
 */
package com.yh.saas.toolkit.form.service.impl;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.yh.saas.toolkit.form.entity.DynamicForm;
import com.yh.saas.toolkit.form.entity.DynamicFormSubGroup;
import com.yh.saas.toolkit.form.entity.TplFormField;
import com.yh.saas.toolkit.form.service.IDynamicFormService;
import com.yh.saas.toolkit.form.service.IDynamicFormSubGroupService;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;

/** The calls that other modules make, and the sub-group choice they rest on. */
@SpringBootTest
@AutoConfigureMockMvc // the controller tests' application context, so that one in-memory MongoDB and database serve all
class DynamicFormServiceImplTest {

    @Autowired
    IDynamicFormService dynamicFormService;

    @Autowired
    IDynamicFormSubGroupService dynamicFormSubGroupService;

    /** Saves company c1's form with its own view "own" and sub-groups of scope, role and view. */
    String saveForm(String businessCode) {
        DynamicForm form = new DynamicForm();
        form.setBusinessCode(businessCode);
        form.setCompId("c1");
        form.setViewSchemaJsonObj(view("own"));
        TplFormField field = new TplFormField();
        field.setBindingField("name");
        form.setFields(Collections.singletonList(field));
        // Sub-groups as scope/role/view: list/admin, detail/clerk, list/none, none/clerk and
        // report/admin.
        form.setSubGroups(Arrays.asList(subGroup("list", "admin", "list-admin"), subGroup("detail", "clerk", "detail-clerk"),
                subGroup("list", null, "list-anyone"), subGroup(null, "clerk", "clerk-anywhere"), subGroup("report", "admin", "report-admin")));
        // Returns the saved form's id, which the sub-group queries below use.
        return dynamicFormService.savePrivateDynamicForm(form);
    }

    static DynamicFormSubGroup subGroup(String scope, String role, String view) {
        DynamicFormSubGroup subGroup = new DynamicFormSubGroup();
        subGroup.setApplicationScope(scope);
        subGroup.setAssociationRole(role);
        subGroup.setViewSchemaJsonObj(view(view));
        return subGroup;
    }

    static JSONObject view(String name) {
        JSONObject view = new JSONObject();
        view.put("view", name);
        return view;
    }

    /**
     * The list overload of the query for c1, reduced to the name of the chosen view.
     */
    String viewOf(String businessCode, List<String> scopes, List<String> roles) {
        return dynamicFormService.getPrivateDynamicForm(businessCode, scopes, roles, "c1").getViewSchemaJsonObj().getString("view");
    }

    @Test
    void formForOneScopeAndRoleCarriesThatSubGroupsView() {
        saveForm("svc-order");

        // The string overload with a single scope and role picks report/admin. The form takes that
        // view and the tenant the test expects for c1, keeps its fields, and carries no
        // sub-groups.
        DynamicForm form = dynamicFormService.getPrivateDynamicForm("svc-order", "report", "admin", "c1");

        assertThat(form.getViewSchemaJsonObj().getString("view")).isEqualTo("report-admin");
        assertThat(form.getTenantId()).isEqualTo("t1");
        assertThat(form.getFields()).extracting(TplFormField::getBindingField).containsExactly("name");
        assertThat(form.getSubGroups()).isNull();
    }

    @Test
    void scopesOfARoleAndRolesOfAScopeAreThoseOfTheSubGroups() {
        String formId = saveForm("svc-ship");

        // Admin appears in list/admin and report/admin; list/none names no role, so it is not
        // counted.
        assertThat(dynamicFormSubGroupService.getApplicationScopesByFormId(formId, "admin")).containsExactlyInAnyOrder("list", "report");
        // Only detail/clerk has the scope detail.
        assertThat(dynamicFormSubGroupService.getAssociationRolesByFormId(formId, "detail")).containsExactly("clerk");
        // No sub-group names the role guest.
        assertThat(dynamicFormSubGroupService.getApplicationScopesByFormId(formId, "guest")).isEmpty();
    }

    @Test
    void subGroupIsChosenByScopesAndRolesElseTheFormKeepsItsView() {
        saveForm("svc-cargo");
        List<String> none = Collections.emptyList();

        // Of all the scope and role pairs, only detail with clerk matches a sub-group.
        assertThat(viewOf("svc-cargo", Arrays.asList("other", "detail"), Arrays.asList("guest", "clerk"))).isEqualTo("detail-clerk");
        // scopes without roles: only a sub-group that names no role
        assertThat(viewOf("svc-cargo", Collections.singletonList("list"), none)).isEqualTo("list-anyone");
        // Sub-groups for detail and report both name a role, so with no roles nothing matches and
        // the form keeps "own".
        assertThat(viewOf("svc-cargo", Arrays.asList("detail", "report"), none)).isEqualTo("own");
        // roles without scopes: only a sub-group that names no scope
        assertThat(viewOf("svc-cargo", none, Collections.singletonList("clerk"))).isEqualTo("clerk-anywhere");
        // list/admin fails on the role, list/none names no role while roles are given, and
        // none/clerk names no scope while a scope is given, so the form keeps "own".
        assertThat(viewOf("svc-cargo", Collections.singletonList("list"), Collections.singletonList("clerk"))).isEqualTo("own");
        // With neither scopes nor roles, no choice is made and all five sub-groups come back.
        assertThat(dynamicFormService.getPrivateDynamicForm("svc-cargo", none, none, "c1").getSubGroups()).hasSize(5);
    }
}
