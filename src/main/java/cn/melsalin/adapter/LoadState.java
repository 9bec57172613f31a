/*
 * Names three load states: in progress, failed, and completed.
 */
package cn.melsalin.adapter;

public enum LoadState {
    LOADING,
    LOAD_FAILED,
    LOAD_COMPLETED
}
