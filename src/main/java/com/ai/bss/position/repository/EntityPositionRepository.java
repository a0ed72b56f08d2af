/*
 * Spring Data JPA repository for EntityPosition whose finders are derived from their method names.
 */
package com.ai.bss.position.repository;

import com.ai.bss.position.model.EntityPosition;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface EntityPositionRepository extends JpaRepository<EntityPosition, Long> {

	/**
	 * The parameter is a primitive long, so passing a null Long throws on unboxing.
	 */
	List<EntityPosition> findByMapAreaSetId(long mapAreaSetId);

	List<EntityPosition> findByEntityId(String entityId);
}
