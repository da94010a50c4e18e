/*
 * Stand-in for the infrastructure library (com.ai.bss.infrastructure), which cannot be had:
 * rejects query values that could break out of an SQL statement.
 */
package com.ai.bss.infrastructure.util;

import java.util.Map;

public class CheckSqlInjection {

    public static void checkObject(Map<String, Object> params) {
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() instanceof String) {
                String value = (String) entry.getValue();
                if (value.contains("'") || value.contains("\"") || value.contains(";")
                        || value.contains("--") || value.contains("/*")) {
                    throw new IllegalArgumentException("Illegal character in parameter " + entry.getKey());
                }
            }
        }
    }
}
