package app.reflect;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;
import java.util.Objects;

public class TypeKey<T> {
    public final Type type;
    public final Class rawType;
    public final int hash;

    /**
     * Rejects null with NullPointerException. type, rawType and hash all come from the value
     * $Gson$Types.canonicalize returns, so they always agree.
     */
    public TypeKey(Type type) {
        Objects.requireNonNull(type);
        Type canonical = $Gson$Types.canonicalize(type);
        this.type = canonical;
        this.rawType = $Gson$Types.getRawType(canonical);
        this.hash = canonical.hashCode();
    }

    /**
     * Compares with $Gson$Types.equals, while hashCode returns the hash cached at construction.
     */
    public final boolean equals(Object obj) {
        return (obj instanceof TypeKey) && $Gson$Types.equals(this.type, ((TypeKey) obj).type);
    }

    public final int hashCode() {
        return this.hash;
    }

    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}
