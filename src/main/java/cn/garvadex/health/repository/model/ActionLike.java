package cn.garvadex.health.repository.model;

/**
 *@Description:点赞
 */
public final class ActionLike{}
