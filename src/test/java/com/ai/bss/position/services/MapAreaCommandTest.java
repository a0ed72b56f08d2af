/*
 * Integration tests of MapAreaCommand that check their results directly in the database with
 * JdbcTemplate. Tables are cleared before each test. The helpers create, through the command, an
 * area around (116, 39) with radius 0.01 or a link of WOR e1 with belongType 1. They then read
 * single columns or row counts back.
 */
package com.ai.bss.position.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ai.abc.api.exception.ComponentBusinessException;
import com.ai.abc.api.model.CommonRequest;
import com.ai.bss.position.model.MapArea;
import com.ai.bss.position.model.MapAreaBelongEntity;
import com.ai.bss.position.model.responsecode.PositionResponseCode;
import com.ai.bss.position.service.api.MapAreaCommand;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

@SpringBootTest
class MapAreaCommandTest {
	@Autowired
	MapAreaCommand command;
	@Autowired
	JdbcTemplate jdbc;

	@BeforeEach
	void clean() {
		jdbc.batchUpdate("delete from po_map_area", "delete from po_map_area_belong_entity", "delete from po_entity_maparea_in_out_rel");
	}

	MapArea area(String coreEntityId, String content) {
		MapArea area = new MapArea();
		area.setCoreEntityId(coreEntityId);
		area.setMapAreaName("area");
		area.setMapAreaContent(content);
		area.setLongitude(116.0);
		area.setLatitude(39.0);
		area.setRadius(0.01);
		// Returns the area as the command hands it back, with the generated id that later steps
		// use.
		return command.createMapArea(new CommonRequest<>(area)).getData();
	}

	MapAreaBelongEntity rela(Long mapAreaId) {
		MapAreaBelongEntity rela = new MapAreaBelongEntity();
		rela.setMapAreaId(mapAreaId);
		rela.setEntityType("WOR");
		rela.setEntityId("e1");
		rela.setBelongType("1");
		return command.createMapAreaEntityRela(new CommonRequest<>(rela)).getData();
	}

	String column(String column, Long mapAreaId) {
		// column is spliced into the select, so it may be any SQL expression, such as
		// ST_AsText(MAP_AREA_SHAPE); the result is read as a String.
		return jdbc.queryForObject("select " + column + " from po_map_area where MAP_AREA_ID = ?", String.class, mapAreaId);
	}

	int count(String table) {
		return jdbc.queryForObject("select count(1) from " + table, Integer.class);
	}

	@Test
	void createMapAreaBuildsPolygonOrCircle() {
		// A ring given as content comes back as the same POLYGON text.
		assertEquals("POLYGON((0 0,1 0,1 1,0 0))", column("ST_AsText(MAP_AREA_SHAPE)", area("c", "0 0,1 0,1 1,0 0").getMapAreaId()));
		Long circle = area("c", null).getMapAreaId();
		// With null content the shape is a buffer of radius 0.01 around (116, 39), so a point
		// 0.009 east lies inside and one 0.011 east lies outside; MySQL returns the true
		// expression as 1.
		assertEquals("1", column("ST_Contains(MAP_AREA_SHAPE, POINT(116.009, 39)) and not ST_Contains(MAP_AREA_SHAPE, POINT(116.011, 39))", circle));
	}

	@Test
	void modifyMapAreaSavesAndRebuildsShape() {
		MapArea area = area("c", null);
		area.setMapAreaName("renamed");
		// Switching from a circle to ring content must rebuild the shape as well as save the name.
		area.setMapAreaContent("0 0,2 0,2 2,0 0");
		command.modifyMapArea(new CommonRequest<>(area));
		assertEquals("renamed", column("MAP_AREA_NAME", area.getMapAreaId()));
		assertEquals("POLYGON((0 0,2 0,2 2,0 0))", column("ST_AsText(MAP_AREA_SHAPE)", area.getMapAreaId()));
	}

	@Test
	void deleteMapAreaRemovesBelongRowsAndMarksInOutRelsOut() {
		Long id = area("c", null).getMapAreaId();
		rela(id);
		// This in/out relation for the same area is expected to survive the delete, with REL_TYPE
		// turned to OUT.
		jdbc.update("insert into po_entity_maparea_in_out_rel (ENTITY_TYPE, ENTITY_ID, MAP_AREA_ID, REL_TYPE) values ('WOR', 'e1', ?, 'IN')", id);
		command.deleteMapArea(new CommonRequest<>(List.of(id.toString())));
		// Summing the two counts checks that both tables are empty.
		assertEquals(0, count("po_map_area") + count("po_map_area_belong_entity"));
		assertEquals("OUT", jdbc.queryForObject("select REL_TYPE from po_entity_maparea_in_out_rel", String.class));
	}

	@Test
	void deleteByCoreEntityIdInDeletesListedAreasOnly() {
		area("a", null);
		Long kept = area("b", null).getMapAreaId();
		// An empty id list still returns success.
		assertTrue(command.deleteByCoreEntityIdIn(new CommonRequest<>(List.of())).isSuccess());
		command.deleteByCoreEntityIdIn(new CommonRequest<>(List.of("a")));
		assertEquals(List.of(kept), jdbc.queryForList("select MAP_AREA_ID from po_map_area", Long.class));
	}

	@Test
	void createMapAreaEntityRelaSaves() {
		// Area 7 was never created, so the link is saved without its area existing.
		Long id = rela(7L).getMapAreaBelongEntityId();
		assertEquals(7L, jdbc.queryForObject("select MAP_AREA_ID from po_map_area_belong_entity where MAP_AREA_BELONG_ENTITY_ID = ?", Long.class, id));
	}

	@Test
	void deleteMapAreaEntityRelaDeletes() {
		Long id = rela(7L).getMapAreaBelongEntityId();
		rela(8L);
		command.deleteMapAreaEntityRela(new CommonRequest<>(List.of(id.toString())));
		assertEquals(List.of(8L), jdbc.queryForList("select MAP_AREA_ID from po_map_area_belong_entity", Long.class));
	}

	@Test
	void modifyWithoutIdAndDuplicateRelaAreRefused() {
		MapArea area = area("c", null);
		// Id 0 is refused with MapAreaIdMustAvaliable, and the stored name stays "area".
		area.setMapAreaId(0L);
		area.setMapAreaName("renamed");
		ComponentBusinessException e = assertThrows(ComponentBusinessException.class, () -> command.modifyMapArea(new CommonRequest<>(area)));
		assertEquals(PositionResponseCode.MapAreaIdMustAvaliable.getCode(), e.getResponse().getCode());
		assertEquals(List.of("area"), jdbc.queryForList("select MAP_AREA_NAME from po_map_area", String.class));

		rela(7L);
		// A second link with the same area, entity type, entity id and belongType is refused and
		// is not stored.
		e = assertThrows(ComponentBusinessException.class, () -> rela(7L));
		assertEquals(PositionResponseCode.MapAreaEntityRelaDuplicate.getCode(), e.getResponse().getCode());
		assertEquals(1, count("po_map_area_belong_entity"));
	}
}
