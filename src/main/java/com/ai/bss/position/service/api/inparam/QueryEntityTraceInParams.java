/*
 * Parameter type for EntityPositionQuery.queryEntityTrace; it declares no fields.
 */
package com.ai.bss.position.service.api.inparam;

public class QueryEntityTraceInParams {
}
