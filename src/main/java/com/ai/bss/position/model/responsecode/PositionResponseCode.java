/*
 * Code and message pairs; the tests expect the first when modifying area id 0 and the second for a
 * duplicate area link.
 */
package com.ai.bss.position.model.responsecode;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum PositionResponseCode {
	MapAreaIdMustAvaliable("POSITION-0001", "围栏ID必须有效"),
	MapAreaEntityRelaDuplicate("POSITION-0002", "围栏关联实体已存在");

	private final String code;
	private final String message;
}
