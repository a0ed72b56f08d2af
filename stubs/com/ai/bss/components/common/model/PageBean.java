// Stand-in for the in-house framework, which no registry serves.
package com.ai.bss.components.common.model;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class PageBean<T> {
	private List<T> rows;
	private long total;
	private int pageNumber;
	private int pageSize;
}
