/*
 * Drives the template form endpoints through MockMvc against the started application. The tests
 * save forms built by form() and read them back by business code, with X-Comp-Id as the user's
 * company. They check four things: a default form is created once and then changed only by id, bad
 * bodies are refused, a private form takes the body's company or else the user's, and a private
 * query falls back to the default.
 */
package com.yh.saas.toolkit.form.controller;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/** The template form endpoints, through the started application. */
@SpringBootTest
@AutoConfigureMockMvc
class TplFormControllerTest {

    /**
     * One field with all four flags set; the refusal test shows that a field lacking them is
     * rejected.
     */
    static final String FIELD = "{\"bindingField\":\"%s\",\"defaultRequired\":true,\"showable\":true,\"notNull\":false,\"exportable\":true}";

    @Autowired
    MockMvc mvc;

    /**
     * A null id or compId becomes the JSON literal null through %s, and any other value is quoted,
     * so form(null, "x", "c1", "f") yields "id":null and "compId":"c1".
     */
    static String form(String id, String businessCode, String compId, String bindingField) {
        return String.format("{\"id\":%s,\"businessCode\":\"%s\",\"compId\":%s,\"fields\":[" + FIELD + "]}",
                null == id ? null : "\"" + id + "\"", businessCode, null == compId ? null : "\"" + compId + "\"", bindingField);
    }

    ResultActions save(String path, String body, String userCompId) throws Exception {
        return mvc.perform(post(path).contentType(MediaType.APPLICATION_JSON).content(body).header("X-Comp-Id", userCompId));
    }

    /**
     * Same as save, but expects 200 and returns the body, which is the saved form's id.
     */
    String saveOk(String path, String body, String userCompId) throws Exception {
        return save(path, body, userCompId).andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
    }

    @Test
    void defaultFormIsSavedOnceThenUpdatedById() throws Exception {
        // Although the body names c1, the query below shows the default form stored without a
        // compId.
        String id = saveOk("/tplForm/api/saveDefault", form(null, "tpl-order", "c1", "name"), "c1");

        // A second default for the same business code without an id returns an empty body, and the
        // stored form keeps its single field "name".
        save("/tplForm/api/saveDefault", form(null, "tpl-order", null, "other"), "c1").andExpect(content().string(""));
        mvc.perform(get("/tplForm/query/default").param("businessCode", "tpl-order"))
                .andExpect(jsonPath("$.id").value(id))
                .andExpect(jsonPath("$.compId").isEmpty())
                .andExpect(jsonPath("$.fields.length()").value(1))
                .andExpect(jsonPath("$.fields[0].bindingField").value("name"))
                .andExpect(jsonPath("$.fields[0].formId").value(id));

        // With the id the save updates that form and returns its id. The field list is replaced
        // rather than extended, so one field "renamed" remains.
        save("/tplForm/api/saveDefault", form(id, "tpl-order", null, "renamed"), "c1").andExpect(content().string(id));
        mvc.perform(get("/tplForm/query/default").param("businessCode", "tpl-order"))
                .andExpect(jsonPath("$.fields.length()").value(1))
                .andExpect(jsonPath("$.fields[0].bindingField").value("renamed"));
    }

    @Test
    void invalidBodiesAreRefused() throws Exception {
        // Refused: the field list is empty.
        save("/tplForm/api/saveDefault", "{\"businessCode\":\"tpl-bad\",\"fields\":[]}", "c1").andExpect(status().isBadRequest());
        // Refused: the business code is only a blank.
        save("/tplForm/api/saveDefault", form(null, " ", null, "name"), "c1").andExpect(status().isBadRequest());
        // Refused: the field lacks the required flags.
        save("/tplForm/api/savePrivate", "{\"businessCode\":\"tpl-bad\",\"fields\":[{\"bindingField\":\"name\"}]}", "c1")
                .andExpect(status().isBadRequest());
        // None of the refused bodies left a form behind.
        mvc.perform(get("/tplForm/query/default").param("businessCode", "tpl-bad")).andExpect(content().string(""));
    }

    @Test
    void privateFormTakesTheCompanyOfTheBodyElseOfTheUserAndItsTenant() throws Exception {
        // The body's company c2 is used even though the user belongs to c1; the test expects
        // tenant t2 for it.
        String ofBody = saveOk("/tplForm/api/savePrivate", form(null, "tpl-ship", "c2", "name"), "c1");
        // Without a company in the body, the user's company c3 is taken, which the test expects to
        // sit in tenant t1.
        String ofUser = saveOk("/tplForm/api/savePrivate", form(null, "tpl-ship", null, "name"), "c3");

        mvc.perform(get("/tplForm/query/private").param("businessCode", "tpl-ship").param("compId", "c2"))
                .andExpect(jsonPath("$.id").value(ofBody))
                .andExpect(jsonPath("$.tenantId").value("t2"))
                .andExpect(jsonPath("$.fields[0].bindingField").value("name"));
        // With no compId parameter, the user's company from the header selects the form.
        mvc.perform(get("/tplForm/query/private").param("businessCode", "tpl-ship").header("X-Comp-Id", "c3"))
                .andExpect(jsonPath("$.id").value(ofUser))
                .andExpect(jsonPath("$.compId").value("c3"))
                .andExpect(jsonPath("$.tenantId").value("t1"));
    }

    @Test
    void privateFormFallsBackToTheDefaultWithoutId() throws Exception {
        saveOk("/tplForm/api/saveDefault", form(null, "tpl-crew", null, "rank"), "c1");

        // Company c2 has no private form here, so the default's content is returned without an id.
        mvc.perform(get("/tplForm/query/private").param("businessCode", "tpl-crew").param("compId", "c2"))
                .andExpect(jsonPath("$.id").isEmpty())
                .andExpect(jsonPath("$.businessCode").value("tpl-crew"))
                .andExpect(jsonPath("$.fields[0].bindingField").value("rank"));
    }
}
