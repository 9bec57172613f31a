package cn.garvadex.health.repository.model;

/**
 *@Description:踩
 */
public final class ActionOppose{
}
