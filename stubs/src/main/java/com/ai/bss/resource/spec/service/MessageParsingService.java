/*
 * Stand-in for the resource-spec library (com.ai.bss.resource.spec), which cannot be had:
 * stores the link of a message spec to its binary spec.
 */
package com.ai.bss.resource.spec.service;

import com.ai.bss.resource.spec.model.MessageParsing;

import javax.persistence.EntityManager;
import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MessageParsingService {
    @Autowired
    private EntityManager entityManager;

    /**
     * Stores the link, or replaces the one of the same message spec.
     */
    @Transactional
    public MessageParsing saveMessageParsing(MessageParsing messageParsing) {
        return entityManager.merge(messageParsing);
    }
}
