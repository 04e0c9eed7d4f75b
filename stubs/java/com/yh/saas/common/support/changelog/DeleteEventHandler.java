package com.yh.saas.common.support.changelog;

import java.util.List;

/**
 * Stand-in for the platform's handler of the change logs after entities are deleted.
 */
public interface DeleteEventHandler {

    void onPostDelete(List<ChangeLog> changeLogs);
}
