/*
 * Outcome of a piece of work: succeeded, failed, or still loading.
 */
package cn.melsalin.resource

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
