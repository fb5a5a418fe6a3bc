/*
 * Wraps a string so that keys compare by content. equals holds for the same object, or for another
 * OpaqueKey whose key is equal. hashCode is the key's hash, so equal keys hash alike in maps.
 */
package unnamed;

/**
 * 以字串 key 相等判斷的不透明 key.
 */
public final class OpaqueKey {
    public final String key;

    @Override
    public final boolean equals( Object object ) {
        if( this != object ) {
            if( object instanceof OpaqueKey ) {
                OpaqueKey other =
                    ( OpaqueKey ) object;
                // A null key makes this call, and hashCode, throw NullPointerException.
                if( this.key.equals(
                            other.key
                            ) != false ) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return StringConcat.concat(
                  "OpaqueKey(key=",
                   this.key,
                   ")"
               );
    }

    public OpaqueKey(String key) {
        this.key = key;
    }
}
