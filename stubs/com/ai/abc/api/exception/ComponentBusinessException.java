// Stand-in for the in-house framework, which no registry serves.
package com.ai.abc.api.exception;

import com.ai.abc.api.model.CommonResponse;

import lombok.Getter;

@Getter
public class ComponentBusinessException extends RuntimeException {
	private final CommonResponse<?> response;

	public ComponentBusinessException(CommonResponse<?> response) {
		super(response.getMessage());
		this.response = response;
	}
}
