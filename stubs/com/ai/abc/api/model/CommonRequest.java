// Stand-in for the in-house framework, which no registry serves.
package com.ai.abc.api.model;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class CommonRequest<T> {
	private T data;
	private int pageNumber;
	private int pageSize;

	public CommonRequest(T data) {
		this.data = data;
	}
}
