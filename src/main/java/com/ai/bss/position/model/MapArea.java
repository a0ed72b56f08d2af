/*
 * JPA entity for po_map_area: an area given either by a ring in mapAreaContent or by a centre and
 * radius, plus its stored geometry.
 */
package com.ai.bss.position.model;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import lombok.Data;
import org.hibernate.annotations.ColumnTransformer;

@Data
@Entity
@Table(name = "po_map_area")
public class MapArea {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long mapAreaId;
	private String coreEntityId;
	private String businessType;
	private String mapAreaName;
	private String mapAreaContent;
	private Double longitude;
	private Double latitude;
	private Double height;
	private Double radius;
	/**
	 * Read as WKT text through ST_AsText and written through ST_GeomFromText;
	 * MapAreaRepository.updateMapAreaShape rebuilds it from the other columns.
	 */
	@ColumnTransformer(read = "ST_AsText(MAP_AREA_SHAPE)", write = "ST_GeomFromText(?)")
	private String mapAreaShape;
}
