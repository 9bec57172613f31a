/*
 * Single-method click callback; ActionCallback implements it by running a stored Kotlin function.
 */
package cn.garvadex.health.util;

public interface Command {
    void onClick();
}
