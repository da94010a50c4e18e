/*
 * Part of the stand-ins for the ABC metadata store (com.ai.abc.metadata) and the resource-spec
 * library (com.ai.bss.resource.spec): registers their entities and repositories, which lie
 * outside the package of AbcTestApp.
 */
package com.ai.abc.config;

import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;

@Configuration
@EntityScan({"com.ai.abc", "com.ai.bss.resource"})
@EnableJpaRepositories("com.ai.abc")
public class StubJpaConfig {
}
