// Stand-in for the in-house framework, which no registry serves.
package com.ai.abc.api.model;

import lombok.Data;

@Data
public class CommonResponse<T> {
	private boolean success;
	private String code;
	private String message;
	private T data;

	public static <T> CommonResponse<T> ok(T data) {
		CommonResponse<T> response = new CommonResponse<>();
		response.success = true;
		response.data = data;
		return response;
	}

	public static <T> CommonResponse<T> fail(String code, String message) {
		CommonResponse<T> response = new CommonResponse<>();
		response.code = code;
		response.message = message;
		return response;
	}
}
