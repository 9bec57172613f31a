/*
 * A shared one-argument function that casts its value to Boolean, ignores it and returns Unit, for
 * places where a callback must do nothing.
 */
package cn.garvadex.health.ui.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EmptyObserver extends Lambda implements Function1 {
	public static final EmptyObserver INSTANCE = new EmptyObserver();

	@Override
	public Object invoke(Object value) {
		this.invoke((Boolean)value);
		return Unit.INSTANCE;
	}

	public final void invoke(Boolean it) {
	}

	EmptyObserver() {
		super(1);
	}
}
