/*
 * Serves as a key in Options; equals and hashCode combine id, valueClass and token, so options
 * that share an id but differ in value class or token are unequal, while the Options TreeMap
 * orders and finds its keys by id alone.
 */
package app.options;

/**
 * An option, identified by its id, with the class of its value and an optional token.
 *
 * @param <T> the option value type.
 */
public final class Option<T> {

  public final String id;
  public final Class<T> valueClass;
  public final Object token;

  public Option(String id, Class<T> valueClass, Object token) {
    // id must not be null; token may be null, and equals and hashCode treat two null tokens as
    // equal.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.valueClass = valueClass;
    this.token = token;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      if (id.equals(other.id) && valueClass.equals(other.valueClass)) {
        Object otherToken = other.token;
        if (token == null ? otherToken == null : token.equals(otherToken)) {
          return true;
        }
      }
      return false;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Mixes the three hashes with the multiplier 1000003; equal options get equal hashes, since
    // every part comes from a field that equals compares.
    int h = ((id.hashCode() ^ 1000003) * 1000003 ^ valueClass.hashCode()) * 1000003;
    return h ^ (token == null ? 0 : token.hashCode());
  }

  @Override
  public final String toString() {
    return "Option{id=" + id + ", valueClass=" + valueClass + ", token=" + token + "}";
  }
}
