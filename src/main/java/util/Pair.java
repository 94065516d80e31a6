package util;

import java.util.Objects;

/**
 * Mutable pair; equality and hash follow both fields, so changing them while stored in a hash set
 * breaks lookups.
 */
public class Pair<F, S> {
	public F first;
	public S second;

	@Override
	public boolean equals(Object obj) {
		boolean z = obj instanceof Pair;
		boolean z2 = false;
		if (!z) {
			return false;
		}
		Pair pair = (Pair) obj;
		if (Objects.equals(pair.first, this.first) && Objects.equals(pair.second, this.second)) {
			z2 = true;
		}
		return z2;
	}

	@Override
	public int hashCode() {
		int i;
		int i2 = 0;
		F f = this.first;
		if (f == null) {
			i = 0;
		} else {
			i = f.hashCode();
		}
		S s = this.second;
		if (s != null) {
			i2 = s.hashCode();
		}
		// Each hash counts 0 for null; equal halves cancel out, so (a, a) hashes to 0.
		return i ^ i2;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("Pair{");
		sb.append(this.first);
		sb.append(" ");
		sb.append(this.second);
		sb.append("}");
		return sb.toString();
	}
}
