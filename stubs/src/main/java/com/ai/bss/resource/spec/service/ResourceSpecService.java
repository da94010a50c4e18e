/*
 * Stand-in for the resource-spec library (com.ai.bss.resource.spec), which cannot be had:
 * injected by MetaDataJPAService, which calls none of its members.
 */
package com.ai.bss.resource.spec.service;

import org.springframework.stereotype.Service;

@Service
public class ResourceSpecService {
}
