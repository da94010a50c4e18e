/*
 * Stand-in for the ABC metadata store library (com.ai.abc.metadata), which cannot be had:
 * the repository of the stored metadata.
 */
package com.ai.abc.metadata.repository;

import com.ai.abc.metadata.model.AiMetaData;

import org.springframework.data.jpa.repository.JpaRepository;

public interface AiMetaDataRepository extends JpaRepository<AiMetaData, String> {
}
