/*
 * A mutable two-value holder whose equality compares both fields with null-tolerant
 * Objects.equals.
 */
package util;

import java.util.Objects;

public class Pair<F, S> {
	public F first;
	public S second;

	@Override
	public boolean equals(Object obj) {
		// instanceof ignores type parameters, so pairs with different declared types but equal
		// values compare equal.
		if (!(obj instanceof Pair)) {
			return false;
		}
		Pair pair = (Pair) obj;
		return Objects.equals(pair.first, this.first) && Objects.equals(pair.second, this.second);
	}

	@Override
	public int hashCode() {
		// XOR makes (a,b) and (b,a) hash alike. Changing a field changes the hash.
		return Objects.hashCode(this.first) ^ Objects.hashCode(this.second);
	}

	@Override
	public String toString() {
		return "Pair{" + this.first + " " + this.second + "}";
	}
}
