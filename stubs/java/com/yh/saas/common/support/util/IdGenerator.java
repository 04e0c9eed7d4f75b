package com.yh.saas.common.support.util;

import java.util.UUID;

/**
 * Stand-in for the platform's id generator: random UUIDs without dashes.
 */
public final class IdGenerator {

    private IdGenerator() {
    }

    public static String generateUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
