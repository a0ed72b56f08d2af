/*
 * Spring Data JPA repository for MapAreaBelongEntity with name-derived queries: a four-field match
 * that finds an existing link, and deletes by area id or by a list of link ids.
 */
package com.ai.bss.position.repository;

import com.ai.bss.position.model.MapAreaBelongEntity;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface MapAreaBelongEntityRepository extends JpaRepository<MapAreaBelongEntity, Long> {

	List<MapAreaBelongEntity> findByMapAreaIdAndEntityTypeAndEntityIdAndBelongType(Long mapAreaId, String entityType, String entityId, String belongType);

	void deleteByMapAreaId(Long mapAreaId);

	void deleteByMapAreaBelongEntityIdIn(List<Long> mapAreaBelongEntityIdList);
}
