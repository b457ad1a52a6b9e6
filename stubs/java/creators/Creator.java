/*
 * Stand-in for a compiled lambda group of Glide (FactoryPools.Factory). Kind 12 is
 * SafeKeyGenerator's digest pool factory: a fresh SHA-256 digest in a poolable holder.
 */
package creators;

import com.bumptech.glide.util.pool.FactoryPools;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import digest.DigestHolder;

public final class Creator implements FactoryPools.Factory {

    public final int kind;
    public final Object owner;

    public Creator(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object create() {
        switch (kind) {
            case 12:
                try {
                    return new DigestHolder(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
