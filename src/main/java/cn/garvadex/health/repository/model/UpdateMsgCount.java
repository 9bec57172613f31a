package cn.garvadex.health.repository.model;

/**
 *@Description:消息数量更新
 */
public final class UpdateMsgCount {
}
