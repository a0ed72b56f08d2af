// Stand-in for the in-house framework, which no registry serves.
package com.ai.bss.components.common.model;

public class PageInfo<T> {
}
