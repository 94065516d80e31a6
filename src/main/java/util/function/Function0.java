package util.function;

import base.BaseFunction;

/**
 * A function taking no arguments and returning R from invoke.
 */
public interface Function0<R> extends BaseFunction<R> {
	R invoke();
}
