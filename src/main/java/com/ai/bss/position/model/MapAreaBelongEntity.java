/*
 * JPA entity for po_map_area_belong_entity, linking a map area to an entity type and id with a
 * belongType; the tests refuse a second row with the same four values.
 */
package com.ai.bss.position.model;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import lombok.Data;

@Data
@Entity
@Table(name = "po_map_area_belong_entity")
public class MapAreaBelongEntity {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long mapAreaBelongEntityId;
	private Long mapAreaId;
	private String entityType;
	private String entityId;
	private String belongType;
}
