/*
 * Stand-in for the ABC metadata store library (com.ai.abc.metadata), which cannot be had:
 * saves and finds the stored metadata.
 */
package com.ai.abc.metadata.service;

import com.ai.abc.metadata.model.AiMetaData;

public interface IAiMetaDataService {

    /**
     * Inserts the metadata, or replaces the one with the same id.
     */
    AiMetaData saveMetaData(AiMetaData metaData);

    /**
     * The metadata of that id, or null.
     */
    AiMetaData findByMetaDataId(String metaDataId);
}
