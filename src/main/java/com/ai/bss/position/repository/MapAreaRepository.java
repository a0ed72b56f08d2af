package com.ai.bss.position.repository;

import com.ai.bss.position.model.MapArea;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface MapAreaRepository extends JpaRepository<MapArea, Long> {

	List<MapArea> findByMapAreaIdIn(List<Long> mapAreaIdList);

	void deleteByCoreEntityIdIn(List<String> coreEntityIds);

	/**
	 * Rebuilds MAP_AREA_SHAPE from the stored row: the polygon whose ring MAP_AREA_CONTENT holds
	 * as "lng lat,lng lat,..." (first point repeated last), else a circle of RADIUS around the point.
	 */
	@Modifying
	@Query(value = "update po_map_area set MAP_AREA_SHAPE = if(MAP_AREA_CONTENT is null, ST_Buffer(POINT(LONGITUDE, LATITUDE), RADIUS), "
		+ "ST_GeomFromText(concat('POLYGON((', MAP_AREA_CONTENT, '))'))) where MAP_AREA_ID = ?1", nativeQuery = true)
	void updateMapAreaShape(Long mapAreaId);
}
