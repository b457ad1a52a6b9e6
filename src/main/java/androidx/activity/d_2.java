package androidx.activity;

/**
 * Runnables posted by a screen after it opens, chosen by kind.
 */
public final class d_2 implements Runnable {

    public final int kind;
    public final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 27:
                // KIND 27
                return;
            case 28:
                // KIND 28
                return;
            default:
                return;
        }
    }
}
