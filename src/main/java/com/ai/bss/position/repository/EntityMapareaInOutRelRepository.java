/*
 * Spring Data JPA repository for entity-to-map-area in/out relation rows. It offers derived
 * lookups by entity type, entity id, relation type and area id, plus one bulk update.
 */
package com.ai.bss.position.repository;

import com.ai.bss.position.model.EntityMapareaInOutRel;

import java.io.Serializable;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface EntityMapareaInOutRelRepository extends JpaRepository<EntityMapareaInOutRel, Serializable> {

	List<EntityMapareaInOutRel> findByEntityTypeAndEntityId(String entityType, String entityId);

	List<EntityMapareaInOutRel> findByEntityTypeAndEntityIdAndRelType(String entityType, String entityId, String relType);

	List<EntityMapareaInOutRel> findByEntityTypeAndEntityIdAndMapAreaId(String entityType, String entityId, Long mapAreaId);

	List<EntityMapareaInOutRel> findByMapAreaIdIn(List<Long> mapAreaIdList);

	@Modifying
	@Query("update EntityMapareaInOutRel s  set s.relType = 'OUT' " + " where s.mapAreaId in (?1)")
	void updateRelTypeToOutByMapAreaIdIn(List<Long> mapAreaIdList);
}
