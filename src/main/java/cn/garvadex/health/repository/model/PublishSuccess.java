package cn.garvadex.health.repository.model;

/**
 *@Description:发布成功
 */
public final class PublishSuccess {
}
