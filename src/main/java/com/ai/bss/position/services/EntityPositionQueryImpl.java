/*
 * Read-only service that passes requests to a DAO or repository and wraps each result in
 * CommonResponse.ok. The two paged queries forward the request's data map, page number and page
 * size to their DAOs. The position lookups go through EntityPositionRepository.
 */
package com.ai.bss.position.services;

import com.ai.abc.api.model.CommonRequest;
import com.ai.abc.api.model.CommonResponse;
import com.ai.bss.components.common.model.PageBean;
import com.ai.bss.components.common.model.PageInfo;
import com.ai.bss.position.dao.EntityMapareaInOutDao;
import com.ai.bss.position.dao.EntityPositionLogDao;
import com.ai.bss.position.model.EntityPosition;
import com.ai.bss.position.repository.EntityPositionRepository;
import com.ai.bss.position.service.api.EntityPositionQuery;
import com.ai.bss.position.service.api.inparam.QueryEntityTraceInParams;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <实体实时位置查询服务的实现类>：
 * 1）查询实体的实体位置
 * 2）查询对象的实体轨迹
 */
@Service
public class EntityPositionQueryImpl implements EntityPositionQuery {

	@Autowired
	EntityPositionRepository entityPositionRepository;
	@Autowired
	private EntityPositionLogDao entityPositionLogDao;
	@Autowired
	private EntityMapareaInOutDao entityMapareaInOutDao;

	/**
	 * Delegates to EntityMapareaInOutDao, so only worker exit records come back.
	 */
	@Override
	public CommonResponse<PageBean<Map<String, Object>>> queryEntityMapareaInOutLogByConditions(CommonRequest<Map<String, Object>> request) {
		PageBean<Map<String, Object>> dbResult = entityMapareaInOutDao.queryEntityMapareaInOutLogByConditions(request.getData(), request.getPageNumber(), request.getPageSize());
		return CommonResponse.ok(dbResult);
	}

	/**
	 * Delegates to EntityPositionLogDao with the same data/page/size arguments.
	 */
	@Override
	public CommonResponse<PageBean<Map<String, Object>>> queryEntityTraceByCondition(CommonRequest<Map<String, Object>> request) {
		PageBean<Map<String, Object>> dbResult = entityPositionLogDao.queryEntityPositionLogByConditions(request.getData(), request.getPageNumber(), request.getPageSize());
		return CommonResponse.ok(dbResult);
	}

	@Override
	public CommonResponse<EntityPosition> loadEntityPosition(CommonRequest<Long> entityPositionIdRequest) {
		Optional<EntityPosition> result = entityPositionRepository.findById(entityPositionIdRequest.getData());
		// A missing id still yields an ok response, with null data rather than an error.
		return result.isPresent() ? CommonResponse.ok(result.get()) : CommonResponse.ok(null);
	}

	@Override
	public CommonResponse<PageInfo<EntityPosition>> queryEntityTrace(
			CommonRequest<QueryEntityTraceInParams> queryEntityTraceRequest) {
		return null;
	}

	@Override
	public CommonResponse<List<EntityPosition>> loadEntityPositionList(CommonRequest<Long> mapAreaSetIdRequest) {
		// A null set id is replaced by 0 before the repository lookup.
		List<EntityPosition> entityPositionList = entityPositionRepository.findByMapAreaSetId(mapAreaSetIdRequest.getData() == null? 0 : mapAreaSetIdRequest.getData().longValue());
		return CommonResponse.ok(entityPositionList);
	}

	@Override
	public CommonResponse<List<EntityPosition>> findByEntityId(CommonRequest<String> entityIdRequest){
		// Returns every position row for the entity id, possibly an empty list.
		List<EntityPosition> list = entityPositionRepository.findByEntityId(entityIdRequest.getData());
		return CommonResponse.ok(list);
	}
}
