/*
 * Write service for map areas (fences) and the entities bound to them. Creating and modifying save
 * the area, then call updateMapAreaShape with the saved area's id. Deleting areas removes their
 * entity bindings first, then the areas, then marks their in/out relations as OUT, all in one
 * transaction. Entity bindings are created only after a duplicate check.
 */
package com.ai.bss.position.services;

import com.ai.abc.api.exception.ComponentBusinessException;
import com.ai.abc.api.model.CommonRequest;
import com.ai.abc.api.model.CommonResponse;
import com.ai.abc.core.annotations.EnableExceptionIntercepting;
import com.ai.bss.position.model.MapArea;
import com.ai.bss.position.model.MapAreaBelongEntity;
import com.ai.bss.position.model.responsecode.PositionResponseCode;
import com.ai.bss.position.repository.EntityMapareaInOutRelRepository;
import com.ai.bss.position.repository.MapAreaBelongEntityRepository;
import com.ai.bss.position.repository.MapAreaRepository;
import com.ai.bss.position.service.api.MapAreaCommand;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <围栏设置命令服务实现类>：
 * 1）创建围栏设置对象；
 * 2）修改围栏设置对象；
 * 3）删除围栏设置对象；
 * 4）创建围栏关联实体对象
 * 5）删除围栏关联实体对象
 */
@Service
public class MapAreaCommandImpl implements MapAreaCommand {
	private static final Logger log = LoggerFactory.getLogger(MapAreaCommandImpl.class);

	@Autowired
	MapAreaRepository mapAreaRepository;

	@Autowired
	MapAreaBelongEntityRepository mapAreaBelongEntityRepository;

	@Autowired
	EntityMapareaInOutRelRepository entityMapareaInOutRelRepository;

	@Transactional
	@Override
	public CommonResponse<MapArea> createMapArea(CommonRequest<MapArea> mapAreaCommonRequest) {
		// save returns the persisted entity, whose generated id is needed for the shape update
		// that follows.
		MapArea mapArea = mapAreaRepository.save(mapAreaCommonRequest.getData());
		//执行update 操作
		mapAreaRepository.updateMapAreaShape(mapArea.getMapAreaId());
		return CommonResponse.ok(mapAreaCommonRequest.getData());
	}

	@Transactional
	@Override
	public CommonResponse<Void> deleteByCoreEntityIdIn(CommonRequest<List<String>> coreEntityIds) {
		// A null or empty id list skips the delete and still returns ok.
		if(CollectionUtils.isNotEmpty(coreEntityIds.getData())){
			mapAreaRepository.deleteByCoreEntityIdIn(coreEntityIds.getData());
		}
		return CommonResponse.ok(null);
	}

	@Transactional
	@Override
	public CommonResponse<MapArea> modifyMapArea(CommonRequest<MapArea> mapAreaCommonRequest) {
		// Requires a non-null request and a positive mapAreaId; otherwise it throws
		// MapAreaIdMustAvaliable. A null data object would throw NullPointerException here
		// instead.
		if(mapAreaCommonRequest != null && mapAreaCommonRequest.getData().getMapAreaId() > 0){
			// The shape is cleared before the save, and updateMapAreaShape then runs for the same
			// id, as in createMapArea.
			mapAreaCommonRequest.getData().setMapAreaShape(null);
			MapArea mapArea = mapAreaRepository.save(mapAreaCommonRequest.getData());
			//执行update 操作
			mapAreaRepository.updateMapAreaShape(mapArea.getMapAreaId());
			return CommonResponse.ok(mapAreaCommonRequest.getData());
		}
		throw new ComponentBusinessException(CommonResponse.fail(
			PositionResponseCode.MapAreaIdMustAvaliable.getCode(),
			PositionResponseCode.MapAreaIdMustAvaliable.getMessage()));
	}

	@Transactional
	@Override
	public CommonResponse deleteMapArea(CommonRequest<List<String>> mapAreaIdListRequest) {
		List<Long> queryList = new ArrayList<>();
		// Each id must be a numeric string; otherwise Long.valueOf throws NumberFormatException
		// and the transaction rolls back.
		mapAreaIdListRequest.getData().forEach(item->queryList.add(Long.valueOf(item)));
		List<MapArea> findResult = mapAreaRepository.findByMapAreaIdIn(queryList);
		// Only ids that exist are processed, and each area's binding rows are deleted before the
		// area itself.
		for (MapArea mapArea:findResult) {
			mapAreaBelongEntityRepository.deleteByMapAreaId(mapArea.getMapAreaId());
			mapAreaRepository.delete(mapArea);
		}
		//将电子围栏删除后 更新轨迹记录表
		if(CollectionUtils.isNotEmpty(mapAreaIdListRequest.getData())){
			List<Long> paramIds = mapAreaIdListRequest.getData().stream().map(s-> Long.parseLong(s.trim())).collect(Collectors.toList());
			entityMapareaInOutRelRepository.updateRelTypeToOutByMapAreaIdIn(paramIds);
		}
		return CommonResponse.ok(null);
	}

	@EnableExceptionIntercepting
	@Override
	public CommonResponse<MapAreaBelongEntity> createMapAreaEntityRela(
			CommonRequest<MapAreaBelongEntity> mapAreaBelongEntityCommonRequest) {

		MapAreaBelongEntity mapAreaBelongEntity = mapAreaBelongEntityCommonRequest.getData();

		List<MapAreaBelongEntity> mapAreaBelongEntityList = mapAreaBelongEntityRepository.findByMapAreaIdAndEntityTypeAndEntityIdAndBelongType(
			mapAreaBelongEntity.getMapAreaId(),
			mapAreaBelongEntity.getEntityType(),
			mapAreaBelongEntity.getEntityId(),
			mapAreaBelongEntity.getBelongType());

		// A binding with the same area id, entity type, entity id and belong type already existing
		// raises MapAreaEntityRelaDuplicate.
		if(mapAreaBelongEntityList != null && mapAreaBelongEntityList.size() > 0){
			throw new ComponentBusinessException(CommonResponse.fail(
				PositionResponseCode.MapAreaEntityRelaDuplicate.getCode(),
				PositionResponseCode.MapAreaEntityRelaDuplicate.getMessage()));
		}

		mapAreaBelongEntityRepository.save(mapAreaBelongEntityCommonRequest.getData());

		return CommonResponse.ok(mapAreaBelongEntityCommonRequest.getData());
	}

	@Transactional
	@Override
	public CommonResponse<MapAreaBelongEntity> deleteMapAreaEntityRela(CommonRequest<List<String>> mapAreaBelongEntityIdListRequest) {
		// Logs the whole request as pretty-printed JSON.
		log.info("mapAreaBelongEntityIdListRequest: \n{}", JSON.toJSONString(mapAreaBelongEntityIdListRequest, true));
		List<Long> idList = new ArrayList<>();
		// Ids arrive as strings and must parse as longs for the IN delete.
		mapAreaBelongEntityIdListRequest.getData().forEach(item->idList.add(Long.valueOf(item)));
		mapAreaBelongEntityRepository.deleteByMapAreaBelongEntityIdIn(idList);
		return CommonResponse.ok(null);
	}
}
