package util.function;

import kotlin.Function;

/**
 * A function taking no arguments and returning R from invoke.
 */
public interface Function0<R> extends Function<R> {
	R invoke();
}
