/*
 * Pages through stored position points in po_entity_position_log. Optional entity and time filters
 * are appended to a fixed select. JdbcUtil then runs that select together with a count query built
 * from the same SQL and the same parameters.
 */
package com.ai.bss.position.dao;

import com.ai.bss.components.common.model.PageBean;
import com.ai.bss.components.common.util.JdbcUtil;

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
public class EntityPositionLogDao {
	private static final Logger log = LoggerFactory.getLogger(EntityPositionLogDao.class);

	@Autowired
	JdbcUtil jdbcUtil;

	/**
	 * @Title: 根据条件分页查询实体轨迹 (entityId, startTime, endTime; times in yyyy-MM-dd HH:mm:ss form)
	 */
	public PageBean<Map<String, Object>> queryEntityPositionLogByConditions(Map<String, Object> conditionMap, int page, int size) {
		// Each value must be a String or the cast throws; a null or blank value drops its filter.
		String entityId = (String)conditionMap.get("entityId");
		String startTime = (String)conditionMap.get("startTime");
		String endTime = (String)conditionMap.get("endTime");
		List<String> param = new ArrayList<>();

		// "where 1 = 1" lets each optional filter start with " and", whichever of them are
		// present.
		StringBuilder selectStringBuilder = new StringBuilder(" SELECT ENTITY_POSITION_LOG_ID as logId, ENTITY_ID as entityId, ")
			.append(" LONGITUDE as longitude, LATITUDE as latitude, CREATE_DATE as createDate from po_entity_position_log where 1 = 1 ");
		if(StringUtils.isNotBlank(entityId)){
			selectStringBuilder.append(" and ENTITY_ID = ? ");
			param.add(entityId);
		}
		if (StringUtils.isNotBlank(startTime)) {
			// Times must match yyyy-MM-dd HH:mm:ss for STR_TO_DATE; both bounds are inclusive.
			selectStringBuilder.append(" and CREATE_DATE >= STR_TO_DATE(?,'%Y-%m-%d %H:%i:%s') ");
			param.add(startTime);
		}
		if (StringUtils.isNotBlank(endTime)) {
			selectStringBuilder.append(" and CREATE_DATE <= STR_TO_DATE(?,'%Y-%m-%d %H:%i:%s') ");
			param.add(endTime);
		}
		// The log id breaks ties between equal timestamps, so the order of rows, and with it each
		// page, is fixed.
		selectStringBuilder.append(" ORDER BY CREATE_DATE, ENTITY_POSITION_LOG_ID ");

		String sql = selectStringBuilder.toString();
		// The count wraps the final SQL, so it sees the same filters; with entityId and startTime
		// set, sqlParam is [entityId, startTime] and serves both queries.
		String countSql = "SELECT COUNT(1) FROM (" + sql + ") a";
		String[] sqlParam = param.toArray(new String[0]);
		log.info("查询 列表sql {} 参数 {}", sql, param);

		return jdbcUtil.getCustomerPageDto(sql, sqlParam, new ColumnMapRowMapper(), countSql, sqlParam, page, size);
	}
}
