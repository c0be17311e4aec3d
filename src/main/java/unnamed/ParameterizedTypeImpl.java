/*
 * A value class implementing the reflection ParameterizedType interface. The constructor stores
 * the type arguments, the owner and the raw type, and the getters return them. equals and hashCode
 * both use all three parts, with null allowed for each.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

public class ParameterizedTypeImpl implements ParameterizedType {
    /**
     * Stored and returned by the same reference.
     */
    private final Type[] typeArguments;
    private final Type     ownerType;
    private final Type     rawType;

    public ParameterizedTypeImpl(Type[] typeArguments, Type ownerType, Type rawType){
        this.typeArguments = typeArguments;
        this.ownerType = ownerType;
        this.rawType = rawType;
    }

    public Type[] getActualTypeArguments() {
        return typeArguments;
    }

    public Type getOwnerType() {
        return ownerType;
    }

    public Type getRawType() {
        return rawType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact class, so subclasses and other ParameterizedType implementations are
        // never equal to this one.
        if (o == null || ParameterizedTypeImpl.class != o.getClass()) {
            return false;
        }

        ParameterizedTypeImpl that = (ParameterizedTypeImpl) o;

        // Arrays.equals compares element by element and treats two null arrays as equal.
        if (!Arrays.equals(typeArguments, that.typeArguments)) {
            return false;
        }

        if (ownerType != null ? !ownerType.equals(that.ownerType) : that.ownerType != null) {
            return false;
        }

        return rawType != null ? rawType.equals(that.rawType) : that.rawType == null;
    }

    @Override
    public int hashCode() {
        // Computes 31 * (31 * h(args) + h(owner)) + h(raw), with a null part counting as 0; for
        // example, null args, null owner and a raw hash of 5 give 5.
        int result = typeArguments != null ? Arrays.hashCode(typeArguments) : 0;
        result = 31 * result + (ownerType != null ? ownerType.hashCode() : 0);
        result = 31 * result + (rawType != null ? rawType.hashCode() : 0);
        return result;
    }
}
