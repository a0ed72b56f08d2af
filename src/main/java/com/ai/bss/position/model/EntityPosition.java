/*
 * JPA entity for po_entity_position: an entity's coordinates, grouped by mapAreaSetId.
 */
package com.ai.bss.position.model;

import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import lombok.Data;

@Data
@Entity
@Table(name = "po_entity_position")
public class EntityPosition {
	/**
	 * There is no generator, so the caller must set entityPositionId before saving.
	 */
	@Id
	private Long entityPositionId;
	private String entityId;
	private Long mapAreaSetId;
	private Double longitude;
	private Double latitude;
}
