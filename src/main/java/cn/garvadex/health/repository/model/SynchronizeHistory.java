package cn.garvadex.health.repository.model;

/**
 * 数据同步
 */

public final class SynchronizeHistory {
}
