/*
 * Declares an empty final type whose meaning is carried only by its class.
 */
package cn.garvadex.health.repository.model;

public final class ActionComment {
}
