/*
 * Read-side service contract for positions, in which each call takes a CommonRequest and returns a
 * CommonResponse.
 */
package com.ai.bss.position.service.api;

import com.ai.abc.api.model.CommonRequest;
import com.ai.abc.api.model.CommonResponse;
import com.ai.bss.components.common.model.PageBean;
import com.ai.bss.components.common.model.PageInfo;
import com.ai.bss.position.model.EntityPosition;
import com.ai.bss.position.service.api.inparam.QueryEntityTraceInParams;

import java.util.List;
import java.util.Map;

public interface EntityPositionQuery {
	/**
	 * The tests expect in/out-log rows paged newest first and filtered by entityId, entityName,
	 * queryAreaType and time bounds.
	 */
	CommonResponse<PageBean<Map<String, Object>>> queryEntityMapareaInOutLogByConditions(CommonRequest<Map<String, Object>> request);

	/**
	 * The tests expect one entity's position-log rows in CREATE_DATE order, as in
	 * EntityPositionLogDao.
	 */
	CommonResponse<PageBean<Map<String, Object>>> queryEntityTraceByCondition(CommonRequest<Map<String, Object>> request);

	CommonResponse<EntityPosition> loadEntityPosition(CommonRequest<Long> entityPositionIdRequest);

	CommonResponse<PageInfo<EntityPosition>> queryEntityTrace(CommonRequest<QueryEntityTraceInParams> queryEntityTraceRequest);

	/**
	 * The tests expect a null set id to return the positions stored with set id 0.
	 */
	CommonResponse<List<EntityPosition>> loadEntityPositionList(CommonRequest<Long> mapAreaSetIdRequest);

	CommonResponse<List<EntityPosition>> findByEntityId(CommonRequest<String> entityIdRequest);
}
