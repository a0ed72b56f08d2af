/*
 * Write-side contract for map areas and their entity links; the list-based deletes take their ids
 * as Strings.
 */
package com.ai.bss.position.service.api;

import com.ai.abc.api.model.CommonRequest;
import com.ai.abc.api.model.CommonResponse;
import com.ai.bss.position.model.MapArea;
import com.ai.bss.position.model.MapAreaBelongEntity;

import java.util.List;

public interface MapAreaCommand {
	/**
	 * The tests expect the saved area back with its generated id and with MAP_AREA_SHAPE built
	 * from the content, or from the centre and radius.
	 */
	CommonResponse<MapArea> createMapArea(CommonRequest<MapArea> mapAreaCommonRequest);

	CommonResponse<Void> deleteByCoreEntityIdIn(CommonRequest<List<String>> coreEntityIds);

	CommonResponse<MapArea> modifyMapArea(CommonRequest<MapArea> mapAreaCommonRequest);

	/**
	 * The tests expect the belong rows to be removed and the in/out relations to be set to OUT
	 * rather than deleted.
	 */
	CommonResponse deleteMapArea(CommonRequest<List<String>> mapAreaIdListRequest);

	CommonResponse<MapAreaBelongEntity> createMapAreaEntityRela(CommonRequest<MapAreaBelongEntity> mapAreaBelongEntityCommonRequest);

	CommonResponse<MapAreaBelongEntity> deleteMapAreaEntityRela(CommonRequest<List<String>> mapAreaBelongEntityIdListRequest);
}
