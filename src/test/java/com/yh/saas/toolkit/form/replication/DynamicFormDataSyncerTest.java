/*
 * Calls the syncer's insert, update and delete handlers directly with change logs, as the
 * change-log dispatcher would, and checks through MongoTemplate what ends up in MongoDB. Records
 * extending BaseDynamicFormRecord are written, replaced and removed, with their dynamic data
 * string read back as a JSON object. Change logs of other classes leave MongoDB as it was.
 */
package com.yh.saas.toolkit.form.replication;

import static org.assertj.core.api.Assertions.assertThat;

import com.yh.saas.common.support.changelog.ChangeLog;
import com.yh.saas.common.support.entity.BaseDynamicFormRecord;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.MongoTemplate;

/** Records mirrored into the MongoDB stand-in through the syncer bean, as the change-log dispatcher calls it. */
@SpringBootTest
@AutoConfigureMockMvc // the controller tests' application context, so that one in-memory MongoDB and database serve all
class DynamicFormDataSyncerTest {

    @Autowired
    DynamicFormDataSyncer syncer;

    @Autowired
    MongoTemplate mongoTemplate;

    static class ShipRecord extends BaseDynamicFormRecord {
        @Id
        String id;
        String name;
    }

    /**
     * Its class does not extend BaseDynamicFormRecord, so the syncer is expected to pass it by.
     */
    static class PlainRecord {
        @Id
        String id;
    }

    static ShipRecord ship(String id, String name, String dynamicData) {
        ShipRecord record = new ShipRecord();
        record.id = id;
        record.name = name;
        record.setDynamicData(dynamicData);
        return record;
    }

    /**
     * Each change log carries the record's class and the record as current data, with a null id
     * value, which is all that inserts and updates need here.
     */
    static List<ChangeLog> logs(Object... records) {
        return Arrays.stream(records).map(o -> new ChangeLog(o.getClass(), null, o)).collect(Collectors.toList());
    }

    @Test
    void recordsAreInsertedReplacedAndRemoved() {
        // The first record's dynamic data string {"speed":12} is expected back as a JSON object
        // with speed 12, and the second's null string as a null object.
        syncer.onPostInsert(logs(ship("s1", "Aurora", "{\"speed\":12}"), ship("s2", "Borealis", null)));

        ShipRecord first = mongoTemplate.findById("s1", ShipRecord.class);
        assertThat(first.name).isEqualTo("Aurora");
        assertThat(first.getDynamicDataJsonObj().getIntValue("speed")).isEqualTo(12);
        assertThat(mongoTemplate.findById("s2", ShipRecord.class).getDynamicDataJsonObj()).isNull();

        syncer.onPostUpdate(logs(ship("s1", "Aurora II", "{\"speed\":14}")));
        // A delete carries only the class and the id value, with no data.
        syncer.onPostDelete(Collections.singletonList(new ChangeLog(ShipRecord.class, "s2", null)));

        List<ShipRecord> stored = mongoTemplate.findAll(ShipRecord.class);
        // s2 was removed and s1 was replaced in place, not duplicated, so exactly one document
        // remains, holding the updated name and speed 14.
        assertThat(stored).extracting(o -> o.id).containsExactly("s1");
        assertThat(stored.get(0).name).isEqualTo("Aurora II");
        assertThat(stored.get(0).getDynamicDataJsonObj().getIntValue("speed")).isEqualTo(14);
    }

    @Test
    void changeLogsOfOtherClassesAreIgnored() {
        PlainRecord kept = new PlainRecord();
        kept.id = "p1";
        // Written straight through MongoTemplate, so the syncer's delete below is the only thing
        // that could remove it.
        mongoTemplate.insert(kept);
        PlainRecord other = new PlainRecord();
        other.id = "p2";

        syncer.onPostInsert(logs(other));
        syncer.onPostDelete(Collections.singletonList(new ChangeLog(PlainRecord.class, "p1", null)));

        // Neither the insert of p2 nor the delete of p1 took effect.
        assertThat(mongoTemplate.findAll(PlainRecord.class)).extracting(o -> o.id).containsExactly("p1");
    }
}
