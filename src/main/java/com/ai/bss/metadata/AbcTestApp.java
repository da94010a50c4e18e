/*
 * Starts the Spring Boot application, scanning every package under com.ai for components, with
 * Spring caching and asynchronous method execution turned on.
 */
package com.ai.bss.metadata;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.scheduling.annotation.EnableAsync;

@SpringBootApplication(scanBasePackages = {"com.ai"})
@EnableCaching
@EnableAsync
public class AbcTestApp {
	
	public static void main(String[] args) throws Exception {
		SpringApplication.run(AbcTestApp.class, args);
	}
	
}
