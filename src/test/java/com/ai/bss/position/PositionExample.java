/*
 * Manual run against a live context. It saves a triangular area, links entity e1 to it, then
 * prints the first page of the in/out log as JSON. The area id from the first response feeds the
 * link, so the calls must run in this order.
 */
package com.ai.bss.position;

import com.ai.abc.api.model.CommonRequest;
import com.ai.bss.position.model.MapArea;
import com.ai.bss.position.model.MapAreaBelongEntity;
import com.ai.bss.position.service.api.EntityPositionQuery;
import com.ai.bss.position.service.api.MapAreaCommand;
import com.alibaba.fastjson.JSON;

import java.util.Map;

import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;

public class PositionExample {
	public static void main(String[] args) {
		// try-with-resources closes the context, which ends the application once the prints are
		// done.
		try (ConfigurableApplicationContext context = SpringApplication.run(PositionApplication.class, args)) {
			MapAreaCommand command = context.getBean(MapAreaCommand.class);
			MapArea area = new MapArea();
			area.setMapAreaName("gate");
			// The ring repeats its first point last, because a closed ring is what the POLYGON
			// text built by the shape update needs.
			area.setMapAreaContent("116.30 39.90,116.31 39.90,116.31 39.91,116.30 39.90");
			area = command.createMapArea(new CommonRequest<>(area)).getData();
			System.out.println(JSON.toJSONString(area));
			MapAreaBelongEntity rela = new MapAreaBelongEntity();
			rela.setMapAreaId(area.getMapAreaId());
			rela.setEntityType("WOR");
			rela.setEntityId("e1");
			System.out.println(JSON.toJSONString(command.createMapAreaEntityRela(new CommonRequest<>(rela))));
			EntityPositionQuery query = context.getBean(EntityPositionQuery.class);
			// Empty conditions, with page 1 and size 10.
			System.out.println(JSON.toJSONString(query.queryEntityMapareaInOutLogByConditions(new CommonRequest<>(Map.of(), 1, 10))));
		}
	}
}
