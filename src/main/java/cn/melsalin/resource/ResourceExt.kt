package cn.melsalin.resource

/**
 * True only for a finished, successful resource; null counts as not successful.
 */
fun isSuccess(resource: Resource<*>?): Boolean = resource?.status == Status.SUCCESS
