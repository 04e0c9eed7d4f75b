/*
 * Drives the dynamic form endpoints through MockMvc against the started application. Each test
 * saves a form built from one JSON template and reads it back through the query endpoints. The
 * X-Comp-Id header names the signed-in user's company and X-Role-Ids names the user's roles. The
 * tests cover saving a default form with its sub-groups, resolving a company's private form with a
 * fallback to the default, and choosing the view by scope and role.
 */
package com.yh.saas.toolkit.form.controller;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/** The dynamic form endpoints, through the started application. */
@SpringBootTest
@AutoConfigureMockMvc
class DynamicFormControllerTest {

    /** A form with its own view and two sub-groups: list for admin, detail for clerk. */
    static final String FORM = "{\"businessCode\":\"%s\",\"compId\":%s,\"viewSchema\":{\"view\":\"%s\"},"
            + "\"fields\":[{\"bindingField\":\"name\",\"defaultRequired\":true,\"showable\":true,\"notNull\":false,\"exportable\":true}],"
            + "\"subGroups\":[{\"templateName\":\"list\",\"applicationScope\":\"list\",\"associationRole\":\"admin\",\"viewSchema\":{\"view\":\"list\"}},"
            + "{\"templateName\":\"detail\",\"applicationScope\":\"detail\",\"associationRole\":\"clerk\",\"viewSchema\":{\"view\":\"detail\"}}]}";

    /**
     * The same application context serves every test, so each test uses its own business code to
     * keep its forms apart.
     */
    @Autowired
    MockMvc mvc;

    /**
     * Posts a filled FORM to the given save endpoint as the user of company userCompId, expects
     * 200 and returns the response body, which the assertions treat as the saved form's id.
     */
    String save(String path, String businessCode, String compId, String view, String userCompId) throws Exception {
        // A null compId goes through %s as the bare word null, so the JSON holds "compId":null;
        // "c1" becomes "compId":"c1".
        String body = String.format(FORM, businessCode, null == compId ? null : "\"" + compId + "\"", view);
        return mvc.perform(post(path).contentType(MediaType.APPLICATION_JSON).content(body).header("X-Comp-Id", userCompId))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
    }

    /**
     * Asks company c1's private form for the comma-separated scopes, as a user holding the
     * comma-separated roles.
     */
    ResultActions byScope(String businessCode, String scopes, String roles) throws Exception {
        return mvc.perform(get("/dynamicForm/query/privateByScopeAndRoles").param("businessCode", businessCode)
                .param("compId", "c1").param("applicationScope", scopes).header("X-Role-Ids", roles));
    }

    @Test
    void defaultFormIsSavedWithItsViewAndSubGroups() throws Exception {
        // The body names company c1, yet the default form read back below has no compId.
        String id = save("/dynamicForm/api/saveDefault", "dyn-order", "c1", "own", "c1");

        mvc.perform(get("/dynamicForm/query/default").param("businessCode", "dyn-order"))
                .andExpect(jsonPath("$.id").value(id))
                .andExpect(jsonPath("$.compId").isEmpty())
                .andExpect(jsonPath("$.viewSchema.view").value("own"))
                .andExpect(jsonPath("$.fields[0].bindingField").value("name"))
                .andExpect(jsonPath("$.subGroups.length()").value(2))
                .andExpect(jsonPath("$.subGroups[?(@.templateName == 'list')].applicationScope").value("list"))
                .andExpect(jsonPath("$.subGroups[?(@.templateName == 'list')].associationRole").value("admin"))
                .andExpect(jsonPath("$.subGroups[?(@.templateName == 'list')].viewSchema.view").value("list"));

        // Cuts the template from "subGroups to its end and puts back the saved id with an empty
        // list. The post therefore updates the same default form, and the read that follows
        // expects its sub-groups to be gone.
        String cleared = String.format(FORM, "dyn-order", null, "own").replaceFirst("\"subGroups.*", "\"id\":\"" + id + "\",\"subGroups\":[]}");
        mvc.perform(post("/dynamicForm/api/saveDefault").contentType(MediaType.APPLICATION_JSON).content(cleared)).andExpect(status().isOk());
        mvc.perform(get("/dynamicForm/query/default").param("businessCode", "dyn-order")).andExpect(jsonPath("$.subGroups").isEmpty());
    }

    @Test
    void privateFormIsTheUsersCompanysElseTheDefaultWithItsSubGroups() throws Exception {
        // The default form, with view "default", is what the last query falls back to.
        save("/dynamicForm/api/saveDefault", "dyn-ship", null, "default", "c1");
        // With no compId in the body, the private form goes to the user's company c2, which the
        // test expects to belong to tenant t2.
        String id = save("/dynamicForm/api/savePrivate", "dyn-ship", null, "private", "c2");

        mvc.perform(get("/dynamicForm/query/private").param("businessCode", "dyn-ship").header("X-Comp-Id", "c2"))
                .andExpect(jsonPath("$.id").value(id))
                .andExpect(jsonPath("$.tenantId").value("t2"))
                .andExpect(jsonPath("$.viewSchema.view").value("private"))
                .andExpect(jsonPath("$.subGroups.length()").value(2));
        // No form was saved for c3, so the default comes back without an id but with its view,
        // fields and both sub-groups.
        mvc.perform(get("/dynamicForm/query/private").param("businessCode", "dyn-ship").param("compId", "c3"))
                .andExpect(jsonPath("$.id").isEmpty())
                .andExpect(jsonPath("$.viewSchema.view").value("default"))
                .andExpect(jsonPath("$.fields[0].bindingField").value("name"))
                .andExpect(jsonPath("$.subGroups.length()").value(2))
                .andExpect(jsonPath("$.subGroups[?(@.templateName == 'detail')].viewSchema.view").value("detail"));
    }

    @Test
    void viewIsPickedByScopesAndTheUsersRoles() throws Exception {
        // The body's company c1 wins over the user's company c2, which is why the queries for c1
        // below find this form.
        save("/dynamicForm/api/savePrivate", "dyn-cargo", "c1", "own", "c2");

        // Scope list and role admin match the first sub-group, whose view replaces the form's own
        // view; the answer carries no sub-groups.
        byScope("dyn-cargo", "list", "admin").andExpect(jsonPath("$.viewSchema.view").value("list"))
                .andExpect(jsonPath("$.subGroups").isEmpty());
        // Only "detail" among the scopes and "clerk" among the roles match, and they select the
        // clerk's detail sub-group.
        byScope("dyn-cargo", "other,detail", "guest,clerk").andExpect(jsonPath("$.viewSchema.view").value("detail"));
        // No sub-group has scope "unknown", so the form keeps its own view "own".
        byScope("dyn-cargo", "unknown", "admin").andExpect(jsonPath("$.viewSchema.view").value("own"));
        // With no scope and no role, no choice is made: the form keeps its view and both
        // sub-groups.
        mvc.perform(get("/dynamicForm/query/privateByScopeAndRoles").param("businessCode", "dyn-cargo").param("compId", "c1"))
                .andExpect(jsonPath("$.viewSchema.view").value("own"))
                .andExpect(jsonPath("$.subGroups.length()").value(2));
    }
}
