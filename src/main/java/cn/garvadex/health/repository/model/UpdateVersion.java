package cn.garvadex.health.repository.model;

/**
 * 检测是否有新的版本
 */
public final class UpdateVersion {}
