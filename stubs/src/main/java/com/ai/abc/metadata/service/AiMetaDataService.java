/*
 * Stand-in for the ABC metadata store library (com.ai.abc.metadata), which cannot be had:
 * the metadata service, through the repository.
 */
package com.ai.abc.metadata.service;

import com.ai.abc.metadata.model.AiMetaData;
import com.ai.abc.metadata.repository.AiMetaDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AiMetaDataService implements IAiMetaDataService {
    @Autowired
    private AiMetaDataRepository aiMetaDataRepository;

    @Override
    public AiMetaData saveMetaData(AiMetaData metaData) {
        return aiMetaDataRepository.save(metaData);
    }

    @Override
    public AiMetaData findByMetaDataId(String metaDataId) {
        return aiMetaDataRepository.findById(metaDataId).orElse(null);
    }
}
