/*
 * A shared one-argument function that casts its value to String, shows it as a toast and logs it.
 * String.valueOf turns a null message into the text "null" for the log.
 */
package cn.garvadex.health.ui.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import cn.garvadex.health.util.CommonUtilKt;

final class ErrorTipObserver extends Lambda implements Function1 {
	public static final ErrorTipObserver INSTANCE = new ErrorTipObserver();

	@Override
	public Object invoke(Object value) {
		this.invoke((String)value);
		return Unit.INSTANCE;
	}

	public final void invoke(String it) {
		CommonUtilKt.showToast(it);
		CommonUtilKt.logDebug(String.valueOf(it));
	}

	ErrorTipObserver() {
		super(1);
	}
}
