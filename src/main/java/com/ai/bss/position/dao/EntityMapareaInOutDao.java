/*
 * Queries the log of workers leaving map areas, one page at a time, from a map of optional
 * filters. The filters are turned into one select statement whose placeholders are filled from a
 * parallel parameter list. The same statement is wrapped into a count query. JdbcUtil runs both
 * statements to build a page of column-name-to-value maps.
 */
package com.ai.bss.position.dao;

import com.ai.bss.components.common.model.PageBean;
import com.ai.bss.components.common.util.JdbcUtil;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.ColumnMapRowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class EntityMapareaInOutDao {
	/**
	 * Logs the built SQL and parameters at info level on every call.
	 */
	private static final Logger log = LoggerFactory.getLogger(EntityMapareaInOutDao.class);

	@Autowired
	JdbcUtil jdbcUtil;

	/**
	 * @Title: 根据条件分页查询实体围栏出入记录 (暂时只支持人员实体)
	 */
	public PageBean<Map<String, Object>> queryEntityMapareaInOutLogByConditions(Map<String, Object> conditionMap, int page, int size) {
		// Each filter value is cast to String, so a non-String value under any of these keys
		// throws ClassCastException.
		String entityId = (String)conditionMap.get("entityId");
		String entityName = (String)conditionMap.get("entityName");
		String queryAreaType = (String)conditionMap.get("queryAreaType");
		String startTime = (String)conditionMap.get("startTime");
		String endTime = (String)conditionMap.get("endTime");
		// Holds placeholder values in the same order the conditions append their "?" marks; the
		// two must stay aligned.
		List<String> param = new ArrayList<>();

		StringBuilder selectStringBuilder = new StringBuilder();
		StringBuilder countStringBuilder = new StringBuilder();

		// Joins employees, areas and in/out log rows, keeping only 'OUT' rows whose ENTITY_TYPE is
		// 'WOR'. ENTER_MAP_AREA_TIME is returned as inTime and CREATE_DATE as outTime.
		selectStringBuilder.append(" SELECT c.ENTITY_MAPAREA_IN_OUT_LOG_ID as logId, c.ENTITY_ID as entityId,a.CODE as entityCode, ")
			.append(" a.`NAME` as entityName, a.MAIN_JOB_POSITION,b.map_area_id as mapAreaId, b.BUSINESS_TYPE as businessType, b.MAP_AREA_NAME as mapAreaName, ")
			.append(" b.MAP_AREA_CONTENT as mapAreaContent, b.LONGITUDE as longitude, b.LATITUDE as latitude, b.HEIGHT as height, b.RADIUS as radius,  ")
			.append(" c.ENTER_MAP_AREA_TIME as inTime, c.CREATE_DATE as outTime from user_employee a, po_map_area b, po_entity_maparea_in_out_log c ")
			.append(" where  a.ID = c.ENTITY_ID and b.map_area_id = c.MAP_AREA_ID ")
			.append(" and c.REL_TYPE = 'OUT' and  c.ENTITY_TYPE='WOR' ");

		// Only "0" (areas without MAP_AREA_CONTENT) and "1" (areas with it) filter anything; any
		// other non-blank value adds no condition.
		if(StringUtils.isNotBlank(queryAreaType)){
			if("0".equals(queryAreaType)){
				selectStringBuilder.append(" and  b.MAP_AREA_CONTENT is null ");

			}
			if("1".equals(queryAreaType)){
				selectStringBuilder.append(" and b.MAP_AREA_CONTENT is not null ");
			}
		}

		if(StringUtils.isNotBlank(entityId)){
			selectStringBuilder.append(" and c.ENTITY_ID = ?");
			param.add(entityId);
		}

		// The name is wrapped in % wildcards for a substring match, e.g. "Li" becomes "%Li%".
		if(StringUtils.isNotBlank(entityName)){
			selectStringBuilder.append(" and a.NAME LIKE ?\n");
			param.add("%" + entityName + "%");
		}

		// With both times given, a row matches when it entered before endTime and left after
		// startTime, so any stay overlapping the range is returned. Times must match the
		// yyyy-MM-dd HH:mm:ss layout that STR_TO_DATE parses.
		if (StringUtils.isNotBlank(endTime)) {
			selectStringBuilder.append(" and c.ENTER_MAP_AREA_TIME < STR_TO_DATE(?,'%Y-%m-%d %H:%i:%s') ");
			param.add(endTime);
		}

		if (StringUtils.isNotBlank(startTime)) {
			selectStringBuilder.append(" and c.CREATE_DATE > STR_TO_DATE(?,'%Y-%m-%d %H:%i:%s') ");
			param.add(startTime);
		}
		selectStringBuilder.append(" ORDER BY c.ENTER_MAP_AREA_TIME desc ");

		// The count wraps the full select, placeholders included, so the same parameter array
		// serves both statements.
		countStringBuilder.append("SELECT COUNT(1) FROM (").append(selectStringBuilder).append(") a");

		String sql = selectStringBuilder.toString();
		log.info("查询 列表sql {}",sql);

		String countSql = countStringBuilder.toString();
		log.info("分页 sql {}",countSql);

		String[] sqlParam = new String[param.size()];
		param.toArray(sqlParam);
		log.info("查询参数 {}", JSON.toJSON(sqlParam));

		// The same sqlParam array is passed for the list query and the count query.
		return jdbcUtil.getCustomerPageDto(
			sql,
			sqlParam,
			new ColumnMapRowMapper(),
			countSql,
			sqlParam,
			page,
			size
		);
	}
}
