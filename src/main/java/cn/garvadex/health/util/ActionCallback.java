/*
 * Wraps a Kotlin no-argument function as a Command, so each onClick call runs that stored function
 * and discards its Unit result.
 */
package cn.garvadex.health.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActionCallback implements Command {
    private final Function0<Unit> pressed;

    public ActionCallback(Function0<Unit> pressed) {
        Intrinsics.checkParameterIsNotNull(pressed, "pressed");
        this.pressed = pressed;
    }

    @Override
    public void onClick() {
        this.pressed.invoke();
    }
}
