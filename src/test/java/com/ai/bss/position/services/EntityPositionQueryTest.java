/*
 * Integration tests of EntityPositionQuery and EntityMapareaInOutRelRepository against a database
 * that is reset to fixed rows before each test. The helpers build condition-map requests and
 * reduce the results to map area ids or position ids, so each assertion compares a short list
 * traced from that fixture.
 */
package com.ai.bss.position.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ai.abc.api.model.CommonRequest;
import com.ai.bss.components.common.model.PageBean;
import com.ai.bss.position.model.EntityMapareaInOutRel;
import com.ai.bss.position.model.EntityPosition;
import com.ai.bss.position.repository.EntityMapareaInOutRelRepository;
import com.ai.bss.position.service.api.EntityPositionQuery;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

@SpringBootTest
class EntityPositionQueryTest {
	@Autowired
	EntityPositionQuery query;
	@Autowired
	EntityMapareaInOutRelRepository relRepository;
	@Autowired
	JdbcTemplate jdbc;

	@BeforeEach
	void rows() {
		// The deletes run before the inserts, so nothing carries over between tests. The in/out
		// log holds WOR e1 area 1 OUT, WOR e2 area 2 OUT, WOR e1 area 2 IN and CAR e1 area 2 OUT.
		// Area 1 has ring content and area 2 has none.
		jdbc.batchUpdate("delete from user_employee", "delete from po_map_area", "delete from po_entity_maparea_in_out_log",
			"delete from po_entity_position", "delete from po_entity_position_log", "delete from po_entity_maparea_in_out_rel",
			"insert into user_employee values ('e1', 'C1', 'Li Lei', 'guard'), ('e2', 'C2', 'Han Meimei', 'cook')",
			"insert into po_map_area (MAP_AREA_ID, MAP_AREA_CONTENT) values (1, '0 0,1 0,1 1,0 0'), (2, null)",
			"insert into po_entity_maparea_in_out_log (ENTITY_TYPE, ENTITY_ID, MAP_AREA_ID, REL_TYPE, ENTER_MAP_AREA_TIME, CREATE_DATE) values"
				+ " ('WOR', 'e1', 1, 'OUT', '2026-01-01 10:00', '2026-01-01 11:00'), ('WOR', 'e2', 2, 'OUT', '2026-01-01 12:00', '2026-01-01 13:00'),"
				+ " ('WOR', 'e1', 2, 'IN', '2026-01-01 14:00', '2026-01-01 14:00'), ('CAR', 'e1', 2, 'OUT', '2026-01-01 15:00', '2026-01-01 16:00')",
			"insert into po_entity_position values (1, 'e1', 5, 1, 1), (2, 'e1', 0, 2, 2), (3, 'e2', 5, 3, 3)",
			"insert into po_entity_position_log (ENTITY_ID, LONGITUDE, CREATE_DATE) values ('e1', 1, '2026-01-01 10:02'),"
				+ " ('e1', 2, '2026-01-01 10:01'), ('e1', 3, '2026-01-01 10:00'), ('e1', 5, '2026-01-01 11:00'), ('e2', 4, '2026-01-01 10:01')",
			"insert into po_entity_maparea_in_out_rel (ENTITY_TYPE, ENTITY_ID, MAP_AREA_ID, REL_TYPE) values ('WOR', 'e1', 1, 'IN'), ('WOR', 'e1', 2, 'OUT'), ('WOR', 'e2', 1, 'IN')");
	}

	/**
	 * Conditions come as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException on
	 * conditions[i + 1].
	 */
	static CommonRequest<Map<String, Object>> request(int page, int size, String... conditions) {
		Map<String, Object> map = new HashMap<>();
		for (int i = 0; i < conditions.length; i += 2) {
			map.put(conditions[i], conditions[i + 1]);
		}
		return new CommonRequest<>(map, page, size);
	}

	/**
	 * With size 10 every match fits on page 1, so total must equal the row count; the method
	 * returns the rows' mapAreaId values in order.
	 */
	List<Object> inOutAreas(String... conditions) {
		PageBean<Map<String, Object>> page = query.queryEntityMapareaInOutLogByConditions(request(1, 10, conditions)).getData();
		assertEquals(page.getTotal(), page.getRows().size());
		return page.getRows().stream().map(row -> row.get("mapAreaId")).toList();
	}

	static List<Long> ids(List<EntityPosition> positions) {
		return positions.stream().map(EntityPosition::getEntityPositionId).toList();
	}

	/**
	 * Only the two WOR OUT log rows are expected (total 2). Newest first gives area 2 (e2) and
	 * then area 1 (e1), so page 2 of size 1 holds e1's row.
	 */
	@Test
	void queryEntityMapareaInOutLogPagesNewestStayFirst() {
		PageBean<Map<String, Object>> page = query.queryEntityMapareaInOutLogByConditions(request(2, 1)).getData();
		assertEquals(2, page.getTotal());
		assertEquals("Li Lei", page.getRows().get(0).get("entityName"));
		assertEquals(List.of(1L), page.getRows().stream().map(row -> row.get("mapAreaId")).toList());
	}

	@Test
	void inOutLogFiltersNarrowTheRows() {
		assertEquals(List.of(2L, 1L), inOutAreas());
		assertEquals(List.of(1L), inOutAreas("entityName", "Lei"));
		assertEquals(List.of(2L), inOutAreas("entityId", "e2"));
		// queryAreaType 0 picks area 2, which has no ring content, and 1 picks area 1, which has
		// one.
		assertEquals(List.of(2L), inOutAreas("queryAreaType", "0"));
		assertEquals(List.of(1L), inOutAreas("queryAreaType", "1"));
		// Bounds from 11:30 to 14:00 keep only the e2 row (entered 12:00, created 13:00); an upper
		// bound of 11:00 keeps only e1's row, created at exactly 11:00.
		assertEquals(List.of(2L), inOutAreas("startTime", "2026-01-01 11:30:00", "endTime", "2026-01-01 14:00:00"));
		assertEquals(List.of(1L), inOutAreas("endTime", "2026-01-01 11:00:00"));
	}

	@Test
	void queryEntityTraceByConditionPagesInTimeOrder() {
		// e1's points at 10:01 and 10:02 fall inside the bounds and those at 10:00 and 11:00
		// don't, so total is 2; ascending time puts longitude 2 (10:01) alone on page 1.
		PageBean<Map<String, Object>> page = query.queryEntityTraceByCondition(
			request(1, 1, "entityId", "e1", "startTime", "2026-01-01 10:00:30", "endTime", "2026-01-01 10:05:00")).getData();
		assertEquals(2, page.getTotal());
		assertEquals(2.0, page.getRows().get(0).get("longitude"));
	}

	@Test
	void loadEntityPosition() {
		assertEquals("e1", query.loadEntityPosition(new CommonRequest<>(1L)).getData().getEntityId());
		assertNull(query.loadEntityPosition(new CommonRequest<>(9L)).getData());
	}

	@Test
	void loadEntityPositionList() {
		assertEquals(List.of(1L, 3L), ids(query.loadEntityPositionList(new CommonRequest<>(5L)).getData()));
		// Position 2 is the one stored with set id 0.
		assertEquals(List.of(2L), ids(query.loadEntityPositionList(new CommonRequest<>(null)).getData()));
	}

	@Test
	void findByEntityId() {
		assertEquals(List.of(1L, 2L), ids(query.findByEntityId(new CommonRequest<>("e1")).getData()));
	}

	@Test
	void inOutRelFinders() {
		// e1 has two WOR relations: the OUT one is for area 2 and the one for area 1 is IN. Area 1
		// links e1 and e2, expected in insertion order.
		assertEquals(2, relRepository.findByEntityTypeAndEntityId("WOR", "e1").size());
		assertEquals(2L, relRepository.findByEntityTypeAndEntityIdAndRelType("WOR", "e1", "OUT").get(0).getMapAreaId());
		assertEquals("IN", relRepository.findByEntityTypeAndEntityIdAndMapAreaId("WOR", "e1", 1L).get(0).getRelType());
		assertEquals(List.of("e1", "e2"), relRepository.findByMapAreaIdIn(List.of(1L)).stream().map(EntityMapareaInOutRel::getEntityId).toList());
	}
}
