package util.function;

import kotlin.Function;

/**
 * Five-parameter function type; declares no invoke, only the BaseFunction contract.
 */
public interface Function5<P1, P2, P3, P4, P5, R> extends Function<R> {
}
