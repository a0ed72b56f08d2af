/*
 * JPA entity for po_entity_maparea_in_out_rel: an entity type and id, a map area, and a relType
 * that the tests set to IN or OUT.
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
@Table(name = "po_entity_maparea_in_out_rel")
public class EntityMapareaInOutRel {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long entityMapareaInOutRelId;
	private String entityType;
	private String entityId;
	private Long mapAreaId;
	private String relType;
}
