package util.function;

import kotlin.Function;

/**
 * Six-parameter function type; declares no invoke, only the BaseFunction contract.
 */
public interface Function6<P1, P2, P3, P4, P5, P6, R> extends Function<R> {
}
